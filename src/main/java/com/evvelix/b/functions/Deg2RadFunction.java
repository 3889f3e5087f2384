/*
 * Converts an angle from degrees to radians. Calling withArguments requires exactly one comparable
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

public class Deg2RadFunction implements DoubleExpression, Invocable {
    private Argument[] arguments;

    public Deg2RadFunction() {
        this(null);
    }

    public Deg2RadFunction(final Argument[] arguments) {
        this.arguments = arguments;
    }

    @Override
    public Invocable invoke(Argument[] arguments) throws EvaluationException, InvalidArgumentException {
        return withArguments(arguments);
    }

    public Deg2RadFunction withArguments(final Argument[] arguments) throws EvaluationException, InvalidArgumentException {
        ArgumentChecks.checkExactArguments(1, arguments);
        ArgumentChecks.checkArgumentIsComparable(0, arguments);

        return new Deg2RadFunction(arguments);
    }

    @Override
    public double evaluateDouble() {
        // Multiplying by this factor maps 180 to about 3.14159 and 90 to about 1.5708. It is the
        // reciprocal of the 57.29577951308232 divisor used by the degree-based trigonometric
        // functions.
        return Coercions.toDouble(arguments[0]) * 0.017453292519943295;
    }

    @Override
    public String toString() {
        return Coercions.formatCall("DEG2RAD", arguments);
    }
}
