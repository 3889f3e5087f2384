/*
 * Provides a no-argument numeric function returning the relative humidity held by the sensor
 * reader of the current run activity. invoke hands the arguments to compile, which checks that
 * there are none and builds a new instance holding them. The value is read again on every
 * evaluateDouble call, and toString renders the call as GETRELATIVEHUMIDITY.
 */
package com.evvelix.mobilebasic.commands;

import com.evvelix.interpreter.Argument;
import com.evvelix.interpreter.Coercions;
import com.evvelix.interpreter.Invocable;
import com.evvelix.expr.doubles.DoubleExpression;
import com.evvelix.expr.arguments.ArgumentChecks;
import com.evvelix.expr.arguments.EvaluationException;
import com.evvelix.mobilebasic.RunActivity;
import com.evvelix.mobilebasic.SensorReader;

public class GetRelativeHumidity implements DoubleExpression, Invocable {

    private Argument[] args;

    public GetRelativeHumidity() {
        this(null);
    }

    public GetRelativeHumidity(Argument[] args) {
        this.args = args;
    }

    @Override
    public Invocable invoke(Argument[] args) throws EvaluationException {
        return compile(args);
    }

    public GetRelativeHumidity compile(Argument[] args) throws EvaluationException {
        ArgumentChecks.checkExactArguments(0, args);
        return new GetRelativeHumidity(args);
    }

    @Override
    public double evaluateDouble() {
        // Starts as NaN and stays so if the run activity or its sensor reader is absent, keeping a
        // missing reading distinct from a humidity of zero.
        double humidity = Double.NaN;
        RunActivity runActivity = RunActivity.getInstance();
        if (runActivity != null) {
            SensorReader sr = runActivity.getSensorReader();
            if (sr != null) {
                humidity = sr.getRelativeHumidity();
            }
        }
        return humidity;
    }

    @Override
    public String toString() {
        return Coercions.formatCall("GETRELATIVEHUMIDITY", args);
    }
}
