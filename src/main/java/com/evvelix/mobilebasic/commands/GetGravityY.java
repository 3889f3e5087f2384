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
 * Returns the device y-vector of gravitational force
 */
public class GetGravityY implements DoubleExpression, Invocable
{

	/**
	 * The arguments to this command when this command is invoked.
	 */
	private Argument[] args;

	/**
	 * Constructs this command with no arguments.
	 */
	public GetGravityY()
	{
		this(null);
	}

	/**
	 * Constructs this command with the specified arguments.
	 */
	public GetGravityY(Argument[] arguments)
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
	 * Accepts exactly zero arguments.
	 */
	public GetGravityY withArgs(Argument[] arguments) throws EvaluationException
	{

		// Check argument count
		ArgumentChecks.checkExactArguments(0, arguments);

		// Construct a new one with the given arguments
		return new GetGravityY(arguments);

	}

	@Override
	public double evaluateDouble()
	{
		// Remains NaN when no run screen or sensor reader is available.
		double y = Double.NaN;
		RunActivity run = RunActivity.getInstance();
		if (run != null)
		{
			SensorReader sensor = run.getSensorReader();
			if (sensor != null)
			{
				y = sensor.getGravityY();
			}
		}
		return y;
	}

	@Override
	public String toString()
	{
		return Coercions.formatCall("GETGRAVITYY", args);
	}

}
