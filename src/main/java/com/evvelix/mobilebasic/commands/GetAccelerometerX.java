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
 * Returns the device accelerometer x-value
 */
public class GetAccelerometerX implements DoubleExpression, Invocable
{

	/**
	 * The arguments to this command when this command is invoked.
	 */
	private Argument[] args;

	/**
	 * Constructs this command with no arguments.
	 */
	public GetAccelerometerX()
	{
		this(null);
	}

	/**
	 * Constructs this command with the specified arguments.
	 */
	public GetAccelerometerX(Argument[] arguments)
	{
		args = arguments;
	}

	@Override
	public Invocable invoke(Argument[] arguments) throws EvaluationException
	{
		// Returns a new instance; this one keeps its own arguments.
		return withArgs(arguments);
	}

	/**
	 * Only an empty argument list is accepted, so the stored array carries nothing used in
	 * evaluation.
	 */
	public GetAccelerometerX withArgs(Argument[] arguments)
			throws EvaluationException
	{

		// Check argument count
		ArgumentChecks.checkExactArguments(0, arguments);

		// Construct a new one with the given arguments
		return new GetAccelerometerX(arguments);

	}

	@Override
	public double evaluateDouble()
	{
		// NaN is the result whenever there is no run screen or no sensor reader, so scripts
		// receive a value instead of an error.
		double x = Double.NaN;
		RunActivity run = RunActivity.getInstance();
		if (run != null)
		{
			SensorReader sensor = run.getSensorReader();
			if (sensor != null)
			{
				x = sensor.getAccelX();
			}
		}
		return x;
	}

	@Override
	public String toString()
	{
		return Coercions.formatCall("GETACCELEROMETERX", args);
	}

}
