/*
 * Boolean comparison node that is true when the left int is at most the right one.
 */
package com.evvelix.b.ints;

import com.evvelix.interpreter.booleans.BooleanExpr;

public class IntLessEqual implements BooleanExpr
{
	private IntExpr left;
	private IntExpr right;

	public IntLessEqual(IntExpr left, IntExpr right)
	{
		this.left = left;
		this.right = right;
	}


	@Override
	public boolean evaluateBoolean()
	{
		// Left is evaluated before right, which matters when either side calls a function.
		return left.evaluate() <= right.evaluate();
	}


	@Override
	public String toString()
	{
		return "(" + left.toString() + " <= " + right.toString() + ")";
	}

}
