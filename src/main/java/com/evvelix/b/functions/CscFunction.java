/*
 * Computes the cosecant of one argument taken in radians. Calling invoke goes through
 * withArguments, which requires exactly one comparable argument and returns a new instance bound
 * to it. Calling evaluateDouble reads that argument afresh each time.
 */
package com.evvelix.b.functions;

import com.evvelix.expr.arguments.ArgumentChecks;
import com.evvelix.expr.arguments.EvaluationException;
import com.evvelix.expr.arguments.InvalidArgumentException;
import com.evvelix.expr.doubles.DoubleExpression;
import com.evvelix.interpreter.Argument;
import com.evvelix.interpreter.Coercions;
import com.evvelix.interpreter.Invocable;

public class CscFunction implements DoubleExpression, Invocable {
    private Argument[] arguments;

    public CscFunction() {
        this(null);
    }

    public CscFunction(final Argument[] arguments) {
        this.arguments = arguments;
    }

    @Override
    public Invocable invoke(Argument[] arguments) throws EvaluationException, InvalidArgumentException {
        return withArguments(arguments);
    }

    public CscFunction withArguments(final Argument[] arguments) throws EvaluationException, InvalidArgumentException {
        ArgumentChecks.checkExactArguments(1, arguments);
        ArgumentChecks.checkArgumentIsComparable(0, arguments);

        return new CscFunction(arguments);
    }

    /**
     * An argument of about 1.5708 gives 1. An argument of 0 gives Infinity under double division
     * instead of throwing an exception.
     */
    @Override
    public double evaluateDouble() {
        return 1 / Math.sin(Coercions.toDouble(arguments[0]));
    }

    @Override
    public String toString() {
        return Coercions.formatCall("CSC", arguments);
    }
}
