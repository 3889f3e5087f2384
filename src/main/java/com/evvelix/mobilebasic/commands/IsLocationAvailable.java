/*
 * Provides a no-argument boolean function that is true only when the current run activity's sensor
 * reader holds a location. Unlike the other availability checks here, it calls no has-method but
 * tests whether getLocation returns a non-null value. invoke forwards to compile, which checks
 * that the argument count is zero, and toString prints ISLOCATIONAVAILABLE.
 */
package com.evvelix.mobilebasic.commands;

import com.evvelix.interpreter.Argument;
import com.evvelix.interpreter.Coercions;
import com.evvelix.interpreter.Invocable;
import com.evvelix.interpreter.booleans.BooleanExpr;
import com.evvelix.expr.arguments.ArgumentChecks;
import com.evvelix.expr.arguments.EvaluationException;
import com.evvelix.mobilebasic.RunActivity;
import com.evvelix.mobilebasic.SensorReader;

public class IsLocationAvailable implements BooleanExpr, Invocable {

    private Argument[] args;

    public IsLocationAvailable() {
        this(null);
    }

    public IsLocationAvailable(Argument[] args) {
        this.args = args;
    }

    @Override
    public Invocable invoke(Argument[] args) throws EvaluationException {
        return compile(args);
    }

    @Override
    public boolean evaluateBoolean() {
        boolean available = false;
        RunActivity runActivity = RunActivity.getInstance();
        if (runActivity != null) {
            SensorReader sr = runActivity.getSensorReader();
            // The && stops before getLocation when the reader is null, so a missing activity,
            // reader or location each yield false.
            if (sr != null && sr.getLocation() != null) {
                available = true;
            }
        }
        return available;
    }

    public IsLocationAvailable compile(Argument[] args) throws EvaluationException {
        ArgumentChecks.checkExactArguments(0, args);
        return new IsLocationAvailable(args);
    }

    @Override
    public String toString() {
        return Coercions.formatCall("ISLOCATIONAVAILABLE", args);
    }
}
