package com.evvelix.expr.arguments;

/**
 * Signals that a function was passed other than its exact number of arguments.
 */
public class EvaluationException extends ArgumentException {
    private int expected;
    private int actual;

    /**
     * The counts are stored as given and no equality check is made here, e.g. (1, 3) renders
     * "expected 1, found 3".
     */
    public EvaluationException(int expected, int actual) {
        this.expected = expected;
        this.actual = actual;
    }

    public String getMessage() {
        // %s is left for the function name.
        return String.format(
                "Incorrect number of arguments passed to %%s (expected %d, found %d)",
                expected, actual);
    }

}
