/*
 * Provides a no-argument numeric function returning the temperature from the sensor reader of the
 * current run activity. invoke passes the arguments to compile, which checks that there are none
 * and returns a new instance holding them. evaluateDouble reads the value on each call, and
 * toString prints the call as GETTEMPERATURE.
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

public class GetTemperature implements DoubleExpression, Invocable {

    private Argument[] args;

    public GetTemperature() {
        this(null);
    }

    public GetTemperature(Argument[] args) {
        this.args = args;
    }

    @Override
    public Invocable invoke(Argument[] args) throws EvaluationException {
        return compile(args);
    }

    public GetTemperature compile(Argument[] args) throws EvaluationException {
        ArgumentChecks.checkExactArguments(0, args);
        return new GetTemperature(args);
    }

    @Override
    public double evaluateDouble() {
        // With no run activity or sensor reader the result stays NaN, which keeps an absent
        // reading apart from a reading of zero.
        double temperature = Double.NaN;
        RunActivity runActivity = RunActivity.getInstance();
        if (runActivity != null) {
            SensorReader sr = runActivity.getSensorReader();
            if (sr != null) {
                temperature = sr.getTemperature();
            }
        }
        return temperature;
    }

    @Override
    public String toString() {
        return Coercions.formatCall("GETTEMPERATURE", args);
    }
}
