/*
 * Byte negation: the operand is promoted, negated and narrowed back. So 5 gives -5, and -128 gives
 * -128 again because 128 does not fit in a byte.
 */
package com.evvelix.interpreter.bytes;

public class ByteNegate implements ByteExpr {

	private ByteExpr operand;
	
	public ByteNegate(ByteExpr operand) {
		this.operand = operand;
	}
	
	@Override
	public byte evaluateByte() {
		byte value = operand.evaluateByte();
		return (byte) -value;
	}

	@Override
	public String toString() {
		return "(byte)(-(" + operand.toString() + "))";
	}
}
