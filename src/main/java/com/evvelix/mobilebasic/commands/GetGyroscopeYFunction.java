/*
 * Gives BASIC programs a GETGYROSCOPEY function that returns the sensor reader's gyroscope Y value
 * as a double. The argument-free instance is a prototype: invoke checks the call has no arguments
 * and returns a fresh bound instance. The interpreter then calls evaluateDouble, which reads the
 * sensor again on every call.
 */
package com.evvelix.mobilebasic.commands;

import com.evvelix.expr.arguments.ArgumentChecks;
import com.evvelix.expr.arguments.EvaluationException;
import com.evvelix.expr.doubles.DoubleExpression;
import com.evvelix.interpreter.Argument;
import com.evvelix.interpreter.Coercions;
import com.evvelix.interpreter.Invocable;
import com.evvelix.mobilebasic.RunActivity;
import com.evvelix.mobilebasic.SensorReader;

public class GetGyroscopeYFunction implements DoubleExpression, Invocable {
    private Argument[] args = null;

    public GetGyroscopeYFunction() {
        this(null);
    }

    public GetGyroscopeYFunction(Argument[] args) {
        this.args = args;
    }

    @Override
    public Invocable invoke(Argument[] args) throws EvaluationException{
        return bindArgs(args);
    }

    public GetGyroscopeYFunction bindArgs(Argument[] args) throws EvaluationException{
        // Any argument at all, e.g. GETGYROSCOPEY(1), fails this check.
        ArgumentChecks.checkExactArguments(0, args);
        return new GetGyroscopeYFunction(args);
    }

    @Override
    public double evaluateDouble() {
        // NaN remains the result when there is no running activity or no reader, and it stays NaN
        // through later arithmetic instead of passing as 0.
        double value = Double.NaN;
        RunActivity activity = RunActivity.getInstance();
        if (activity != null) {
            // The sensor reader is obtained through getSensorReader.
            SensorReader sensorReader = activity.getSensorReader();
            if (sensorReader != null) {
                value = sensorReader.getGyroY();
            }
        }
        return value;
    }

    @Override
    public String toString() {
        return Coercions.formatCall("GETGYROSCOPEY", args);
    }
}
