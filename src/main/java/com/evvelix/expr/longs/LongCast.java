/*
 * Converts any supported argument to a long at evaluation time by checking its runtime type in a
 * fixed order and applying the matching Java conversion. Typed expressions are evaluated directly.
 * A generic Expression is evaluated to a Variant, and the Variant's tag picks the conversion.
 * Unsupported types raise a BasicException with IncompatibleTypes, and toString renders the cast
 * as LONG(...).
 */
package com.evvelix.expr.longs;

import com.evvelix.interpreter.Argument;
import com.evvelix.interpreter.BasicException;
import com.evvelix.interpreter.ErrorCode;
import com.evvelix.ast.Expression;
import com.evvelix.ast.Variant;
import com.evvelix.interpreter.booleans.BooleanExpr;
import com.evvelix.interpreter.bytes.ByteExpr;
import com.evvelix.expr.doubles.DoubleExpression;
import com.evvelix.b.floats.FloatExpr;
import com.evvelix.b.ints.IntExpr;
import com.evvelix.expr.shorts.ShortExpression;
import com.evvelix.b.expression.StringExpression;

public class LongCast implements LongExpression {
    private Argument operand;

    public LongCast(Argument operand) {
        this.operand = operand;
    }

    @Override
    public long evaluateLong() {
        // The checks run in order, so an operand that implements several expression interfaces
        // takes the first matching branch.
        if (operand instanceof LongExpression) {
            return ((LongExpression) operand).evaluateLong();
        }
        else if (operand instanceof BooleanExpr) {
            // Booleans map to 1 for true and 0 for false.
            return (((BooleanExpr) operand).evaluateBoolean() ? 1 : 0);
        }
        else if (operand instanceof ByteExpr) {
            return ((ByteExpr) operand).evaluateByte();
        }
        else if (operand instanceof ShortExpression) {
            return ((ShortExpression) operand).evaluateShort();
        }
        else if (operand instanceof IntExpr) {
            return ((IntExpr) operand).evaluate();
        }
        else if (operand instanceof FloatExpr) {
            // Narrowing from floating point truncates toward zero and clamps to the long range,
            // with NaN becoming 0. For example, 2.9 gives 2 and -2.9 gives -2.
            return (long) ((FloatExpr) operand).evaluateFloat();
        }
        else if (operand instanceof DoubleExpression) {
            return (long) ((DoubleExpression) operand).evaluateDouble();
        }
        else if (operand instanceof StringExpression) {
            // The text must parse as a decimal long; otherwise Long.parseLong throws
            // NumberFormatException, for example on "12.5".
            return Long.parseLong(((StringExpression) operand).stringValue());
        }
        else if (operand instanceof Expression) {
            // The Variant's tag chooses the same conversions as the typed branches above.
            Variant r = ((Expression) operand).evaluate();
            if (r.isBoolean()) {
                return (r.toBoolean() ? 1 : 0);
            }
            else if (r.isByte()) {
                return r.toByte();
            }
            else if (r.isShort()) {
                return r.toShort();
            }
            else if (r.isInteger()) {
                return r.toInteger();
            }
            else if (r.isLong()) {
                return r.toLong();
            }
            else if (r.isFloat()) {
                return (long) r.toFloat();
            }
            else if (r.isDouble()) {
                return (long) r.toDouble();
            }
            else if (r.isString()) {
                return Long.parseLong(r.toStringValue());
            }
            else {
                throw new BasicException(ErrorCode.IncompatibleTypes);
            }
        }
        else {
            throw new BasicException(ErrorCode.IncompatibleTypes);
        }
    }

    @Override
    public String toString() {
        return "LONG(" + operand.toString() + ")";
    }
}
