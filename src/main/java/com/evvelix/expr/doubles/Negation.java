/*
 * Double node that returns the negated value of its single operand.
 */
package com.evvelix.expr.doubles;

public class Negation implements DoubleExpression {
    private DoubleExpression operand;

    public Negation(DoubleExpression operand) {
        this.operand = operand;
    }

    public double evaluateDouble() {
        double v = operand.evaluateDouble();
        // Negating 0.0 gives -0.0, and NaN stays NaN.
        return -v;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Parentheses are always added, e.g. operand x prints -(x).
        sb.append("-(").append(operand.toString()).append(")");
        return sb.toString();
    }
}
