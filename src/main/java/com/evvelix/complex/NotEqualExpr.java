/*
 * A boolean node that is true when either part of the two evaluated operands differs exactly; a
 * NaN part always counts as different. It prints as "(a != b)".
 */
package com.evvelix.complex;

import com.evvelix.interpreter.booleans.BooleanExpr;

public class NotEqualExpr implements BooleanExpr {

    private ComplexExpr left;
    private ComplexExpr right;

    public NotEqualExpr(ComplexExpr left,ComplexExpr right) {
        this.left = left;
        this.right = right;
    }

    @Override
    public boolean evaluateBoolean() {
        return Complex.isNotEqual(left.evaluate(),right.evaluate());
    }

    @Override
    public String toString() {
        return "("+ left.toString() + " != " + right.toString() + ")";
    }

}
