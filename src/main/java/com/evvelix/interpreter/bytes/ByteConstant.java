/*
 * Byte literal node: evaluateByte returns the value fixed at construction, and toString prints it
 * in decimal.
 */
package com.evvelix.interpreter.bytes;

public class ByteConstant implements ByteExpr {

	private byte value;
	
	public ByteConstant(byte v) {
		value = v;
	}
	
	@Override
	public byte evaluateByte() {
		return value;
	}

	@Override
	public String toString() {
		return Byte.toString(value);
	}
	
}
