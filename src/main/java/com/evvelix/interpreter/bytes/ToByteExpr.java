/*
 * Converts any supported argument to a byte by checking its runtime type in a fixed order. Wider
 * numbers are narrowed with a Java cast, booleans become 1 or 0, and strings are parsed as decimal
 * bytes. Generic expressions are evaluated to a Variant, and the same rules apply to the type it
 * holds. Anything else raises an incompatible-types error.
 */
package com.evvelix.interpreter.bytes;

import com.evvelix.interpreter.Argument;
import com.evvelix.interpreter.BasicException;
import com.evvelix.interpreter.ErrorCode;
import com.evvelix.ast.Expression;
import com.evvelix.ast.Variant;
import com.evvelix.b.floats.FloatExpr;
import com.evvelix.b.ints.IntExpr;
import com.evvelix.b.expression.StringExpression;
import com.evvelix.interpreter.booleans.BooleanExpr;
import com.evvelix.expr.doubles.DoubleExpression;
import com.evvelix.expr.longs.LongExpression;
import com.evvelix.expr.shorts.ShortExpression;

public class ToByteExpr implements ByteExpr {

	private Argument operand;
	
	public ToByteExpr(Argument operand) {
		this.operand = operand;
	}
	
	@Override
	public byte evaluateByte()
	{
		byte value = 0;
		// The first matching instanceof wins. Narrowing keeps the low eight bits, so int 300 gives
		// 44 and int 255 gives -1; a float 3.9 truncates to 3. Byte.parseByte throws
		// NumberFormatException on text such as 200 or abc.
		if (operand instanceof ByteExpr)
			value = ((ByteExpr)operand).evaluateByte();
		else if (operand instanceof BooleanExpr)
			value = (byte) (((BooleanExpr)operand).evaluateBoolean()?1.0:0.0);
		else if (operand instanceof ShortExpression)
			value = (byte) ((ShortExpression)operand).evaluateShort();
		else if (operand instanceof IntExpr)
			value = (byte) ((IntExpr)operand).evaluate();
		else if (operand instanceof LongExpression)
			value = (byte) ((LongExpression)operand).evaluateLong();
		else if (operand instanceof FloatExpr)
			value = (byte) ((FloatExpr)operand).evaluateFloat();
		else if (operand instanceof DoubleExpression)
			value = (byte) ((DoubleExpression)operand).evaluateDouble();
		else if (operand instanceof StringExpression)
			value = Byte.parseByte(((StringExpression)operand).stringValue());
		else if (operand instanceof Expression) {
			// Reached only for operands that match none of the typed interfaces above. The
			// Variant's held type picks the branch, for example a long 257 gives 1.
			Variant variant = ((Expression)operand).evaluate();
			if (variant.isBoolean())
				value = (byte)(variant.toBoolean() ? 1 : 0);
			else if (variant.isByte())
				value = variant.toByte();
			else if (variant.isShort())
				value = (byte) variant.toShort();
			else if (variant.isInteger())
				value = (byte) variant.toInteger();
			else if (variant.isLong())
				value = (byte) variant.toLong();
			else if (variant.isFloat())
				value = (byte) variant.toFloat();
			else if (variant.isDouble())
				value = (byte) variant.toDouble();
			else if (variant.isString())
				value = Byte.parseByte(variant.toStringValue());
			else
				throw new BasicException(ErrorCode.IncompatibleTypes);
		} else {
			throw new BasicException(ErrorCode.IncompatibleTypes);
		}
		return value;
	}

	@Override
	public String toString() {
		return "BYTE(" + operand.toString() + ")";
	}
}
