/*
 * Signed comparison of two byte expressions, with left evaluated before right. Java bytes are
 * signed, so -1 <= 100 is true and -128 is the smallest value.
 */
package com.evvelix.interpreter.bytes;

import com.evvelix.interpreter.booleans.BooleanExpr;

public class ByteLessOrEqual implements BooleanExpr {

	private ByteExpr left;
	private ByteExpr right;
	
	public ByteLessOrEqual(ByteExpr left, ByteExpr right) {
		this.left = left;
		this.right = right;
	}
	
	@Override
	public boolean evaluateBoolean() {
		byte lft = left.evaluateByte();
		byte rgt = right.evaluateByte();
		return lft <= rgt;
	}

	@Override
	public String toString() {
		return "(" + left.toString() + " <= " + right.toString() + ")";
	}
	
}
