/*
 * Provides a no-argument numeric function whose value is the orientation Z reading of the sensor
 * reader belonging to the current run activity. compile, reached through invoke, checks that no
 * arguments were given and returns a new instance holding them, and toString prints the call as
 * GETROLL.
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

public class GetRoll implements DoubleExpression, Invocable {

    private Argument[] args;

    public GetRoll() {
        this(null);
    }

    public GetRoll(Argument[] args) {
        this.args = args;
    }

    @Override
    public Invocable invoke(Argument[] args) throws EvaluationException {
        return compile(args);
    }

    public GetRoll compile(Argument[] args) throws EvaluationException {
        ArgumentChecks.checkExactArguments(0, args);
        return new GetRoll(args);
    }

    @Override
    public double evaluateDouble() {
        // NaN is the result whenever the run activity or its sensor reader is missing; otherwise
        // each evaluation reads the current value from the reader again.
        double roll = Double.NaN;
        RunActivity runActivity = RunActivity.getInstance();
        if (runActivity != null) {
            SensorReader sr = runActivity.getSensorReader();
            if (sr != null) {
                roll = sr.getOrientationZ();
            }
        }
        return roll;
    }

    @Override
    public String toString() {
        return Coercions.formatCall("GETROLL", args);
    }
}
