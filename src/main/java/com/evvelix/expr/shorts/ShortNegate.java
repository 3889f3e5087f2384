/*
 * Short expression that gives the arithmetic negation of its operand.
 */
package com.evvelix.expr.shorts;

public class ShortNegate implements ShortExpression {
    private ShortExpression operand;

    public ShortNegate(ShortExpression operand) {
        this.operand = operand;
    }

    @Override
    public short evaluateShort() {
        // The int result is narrowed back to short, so negating -32768 gives -32768 again.
        return (short) -operand.evaluateShort();
    }

    @Override
    public String toString() {
        return "(short)(-(" + operand.toString() + "))";
    }
}
