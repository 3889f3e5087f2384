/*
 * Converts an angle from radians to degrees. Calling withArguments requires exactly one comparable
 * argument and returns a new instance bound to it. Calling evaluateDouble converts that argument
 * to a double and scales it each time it runs.
 */
package com.evvelix.b.functions;

import com.evvelix.expr.arguments.ArgumentChecks;
import com.evvelix.expr.arguments.EvaluationException;
import com.evvelix.expr.arguments.InvalidArgumentException;
import com.evvelix.expr.doubles.DoubleExpression;
import com.evvelix.interpreter.Argument;
import com.evvelix.interpreter.Coercions;
import com.evvelix.interpreter.Invocable;

public class Rad2DegFunction implements DoubleExpression, Invocable {
    private Argument[] arguments;

    public Rad2DegFunction() {
        this(null);
    }

    public Rad2DegFunction(final Argument[] arguments) {
        this.arguments = arguments;
    }

    @Override
    public Invocable invoke(Argument[] arguments) throws EvaluationException, InvalidArgumentException {
        return withArguments(arguments);
    }

    public Rad2DegFunction withArguments(final Argument[] arguments) throws EvaluationException, InvalidArgumentException {
        ArgumentChecks.checkExactArguments(1, arguments);
        ArgumentChecks.checkArgumentIsComparable(0, arguments);

        return new Rad2DegFunction(arguments);
    }

    @Override
    public double evaluateDouble() {
        // Multiplying by 57.29577951308232 maps about 3.14159 to 180 and 1 to about 57.2958. The
        // degree-based trigonometric functions divide by the same factor to go the other way.
        return Coercions.toDouble(arguments[0]) * 57.29577951308232;
    }

    @Override
    public String toString() {
        return Coercions.formatCall("RAD2DEG", arguments);
    }
}
