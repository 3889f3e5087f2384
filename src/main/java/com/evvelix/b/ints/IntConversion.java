/*
 * Converts an argument of any supported type to int at evaluation time, for the INTEGER(...) form.
 * Operands are matched against the typed expression interfaces in a fixed order. A generic
 * Expression is evaluated to a Variant, and the Variant's held type picks the conversion. Other
 * operands raise BasicException with IncompatibleTypes.
 */
package com.evvelix.b.ints;

import com.evvelix.interpreter.Argument;
import com.evvelix.interpreter.BasicException;
import com.evvelix.interpreter.ErrorCode;
import com.evvelix.interpreter.booleans.BooleanExpr;
import com.evvelix.interpreter.bytes.ByteExpr;
import com.evvelix.expr.doubles.DoubleExpression;
import com.evvelix.b.floats.FloatExpr;
import com.evvelix.expr.longs.LongExpression;
import com.evvelix.expr.shorts.ShortExpression;
import com.evvelix.b.expression.StringExpression;
import com.evvelix.ast.Expression;
import com.evvelix.ast.Variant;

public class IntConversion implements IntExpr
{
	private Argument operand = null;
	
	@Override
	public String toString()
	{
		return "INTEGER(" + operand.toString() + ")";
	}
	
	public IntConversion(Argument operand)
	{
		this.operand = operand;
	}

	@Override
	public int evaluate()
	{
		int result = 1;
		// The first matching test wins, so an IntExpr is taken as is even if it also implements
		// other interfaces.
		if (operand instanceof IntExpr)
		{
			result = ((IntExpr)operand).evaluate();
		} else if (operand instanceof BooleanExpr)
		{
			result = ((BooleanExpr)operand).evaluateBoolean() ? 1 : 0;
		} else if (operand instanceof ByteExpr)
		{
			result = ((ByteExpr)operand).evaluateByte();
		} else if (operand instanceof ShortExpression)
		{
			result = ((ShortExpression)operand).evaluateShort();
		} else if (operand instanceof LongExpression)
		{
			// Long to int keeps only the low 32 bits, e.g. 4294967297L becomes 1.
			result = (int)((LongExpression)operand).evaluateLong();
		} else if (operand instanceof FloatExpr)
		{
			// Float and double casts truncate toward zero, e.g. 3.7 gives 3 and -3.7 gives -3; NaN
			// gives 0, and out-of-range values clamp to Integer.MIN_VALUE or Integer.MAX_VALUE.
			result = (int)((FloatExpr)operand).evaluateFloat();
		} else if (operand instanceof DoubleExpression)
		{
			result = (int)((DoubleExpression)operand).evaluateDouble();
		} else if (operand instanceof StringExpression)
		{
			String value = ((StringExpression)operand).stringValue();
			// Integer.parseInt accepts only an optional sign and decimal digits, so "3.5" or " 7"
			// throws NumberFormatException.
			result = Integer.parseInt(value);
		} else if (operand instanceof Expression)
		{
			Variant value = ((Expression)operand).evaluate();
			if (value.isBoolean())
			{
				result = value.toBoolean() ? 1 : 0;
			}
			else if (value.isByte())
			{
				result = value.toByte();
			}
			else if (value.isShort())
			{
				result = value.toShort();
			}
			else if (value.isInteger())
			{
				result = value.toInteger();
			}
			else if (value.isLong())
			{
				result = (int)value.toLong();
			}
			else if (value.isFloat())
			{
				result = (int)value.toFloat();
			}
			else if (value.isDouble())
			{
				result = (int)value.toDouble();
			}
			else if (value.isString())
			{
				result = Integer.parseInt(value.toStringValue());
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
