/*
 * Call site of a float function inside an expression: evaluation runs the function with the stored
 * arguments and then reads its result variable.
 */
package com.evvelix.b.floats;

import com.evvelix.interpreter.Argument;
import com.evvelix.interpreter.ArgumentHolder;
import com.evvelix.interpreter.Variable;

public class FloatFunctionCall implements ArgumentHolder, FloatExpr
{

	private FloatFunction function;
	private Argument[]    arguments;


	public FloatFunctionCall(FloatFunction function, Argument[] arguments)
	{
		this.function = function;
		this.arguments = arguments;
	}


	@Override
	public Argument[] getArguments()
	{
		return arguments;
	}


	@Override
	public float evaluateFloat()
	{
		// The result is read only after call returns; a result variable that is not a
		// FloatReference yields 999.0f.
		function.call(arguments);
		Variable resultVar = function.getResult();
		float value;
		if (resultVar instanceof FloatReference)
		{
			value = ((FloatReference)resultVar).evaluateFloat();
		}
		else
		{
			value = 999.0f;
		}
		return value;
	}


	@Override
	public String toString()
	{
		// The printed function name comes from the result variable's symbol, so the result must be
		// a FloatReference over a FloatSymbol or these casts throw ClassCastException.
		FloatSymbol result = (FloatSymbol)((FloatReference)function.getResult())
				.getDimensions();
		Variable[] parameters = function.getParameters();
		String text = result.describe() + "(";
		// With both arrays null the text is "name()"; one null or unequal lengths throws;
		// otherwise the arguments are joined with commas, e.g. "f(1.0f,x)".
		if (arguments != null || parameters != null)
		{
			if (arguments == null || parameters == null
					|| arguments.length != parameters.length) { throw new RuntimeException(
					"Incorrect number of arguments"); }
			for (int i = 0; i < arguments.length; i++)
			{
				Argument argument = arguments[i];
				if (i > 0)
				{
					text += ",";
				}
				text += argument.toString();
			}
		}
		text += ")";
		return text;
	}


}
