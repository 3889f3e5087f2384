/*
 * Computes the base-10 logarithm of one argument. Calling withArguments requires exactly one
 * comparable argument and returns a new instance bound to it. Calling evaluateDouble converts that
 * argument and takes its logarithm each time it runs.
 */
package com.evvelix.b.functions;

import com.evvelix.expr.arguments.ArgumentChecks;
import com.evvelix.expr.arguments.EvaluationException;
import com.evvelix.expr.arguments.InvalidArgumentException;
import com.evvelix.expr.doubles.DoubleExpression;
import com.evvelix.interpreter.Argument;
import com.evvelix.interpreter.Coercions;
import com.evvelix.interpreter.Invocable;

public class Log10Function implements DoubleExpression, Invocable {
    private Argument[] arguments;

    public Log10Function() {
        this(null);
    }

    public Log10Function(final Argument[] arguments) {
        this.arguments = arguments;
    }

    @Override
    public Invocable invoke(Argument[] arguments) throws EvaluationException, InvalidArgumentException {
        return withArguments(arguments);
    }

    public Log10Function withArguments(final Argument[] arguments) throws EvaluationException, InvalidArgumentException {
        ArgumentChecks.checkExactArguments(1, arguments);
        ArgumentChecks.checkArgumentIsComparable(0, arguments);

        return new Log10Function(arguments);
    }

    @Override
    public double evaluateDouble() {
        // An argument of 100 gives 2.0 and 1 gives 0.0. Zero yields -Infinity, and negative or NaN
        // input yields NaN, so no exception reaches the caller.
        return Math.log10(Coercions.toDouble(arguments[0]));
    }

    @Override
    public String toString() {
        return Coercions.formatCall("LOG10", arguments);
    }
}
