/*
 * A constant string expression: stringValue returns the text unchanged, and toString wraps it in
 * double quotes.
 */
package com.evvelix.b.expression;

public class StringLiteral implements StringExpression {
    private String text;

    public StringLiteral(String text) {
        this.text = text;
    }

    @Override
    public String stringValue() {
        return text;
    }

    @Override
    public String toString() {
        return "\"" + text + "\"";
    }
}
