/*
 * Runs an if/else statement: it evaluates the condition once and executes the chosen branch's
 * statements in order. After each statement, and again after the branch, it tests the thread's
 * interrupt flag and throws "Program Aborted" if the flag is set. toString renders the statement
 * as Java-like if/else text.
 */
package com.evvelix.interpreter;

import com.evvelix.interpreter.booleans.BooleanExpr;

import java.util.Vector;

public class IfStatement extends Statement
{
    private BooleanExpr condition;
    private Vector thenBody;
    private Vector elseBody;

    public IfStatement(String source, int line, BooleanExpr condition, Vector thenBody, Vector elseBody)
    {
        super(source, line);
        this.condition = condition;
        this.thenBody = thenBody;
        this.elseBody = elseBody;
    }

    @Override
    public void execute()
    {
        // The condition is evaluated exactly once, so side effects in it happen once whichever
        // branch runs.
        if (condition.evaluateBoolean())
        {
            if (thenBody != null)
            {
                for (int i = 0; i < thenBody.size(); i++)
                {
                    ((Statement)thenBody.get(i)).execute();
                    // isInterrupted reads the flag without clearing it, so enclosing statements
                    // that test it also see the interrupt.
                    if (Thread.currentThread().isInterrupted())
                    {
                        throw new RuntimeException("Program Aborted");
                    }
                }
                // For an empty branch the loop never runs, so this is then the only interrupt
                // test.
                if (Thread.currentThread().isInterrupted())
                {
                    throw new RuntimeException("Program Aborted");
                }
            }
        }
        else
        {
            // A null else list means no else clause; the condition being false then does nothing.
            if (elseBody != null)
            {
                for (int i = 0; i < elseBody.size(); i++)
                {
                    ((Statement)elseBody.get(i)).execute();
                    if (Thread.currentThread().isInterrupted())
                    {
                        throw new RuntimeException("Program Aborted");
                    }
                }
                if (Thread.currentThread().isInterrupted())
                {
                    throw new RuntimeException("Program Aborted");
                }
            }
        }
    }

    public String toString()
    {
        String text = "if (" + condition.toString() + ")\n";
        text = text + "{\n";
        if (thenBody != null)
        {
            for (int i = 0; i < thenBody.size(); i++)
            {
                text = text + ((Statement)thenBody.get(i)).toString();
            }
        }
        text = text + "}\n";
        // The else block is printed only when an else list exists, so an empty but present list
        // still prints an empty else block.
        if (elseBody != null)
        {
            text = text + "else\n";
            text = text + "{\n";
            for (int i = 0; i < elseBody.size(); i++)
            {
                text = text + ((Statement)elseBody.get(i)).toString();
            }
            text = text + "}\n";
        }
        return text;
    }
}
