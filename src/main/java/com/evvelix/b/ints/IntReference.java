/*
 * Names an int scalar or array element as an IntegerSymbol plus optional index expressions; the
 * one-argument constructor makes a scalar with null indices. resolve allocates the symbol's
 * storage. evaluate and assign evaluate the indices anew on each access and then read or write
 * through the symbol, so they need resolve to have run first.
 */
package com.evvelix.b.ints;

import com.evvelix.interpreter.Dimensions;
import com.evvelix.interpreter.Variable;

public class IntReference implements IntExpr, Variable
{
	private IntegerSymbol symbol;
	private IntExpr[]     indices;


	public IntReference(IntegerSymbol symbol)
	{
		this(symbol, null);
	}


	public IntReference(IntegerSymbol symbol, IntExpr[] indices)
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


	public void assign(int value)
	{
		int[] indexValues = computeIndices();
		symbol.setInteger(indexValues, value);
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
	public int evaluate()
	{
		int[] indexValues = computeIndices();
		return symbol.getInteger(indexValues);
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
