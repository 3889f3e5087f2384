/*
 * Adapts a complex expression to a double expression by evaluating it and taking its real part; it
 * prints as "REAL(...)".
 */
package com.evvelix.complex;

import com.evvelix.expr.doubles.DoubleExpression;

public class RealPartExpr implements DoubleExpression {

    private ComplexExpr expr;

    public RealPartExpr(ComplexExpr expr) {
        this.expr = expr;
    }

    @Override
    public double evaluateDouble() {
        return expr.evaluate().getReal();
    }

    @Override
    public String toString() {
        return "REAL(" + expr.toString() + ")";
    }

}
