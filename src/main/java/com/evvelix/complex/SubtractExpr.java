/*
 * A node that evaluates its left operand, then its right, and returns their componentwise
 * difference through Complex.subtract; for example, (5+3i)-(2+i) = 3+2i. It prints as "(a - b)".
 */
package com.evvelix.complex;

public class SubtractExpr implements ComplexExpr {

    private ComplexExpr left;
    private ComplexExpr right;

    public SubtractExpr(ComplexExpr left,ComplexExpr right) {
        this.left = left;
        this.right = right;
    }

    @Override
    public Complex evaluate() {
        return Complex.subtract(left.evaluate(),right.evaluate());
    }

    @Override
    public String toString() {
        return "("+ left.toString() + " - " + right.toString() + ")";
    }

}
