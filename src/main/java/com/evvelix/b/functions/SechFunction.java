/*
 * Computes the hyperbolic secant of one argument as 2 / (e^x + e^-x). Calling withArguments
 * accepts exactly one comparable argument and returns a new bound instance. Its evaluateDouble
 * converts that argument each time it runs.
 */
package com.evvelix.b.functions;

import com.evvelix.expr.arguments.ArgumentChecks;
import com.evvelix.expr.arguments.EvaluationException;
import com.evvelix.expr.arguments.InvalidArgumentException;
import com.evvelix.expr.doubles.DoubleExpression;
import com.evvelix.interpreter.Argument;
import com.evvelix.interpreter.Coercions;
import com.evvelix.interpreter.Invocable;

public class SechFunction implements DoubleExpression, Invocable {
    private Argument[] arguments;

    public SechFunction() {
        this(null);
    }

    public SechFunction(final Argument[] arguments) {
        this.arguments = arguments;
    }

    @Override
    public Invocable invoke(Argument[] arguments) throws EvaluationException, InvalidArgumentException {
        return withArguments(arguments);
    }

    public SechFunction withArguments(final Argument[] arguments) throws EvaluationException, InvalidArgumentException {
        ArgumentChecks.checkExactArguments(1, arguments);
        ArgumentChecks.checkArgumentIsComparable(0, arguments);

        return new SechFunction(arguments);
    }

    @Override
    public double evaluateDouble() {
        // For x = 1 the sum is about 3.0862, giving 0.6481, and x = 0 gives exactly 1.0. For large
        // |x| one exponential overflows to Infinity, so the result becomes 0.0.
        double value = Coercions.toDouble(arguments[0]);
        double exp1 = Math.pow(Math.E, value);
        double exp2 = Math.pow(Math.E, -value);
        return 2 / (exp1 + exp2);
    }

    @Override
    public String toString() {
        return Coercions.formatCall("SECH", arguments);
    }
}
