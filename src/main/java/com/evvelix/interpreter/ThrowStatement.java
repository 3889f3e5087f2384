/*
 * Throws a ProgramThrowable carrying the evaluated message and this statement's source position,
 * for a TryStatement to catch.
 */
package com.evvelix.interpreter;

import com.evvelix.b.expression.StringExpression;

public class ThrowStatement extends Statement
{
    private StringExpression message;

    public ThrowStatement(String source, int line, StringExpression message)
    {
        super(source, line);
        this.message = message;
    }

    @Override
    public void execute()
    {
        // The message is evaluated when the statement runs, not when it is built, so it reflects
        // variables at that moment.
        throw new ProgramThrowable(getSource(), getLine(), message.stringValue());
    }

    public String toString()
    {
        return "Throw(" + message.toString() + ");\n";
    }
}
