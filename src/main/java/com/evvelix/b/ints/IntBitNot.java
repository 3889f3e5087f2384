/*
 * Bitwise complement of an int expression, printed as ~(operand).
 */
package com.evvelix.b.ints;

public class IntBitNot implements IntExpr
{
	private IntExpr operand;

	public IntBitNot(IntExpr operand)
	{
		this.operand = operand;
	}


	@Override
	public int evaluate()
	{
		// Equals -x-1, e.g. ~5 is -6.
		return ~operand.evaluate();
	}



	@Override
	public String toString()
	{
		return "~(" + operand.toString() + ")";
	}

}
