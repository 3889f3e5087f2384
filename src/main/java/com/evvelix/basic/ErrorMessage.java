package com.evvelix.basic;

/**
 * One compile error: the source it is in (null for the editor's own text), its 1-based line
 * there, and what is wrong.
 */
public class ErrorMessage {
    private String sourceName;
    private int line;
    private String message;

    public ErrorMessage(String sourceName, int line, String message) {
        this.sourceName = sourceName;
        this.line = line;
        this.message = message;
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
