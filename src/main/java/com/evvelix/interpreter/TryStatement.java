/*
 * Runs a try/catch block: statements in the try list run in order, and an error they raise is
 * turned into a message stored in the error variable, after which the catch list runs. A
 * ProgramThrowable's message is stored as is; other errors are passed on when the program has been
 * stopped or interrupted, and otherwise reduced to a trimmed message or their class name. Errors
 * raised inside the catch list are not handled here. toString renders Java-like try/catch text
 * with a fresh catch variable name each time.
 */
package com.evvelix.interpreter;

import com.evvelix.b.expression.StringVariableRef;

import java.util.Vector;

public class TryStatement extends Statement
{
    /**
     * Shared by all instances; it only numbers catch variables in rendered text.
     */
    private static int labelCounter = 0;
    private StringVariableRef errorVariable;
    private Vector tryBody;
    private Vector catchBody;

    public TryStatement(String source, int line, StringVariableRef errorVariable, Vector tryBody, Vector catchBody)
    {
        super(source, line);
        this.errorVariable = errorVariable;
        this.tryBody = tryBody;
        this.catchBody = catchBody;
    }

    @Override
    public void execute()
    {
        try
        {
            if (tryBody != null)
            {
                for (int i = 0; i < tryBody.size(); i++)
                {
                    ((Statement)tryBody.get(i)).execute();
                    // "Program Aborted" from the try list reaches the Throwable handler below,
                    // which passes it on, as it does any error raised once the program is stopped.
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
        catch (ProgramThrowable error)
        {
            // A ProgramThrowable is handled whatever the guard state, and its message is stored
            // untrimmed, even when null.
            errorVariable.setValue(error.getMessage());
            if (catchBody != null)
            {
                for (int i = 0; i < catchBody.size(); i++)
                {
                    ((Statement)catchBody.get(i)).execute();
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
        catch (Throwable error)
        {
            // Stop requests, such as a Break error from a loop or "Program Aborted", are passed on
            // so the program can end instead of running the catch list.
            if (!ExecutionGuard.isRunning() || Thread.currentThread().isInterrupted())
            {
                // Rethrowing a Throwable compiles without a throws clause because the try block
                // can only throw unchecked exceptions, which precise rethrow recognizes.
                throw error;
            }
            String message = error.getMessage();
            // A blank or null message becomes the class name: an IllegalStateException made
            // without a message is stored as "java.lang.IllegalStateException".
            if (message == null)
            {
                message = error.getClass().getName();
            }
            else
            {
                message = message.trim();
                if (message.length() == 0)
                {
                    message = error.getClass().getName();
                }
            }
            errorVariable.setValue(message);
            if (catchBody != null)
            {
                for (int i = 0; i < catchBody.size(); i++)
                {
                    ((Statement)catchBody.get(i)).execute();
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
        // The counter goes up on every call, so rendering the same statement twice gives t0, then
        // t1.
        String label = "t" + labelCounter++;

        String text = "try\n";
        text = text + "{\n";
        if (tryBody != null)
        {
            for (int i = 0; i < tryBody.size(); i++)
            {
                text = text + ((Statement)tryBody.get(i)).toString();
            }
        }
        text = text + "}\n";
        text = text + "catch (Throwable " + label + ")\n";
        text = text + "{\n";
        // The rendered catch assigns getMessage for every error, without the trimming and
        // class-name fallback execute applies.
        text = text + errorVariable.toString() + " = " + label + ".getMessage();\n";
        if (catchBody != null)
        {
            for (int i = 0; i < catchBody.size(); i++)
            {
                text = text + ((Statement)catchBody.get(i)).toString();
            }
        }
        text = text + "}\n";
        return text;

    }
}
