/*
 * Converts an argument of any supported type to float at evaluation time, for the FLOAT(...) form.
 * Typed operands are tested against each expression interface in a fixed order, and the first
 * match is evaluated and cast. A generic Expression is evaluated to a Variant, and the Variant's
 * held type picks the conversion. Any other operand raises BasicException with IncompatibleTypes.
 */
package com.evvelix.b.floats;

import com.evvelix.interpreter.Argument;
import com.evvelix.interpreter.BasicException;
import com.evvelix.interpreter.ErrorCode;
import com.evvelix.interpreter.booleans.BooleanExpr;
import com.evvelix.interpreter.bytes.ByteExpr;
import com.evvelix.expr.doubles.DoubleExpression;
import com.evvelix.b.ints.IntExpr;
import com.evvelix.expr.longs.LongExpression;
import com.evvelix.expr.shorts.ShortExpression;
import com.evvelix.b.expression.StringExpression;
import com.evvelix.ast.Expression;
import com.evvelix.ast.Variant;

public class FloatConversion implements FloatExpr
{
	private Argument operand = null;

	@Override
	public String toString()
	{
		return "FLOAT(" + operand.toString() + ")";
	}

	public FloatConversion(Argument operand)
	{
		this.operand = operand;
	}


	@Override
	public float evaluateFloat()
	{
		float result = 0;
		// Order matters if an operand implements several interfaces: the first matching test wins,
		// so a FloatExpr is read directly with no conversion.
		if (operand instanceof FloatExpr)
		{
			result = ((FloatExpr)operand).evaluateFloat();
		} else if (operand instanceof BooleanExpr)
		{
			// A boolean maps to 1.0f for true and 0 for false.
			result = ((BooleanExpr)operand).evaluateBoolean() ? 1.0f : 0;
		} else if (operand instanceof ByteExpr)
		{
			result = (float)((ByteExpr)operand).evaluateByte();
		} else if (operand instanceof ShortExpression)
		{
			result = (float)((ShortExpression)operand).evaluateShort();
		} else if (operand instanceof IntExpr)
		{
			result = (float)((IntExpr)operand).evaluate();
		} else if (operand instanceof LongExpression)
		{
			// Long and double casts round to the nearest float, so large values lose precision,
			// e.g. 16777217L becomes 16777216.0f.
			result = (float)((LongExpression)operand).evaluateLong();
		} else if (operand instanceof DoubleExpression)
		{
			result = (float)((DoubleExpression)operand).evaluateDouble();
		} else if (operand instanceof StringExpression)
		{
			String value = ((StringExpression)operand).stringValue();
			// Float.parseFloat throws NumberFormatException for text that is not a number, such as
			// "abc", so a bad string surfaces as that exception rather than as IncompatibleTypes.
			result = Float.parseFloat(value);
		} else if (operand instanceof Expression)
		{
			Variant value = ((Expression)operand).evaluate();
			if (value.isBoolean())
			{
				result = value.toBoolean() ? 1.0f : 0;
			}
			else if (value.isByte())
			{
				result = value.toByte();
			}
			else if (value.isShort())
			{
				result = (float)value.toShort();
			}
			else if (value.isInteger())
			{
				result = (float)value.toInteger();
			}
			else if (value.isLong())
			{
				result = (float)value.toLong();
			}
			else if (value.isFloat())
			{
				result = value.toFloat();
			}
			else if (value.isDouble())
			{
				result = (float)value.toDouble();
			}
			else if (value.isString())
			{
				result = Float.parseFloat(value.toStringValue());
			}
			else
			{
				throw new BasicException(ErrorCode.IncompatibleTypes);
			}
		}
		else
		{
			throw new BasicException(ErrorCode.IncompatibleTypes);
		}
		return result;
	}
}
