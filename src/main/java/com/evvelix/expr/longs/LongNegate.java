/*
 * Long expression that gives the arithmetic negation of its operand.
 */
package com.evvelix.expr.longs;

public class LongNegate implements LongExpression {
    private LongExpression operand;

    public LongNegate(LongExpression operand) {
        this.operand = operand;
    }

    @Override
    public long evaluateLong() {
        // Overflow wraps, so negating Long.MIN_VALUE returns Long.MIN_VALUE.
        return -operand.evaluateLong();
    }

    @Override
    public String toString() {
        return "-(" + operand.toString() + ")";
    }
}
