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
 * Returns the device z-vector of gravitational force
 */
public class GetGravityZ implements DoubleExpression, Invocable
{

	/**
	 * The arguments to this command when this command is invoked.
	 */
	private Argument[] args;

	/**
	 * Constructs this command with no arguments.
	 */
	public GetGravityZ()
	{
		this(null);
	}

	/**
	 * Constructs this command with the specified arguments.
	 */
	public GetGravityZ(Argument[] arguments)
	{
		args = arguments;
	}

	@Override
	public Invocable invoke(Argument[] arguments) throws EvaluationException
	{
		// Returns a new instance; this one is not modified.
		return withArgs(arguments);
	}

	/**
	 * Only an empty argument list passes the count check.
	 */
	public GetGravityZ withArgs(Argument[] arguments) throws EvaluationException
	{

		// Check argument count
		ArgumentChecks.checkExactArguments(0, arguments);

		// Construct a new one with the given arguments
		return new GetGravityZ(arguments);

	}

	@Override
	public double evaluateDouble()
	{
		// Defaults to NaN when the run screen or the sensor reader is missing.
		double z = Double.NaN;
		RunActivity run = RunActivity.getInstance();
		if (run != null)
		{
			SensorReader sensor = run.getSensorReader();
			if (sensor != null)
			{
				z = sensor.getGravityZ();
			}
		}
		return z;
	}

	@Override
	public String toString()
	{
		return Coercions.formatCall("GETGRAVITYZ", args);
	}

}
