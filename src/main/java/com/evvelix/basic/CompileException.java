package com.evvelix.basic;

/**
 * Thrown when a read program cannot be turned into executable nodes.
 */
public class CompileException extends Exception {

    /**
     * It is checked, so callers of CompiledProgram.compile must catch or declare it.
     */
    public CompileException(String message) {
        super(message);
    }
}
