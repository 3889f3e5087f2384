/*
 * Computes the cotangent of an angle given in degrees. Calling invoke delegates to withArguments,
 * which accepts exactly one comparable argument and returns a new instance holding it. Calling
 * evaluateDouble converts that argument each time it runs.
 */
package com.evvelix.b.functions;

import com.evvelix.expr.arguments.ArgumentChecks;
import com.evvelix.expr.arguments.EvaluationException;
import com.evvelix.expr.arguments.InvalidArgumentException;
import com.evvelix.expr.doubles.DoubleExpression;
import com.evvelix.interpreter.Argument;
import com.evvelix.interpreter.Coercions;
import com.evvelix.interpreter.Invocable;

public class CotDegFunction implements DoubleExpression, Invocable {
    private Argument[] arguments;

    public CotDegFunction() {
        this(null);
    }

    public CotDegFunction(final Argument[] arguments) {
        this.arguments = arguments;
    }

    @Override
    public Invocable invoke(Argument[] arguments) throws EvaluationException, InvalidArgumentException {
        return withArguments(arguments);
    }

    public CotDegFunction withArguments(final Argument[] arguments) throws EvaluationException, InvalidArgumentException {
        ArgumentChecks.checkExactArguments(1, arguments);
        ArgumentChecks.checkArgumentIsComparable(0, arguments);

        return new CotDegFunction(arguments);
    }

    /**
     * Dividing by 57.29577951308232 turns 45 into about 0.7854 radians, whose tangent is 1, so the
     * result is about 1. At 0 the tangent is 0 and the result is Infinity. At 90 the tangent is
     * huge but finite, so the result is a tiny number near 0 rather than exactly 0.
     */
    @Override
    public double evaluateDouble() {
        // Degrees are converted to radians before taking the cotangent
        return 1 / Math.tan(Coercions.toDouble(arguments[0]) / 57.29577951308232);
    }

    @Override
    public String toString() {
        return Coercions.formatCall("COTD", arguments);
    }
}
