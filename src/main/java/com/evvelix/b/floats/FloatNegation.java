/*
 * Float negation node, printed as -(operand) so precedence stays explicit.
 */
package com.evvelix.b.floats;

public class FloatNegation implements FloatExpr
{
	private FloatExpr operand;

	public FloatNegation(FloatExpr operand)
	{
		this.operand = operand;
	}


	@Override
	public float evaluateFloat()
	{
		// Negating 0.0f gives -0.0f.
		return -operand.evaluateFloat();
	}



	@Override
	public String toString()
	{
		return "-(" + operand.toString() + ")";
	}
}
