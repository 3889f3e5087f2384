/*
 * Boolean literal node: evaluateBoolean returns the value fixed at construction, and toString
 * prints it as true or false.
 */
package com.evvelix.interpreter.booleans;

public class BooleanConstant implements BooleanExpr {

	private boolean value;
	
	public BooleanConstant(boolean v) {
		value = v;
	}
	
	@Override
	public boolean evaluateBoolean() {
		return value;
	}
	
	@Override
	public String toString() {
		return Boolean.toString(value);
	}

}
