/*
 * Zero-argument boolean function ISTEMPERATUREAVAILABLE, which asks the run activity's sensor
 * reader whether a temperature sensor is present. invoke delegates to compile, which checks the
 * arity and returns a new instance. evaluateBoolean repeats the lookup on each call rather than
 * storing the answer.
 */
package com.evvelix.mobilebasic.commands;

import com.evvelix.interpreter.booleans.BooleanExpr;
import com.evvelix.interpreter.Argument;
import com.evvelix.interpreter.Coercions;
import com.evvelix.interpreter.Invocable;
import com.evvelix.expr.arguments.ArgumentChecks;
import com.evvelix.expr.arguments.EvaluationException;
import com.evvelix.mobilebasic.RunActivity;
import com.evvelix.mobilebasic.SensorReader;

public class TemperatureAvailable implements BooleanExpr, Invocable {

    private Argument[] args;

    public TemperatureAvailable() {
        this(null);
    }

    public TemperatureAvailable(Argument[] args) {
        this.args = args;
    }

    @Override
    public Invocable invoke(Argument[] args) throws EvaluationException {
        return compile(args);
    }

    @Override
    public boolean evaluateBoolean() {
        // Stays false if the run activity or its sensor reader is null, so a script cannot tell a
        // missing reader from a missing sensor.
        boolean result = false;

        RunActivity runActivity = RunActivity.getInstance();
        if (runActivity != null) {
            SensorReader sensorReader = runActivity.getSensorReader();
            if (sensorReader != null) {
                result = sensorReader.hasTemperature();
            }
        }

        return result;
    }

    public TemperatureAvailable compile(Argument[] args) throws EvaluationException {

        // Any argument makes compilation fail, so evaluateBoolean never reads args.
        ArgumentChecks.checkExactArguments(0, args);

        return new TemperatureAvailable(args);
    }

    @Override
    public String toString() {
        return Coercions.formatCall("ISTEMPERATUREAVAILABLE", this.args);
    }
}
