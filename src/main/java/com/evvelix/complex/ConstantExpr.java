/*
 * A leaf expression that returns the same stored Complex instance on every evaluation and prints
 * it wrapped in double quotes, such as "(1 + 2i)" inside quotes.
 */
package com.evvelix.complex;

public class ConstantExpr implements ComplexExpr {

    private Complex value;

    public ConstantExpr(Complex value) {
        this.value = value;
    }

    @Override
    public Complex evaluate() {
        return value;
    }

    @Override
    public String toString() {
        return "\"" + value + "\"";
    }

}
