/*
 * Computes the hyperbolic sine of its one argument with Math.sinh. invoke passes to withArgs,
 * which checks the argument list and returns a new instance holding the caller's array;
 * evaluateDouble converts that argument on each call.
 */
package com.evvelix.b.functions;

import com.evvelix.interpreter.Argument;
import com.evvelix.interpreter.Coercions;
import com.evvelix.interpreter.Invocable;
import com.evvelix.expr.arguments.ArgumentChecks;
import com.evvelix.expr.arguments.EvaluationException;
import com.evvelix.expr.arguments.InvalidArgumentException;
import com.evvelix.expr.doubles.DoubleExpression;

public class SinHyperbolicFunction implements DoubleExpression, Invocable {
    private Argument[] args;

    public SinHyperbolicFunction() {
        this(null);
    }

    public SinHyperbolicFunction(Argument[] args) {
        this.args = args;
    }

    @Override
    public Invocable invoke(Argument[] args) throws EvaluationException, InvalidArgumentException {
        return withArgs(args);
    }

    public SinHyperbolicFunction withArgs(Argument[] args) throws EvaluationException, InvalidArgumentException {
        ArgumentChecks.checkExactArguments(1, args);
        ArgumentChecks.checkArgumentIsComparable(0, args);
        return new SinHyperbolicFunction(args);
    }

    @Override
    public double evaluateDouble() {
        double d1 = Coercions.toDouble(args[0]);
        // Grows quickly: 1 gives about 1.1752, inputs above about 710 overflow to Infinity, and
        // negative inputs mirror positive ones with the opposite sign.
        return Math.sinh(d1);
    }

    @Override
    public String toString() {
        return Coercions.formatCall("SINH", args);
    }

}
