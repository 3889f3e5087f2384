/*
 * Holds a complex number as two doubles and provides static arithmetic, exact comparison and a
 * square root, each returning a new Complex rather than changing an operand. toString prints "(a +
 * bi)" or "(a - bi)" with trailing zeros removed.
 */
package com.evvelix.complex;

public class AddExpr implements ComplexExpr {

    private ComplexExpr left;
    private ComplexExpr right;

    public AddExpr(ComplexExpr left,ComplexExpr right) {
        this.left = left;
        this.right = right;
    }

    @Override
    public Complex evaluate() {
        return Complex.add(left.evaluate(),right.evaluate());
    }

    @Override
    public String toString() {
        return "("+ left.toString() + " + " + right.toString() + ")";
    }

}
