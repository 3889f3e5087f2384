/*
 * Computes the hyperbolic tangent of its one argument with Math.tanh. invoke delegates to
 * withArgs, which checks for exactly one comparable argument and returns a new bound instance;
 * evaluateDouble converts that argument on every call.
 */
package com.evvelix.b.functions;

import com.evvelix.interpreter.Argument;
import com.evvelix.interpreter.Coercions;
import com.evvelix.interpreter.Invocable;
import com.evvelix.expr.arguments.ArgumentChecks;
import com.evvelix.expr.arguments.EvaluationException;
import com.evvelix.expr.arguments.InvalidArgumentException;
import com.evvelix.expr.doubles.DoubleExpression;

public class TanHyperbolicFunction implements DoubleExpression, Invocable {
    private Argument[] args;

    public TanHyperbolicFunction() {
        this(null);
    }

    public TanHyperbolicFunction(Argument[] args) {
        this.args = args;
    }

    @Override
    public Invocable invoke(Argument[] args) throws EvaluationException, InvalidArgumentException {
        return withArgs(args);
    }

    public TanHyperbolicFunction withArgs(Argument[] args) throws EvaluationException, InvalidArgumentException {
        ArgumentChecks.checkExactArguments(1, args);
        ArgumentChecks.checkArgumentIsComparable(0, args);
        return new TanHyperbolicFunction(args);
    }

    @Override
    public double evaluateDouble() {
        double d1 = Coercions.toDouble(args[0]);
        // Results stay within [-1, 1] and never overflow: 1 gives about 0.7616, and Math.tanh
        // returns exactly ±1 for inputs beyond 22 in magnitude.
        return Math.tanh(d1);
    }

    @Override
    public String toString() {
        return Coercions.formatCall("TANH", args);
    }

}
