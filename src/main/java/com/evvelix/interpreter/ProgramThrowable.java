/*
 * Runtime exception raised by a program's throw statement, carrying its message and source
 * position.
 */
package com.evvelix.interpreter;

public class ProgramThrowable
    extends RuntimeException
{
    private String source;
    private int line;

    public ProgramThrowable(String source, int line, String message)
    {
        super(message);
        this.source = source;
        this.line = line;
    }
}
