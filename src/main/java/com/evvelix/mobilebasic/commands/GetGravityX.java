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
 * Returns the device x-vector of gravitational force
 */
public class GetGravityX implements DoubleExpression, Invocable
{

	/**
	 * The arguments to this command when this command is invoked.
	 */
	private Argument[] args;

	/**
	 * Constructs this command with no arguments.
	 */
	public GetGravityX()
	{
		this(null);
	}

	/**
	 * Constructs this command with the specified arguments.
	 */
	public GetGravityX(Argument[] arguments)
	{
		args = arguments;
	}

	@Override
	public Invocable invoke(Argument[] arguments) throws EvaluationException
	{
		// Returns a new instance rather than changing this one.
		return withArgs(arguments);
	}

	/**
	 * No arguments are allowed; only the count is checked.
	 */
	public GetGravityX withArgs(Argument[] arguments) throws EvaluationException
	{

		// Check argument count
		ArgumentChecks.checkExactArguments(0, arguments);

		// Construct a new one with the given arguments
		return new GetGravityX(arguments);

	}

	@Override
	public double evaluateDouble()
	{
		// NaN is returned if the run screen or the sensor reader is absent.
		double x = Double.NaN;
		RunActivity run = RunActivity.getInstance();
		if (run != null)
		{
			SensorReader sensor = run.getSensorReader();
			if (sensor != null)
			{
				x = sensor.getGravityX();
			}
		}
		return x;
	}

	@Override
	public String toString()
	{
		return Coercions.formatCall("GETGRAVITYX", args);
	}

}
