/*
 * Bitwise complement of a byte, returned as an int because the byte is promoted with its sign
 * before ~ applies. So 5 gives -6 and -1 gives 0.
 */
package com.evvelix.interpreter.bytes;

import com.evvelix.b.ints.IntExpr;

public class ByteComplement implements IntExpr {

	private ByteExpr operand;
	
	public ByteComplement(ByteExpr operand) {
		this.operand = operand;
	}
	
	@Override
	public int evaluate() {
		return ~operand.evaluateByte();
	}

	@Override
	public String toString() {
		return "~(" + operand.toString() + ")";
	}
}
