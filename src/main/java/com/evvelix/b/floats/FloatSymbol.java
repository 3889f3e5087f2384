/*
 * Storage and name of one float variable. Dimensions supplies the strides and turns an index list
 * into a position in the flat data array.
 */
package com.evvelix.b.floats;

import com.evvelix.interpreter.Dimensions;
import com.evvelix.interpreter.ProgramException;

public class FloatSymbol extends Dimensions
{
	private float[] data = null;
	private String  name;


	public FloatSymbol(String name)
	{
		this.name = name;
	}


	@Override
	public String describe()
	{
		return name;
	}


	public void copyFrom(FloatSymbol that)
	{
		super.copyStridesFrom(that);
		// Shares the array rather than copying it, so writes through either symbol are seen by
		// both.
		data = that.data;
	}


	void allocate(int[] size)
	{
		int total = super.computeStrides(size);
		// A total of zero or less leaves no storage.
		if (total > 0)
		{
			data = new float[total];
		}
		else
		{
			data = null;
		}
	}


	public void setFloat(int[] indices, float value)
	{
		int index = super.computeIndex(indices);
		if (index >= 0)
		{
			data[index] = value;
		}
		else
		{
			throw new ProgramException("FloatSymbol.setFloat()");
		}
	}


	public float getFloat(int[] indices)
	{
		int index = super.computeIndex(indices);
		if (index >= 0)
		{
			return data[index];
		}
		throw new ProgramException("FloatSymbol.getFloat()");
	}
}
