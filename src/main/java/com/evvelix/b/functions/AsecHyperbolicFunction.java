/*
 * Computes the inverse hyperbolic secant of one argument with a logarithm formula. invoke passes
 * to withArgs, which validates the list and returns a new instance whose evaluateDouble converts
 * the stored argument on every call.
 */
package com.evvelix.b.functions;

import com.evvelix.interpreter.Argument;
import com.evvelix.interpreter.Coercions;
import com.evvelix.interpreter.Invocable;
import com.evvelix.expr.arguments.ArgumentChecks;
import com.evvelix.expr.arguments.EvaluationException;
import com.evvelix.expr.arguments.InvalidArgumentException;
import com.evvelix.expr.doubles.DoubleExpression;

public class AsecHyperbolicFunction implements DoubleExpression, Invocable {
    private Argument[] args;

    public AsecHyperbolicFunction() {
        this(null);
    }

    public AsecHyperbolicFunction(Argument[] args) {
        this.args = args;
    }

    @Override
    public Invocable invoke(Argument[] args) throws EvaluationException, InvalidArgumentException {
        return withArgs(args);
    }

    public AsecHyperbolicFunction withArgs(Argument[] args) throws EvaluationException, InvalidArgumentException {
        ArgumentChecks.checkExactArguments(1, args);
        ArgumentChecks.checkArgumentIsComparable(0, args);
        return new AsecHyperbolicFunction(args);
    }

    @Override
    public double evaluateDouble() {
        double d1 = Coercions.toDouble(args[0]);
        // Real only for 0 < x <= 1: x = 1 gives ln(1) = 0, and x = 0.5 gives ln(1.866 / 0.5),
        // about 1.317; x above 1 gives NaN from the root, negative x gives NaN from a negative
        // ratio, and x = 0 gives Infinity.
        return Math.log((Math.sqrt(1 - d1 * d1) + 1) / d1);
    }

    @Override
    public String toString() {
        return Coercions.formatCall("ASECH", args);
    }

}
