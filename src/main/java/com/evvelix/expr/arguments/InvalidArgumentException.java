/*
 * Reports a missing, out-of-range or wrongly typed argument by its index.
 */
package com.evvelix.expr.arguments;

public class InvalidArgumentException extends ArgumentException {
    private int argumentIndex;

    public InvalidArgumentException(int argumentIndex) {
        this.argumentIndex = argumentIndex;
    }

    /**
     * Prints the index 1-based and leaves a literal %s, e.g. index 2 yields "Invalid argument (3)
     * passed to %s".
     */
    public String getMessage() {
        return String.format("Invalid argument (%d) passed to %%s",
                argumentIndex + 1);
    }

}
