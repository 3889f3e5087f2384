/*
 * Provides a no-argument boolean function telling whether the sensor reader of the current run
 * activity reports a gravity sensor. invoke forwards to compile, which checks the argument count
 * is zero and returns a new instance holding the arguments. evaluateBoolean asks the reader each
 * time, and toString prints ISGRAVITYAVAILABLE.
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

public class IsGravityAvailable implements BooleanExpr, Invocable {

    private Argument[] args;

    public IsGravityAvailable() {
        this(null);
    }

    public IsGravityAvailable(Argument[] args) {
        this.args = args;
    }

    @Override
    public Invocable invoke(Argument[] args) throws EvaluationException {
        return compile(args);
    }

    @Override
    public boolean evaluateBoolean() {
        // False is kept when the run activity or its sensor reader is absent, so the check never
        // fails for lack of either.
        boolean available = false;
        RunActivity runActivity = RunActivity.getInstance();
        if (runActivity != null) {
            SensorReader sr = runActivity.getSensorReader();
            if (sr != null) {
                available = sr.hasGravity();
            }
        }
        return available;
    }

    public IsGravityAvailable compile(Argument[] args) throws EvaluationException {
        ArgumentChecks.checkExactArguments(0, args);
        return new IsGravityAvailable(args);
    }

    @Override
    public String toString() {
        return Coercions.formatCall("ISGRAVITYAVAILABLE", args);
    }
}
