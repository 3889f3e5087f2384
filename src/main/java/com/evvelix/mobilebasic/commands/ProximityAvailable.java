/*
 * Boolean function ISPROXIMITYAVAILABLE, taking no arguments, which reports whether the run
 * activity's sensor reader has a proximity sensor. The no-argument instance is a factory: invoke
 * routes through compile, which checks that no arguments are given and returns a new instance.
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

public class ProximityAvailable implements BooleanExpr, Invocable {

    private Argument[] args;

    public ProximityAvailable() {
        this(null);
    }

    public ProximityAvailable(Argument[] args) {
        this.args = args;
    }

    @Override
    public Invocable invoke(Argument[] args) throws EvaluationException {
        return compile(args);
    }

    @Override
    public boolean evaluateBoolean() {
        // Defaults to false, so the function yields false both when the sensor is absent and when
        // no run activity or sensor reader exists yet.
        boolean result = false;

        RunActivity runActivity = RunActivity.getInstance();
        if (runActivity != null) {
            SensorReader sensorReader = runActivity.getSensorReader();
            if (sensorReader != null) {
                result = sensorReader.hasProximity();
            }
        }

        return result;
    }

    public ProximityAvailable compile(Argument[] args) throws EvaluationException {

        ArgumentChecks.checkExactArguments(0, args);

        return new ProximityAvailable(args);
    }

    @Override
    public String toString() {
        return Coercions.formatCall("ISPROXIMITYAVAILABLE", this.args);
    }
}
