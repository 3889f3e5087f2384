/*
 * Rounds a number to a given count of decimal places. Calling withArguments requires exactly two
 * arguments, a comparable value and an integer place count, and returns a new bound instance.
 * Calling evaluateDouble scales the value by a power of ten, rounds it and scales it back.
 */
package com.evvelix.b.functions;

import com.evvelix.expr.arguments.ArgumentChecks;
import com.evvelix.expr.arguments.EvaluationException;
import com.evvelix.expr.arguments.InvalidArgumentException;
import com.evvelix.expr.doubles.DoubleExpression;
import com.evvelix.interpreter.Argument;
import com.evvelix.interpreter.Coercions;
import com.evvelix.interpreter.Invocable;

public class RoundFunction implements DoubleExpression, Invocable {
    private Argument[] arguments;

    public RoundFunction() {
        this(null);
    }

    public RoundFunction(final Argument[] arguments) {
        this.arguments = arguments;
    }

    @Override
    public Invocable invoke(Argument[] arguments) throws EvaluationException, InvalidArgumentException {
        return withArguments(arguments);
    }

    public RoundFunction withArguments(final Argument[] arguments) throws EvaluationException, InvalidArgumentException {
        ArgumentChecks.checkExactArguments(2, arguments);
        ArgumentChecks.checkArgumentIsComparable(0, arguments);
        ArgumentChecks.checkArgumentIsInteger(1, arguments);

        return new RoundFunction(arguments);
    }

    @Override
    public double evaluateDouble() {
        // The second argument is the number of decimal places to keep
        double value = Coercions.toDouble(arguments[0]);
        // For value 3.14159 and 2 places, d is 100, 314.159 rounds to 314 and the result is 3.14.
        // With -1 places, d is 0.1, so 1234 becomes 1230. Math.round rounds halves up, so -2.5
        // with 0 places gives -2. Its long result is divided by d as a double.
        double d = Math.pow(10, Coercions.toInt(arguments[1]));
        return Math.round(value * d) / d;
    }

    @Override
    public String toString() {
        return Coercions.formatCall("ROUND", arguments);
    }
}
