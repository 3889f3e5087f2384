package com.evvelix.mobilebasic.commands;

import com.evvelix.expr.arguments.ArgumentChecks;
import com.evvelix.expr.arguments.EvaluationException;
import com.evvelix.expr.doubles.DoubleExpression;
import com.evvelix.interpreter.Argument;
import com.evvelix.interpreter.Coercions;
import com.evvelix.interpreter.Invocable;
import com.evvelix.mobilebasic.RunActivity;
import com.evvelix.mobilebasic.SensorReader;

/**
 * Returns the gyroscope x-value
 */
public class GetGyroscopeX implements DoubleExpression, Invocable
{

	/**
	 * The arguments to this command when this command is invoked.
	 */
	private Argument[] args;

	/**
	 * Constructs this command with no arguments.
	 */
	public GetGyroscopeX()
	{
		this(null);
	}

	/**
	 * Constructs this command with the specified arguments.
	 */
	public GetGyroscopeX(Argument[] arguments)
	{
		args = arguments;
	}

	@Override
	public Invocable invoke(Argument[] arguments) throws EvaluationException
	{
		// Returns a new instance bound to the arguments.
		return withArgs(arguments);
	}

	/**
	 * Accepts no arguments, so only the count is checked.
	 */
	public GetGyroscopeX withArgs(Argument[] arguments)
			throws EvaluationException
	{

		// Check argument count
		ArgumentChecks.checkExactArguments(0, arguments);

		// Construct a new one with the given arguments
		return new GetGyroscopeX(arguments);

	}

	@Override
	public double evaluateDouble()
	{
		// Kept as NaN when there is no run screen or no reader, so scripts see that no reading
		// exists.
		double x = Double.NaN;
		RunActivity run = RunActivity.getInstance();
		if (run != null)
		{
			SensorReader reader = run.getSensorReader();
			if (reader != null)
			{
				x = reader.getGyroX();
			}
		}
		return x;
	}

	@Override
	public String toString()
	{
		return Coercions.formatCall("GETGYROSCOPEX", args);
	}

}
