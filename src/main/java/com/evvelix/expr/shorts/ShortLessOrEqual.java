/*
 * Boolean expression comparing two short expressions with <=.
 */
package com.evvelix.expr.shorts;

import com.evvelix.interpreter.booleans.BooleanExpr;

public class ShortLessOrEqual implements BooleanExpr {
    private ShortExpression left;
    private ShortExpression right;

    public ShortLessOrEqual(ShortExpression left, ShortExpression right) {
        this.left = left;
        this.right = right;
    }

    @Override
    public boolean evaluateBoolean() {
        // The left side is evaluated before the right, which matters when either side calls a
        // function with side effects. Equal values, such as 7 <= 7, give true.
        return left.evaluateShort() <= right.evaluateShort();
    }

    @Override
    public String toString() {
        return "(" + left.toString() + " <= " + right.toString() + ")";
    }
}
