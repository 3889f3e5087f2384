/*
 * Float literal node whose evaluation returns the stored value and whose text has an f suffix,
 * e.g. 1.5f.
 */
package com.evvelix.b.floats;

public class FloatConstant implements FloatExpr
{
	private float value = 0;

	@Override
	public String toString()
	{
		return Float.toString(value) + "f";
	}

	public FloatConstant(float value)
	{
		this.value = value;
	}

	@Override
	public float evaluateFloat()
	{
		return value;
	}
}
