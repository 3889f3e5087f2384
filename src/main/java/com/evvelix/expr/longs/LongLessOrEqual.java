/*
 * Boolean expression comparing two long expressions with <=.
 */
package com.evvelix.expr.longs;

import com.evvelix.interpreter.booleans.BooleanExpr;

public class LongLessOrEqual implements BooleanExpr {
    private LongExpression left;
    private LongExpression right;

    public LongLessOrEqual(LongExpression left, LongExpression right) {
        this.left = left;
        this.right = right;
    }

    @Override
    public boolean evaluateBoolean() {
        // The left side is evaluated before the right, which matters when either side calls a
        // function with side effects. Equal values, such as 7 <= 7, give true.
        return left.evaluateLong() <= right.evaluateLong();
    }

    @Override
    public String toString() {
        return "(" + left.toString() + " <= " + right.toString() + ")";
    }
}
