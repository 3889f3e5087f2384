/*
 * Provides a no-argument numeric function returning the Y component of the rotation vector held by
 * the current run activity's sensor reader. invoke forwards to compile, which accepts only an
 * empty argument list and builds a new instance holding the array, and toString renders the call
 * as GETROTATIONVECTORY.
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

public class GetRotationVectorY implements DoubleExpression, Invocable {

    private Argument[] args;

    public GetRotationVectorY() {
        this(null);
    }

    public GetRotationVectorY(Argument[] args) {
        this.args = args;
    }

    @Override
    public Invocable invoke(Argument[] args) throws EvaluationException {
        return compile(args);
    }

    public GetRotationVectorY compile(Argument[] args) throws EvaluationException {
        ArgumentChecks.checkExactArguments(0, args);
        return new GetRotationVectorY(args);
    }

    @Override
    public double evaluateDouble() {
        // Stays NaN when the run activity or its sensor reader is missing, so an absent value
        // cannot be mistaken for zero; the reader is consulted again on each call.
        double y = Double.NaN;
        RunActivity runActivity = RunActivity.getInstance();
        if (runActivity != null) {
            SensorReader sr = runActivity.getSensorReader();
            if (sr != null) {
                y = sr.getRotationY();
            }
        }
        return y;
    }

    @Override
    public String toString() {
        return Coercions.formatCall("GETROTATIONVECTORY", args);
    }
}
