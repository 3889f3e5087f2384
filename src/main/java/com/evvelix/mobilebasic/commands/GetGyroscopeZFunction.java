/*
 * Gives BASIC programs a GETGYROSCOPEZ function returning the gyroscope Z value from the running
 * activity's sensor reader. The prototype instance is only a factory: invoke rejects any arguments
 * and builds a new bound instance. Its evaluateDouble looks up the activity and reader afresh each
 * time it is called.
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

public class GetGyroscopeZFunction implements DoubleExpression, Invocable {
    private Argument[] args = null;

    public GetGyroscopeZFunction() {
        this(null);
    }

    public GetGyroscopeZFunction(Argument[] args) {
        this.args = args;
    }

    @Override
    public Invocable invoke(Argument[] args) throws EvaluationException{
        return bindArgs(args);
    }

    public GetGyroscopeZFunction bindArgs(Argument[] args) throws EvaluationException{
        // Exactly zero arguments are accepted; one or more fail here.
        ArgumentChecks.checkExactArguments(0, args);
        return new GetGyroscopeZFunction(args);
    }

    @Override
    public double evaluateDouble() {
        // Default result when there is no activity or no reader; NaN cannot be mistaken for a real
        // zero reading.
        double value = Double.NaN;
        RunActivity activity = RunActivity.getInstance();
        if (activity != null) {
            // The reader comes from getSensorReader. It may be null.
            SensorReader sensorReader = activity.getSensorReader();
            if (sensorReader != null) {
                value = sensorReader.getGyroZ();
            }
        }
        return value;
    }

    @Override
    public String toString() {
        return Coercions.formatCall("GETGYROSCOPEZ", args);
    }
}
