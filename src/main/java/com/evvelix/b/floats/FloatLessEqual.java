/*
 * Boolean comparison node that is true when the left float is at most the right one.
 */
package com.evvelix.b.floats;

import com.evvelix.interpreter.booleans.BooleanExpr;

public class FloatLessEqual implements BooleanExpr
{
	private FloatExpr left;
	private FloatExpr right;

	public FloatLessEqual(FloatExpr left, FloatExpr right)
	{
		this.left = left;
		this.right = right;
	}


	@Override
	public boolean evaluateBoolean()
	{
		// Left is evaluated before right; if either is NaN the result is false.
		return left.evaluateFloat() <= right.evaluateFloat();
	}


	@Override
	public String toString()
	{
		return "(" + left.toString() + " <= " + right.toString() + ")";
	}

}
