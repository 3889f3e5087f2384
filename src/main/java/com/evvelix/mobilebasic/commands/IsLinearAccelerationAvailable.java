/*
 * Provides a no-argument boolean function telling whether the current run activity's sensor reader
 * reports linear acceleration. invoke forwards to compile, which checks that the argument count is
 * zero and returns a new instance holding the arguments. evaluateBoolean queries the reader afresh
 * on every call, and toString prints ISLINEARACCELERATIONAVAILABLE.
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

public class IsLinearAccelerationAvailable implements BooleanExpr, Invocable {

    private Argument[] args;

    public IsLinearAccelerationAvailable() {
        this(null);
    }

    public IsLinearAccelerationAvailable(Argument[] args) {
        this.args = args;
    }

    @Override
    public Invocable invoke(Argument[] args) throws EvaluationException {
        return compile(args);
    }

    @Override
    public boolean evaluateBoolean() {
        // False unless both the run activity and its sensor reader exist, so an absent reader is
        // reported as no linear acceleration rather than raising an error.
        boolean available = false;
        RunActivity runActivity = RunActivity.getInstance();
        if (runActivity != null) {
            SensorReader sr = runActivity.getSensorReader();
            if (sr != null) {
                available = sr.hasLinearAcceleration();
            }
        }
        return available;
    }

    public IsLinearAccelerationAvailable compile(Argument[] args) throws EvaluationException {
        ArgumentChecks.checkExactArguments(0, args);
        return new IsLinearAccelerationAvailable(args);
    }

    @Override
    public String toString() {
        return Coercions.formatCall("ISLINEARACCELERATIONAVAILABLE", args);
    }
}
