/*
 * Int negation node, printed as -(operand) so precedence stays explicit.
 */
package com.evvelix.b.ints;

public class IntNegation implements IntExpr
{
	private IntExpr operand;

	public IntNegation(IntExpr operand)
	{
		this.operand = operand;
	}


	@Override
	public int evaluate()
	{
		// Negating Integer.MIN_VALUE overflows back to Integer.MIN_VALUE.
		return -operand.evaluate();
	}



	@Override
	public String toString()
	{
		return "-(" + operand.toString() + ")";
	}

}
