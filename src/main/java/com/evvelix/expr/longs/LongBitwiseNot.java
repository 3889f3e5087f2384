/*
 * Long expression that flips every bit of its operand's value.
 */
package com.evvelix.expr.longs;

public class LongBitwiseNot implements LongExpression {
    private LongExpression operand;

    public LongBitwiseNot(LongExpression operand) {
        this.operand = operand;
    }

    @Override
    public long evaluateLong() {
        // In two's complement ~x equals -x-1, so an operand of 5 yields -6.
        return ~operand.evaluateLong();
    }

    @Override
    public String toString() {
        return "~(" + operand.toString() + ")";
    }
}
