/*
 * Gives BASIC programs a GETPRESSURE function that returns the pressure value held by the running
 * activity's sensor reader. The no-argument prototype handles invoke by checking that the call has
 * no arguments and creating a bound instance. That instance's evaluateDouble reads the current
 * value every time it is called.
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

public class GetPressureFunction implements DoubleExpression, Invocable {
    private Argument[] args = null;

    public GetPressureFunction() {
        this(null);
    }

    public GetPressureFunction(Argument[] args) {
        this.args = args;
    }

    @Override
    public Invocable invoke(Argument[] args) throws EvaluationException{
        return bindArgs(args);
    }

    public GetPressureFunction bindArgs(Argument[] args) throws EvaluationException{
        // A call with one or more arguments fails this check.
        ArgumentChecks.checkExactArguments(0, args);
        return new GetPressureFunction(args);
    }

    @Override
    public double evaluateDouble() {
        // NaN is returned when no activity or no reader exists, so an absent sensor does not read
        // as zero pressure.
        double value = Double.NaN;
        RunActivity activity = RunActivity.getInstance();
        if (activity != null) {
            // The reader comes from getSensorReader. It may be null.
            SensorReader sensorReader = activity.getSensorReader();
            if (sensorReader != null) {
                value = sensorReader.getPressure();
            }
        }
        return value;
    }

    @Override
    public String toString() {
        return Coercions.formatCall("GETPRESSURE", args);
    }
}
