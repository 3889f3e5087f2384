/*
 * Computes the sine of its one argument, taken in radians. withArgs checks that exactly one
 * comparable argument was given and returns a new instance bound to it; the template built with no
 * arguments holds null.
 */
package com.evvelix.b.functions;

import com.evvelix.interpreter.Argument;
import com.evvelix.interpreter.Coercions;
import com.evvelix.interpreter.Invocable;
import com.evvelix.expr.arguments.ArgumentChecks;
import com.evvelix.expr.arguments.EvaluationException;
import com.evvelix.expr.arguments.InvalidArgumentException;
import com.evvelix.expr.doubles.DoubleExpression;

public class SinFunction implements DoubleExpression, Invocable {
    private Argument[] args;

    public SinFunction() {
        this(null);
    }

    public SinFunction(Argument[] args) {
        this.args = args;
    }

    @Override
    public Invocable invoke(Argument[] args) throws EvaluationException, InvalidArgumentException {
        return withArgs(args);
    }

    public SinFunction withArgs(Argument[] args) throws EvaluationException, InvalidArgumentException {
        ArgumentChecks.checkExactArguments(1, args);
        ArgumentChecks.checkArgumentIsComparable(0, args);
        return new SinFunction(args);
    }

    @Override
    public double evaluateDouble() {
        double d1 = Coercions.toDouble(args[0]);
        // Math.sin returns NaN for infinite or NaN input; otherwise results lie in [-1, 1], e.g.
        // π/6 gives about 0.5.
        return Math.sin(d1);
    }

    @Override
    public String toString() {
        return Coercions.formatCall("SIN", args);
    }

}
