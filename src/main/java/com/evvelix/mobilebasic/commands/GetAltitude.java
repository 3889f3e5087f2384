package com.evvelix.mobilebasic.commands;

import android.location.Location;

import com.evvelix.expr.arguments.ArgumentChecks;
import com.evvelix.expr.arguments.EvaluationException;
import com.evvelix.expr.doubles.DoubleExpression;
import com.evvelix.interpreter.Argument;
import com.evvelix.interpreter.Coercions;
import com.evvelix.interpreter.Invocable;
import com.evvelix.mobilebasic.RunActivity;
import com.evvelix.mobilebasic.SensorReader;

/**
 * Returns the altitude of the device location
 */
public class GetAltitude implements DoubleExpression, Invocable
{

	/**
	 * The arguments to this command when this command is invoked.
	 */
	private Argument[] args;

	/**
	 * Constructs this command with no arguments.
	 */
	public GetAltitude()
	{
		this(null);
	}

	/**
	 * Constructs this command with the specified arguments.
	 */
	public GetAltitude(Argument[] arguments)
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
	public GetAltitude withArgs(Argument[] arguments)
			throws EvaluationException
	{

		// Check argument count
		ArgumentChecks.checkExactArguments(0, arguments);

		// Construct a new one with the given arguments
		return new GetAltitude(arguments);

	}

	@Override
	public double evaluateDouble()
	{
		// Remains NaN when the run screen, the sensor reader or a location fix is missing.
		double height = Double.NaN;
		RunActivity run = RunActivity.getInstance();
		if (run != null)
		{
			SensorReader sensor = run.getSensorReader();
			if (sensor != null)
			{
				Location location = sensor.getLocation();
				// Without a location fix there is no altitude to report, so the NaN default is
				// kept.
				if (location != null)
				{
					height = location.getAltitude();
				}
			}
		}

		return height;
	}

	@Override
	public String toString()
	{
		return Coercions.formatCall("GETALTITUDE", args);
	}

}
