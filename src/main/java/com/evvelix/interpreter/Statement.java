/*
 * Base class of all executable statements: it keeps the source name and line used to tag errors,
 * and subclasses supply execute.
 */
package com.evvelix.interpreter;

abstract public class Statement
{
    private String source;
    private int line;

    public Statement(String source, int line)
    {
        this.source = source;
        this.line = line;
    }

    /**
     * Runs the statement; loops and blocks call this on each child in order.
     */
    abstract public void execute();

    public String getSource()
    {
        return source;
    }

    public int getLine()
    {
        return line;
    }
}
