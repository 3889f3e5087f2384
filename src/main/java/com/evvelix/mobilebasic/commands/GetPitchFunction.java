/*
 * Gives BASIC programs a GETPITCH function that returns the orientation Y component of the running
 * activity's sensor reader. invoke on the argument-free prototype checks for zero arguments and
 * returns a new bound instance. evaluateDouble reads the value afresh on each call.
 */
package com.evvelix.mobilebasic.commands;

import com.evvelix.expr.arguments.ArgumentChecks;
import com.evvelix.expr.arguments.EvaluationException;
import com.evvelix.expr.doubles.DoubleExpression;
import com.evvelix.interpreter.Argument;
import com.evvelix.interpreter.Coercions;
import com.evvelix.interpreter.Invocable;
import com.evvelix.mobilebasic.RunActivity;
import com.evvelix.mobilebasic.SensorReader;

public class GetPitchFunction implements DoubleExpression, Invocable {
    private Argument[] args = null;

    public GetPitchFunction() {
        this(null);
    }

    public GetPitchFunction(Argument[] args) {
        this.args = args;
    }

    @Override
    public Invocable invoke(Argument[] args) throws EvaluationException{
        return bindArgs(args);
    }

    public GetPitchFunction bindArgs(Argument[] args) throws EvaluationException{
        // Fails for any call that passes an argument.
        ArgumentChecks.checkExactArguments(0, args);
        return new GetPitchFunction(args);
    }

    @Override
    public double evaluateDouble() {
        // NaN is kept when there is no activity or no reader.
        double value = Double.NaN;
        RunActivity activity = RunActivity.getInstance();
        if (activity != null) {
            SensorReader sensorReader = activity.getSensorReader();
            if (sensorReader != null) {
                // The pitch value is the reader's orientation Y component.
                value = sensorReader.getOrientationY();
            }
        }
        return value;
    }

    @Override
    public String toString() {
        return Coercions.formatCall("GETPITCH", args);
    }
}
