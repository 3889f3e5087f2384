/*
 * Computes e raised to one argument. Calling withArguments requires exactly one comparable
 * argument and returns a new instance bound to it. Calling evaluateDouble converts that argument
 * and applies the exponential each time it runs.
 */
package com.evvelix.b.functions;

import com.evvelix.expr.arguments.ArgumentChecks;
import com.evvelix.expr.arguments.EvaluationException;
import com.evvelix.expr.arguments.InvalidArgumentException;
import com.evvelix.expr.doubles.DoubleExpression;
import com.evvelix.interpreter.Argument;
import com.evvelix.interpreter.Coercions;
import com.evvelix.interpreter.Invocable;

public class ExpFunction implements DoubleExpression, Invocable {
    private Argument[] arguments;

    public ExpFunction() {
        this(null);
    }

    public ExpFunction(final Argument[] arguments) {
        this.arguments = arguments;
    }

    @Override
    public Invocable invoke(Argument[] arguments) throws EvaluationException, InvalidArgumentException {
        return withArguments(arguments);
    }

    public ExpFunction withArguments(final Argument[] arguments) throws EvaluationException, InvalidArgumentException {
        ArgumentChecks.checkExactArguments(1, arguments);
        ArgumentChecks.checkArgumentIsComparable(0, arguments);

        return new ExpFunction(arguments);
    }

    @Override
    public double evaluateDouble() {
        // An argument of 1 gives about 2.71828 and 0 gives 1.0. Arguments above about 709.78
        // overflow to Infinity, and large negative ones underflow to 0.0.
        return Math.exp(Coercions.toDouble(arguments[0]));
    }

    @Override
    public String toString() {
        return Coercions.formatCall("EXP", arguments);
    }
}
