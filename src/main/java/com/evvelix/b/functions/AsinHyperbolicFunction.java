/*
 * Computes the inverse hyperbolic sine of one argument with a logarithm formula. invoke delegates
 * to withArgs, which validates the list and returns a new bound instance whose evaluateDouble
 * reads and converts the argument on each call.
 */
package com.evvelix.b.functions;

import com.evvelix.interpreter.Argument;
import com.evvelix.interpreter.Coercions;
import com.evvelix.interpreter.Invocable;
import com.evvelix.expr.arguments.ArgumentChecks;
import com.evvelix.expr.arguments.EvaluationException;
import com.evvelix.expr.arguments.InvalidArgumentException;
import com.evvelix.expr.doubles.DoubleExpression;

public class AsinHyperbolicFunction implements DoubleExpression, Invocable {
    private Argument[] args;

    public AsinHyperbolicFunction() {
        this(null);
    }

    public AsinHyperbolicFunction(Argument[] args) {
        this.args = args;
    }

    @Override
    public Invocable invoke(Argument[] args) throws EvaluationException, InvalidArgumentException {
        return withArgs(args);
    }

    public AsinHyperbolicFunction withArgs(Argument[] args) throws EvaluationException, InvalidArgumentException {
        ArgumentChecks.checkExactArguments(1, args);
        ArgumentChecks.checkArgumentIsComparable(0, args);
        return new AsinHyperbolicFunction(args);
    }

    @Override
    public double evaluateDouble() {
        double d1 = Coercions.toDouble(args[0]);
        // Defined for every real x: x = 0 gives 0, x = 1 gives ln(1 + √2), about 0.8814, and x =
        // -1 gives ln(√2 - 1), about -0.8814.
        return Math.log(d1 + Math.sqrt(d1 * d1 + 1));
    }

    @Override
    public String toString() {
        return Coercions.formatCall("ASINH", args);
    }

}
