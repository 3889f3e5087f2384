/*
 * Leaf expression that returns a fixed double and prints it with Double.toString, e.g. 1e20 prints
 * "1.0E20".
 */
package com.evvelix.expr.doubles;

public class DoubleConstant implements DoubleExpression {
    private double value;

    public DoubleConstant(double value) {
        this.value = value;
    }

    public double evaluateDouble() {
        return this.value;
    }

    public String toString() {
        return Double.toString(value);
    }

}
