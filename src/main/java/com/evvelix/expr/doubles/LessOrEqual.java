/*
 * Boolean comparison node that evaluates two double expressions, tests left <= right, and prints
 * itself in parentheses.
 */
package com.evvelix.expr.doubles;

import com.evvelix.interpreter.booleans.BooleanExpr;

public class LessOrEqual implements BooleanExpr {
    private DoubleExpression left;

    private DoubleExpression right;

    public LessOrEqual(DoubleExpression left, DoubleExpression right) {
        this.left = left;
        this.right = right;
    }

    public boolean evaluateBoolean() {
        // Left is evaluated before right. If either side is NaN the result is false, and -0.0 <=
        // 0.0 is true.
        return left.evaluateDouble() <= right.evaluateDouble();
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("(").append(left.toString()).append(" <= ").append(
                right.toString()).append(")");
        return sb.toString();
    }

}
