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
 * Returns the device accelerometer z-value
 */
public class GetAccelerometerZ implements DoubleExpression, Invocable
{

	/**
	 * The arguments to this command when this command is invoked.
	 */
	private Argument[] args;

	/**
	 * Constructs this command with no arguments.
	 */
	public GetAccelerometerZ()
	{
		this(null);
	}

	/**
	 * Constructs this command with the specified arguments.
	 */
	public GetAccelerometerZ(Argument[] arguments)
	{
		args = arguments;
	}

	@Override
	public Invocable invoke(Argument[] arguments) throws EvaluationException
	{
		// Returns a new instance instead of modifying this one.
		return withArgs(arguments);
	}

	/**
	 * Only zero arguments are allowed; any argument raises the count error.
	 */
	public GetAccelerometerZ withArgs(Argument[] arguments)
			throws EvaluationException
	{

		// Check argument count
		ArgumentChecks.checkExactArguments(0, arguments);

		// Construct a new one with the given arguments
		return new GetAccelerometerZ(arguments);

	}

	@Override
	public double evaluateDouble()
	{
		// NaN signals that no run screen or sensor reader was available at the time of evaluation.
		double z = Double.NaN;
		RunActivity run = RunActivity.getInstance();
		if (run != null)
		{
			SensorReader sensor = run.getSensorReader();
			if (sensor != null)
			{
				z = sensor.getAccelZ();
			}
		}
		return z;
	}

	@Override
	public String toString()
	{
		return Coercions.formatCall("GETACCELEROMETERZ", args);
	}

}
