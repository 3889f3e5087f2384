/*
 * Provides a no-argument numeric function that reads the proximity value from the sensor reader of
 * the current run activity. invoke delegates to compile, which checks the argument count and
 * returns a new instance holding the arguments. evaluateDouble does the reading afresh each time
 * it is called, and toString prints the call as GETPROXIMITY.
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

public class GetProximity implements DoubleExpression, Invocable {

    private Argument[] args;

    public GetProximity() {
        this(null);
    }

    public GetProximity(Argument[] args) {
        this.args = args;
    }

    @Override
    public Invocable invoke(Argument[] args) throws EvaluationException {
        return compile(args);
    }

    public GetProximity compile(Argument[] args) throws EvaluationException {
        ArgumentChecks.checkExactArguments(0, args);
        return new GetProximity(args);
    }

    @Override
    public double evaluateDouble() {
        // NaN is returned when there is no run activity or no sensor reader, so a script can tell
        // a missing reading from a proximity of zero.
        double proximity = Double.NaN;
        RunActivity runActivity = RunActivity.getInstance();
        if (runActivity != null) {
            SensorReader sr = runActivity.getSensorReader();
            if (sr != null) {
                proximity = sr.getProximity();
            }
        }
        return proximity;
    }

    @Override
    public String toString() {
        return Coercions.formatCall("GETPROXIMITY", args);
    }
}
