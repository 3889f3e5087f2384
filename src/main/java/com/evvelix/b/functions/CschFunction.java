/*
 * Computes the hyperbolic cosecant of one argument as 2 / (e^x - e^-x). Calling withArguments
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

public class CschFunction implements DoubleExpression, Invocable {
    private Argument[] arguments;

    public CschFunction() {
        this(null);
    }

    public CschFunction(final Argument[] arguments) {
        this.arguments = arguments;
    }

    @Override
    public Invocable invoke(Argument[] arguments) throws EvaluationException, InvalidArgumentException {
        return withArguments(arguments);
    }

    public CschFunction withArguments(final Argument[] arguments) throws EvaluationException, InvalidArgumentException {
        ArgumentChecks.checkExactArguments(1, arguments);
        ArgumentChecks.checkArgumentIsComparable(0, arguments);

        return new CschFunction(arguments);
    }

    @Override
    public double evaluateDouble() {
        // For x = 1 the difference is about 2.3504, giving 0.8509. At x = 0 the difference is 0
        // and the result is Infinity. For large positive x, exp1 becomes Infinity and the result
        // is 0.0; for large negative x the result is -0.0.
        double value = Coercions.toDouble(arguments[0]);
        double exp1 = Math.pow(Math.E, value);
        double exp2 = Math.pow(Math.E, -value);
        return 2 / (exp1 - exp2);
    }

    @Override
    public String toString() {
        return Coercions.formatCall("CSCH", arguments);
    }
}
