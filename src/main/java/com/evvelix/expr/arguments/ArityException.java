package com.evvelix.expr.arguments;

/**
 * Signals that a function was passed fewer arguments than its minimum or more than its maximum.
 */
public class ArityException extends ArgumentException {
    private int limit;
    private int actual;

    public ArityException(int limit, int actual) {
        this.limit = limit;
        this.actual = actual;
    }

    /**
     * Equal counts produce "many"; only actual < limit reads "few". For example, a limit of 2 with
     * 3 found gives "Too many ... (limit 2, found 3)".
     */
    public String getMessage() {
        // %s is left for the function name.
        return String.format("Too %s arguments passed to %%s (limit %d, found %d)",
                actual < limit ? "few" : "many", limit, actual);
    }

}
