/*
 * A node that evaluates its left operand, then its right, and divides them with Complex.divide, so
 * a zero divisor gives NaN or infinite parts; it prints as "(a / b)".
 */
package com.evvelix.complex;

public class DivideExpr implements ComplexExpr {

    private ComplexExpr left;
    private ComplexExpr right;

    public DivideExpr(ComplexExpr left,ComplexExpr right) {
        this.left = left;
        this.right = right;
    }

    @Override
    public Complex evaluate() {
        return Complex.divide(left.evaluate(),right.evaluate());
    }

    @Override
    public String toString() {
        return "("+ left.toString() + " / " + right.toString() + ")";
    }

}
