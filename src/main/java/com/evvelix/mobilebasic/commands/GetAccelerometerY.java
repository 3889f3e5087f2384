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
 * Returns the device accelerometer y-value
 */
public class GetAccelerometerY implements DoubleExpression, Invocable
{

	/**
	 * The arguments to this command when this command is invoked.
	 */
	private Argument[] args;

	/**
	 * Constructs this command with no arguments.
	 */
	public GetAccelerometerY()
	{
		this(null);
	}

	/**
	 * Constructs this command with the specified arguments.
	 */
	public GetAccelerometerY(Argument[] arguments)
	{
		args = arguments;
	}

	@Override
	public Invocable invoke(Argument[] arguments) throws EvaluationException
	{
		// Returns a new instance bound to the arguments without changing this one.
		return withArgs(arguments);
	}

	/**
	 * Accepts no arguments; the count check is the only validation.
	 */
	public GetAccelerometerY withArgs(Argument[] arguments)
			throws EvaluationException
	{

		// Check argument count
		ArgumentChecks.checkExactArguments(0, arguments);

		// Construct a new one with the given arguments
		return new GetAccelerometerY(arguments);

	}

	@Override
	public double evaluateDouble()
	{
		// Stays NaN if the run screen or sensor reader is missing, which lets scripts detect that
		// no reading exists.
		double y = Double.NaN;
		RunActivity run = RunActivity.getInstance();
		if (run != null)
		{
			SensorReader sensor = run.getSensorReader();
			if (sensor != null)
			{
				y = sensor.getAccelY();
			}
		}
		return y;
	}

	@Override
	public String toString()
	{
		return Coercions.formatCall("GETACCELEROMETERY", args);
	}

}
