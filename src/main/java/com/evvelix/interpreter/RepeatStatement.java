/*
 * Runs a repeat-until loop: the body runs at least once and repeats until the condition becomes
 * true. Before each pass it asks ExecutionGuard whether to continue, and it raises a Break error
 * at this statement's position when told to stop.
 */
package com.evvelix.interpreter;

import com.evvelix.interpreter.booleans.BooleanExpr;

import java.util.Vector;

public class RepeatStatement extends Statement
{
    private Vector body;
    private BooleanExpr condition;

    public RepeatStatement(String source, int line, Vector body, BooleanExpr condition)
    {
        super(source, line);
        this.body = body;
        this.condition = condition;
    }

    @Override
    public void execute()
    {
        do
        {
            // The guard test comes before the body, so a stop request is noticed even when the
            // body contains no other checks.
            if (!ExecutionGuard.isRunning())
                throw new BasicException(getSource(), getLine(), ErrorCode.Break, null);
            for (int i = 0; i < body.size(); i++)
            {
                ((Statement)body.get(i)).execute();
            }
        }
        while (!condition.evaluateBoolean());
    }

    public String toString()
    {
        String text = "do\n";
        text = text + "{\n";
        for (int i = 0; i < body.size(); i++)
        {
            text = text + ((Statement)body.get(i)).toString();
        }
        // Rendered as a do/while with the negated condition, which matches the until meaning.
        text = text + "} while (!" + condition.toString() + ");\n";
        return text;
    }
}
