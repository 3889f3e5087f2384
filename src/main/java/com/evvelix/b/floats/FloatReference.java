/*
 * Names a float scalar or array element as a FloatSymbol plus optional index expressions. resolve
 * allocates the symbol's storage. evaluateFloat and assign evaluate the indices anew on each
 * access and then read or write through the symbol, so they need resolve to have run first.
 */
package com.evvelix.b.floats;

import com.evvelix.b.ints.IntExpr;
import com.evvelix.interpreter.Dimensions;
import com.evvelix.interpreter.Variable;

public class FloatReference implements FloatExpr, Variable
{
	private FloatSymbol symbol;
	private IntExpr[] indices;


	public FloatReference(FloatSymbol symbol, IntExpr[] indices)
	{
		this.symbol = symbol;
		this.indices = indices;
	}


	/**
	 * Returns null rather than an empty array when there are no indices, which is how scalar
	 * accesses reach the symbol.
	 */
	private int[] computeIndices()
	{
		int nindices = indices != null ? indices.length : 0;
		int[] indexValues = null;
		if (nindices > 0)
		{
			indexValues = new int[nindices];
			for (int i = 0; i < nindices; i++)
			{
				indexValues[i] = indices[i].evaluate();
			}
		}
		return indexValues;
	}


	public void assign(float value)
	{
		int[] indexValues = computeIndices();
		symbol.setFloat(indexValues, value);
	}


	/**
	 * The index expressions give array sizes here, e.g. [3][4] allocates sizes {3,4}, while a
	 * scalar is allocated with size {1}.
	 */
	@Override
	public void resolve()
	{
		int nindices = indices != null ? indices.length : 0;
		int[] indexValues;
		if (nindices > 0)
		{
			indexValues = new int[nindices];
			for (int i = 0; i < nindices; i++)
			{
				indexValues[i] = indices[i].evaluate();
			}
		}
		else
		{
			indexValues = new int[]{1};
		}
		symbol.allocate(indexValues);
	}


	@Override
	public Dimensions getDimensions()
	{
		return symbol;
	}


	@Override
	public IntExpr[] getIndices()
	{
		return indices;
	}


	@Override
	public float evaluateFloat()
	{
		int[] indexValues = computeIndices();
		return symbol.getFloat(indexValues);
	}


	@Override
	public String toString()
	{
		String text = symbol.describe();
		if (indices != null && indices.length > 0)
		{
			for (int i = 0; i < indices.length; i++)
			{
				text += '[';
				text += indices[i].toString();
				text += ']';
			}
		}
		return text;
	}
}
