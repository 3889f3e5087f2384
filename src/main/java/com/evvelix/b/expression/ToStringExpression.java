/*
 * Converts an argument of any typed expression kind into a String. stringValue tests the
 * argument's interface in a fixed order, evaluates it and formats the result with the standard
 * toString of that Java type; a Variant-producing expression is tested last and formatted by its
 * held type. Anything else raises IncompatibleTypes.
 */
package com.evvelix.b.expression;

import com.evvelix.ast.Expression;
import com.evvelix.ast.Variant;
import com.evvelix.interpreter.booleans.BooleanExpr;
import com.evvelix.interpreter.bytes.ByteExpr;
import com.evvelix.b.floats.FloatExpr;
import com.evvelix.b.ints.IntExpr;
import com.evvelix.complex.ComplexExpr;
import com.evvelix.expr.doubles.DoubleExpression;
import com.evvelix.expr.longs.LongExpression;
import com.evvelix.expr.shorts.ShortExpression;
import com.evvelix.interpreter.Argument;
import com.evvelix.interpreter.BasicException;
import com.evvelix.interpreter.ErrorCode;

public class ToStringExpression implements StringExpression {
    /**
     * Evaluated again on each stringValue call.
     */
    private Argument expression;

    public ToStringExpression(Argument expression) {
        this.expression = expression;
    }

    @Override
    public String stringValue() {
        // Order decides which interface wins: a string expression passes through unchanged, and
        // one that also implements Expression never reaches the Variant branch, the reverse of the
        // check order in ExpressionToVariant.
        if (expression instanceof StringExpression) {
            return ((StringExpression) expression).stringValue();
        } else if (expression instanceof BooleanExpr) {
            boolean value = ((BooleanExpr) expression).evaluateBoolean();
            return Boolean.toString(value);
        } else if (expression instanceof ByteExpr) {
            byte value = ((ByteExpr) expression).evaluateByte();
            return Byte.toString(value);
        } else if (expression instanceof ShortExpression) {
            short value = ((ShortExpression) expression).evaluateShort();
            return Short.toString(value);
        } else if (expression instanceof IntExpr) {
            int value = ((IntExpr) expression).evaluate();
            return Integer.toString(value);
        } else if (expression instanceof LongExpression) {
            long value = ((LongExpression) expression).evaluateLong();
            return Long.toString(value);
        } else if (expression instanceof FloatExpr) {
            float value = ((FloatExpr) expression).evaluateFloat();
            // Float and Double text keeps a fraction or exponent, e.g. 1.0f gives "1.0" and 1e7
            // gives "1.0E7".
            return Float.toString(value);
        } else if (expression instanceof DoubleExpression) {
            double value = ((DoubleExpression) expression).evaluateDouble();
            return Double.toString(value);
        } else if (expression instanceof ComplexExpr) {
            return ((ComplexExpr) expression).evaluate().toString();
        } else if (expression instanceof Expression) {
            Variant variant = ((Expression) expression).evaluate();
            // The held type is tested before converting, so each to call returns the stored value
            // unchanged; Boolean false gives "false".
            if (variant.isBoolean()) {
                return Boolean.toString(variant.toBoolean());
            } else if (variant.isByte()) {
                return Byte.toString(variant.toByte());
            } else if (variant.isShort()) {
                return Short.toString(variant.toShort());
            } else if (variant.isInteger()) {
                return Integer.toString(variant.toInteger());
            } else if (variant.isLong()) {
                return Long.toString(variant.toLong());
            } else if (variant.isFloat()) {
                return Float.toString(variant.toFloat());
            } else if (variant.isDouble()) {
                return Double.toString(variant.toDouble());
            } else if (variant.isString()) {
                return variant.toStringValue();
            } else if (variant.isComplex()) {
                return variant.toComplex().toString();
            } else {
                // An Undefined variant lands here, raising IncompatibleTypes rather than
                // VariantTypeUndefined, because no is check matches it before any conversion runs.
                throw new BasicException(ErrorCode.IncompatibleTypes);
            }
        } else {
            // Reached for an argument matching none of the listed interfaces.
            throw new BasicException(ErrorCode.IncompatibleTypes);
        }
    }

    @Override
    public String toString() {
        return "STRING(" + expression.toString() + ")";
    }
}
