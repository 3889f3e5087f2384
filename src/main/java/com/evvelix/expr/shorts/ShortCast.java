/*
 * Converts any supported argument to a short at evaluation time by checking its runtime type in a
 * fixed order and applying the matching Java narrowing conversion. Typed expressions are evaluated
 * directly. A generic Expression is evaluated to a Variant, and the Variant's tag picks the
 * conversion. Unsupported types raise a BasicException with IncompatibleTypes, and toString
 * renders SHORT(...).
 */
package com.evvelix.expr.shorts;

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
import com.evvelix.expr.longs.LongExpression;
import com.evvelix.b.expression.StringExpression;

public class ShortCast implements ShortExpression {
    private Argument operand;

    public ShortCast(Argument operand) {
        this.operand = operand;
    }

    @Override
    public short evaluateShort() {
        // The checks run in order, so an operand that implements several expression interfaces
        // takes the first matching branch.
        if (operand instanceof ShortExpression) {
            return ((ShortExpression) operand).evaluateShort();
        }
        else if (operand instanceof BooleanExpr) {
            return (short) (((BooleanExpr) operand).evaluateBoolean() ? 1 : 0);
        }
        else if (operand instanceof ByteExpr) {
            return (short) ((ByteExpr) operand).evaluateByte();
        }
        else if (operand instanceof IntExpr) {
            // Narrowing keeps only the low 16 bits, so 70000 becomes 4464 and 32768 becomes
            // -32768.
            return (short) ((IntExpr) operand).evaluate();
        }
        else if (operand instanceof LongExpression) {
            return (short) ((LongExpression) operand).evaluateLong();
        }
        else if (operand instanceof FloatExpr) {
            // A floating value is first truncated to int and then keeps its low 16 bits, so
            // 40000.5 becomes 40000 and then -25536.
            return (short) ((FloatExpr) operand).evaluateFloat();
        }
        else if (operand instanceof DoubleExpression) {
            return (short) ((DoubleExpression) operand).evaluateDouble();
        }
        else if (operand instanceof StringExpression) {
            // The text must parse as a decimal short from -32768 to 32767; otherwise
            // Short.parseShort throws NumberFormatException, for example on "40000".
            return Short.parseShort(((StringExpression) operand).stringValue());
        }
        else if (operand instanceof Expression) {
            // The Variant's tag chooses the same conversions as the typed branches above.
            Variant r = ((Expression) operand).evaluate();
            if (r.isBoolean()) {
                return (short) (r.toBoolean() ? 1 : 0);
            }
            else if (r.isByte()) {
                return (short) r.toByte();
            }
            else if (r.isShort()) {
                return r.toShort();
            }
            else if (r.isInteger()) {
                return (short) r.toInteger();
            }
            else if (r.isLong()) {
                return (short) r.toLong();
            }
            else if (r.isFloat()) {
                return (short) r.toFloat();
            }
            else if (r.isDouble()) {
                return (short) r.toDouble();
            }
            else if (r.isString()) {
                return Short.parseShort(r.toStringValue());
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
        return "SHORT(" + operand.toString() + ")";
    }
}
