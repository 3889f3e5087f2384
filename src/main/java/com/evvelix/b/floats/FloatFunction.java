/*
 * User-defined function returning float: Subroutine does the calling, and this subclass only
 * supplies "float" as the return type text and "0.0f" as the default value, taking a
 * FloatReference as its result variable.
 */
package com.evvelix.b.floats;

import com.evvelix.interpreter.Statement;
import com.evvelix.interpreter.Subroutine;
import com.evvelix.interpreter.Variable;

import java.util.Vector;

public class FloatFunction extends Subroutine
{
	@Override
	protected String getDefaultValue()
	{
		return "0.0f";
	}

	@Override
	protected String getReturnType()
	{
		return "float";
	}

	public FloatFunction(String source, int line, String name, FloatReference result,
			Variable[] parameters, Vector<Statement> statements,
			boolean isPublic)
	{
		super(source, line, name, result, parameters, statements, isPublic);
	}
}
