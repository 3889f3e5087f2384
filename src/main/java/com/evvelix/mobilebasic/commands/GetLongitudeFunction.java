/*
 * Gives BASIC programs a GETLONGITUDE function that reads the longitude of the sensor reader's
 * current Location. The argument-free prototype answers invoke by checking for zero arguments and
 * returning a new bound instance. evaluateDouble goes from activity to reader to Location, and a
 * null at any step leaves the default.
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

public class GetLongitudeFunction implements DoubleExpression, Invocable {
    private Argument[] args = null;

    public GetLongitudeFunction() {
        this(null);
    }

    public GetLongitudeFunction(Argument[] args) {
        this.args = args;
    }

    @Override
    public Invocable invoke(Argument[] args) throws EvaluationException{
        return bindArgs(args);
    }

    public GetLongitudeFunction bindArgs(Argument[] args) throws EvaluationException{
        // Any argument passed to GETLONGITUDE fails this check.
        ArgumentChecks.checkExactArguments(0, args);
        return new GetLongitudeFunction(args);
    }

    @Override
    public double evaluateDouble() {
        // NaN is returned when the activity, reader or Location is null; e.g. a reader whose
        // getLocation gives null yields NaN, not 0.
        double value = Double.NaN;
        RunActivity activity = RunActivity.getInstance();
        if (activity != null) {
            SensorReader sensorReader = activity.getSensorReader();
            if (sensorReader != null) {
                Location loc = sensorReader.getLocation();
                if (loc != null) {
                    value = loc.getLongitude();
                }
            }
        }
        return value;
    }

    @Override
    public String toString() {
        return Coercions.formatCall("GETLONGITUDE", args);
    }
}
