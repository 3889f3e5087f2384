/*
 * Declaration statement for a float variable or array: execute allocates storage through the
 * target's resolve, and toString prints a Java declaration.
 */
package com.evvelix.b.floats;

import com.evvelix.interpreter.Dimensions;
import com.evvelix.interpreter.Statement;
import com.evvelix.b.ints.IntExpr;

public class FloatVarDeclaration extends Statement
{
	private FloatReference target;

	@Override
	public String toString()
	{
		Dimensions dimensions = target.getDimensions();
		IntExpr[] indices = target.getIndices();
		String text = dimensions.describe();
		String result = "float";
		// For a with indices 3 and n the text is "float[][] a = new float[3][n];", and for a
		// scalar it is "float a = 0.0f;".
		if (indices != null && indices.length > 0)
		{
			result = "float";
			for (int i = 0; i < indices.length; i++)
			{
				result += "[]";
			}
		}
		result += " " + text;
		if (indices != null && indices.length > 0)
		{
			result += " = new float";
			for (int i = 0; i < indices.length; i++)
			{
				result += "[" + indices[i].toString() + "]";
			}
		}
		else
		{
			result += " = 0.0f";
		}
		result += ";\n";
		return result;
	}


	public FloatVarDeclaration(String source, int lineNum, FloatReference target)
	{
		super(source, lineNum);
		this.target = target;
	}


	@Override
	public void execute()
	{
		target.resolve();
	}

}
