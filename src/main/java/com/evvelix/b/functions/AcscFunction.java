/*
 * Computes the arc cosecant in radians as the arc sine of the reciprocal. invoke forwards to
 * withArgs, which validates one comparable argument and returns a new instance holding it, so the
 * receiver keeps its own arguments.
 */
package com.evvelix.b.functions;

import com.evvelix.interpreter.Argument;
import com.evvelix.interpreter.Coercions;
import com.evvelix.interpreter.Invocable;
import com.evvelix.expr.arguments.ArgumentChecks;
import com.evvelix.expr.arguments.EvaluationException;
import com.evvelix.expr.arguments.InvalidArgumentException;
import com.evvelix.expr.doubles.DoubleExpression;

public class AcscFunction implements DoubleExpression, Invocable {
    private Argument[] args;

    public AcscFunction() {
        this(null);
    }

    public AcscFunction(Argument[] args) {
        this.args = args;
    }

    @Override
    public Invocable invoke(Argument[] args) throws EvaluationException, InvalidArgumentException {
        return withArgs(args);
    }

    public AcscFunction withArgs(Argument[] args) throws EvaluationException, InvalidArgumentException {
        ArgumentChecks.checkExactArguments(1, args);
        ArgumentChecks.checkArgumentIsComparable(0, args);
        return new AcscFunction(args);
    }

    @Override
    public double evaluateDouble() {
        double d1 = Coercions.toDouble(args[0]);
        // Inputs with |x| < 1, zero included, push 1/x outside [-1, 1] and yield NaN; x = 2 gives
        // π/6, about 0.5236.
        return Math.asin(1 / d1);
    }

    @Override
    public String toString() {
        return Coercions.formatCall("ACSC", args);
    }

}
