/*
 * Computes the absolute value of one numeric argument, as a double through evaluateDouble or as an
 * int through evaluate. Calling withArguments validates a single comparable argument and returns a
 * new bound instance. The no-argument instance serves only as the template that invoke is called
 * on.
 */
package com.evvelix.b.functions;

import com.evvelix.expr.arguments.ArgumentChecks;
import com.evvelix.expr.arguments.EvaluationException;
import com.evvelix.expr.arguments.InvalidArgumentException;
import com.evvelix.expr.doubles.DoubleExpression;
import com.evvelix.b.ints.IntExpr;
import com.evvelix.interpreter.Argument;
import com.evvelix.interpreter.Coercions;
import com.evvelix.interpreter.Invocable;

public class AbsFunction implements DoubleExpression, Invocable, IntExpr {
    private Argument[] arguments;

    public AbsFunction() {
        this(null);
    }

    public AbsFunction(final Argument[] arguments) {
        this.arguments = arguments;
    }

    @Override
    public Invocable invoke(Argument[] arguments) throws EvaluationException, InvalidArgumentException {
        return withArguments(arguments);
    }

    public AbsFunction withArguments(final Argument[] arguments) throws EvaluationException, InvalidArgumentException {
        ArgumentChecks.checkExactArguments(1, arguments);
        ArgumentChecks.checkArgumentIsComparable(0, arguments);

        return new AbsFunction(arguments);
    }

    @Override
    public int evaluate() {
        // The cast truncates toward zero after the absolute value is taken, so -3.7 gives 3.
        // Results above Integer.MAX_VALUE saturate to it, and NaN becomes 0.
        return (int) evaluateDouble();
    }

    @Override
    public double evaluateDouble() {
        return Math.abs(Coercions.toDouble(arguments[0]));
    }

    @Override
    public String toString() {
        return Coercions.formatCall("ABS", arguments);
    }
}
