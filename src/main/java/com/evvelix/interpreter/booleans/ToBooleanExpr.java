/*
 * Converts any supported argument to a boolean by checking its runtime type and applying a
 * per-type rule. Booleans pass through, numbers are true when nonzero, and strings are true only
 * when they read true in any letter case. Generic expressions are evaluated to a Variant, and the
 * same rules apply to whatever type it holds. Anything else raises an incompatible-types error.
 */
package com.evvelix.interpreter.booleans;

import com.evvelix.interpreter.Argument;
import com.evvelix.interpreter.BasicException;
import com.evvelix.interpreter.ErrorCode;
import com.evvelix.ast.Expression;
import com.evvelix.ast.Variant;
import com.evvelix.b.floats.FloatExpr;
import com.evvelix.b.ints.IntExpr;
import com.evvelix.b.expression.StringExpression;
import com.evvelix.interpreter.bytes.ByteExpr;
import com.evvelix.expr.doubles.DoubleExpression;
import com.evvelix.expr.longs.LongExpression;
import com.evvelix.expr.shorts.ShortExpression;

public class ToBooleanExpr implements BooleanExpr {

	private Argument operand;
	
	public ToBooleanExpr(Argument operand) {
		this.operand = operand;
	}
	
	@Override
	public boolean evaluateBoolean()
	{
        boolean value = true;
        // The first matching instanceof wins, so an operand implementing several expression
        // interfaces is handled by the earliest branch. A NaN float or double is unequal to zero
        // and counts as true. Boolean.parseBoolean gives false for strings such as 1 or yes.
        if (operand instanceof BooleanExpr)
            value = ((BooleanExpr)operand).evaluateBoolean();
        else if (operand instanceof ByteExpr)
            value = ((ByteExpr)operand).evaluateByte() != 0;
        else if (operand instanceof ShortExpression)
            value = ((ShortExpression)operand).evaluateShort() != 0;
        else if (operand instanceof IntExpr)
            value = ((IntExpr)operand).evaluate() != 0;
        else if (operand instanceof LongExpression)
            value = ((LongExpression)operand).evaluateLong() != 0;
        else if (operand instanceof FloatExpr)
            value = ((FloatExpr)operand).evaluateFloat() != 0;
        else if (operand instanceof DoubleExpression)
            value = ((DoubleExpression)operand).evaluateDouble() != 0;
        else if (operand instanceof StringExpression)
            value = Boolean.parseBoolean(((StringExpression)operand).stringValue());
        else if (operand instanceof Expression) {
            // Reached only for operands that match none of the typed interfaces above; the
            // Variant's type is inspected at run time.
            Variant variant = ((Expression)operand).evaluate();
            // Applies the same rules as the typed branches. For example, a Variant holding integer
            // 0 yields false, and one holding the string TRUE yields true.
            if (variant.isBoolean())
                value = variant.toBoolean();
            else if (variant.isByte())
                value = variant.toByte() != 0;
            else if (variant.isShort())
                value = variant.toShort() != 0;
            else if (variant.isInteger())
                value = variant.toInteger() != 0;
            else if (variant.isLong())
                value = variant.toLong() != 0;
            else if (variant.isFloat())
                value = variant.toFloat() != 0.0;
            else if (variant.isDouble())
                value = variant.toDouble() != 0.0;
            else if (variant.isString())
                value = Boolean.parseBoolean(variant.toStringValue());
            else
                throw new BasicException(ErrorCode.IncompatibleTypes);
        } else {
            throw new BasicException(ErrorCode.IncompatibleTypes);
        }
        return value;
	}

	@Override
	public String toString() {
		return "BOOLEAN(" + operand.toString() + ")";
	}

}
