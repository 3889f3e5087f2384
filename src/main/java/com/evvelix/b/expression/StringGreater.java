/*
 * Tests whether the left string sorts after the right, using String.compareTo on UTF-16 code
 * units.
 */
package com.evvelix.b.expression;

import com.evvelix.interpreter.booleans.BooleanExpr;

public class StringGreater implements BooleanExpr {
    private StringExpression left;
    private StringExpression right;

    public StringGreater(StringExpression left, StringExpression right) {
        this.left = left;
        this.right = right;
    }
    /**
     * Case matters: "a" > "B" is true because code 97 exceeds 66; both operands are evaluated on
     * each call.
     */
    @Override
    public boolean evaluateBoolean() {
        return left.stringValue().compareTo(right.stringValue()) > 0;
    }

    @Override
    public String toString() {
        return "(" + left.toString() + ".compareTo(" + right.toString() + ") > 0)";
    }
}
