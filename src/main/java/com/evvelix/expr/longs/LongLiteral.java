/*
 * Constant long expression that evaluates to its stored value.
 */
package com.evvelix.expr.longs;

public class LongLiteral implements LongExpression {
    private long value;

    public LongLiteral(long value) {
        this.value = value;
    }

    @Override
    public long evaluateLong() {
        return value;
    }

    @Override
    public String toString() {
        // Appends the L suffix, so 42 prints as 42L.
        return Long.toString(value) + "L";
    }
}
