/*
 * User-defined function returning int: Subroutine does the calling, and this subclass only
 * supplies "int" as the return type text and "0" as the default value, taking an IntReference as
 * its result variable.
 */
package com.evvelix.b.ints;

import com.evvelix.interpreter.Statement;
import com.evvelix.interpreter.Subroutine;
import com.evvelix.interpreter.Variable;

import java.util.Vector;

public class IntFunction extends Subroutine
{
	@Override
	protected String getDefaultValue()
	{
		return "0";
	}

	@Override
	protected String getReturnType()
	{
		return "int";
	}

	public IntFunction(String source, int line, String name, IntReference result,
						 Variable[] parameters, Vector<Statement> statements, boolean isPublic)
	{
		super(source, line, name, result, parameters, statements, isPublic);
	}
}
