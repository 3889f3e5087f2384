/*
 * Gives BASIC programs a GETLATITUDE function that reads the latitude of the sensor reader's
 * current Location. invoke checks that no arguments were passed and returns a new bound instance.
 * evaluateDouble walks activity, reader and Location in turn, stopping at the first null.
 */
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

public class GetLatitudeFunction implements DoubleExpression, Invocable {
    private Argument[] args = null;

    public GetLatitudeFunction() {
        this(null);
    }

    public GetLatitudeFunction(Argument[] args) {
        this.args = args;
    }

    @Override
    public Invocable invoke(Argument[] args) throws EvaluationException{
        return bindArgs(args);
    }

    public GetLatitudeFunction bindArgs(Argument[] args) throws EvaluationException{
        // Zero arguments only; any supplied argument fails this check.
        ArgumentChecks.checkExactArguments(0, args);
        return new GetLatitudeFunction(args);
    }

    @Override
    public double evaluateDouble() {
        // NaN stays the answer if the activity, reader or Location is null; e.g. a reader with no
        // Location yet gives NaN, not 0.
        double value = Double.NaN;
        RunActivity activity = RunActivity.getInstance();
        if (activity != null) {
            SensorReader sensorReader = activity.getSensorReader();
            if (sensorReader != null) {
                Location loc = sensorReader.getLocation();
                if (loc != null) {
                    value = loc.getLatitude();
                }
            }
        }
        return value;
    }

    @Override
    public String toString() {
        return Coercions.formatCall("GETLATITUDE", args);
    }
}
