/*
 * Converts an angle from radians to grads. Calling withArguments checks for exactly one comparable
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

public class Rad2GradFunction implements DoubleExpression, Invocable {
    private Argument[] arguments;

    public Rad2GradFunction() {
        this(null);
    }

    public Rad2GradFunction(final Argument[] arguments) {
        this.arguments = arguments;
    }

    @Override
    public Invocable invoke(Argument[] arguments) throws EvaluationException, InvalidArgumentException {
        return withArguments(arguments);
    }

    public Rad2GradFunction withArguments(final Argument[] arguments) throws EvaluationException, InvalidArgumentException {
        ArgumentChecks.checkExactArguments(1, arguments);
        ArgumentChecks.checkArgumentIsComparable(0, arguments);

        return new Rad2GradFunction(arguments);
    }

    @Override
    public double evaluateDouble() {
        // The factor maps about 3.14159 to 200 and 1 to about 63.662. GRAD2RAD multiplies by its
        // reciprocal to go back.
        return Coercions.toDouble(arguments[0]) * 63.66197723675813;
    }

    @Override
    public String toString() {
        return Coercions.formatCall("RAD2GRAD", arguments);
    }
}
