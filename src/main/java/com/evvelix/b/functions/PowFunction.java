/*
 * Raises a base to an exponent, both supplied as arguments. Calling withArguments requires exactly
 * two arguments and checks each as comparable before returning a new bound instance. Calling
 * evaluateDouble converts both arguments each time it runs and passes them to Math.pow.
 */
package com.evvelix.b.functions;

import com.evvelix.expr.arguments.ArgumentChecks;
import com.evvelix.expr.arguments.EvaluationException;
import com.evvelix.expr.arguments.InvalidArgumentException;
import com.evvelix.expr.doubles.DoubleExpression;
import com.evvelix.interpreter.Argument;
import com.evvelix.interpreter.Coercions;
import com.evvelix.interpreter.Invocable;

public class PowFunction implements DoubleExpression, Invocable {
    private Argument[] arguments;

    public PowFunction() {
        this(null);
    }

    public PowFunction(final Argument[] arguments) {
        this.arguments = arguments;
    }

    @Override
    public Invocable invoke(Argument[] arguments) throws EvaluationException, InvalidArgumentException {
        return withArguments(arguments);
    }

    public PowFunction withArguments(final Argument[] arguments) throws EvaluationException, InvalidArgumentException {
        // Index 0 is the base and index 1 is the exponent, and both must pass the comparable
        // check.
        ArgumentChecks.checkExactArguments(2, arguments);
        ArgumentChecks.checkArgumentIsComparable(0, arguments);
        ArgumentChecks.checkArgumentIsComparable(1, arguments);

        return new PowFunction(arguments);
    }

    @Override
    public double evaluateDouble() {
        // Base 2 and exponent 10 give 1024.0. A negative base with a non-integer exponent, such as
        // -8 and 0.5, gives NaN rather than an error.
        return Math.pow(Coercions.toDouble(arguments[0]), Coercions.toDouble(arguments[1]));
    }

    @Override
    public String toString() {
        return Coercions.formatCall("POW", arguments);
    }
}
