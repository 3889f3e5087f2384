package com.evvelix.basic;

/**
 * One compile error: the source it is in (null for the editor's own text), its 1-based line
 * there, and what is wrong.
 */
public class ErrorMessage {
    private String sourceName;
    private int line;
    private String message;
    /** The index of the token it is at, which puts the errors of a program in text order. */
    final int at;

    ErrorMessage(String sourceName, int line, String message, int at) {
        this.sourceName = sourceName;
        this.line = line;
        this.message = message;
        this.at = at;
    }

    public String getSourceName() {
        return sourceName;
    }

    public int getLine() {
        return line;
    }

    public String toString() {
        return (sourceName == null ? "" : sourceName + ":") + "Line " + line + ": " + message;
    }
}
