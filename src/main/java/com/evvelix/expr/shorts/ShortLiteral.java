/*
 * Constant short expression that evaluates to its stored value.
 */
package com.evvelix.expr.shorts;

public class ShortLiteral implements ShortExpression {
    private short value;

    public ShortLiteral(short value) {
        this.value = value;
    }

    @Override
    public short evaluateShort() {
        return value;
    }

    @Override
    public String toString() {
        // Printed without a suffix or cast, so 42 prints as 42.
        return Short.toString(value);
    }
}
