/*
 * A boolean node that compares two evaluated complex operands by exact equality of both parts, so
 * results that differ only by rounding compare false; it prints as "(a == b)".
 */
package com.evvelix.complex;

import com.evvelix.interpreter.booleans.BooleanExpr;

public class EqualExpr implements BooleanExpr {

    private ComplexExpr left;
    private ComplexExpr right;

    public EqualExpr(ComplexExpr left,ComplexExpr right) {
        this.left = left;
        this.right = right;
    }

    @Override
    public boolean evaluateBoolean() {
        return Complex.isEqual(left.evaluate(),right.evaluate());
    }

    @Override
    public String toString() {
        return "("+ left.toString() + " == " + right.toString() + ")";
    }

}
