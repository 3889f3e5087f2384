/*
 * Computes the hyperbolic cotangent of one argument from the two exponentials e^x and e^-x.
 * Calling withArguments admits exactly one comparable argument and returns a new bound instance.
 * Calling evaluateDouble combines the two exponentials and falls back to the sign of x once they
 * overflow.
 */
package com.evvelix.b.functions;

import com.evvelix.expr.arguments.ArgumentChecks;
import com.evvelix.expr.arguments.EvaluationException;
import com.evvelix.expr.arguments.InvalidArgumentException;
import com.evvelix.expr.doubles.DoubleExpression;
import com.evvelix.interpreter.Argument;
import com.evvelix.interpreter.Coercions;
import com.evvelix.interpreter.Invocable;

public class CothFunction implements DoubleExpression, Invocable {
    private Argument[] arguments;

    public CothFunction() {
        this(null);
    }

    public CothFunction(final Argument[] arguments) {
        this.arguments = arguments;
    }

    @Override
    public Invocable invoke(Argument[] arguments) throws EvaluationException, InvalidArgumentException {
        return withArguments(arguments);
    }

    public CothFunction withArguments(final Argument[] arguments) throws EvaluationException, InvalidArgumentException {
        ArgumentChecks.checkExactArguments(1, arguments);
        ArgumentChecks.checkArgumentIsComparable(0, arguments);

        return new CothFunction(arguments);
    }

    @Override
    public double evaluateDouble() {
        // For x = 1, exp1 is about 2.7183 and exp2 about 0.3679, so the result is 3.0862 / 2.3504,
        // about 1.313. Overflow starts above about |x| = 709.8, where signum returns 1.0 or -1.0.
        // A NaN input passes through as NaN.
        double value = Coercions.toDouble(arguments[0]);
        double exp1 = Math.pow(Math.E, value);
        double exp2 = Math.pow(Math.E, -value);
        // At 0 both exponentials are 1 and the result is Infinity. For large values one
        // exponential overflows to Infinity, and the result is then its limit, 1 or -1.
        return Double.isInfinite(exp1 + exp2) ? Math.signum(value) : (exp1 + exp2) / (exp1 - exp2);
    }

    @Override
    public String toString() {
        return Coercions.formatCall("COTH", arguments);
    }
}
