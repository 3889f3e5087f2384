/*
 * Adapts a complex expression to a double expression by evaluating it and taking its imaginary
 * part; it prints as "IMAGINARY(...)".
 */
package com.evvelix.complex;

import com.evvelix.expr.doubles.DoubleExpression;

public class ImagPartExpr implements DoubleExpression {

    private ComplexExpr expr;

    public ImagPartExpr(ComplexExpr expr) {
        this.expr = expr;
    }

    @Override
    public double evaluateDouble() {
        return expr.evaluate().getImag();
    }

    @Override
    public String toString() {
        return "IMAGINARY(" + expr.toString() + ")";
    }

}
