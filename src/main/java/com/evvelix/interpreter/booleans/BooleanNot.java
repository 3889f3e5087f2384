/*
 * Logical negation node: it evaluates its operand and inverts the result, so true gives false.
 * toString prints NOT(operand).
 */
package com.evvelix.interpreter.booleans;

public class BooleanNot implements BooleanExpr {

	private BooleanExpr operand;
	
	public BooleanNot(BooleanExpr operand) {
		this.operand = operand;
	}
	
	@Override
	public boolean evaluateBoolean() {
		return !operand.evaluateBoolean();
	}

	@Override
	public String toString() {
		return "NOT(" + operand.toString() + ")";
	}
}
