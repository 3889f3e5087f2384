/*
 * Computes the arc secant in radians as the arc cosine of the reciprocal. withArgs never alters
 * the receiver; it checks the list and returns a new instance bound to it.
 */
package com.evvelix.b.functions;

import com.evvelix.interpreter.Argument;
import com.evvelix.interpreter.Coercions;
import com.evvelix.interpreter.Invocable;
import com.evvelix.expr.arguments.ArgumentChecks;
import com.evvelix.expr.arguments.EvaluationException;
import com.evvelix.expr.arguments.InvalidArgumentException;
import com.evvelix.expr.doubles.DoubleExpression;

public class AsecFunction implements DoubleExpression, Invocable {
    private Argument[] args;

    public AsecFunction() {
        this(null);
    }

    public AsecFunction(Argument[] args) {
        this.args = args;
    }

    @Override
    public Invocable invoke(Argument[] args) throws EvaluationException, InvalidArgumentException {
        return withArgs(args);
    }

    public AsecFunction withArgs(Argument[] args) throws EvaluationException, InvalidArgumentException {
        ArgumentChecks.checkExactArguments(1, args);
        ArgumentChecks.checkArgumentIsComparable(0, args);
        return new AsecFunction(args);
    }

    @Override
    public double evaluateDouble() {
        double d1 = Coercions.toDouble(args[0]);
        // x = 2 gives acos(0.5) = π/3, about 1.0472, and x = -1 gives π; any |x| < 1, zero
        // included, moves 1/x outside [-1, 1] and gives NaN.
        return Math.acos(1 / d1);
    }

    @Override
    public String toString() {
        return Coercions.formatCall("ASEC", args);
    }

}
