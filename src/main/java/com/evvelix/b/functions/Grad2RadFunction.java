/*
 * Converts an angle from grads to radians. Calling withArguments checks for exactly one comparable
 * argument and returns a new bound instance. Calling evaluateDouble converts the argument to a
 * double and scales it each time it runs.
 */
package com.evvelix.b.functions;

import com.evvelix.expr.arguments.ArgumentChecks;
import com.evvelix.expr.arguments.EvaluationException;
import com.evvelix.expr.arguments.InvalidArgumentException;
import com.evvelix.expr.doubles.DoubleExpression;
import com.evvelix.interpreter.Argument;
import com.evvelix.interpreter.Coercions;
import com.evvelix.interpreter.Invocable;

public class Grad2RadFunction implements DoubleExpression, Invocable {
    private Argument[] arguments;

    public Grad2RadFunction() {
        this(null);
    }

    public Grad2RadFunction(final Argument[] arguments) {
        this.arguments = arguments;
    }

    @Override
    public Invocable invoke(Argument[] arguments) throws EvaluationException, InvalidArgumentException {
        return withArguments(arguments);
    }

    public Grad2RadFunction withArguments(final Argument[] arguments) throws EvaluationException, InvalidArgumentException {
        ArgumentChecks.checkExactArguments(1, arguments);
        ArgumentChecks.checkArgumentIsComparable(0, arguments);

        return new Grad2RadFunction(arguments);
    }

    @Override
    public double evaluateDouble() {
        // The factor maps 200 to about 3.14159 and 100 to about 1.5708, so 400 becomes about
        // 6.2832. It is the reciprocal of the 63.66197723675813 factor used by RAD2GRAD.
        return Coercions.toDouble(arguments[0]) * 0.015707963267948967;
    }

    @Override
    public String toString() {
        return Coercions.formatCall("GRAD2RAD", arguments);
    }
}
