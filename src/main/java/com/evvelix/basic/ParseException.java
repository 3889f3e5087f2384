package com.evvelix.basic;

/**
 * Thrown when the source text cannot be read as a program at all.
 */
public class ParseException extends Exception {

    /**
     * Carries only a message; unlike ErrorMessage it has no source or line.
     */
    public ParseException(String message) {
        super(message);
    }
}
