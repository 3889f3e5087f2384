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
 * Returns the ambient temperature at the device location
 */
public class GetAmbientTemperature implements DoubleExpression, Invocable {

    /**
     * The arguments to this command when this command is invoked.
     */
    private Argument[] args;

    /**
     * Constructs this command with no arguments.
     */
    public GetAmbientTemperature()
    {
        this(null);
    }

    /**
     * Constructs this command with the specified arguments.
     */
    public GetAmbientTemperature(Argument[] arguments)
    {
        args = arguments;
    }

    @Override
    public Invocable invoke(Argument[] arguments) throws EvaluationException
    {
        // Returns a new instance, leaving this one unchanged.
        return withArgs(arguments);
    }

    /**
     * Zero arguments are required; nothing else is validated.
     */
    public GetAmbientTemperature withArgs(Argument[] arguments)
            throws EvaluationException
    {

        // Check argument count
        ArgumentChecks.checkExactArguments(0, arguments);

        // Construct a new one with the given arguments
        return new GetAmbientTemperature(arguments);

    }

    @Override
    public double evaluateDouble()
    {
        // Defaults to NaN so that a missing run screen or sensor reader gives a value that scripts
        // can test for, not an exception.
        double ambientTemperature = Double.NaN;
        RunActivity run = RunActivity.getInstance();
        if (run != null)
        {
            SensorReader sensor = run.getSensorReader();
            if (sensor != null)
            {
                // The value is returned as the reader reports it, with no conversion or range
                // check here.
                ambientTemperature = sensor.getAmbientTemperature();
            }
        }
        return ambientTemperature;
    }

    @Override
    public String toString()
    {
        return Coercions.formatCall("GETAMBIENTTEMPERATURE", args);
    }

}
