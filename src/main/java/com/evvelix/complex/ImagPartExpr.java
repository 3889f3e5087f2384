package com.evvelix.complex;

import com.evvelix.expr.doubles.DoubleExpression;

public class ImagPartExpr implements DoubleExpression {

    private ComplexExpr expr;

    public ImagPartExpr(ComplexExpr expr) {
        this.expr = expr;
    }

    @Override
    public double evaluate3() {
        return expr.evaluate().getImag();
    }

    @Override
    public String toString() {
        // The label reads "REAL" here even though evaluate3 returns the imaginary part.
        return "REAL(" + expr.toString() + ")";
    }

}
