/*
 * Raises 10 to the power of one argument. Calling withArguments accepts exactly one comparable
 * argument and returns a new bound instance. Calling evaluateDouble computes the power from that
 * argument whenever it runs.
 */
package com.evvelix.b.functions;

import com.evvelix.expr.arguments.ArgumentChecks;
import com.evvelix.expr.arguments.EvaluationException;
import com.evvelix.expr.arguments.InvalidArgumentException;
import com.evvelix.expr.doubles.DoubleExpression;
import com.evvelix.interpreter.Argument;
import com.evvelix.interpreter.Coercions;
import com.evvelix.interpreter.Invocable;

public class Exp10Function implements DoubleExpression, Invocable {
    private Argument[] arguments;

    public Exp10Function() {
        this(null);
    }

    public Exp10Function(final Argument[] arguments) {
        this.arguments = arguments;
    }

    @Override
    public Invocable invoke(Argument[] arguments) throws EvaluationException, InvalidArgumentException {
        return withArguments(arguments);
    }

    public Exp10Function withArguments(final Argument[] arguments) throws EvaluationException, InvalidArgumentException {
        ArgumentChecks.checkExactArguments(1, arguments);
        ArgumentChecks.checkArgumentIsComparable(0, arguments);

        return new Exp10Function(arguments);
    }

    @Override
    public double evaluateDouble() {
        // An argument of 3 yields 1000.0 and -2 yields about 0.01. Above about 308.25 the result
        // overflows to Infinity instead of throwing.
        return Math.pow(10, Coercions.toDouble(arguments[0]));
    }

    @Override
    public String toString() {
        return Coercions.formatCall("EXP10", arguments);
    }
}
