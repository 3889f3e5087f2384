/*
 * A node that evaluates its left operand, then its right, and multiplies them with
 * Complex.multiply; for example, (1+2i)*(3+4i) = -5+10i. It prints as "(a * b)".
 */
package com.evvelix.complex;

public class MultiplyExpr implements ComplexExpr {

    private ComplexExpr left;
    private ComplexExpr right;

    public MultiplyExpr(ComplexExpr left,ComplexExpr right) {
        this.left = left;
        this.right = right;
    }

    @Override
    public Complex evaluate() {
        return Complex.multiply(left.evaluate(),right.evaluate());
    }

    @Override
    public String toString() {
        return "("+ left.toString() + " * " + right.toString() + ")";
    }

}
