/*
 * Int literal node that returns its stored value and prints it in decimal.
 */
package com.evvelix.b.ints;

public class IntConstant implements IntExpr
{
	private int value = 0;

	@Override
	public String toString()
	{
		return Integer.toString(value);
	}

	public IntConstant(int value)
	{
		this.value = value;
	}

	@Override
	public int evaluate()
	{
		return value;
	}
}
