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
 * Returns the device angle from magnetic north
 */
public class GetAzimuth implements DoubleExpression, Invocable
{

	/**
	 * The arguments to this command when this command is invoked.
	 */
	private Argument[] args;

	/**
	 * Constructs this command with no arguments.
	 */
	public GetAzimuth()
	{
		this(null);
	}

	/**
	 * Constructs this command with the specified arguments.
	 */
	public GetAzimuth(Argument[] arguments)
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
	 * Accepts only an empty argument list.
	 */
	public GetAzimuth withArgs(Argument[] arguments) throws EvaluationException
	{

		// Check argument count
		ArgumentChecks.checkExactArguments(0, arguments);

		// Construct a new one with the given arguments
		return new GetAzimuth(arguments);

	}

	@Override
	public double evaluateDouble()
	{
		// Stays NaN when there is no run screen or no sensor reader.
		double ret = Double.NaN;
		RunActivity run = RunActivity.getInstance();
		if (run != null)
		{
			SensorReader sensor = run.getSensorReader();
			if (sensor != null)
			{
				// The azimuth is taken from the reader's orientation x value.
				ret = sensor.getOrientationX();
			}
		}
		return ret;
	}

	@Override
	public String toString()
	{
		return Coercions.formatCall("GETAZIMUTH", args);
	}

}
