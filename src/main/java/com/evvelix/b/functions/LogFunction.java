/*
 * Computes the natural logarithm of one argument. Calling withArguments requires exactly one
 * comparable argument and returns a new bound instance. Calling evaluateDouble converts that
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

public class LogFunction implements DoubleExpression, Invocable {
    private Argument[] arguments;

    public LogFunction() {
        this(null);
    }

    public LogFunction(final Argument[] arguments) {
        this.arguments = arguments;
    }

    @Override
    public Invocable invoke(Argument[] arguments) throws EvaluationException, InvalidArgumentException {
        return withArguments(arguments);
    }

    public LogFunction withArguments(final Argument[] arguments) throws EvaluationException, InvalidArgumentException {
        ArgumentChecks.checkExactArguments(1, arguments);
        ArgumentChecks.checkArgumentIsComparable(0, arguments);

        return new LogFunction(arguments);
    }

    @Override
    public double evaluateDouble() {
        // An argument of about 2.71828 gives about 1.0. Zero yields -Infinity, and negative or NaN
        // input yields NaN rather than an exception.
        return Math.log(Coercions.toDouble(arguments[0]));
    }

    @Override
    public String toString() {
        return Coercions.formatCall("LOG", arguments);
    }
}
