/*
 * Computes the sine of an angle given in degrees, dividing by the factor below before calling
 * Math.sin. The no-argument template becomes a bound instance through invoke or withArgs, which
 * validate the list first.
 */
package com.evvelix.b.functions;

import com.evvelix.interpreter.Argument;
import com.evvelix.interpreter.Coercions;
import com.evvelix.interpreter.Invocable;
import com.evvelix.expr.arguments.ArgumentChecks;
import com.evvelix.expr.arguments.EvaluationException;
import com.evvelix.expr.arguments.InvalidArgumentException;
import com.evvelix.expr.doubles.DoubleExpression;

public class SinDegreesFunction implements DoubleExpression, Invocable {
    private Argument[] args;

    public SinDegreesFunction() {
        this(null);
    }

    public SinDegreesFunction(Argument[] args) {
        this.args = args;
    }

    @Override
    public Invocable invoke(Argument[] args) throws EvaluationException, InvalidArgumentException {
        return withArgs(args);
    }

    public SinDegreesFunction withArgs(Argument[] args) throws EvaluationException, InvalidArgumentException {
        ArgumentChecks.checkExactArguments(1, args);
        ArgumentChecks.checkArgumentIsComparable(0, args);
        return new SinDegreesFunction(args);
    }

    @Override
    public double evaluateDouble() {
        // The conversion to radians is not exact, so 30 gives about 0.5 and 180 gives a value
        // near, but not exactly, 0.
        double d1 = Coercions.toDouble(args[0]);
        // degrees per radian
        return Math.sin(d1 / 57.29577951308232);
    }

    @Override
    public String toString() {
        return Coercions.formatCall("SIND", args);
    }

}
