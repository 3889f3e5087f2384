/*
 * Reports that an argument required to be a variable was some other expression, keeping its index
 * for the message.
 */
package com.evvelix.expr.arguments;

public class ExpressionArgumentException extends ArgumentException {
    private int argumentIndex;

    public ExpressionArgumentException(int argumentIndex) {
        this.argumentIndex = argumentIndex;
    }

    /**
     * The index is shown 1-based, so index 0 prints (1); %%s becomes a literal %s placeholder in
     * the returned text.
     */
    public String getMessage() {
        return String.format(
                "Argument (%d) passed to %%s cannot be an expression",
                argumentIndex + 1);
    }

}
