/*
 * Runs a while loop: the condition is tested before each pass, so a false condition means the body
 * never runs. Each pass asks ExecutionGuard first and raises a Break error at this statement's
 * position when told to stop.
 */
package com.evvelix.interpreter;

import com.evvelix.interpreter.booleans.BooleanExpr;

import java.util.Vector;

public class WhileStatement extends Statement
{
    private BooleanExpr condition;
    private Vector body;

    public WhileStatement(String source, int line, BooleanExpr condition, Vector body)
    {
        super(source, line);
        this.condition = condition;
        this.body = body;
    }

    @Override
    public void execute()
    {
        while (condition.evaluateBoolean())
        {
            // The guard is tested only after the condition holds, so it is consulted once per pass
            // that actually runs.
            if (!ExecutionGuard.isRunning())
                throw new BasicException(getSource(), getLine(), ErrorCode.Break, null);
            for (int i = 0; i < body.size(); i++)
            {
                ((Statement)body.get(i)).execute();
            }
        }
    }

    public String toString()
    {
        String text = "while (" + condition.toString() + ")\n";
        text = text + "{\n";
        for (int i = 0; i < body.size(); i++)
        {
            text = text + ((Statement) body.get(i)).toString();
        }
        text = text + "}\n";
        return text;
    }
}
