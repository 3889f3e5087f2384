/*
 * Int expression that flips every bit of a short operand.
 */
package com.evvelix.expr.shorts;

import com.evvelix.b.ints.IntExpr;

public class ShortBitwiseNot implements IntExpr {
    private ShortExpression operand;

    public ShortBitwiseNot(ShortExpression operand) {
        this.operand = operand;
    }

    @Override
    public int evaluate() {
        // The short is promoted to int before ~ and is not narrowed back, so an operand of 5 gives
        // -6 as an int.
        return ~operand.evaluateShort();
    }

    @Override
    public String toString() {
        return "~(" + operand.toString() + ")";
    }
}
