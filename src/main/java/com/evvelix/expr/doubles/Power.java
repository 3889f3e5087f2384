/*
 * Double node that raises a base to an exponent with Math.pow and prints itself as the equivalent
 * Java call.
 */
package com.evvelix.expr.doubles;

public class Power implements DoubleExpression {
    private DoubleExpression base;

    private DoubleExpression exponent;

    public Power(DoubleExpression left, DoubleExpression right) {
        this.base = left;
        this.exponent = right;
    }

    public double evaluateDouble() {
        double v1 = base.evaluateDouble();
        double v2 = exponent.evaluateDouble();
        // Base is evaluated before exponent. Math.pow gives 1.0 for exponent 0 even with a NaN
        // base, and NaN for a negative base with a non-integer exponent, e.g. pow(-8, 1.0/3).
        return Math.pow(v1, v2);
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Prints Math.pow(base,exponent) with no space after the comma.
        sb.append("Math.pow(");
        sb.append(base.toString()).append(",").append(exponent.toString());
        sb.append(")");
        return sb.toString();
    }

}
