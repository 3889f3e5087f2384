/*
 * Computes the tangent of an angle given in degrees, dividing by the factor below before calling
 * Math.tan. invoke and withArgs turn the no-argument template into an instance bound to one
 * checked argument.
 */
package com.evvelix.b.functions;

import com.evvelix.interpreter.Argument;
import com.evvelix.interpreter.Coercions;
import com.evvelix.interpreter.Invocable;
import com.evvelix.expr.arguments.ArgumentChecks;
import com.evvelix.expr.arguments.EvaluationException;
import com.evvelix.expr.arguments.InvalidArgumentException;
import com.evvelix.expr.doubles.DoubleExpression;

public class TanDegreesFunction implements DoubleExpression, Invocable {
    private Argument[] args;

    public TanDegreesFunction() {
        this(null);
    }

    public TanDegreesFunction(Argument[] args) {
        this.args = args;
    }

    @Override
    public Invocable invoke(Argument[] args) throws EvaluationException, InvalidArgumentException {
        return withArgs(args);
    }

    public TanDegreesFunction withArgs(Argument[] args) throws EvaluationException, InvalidArgumentException {
        ArgumentChecks.checkExactArguments(1, args);
        ArgumentChecks.checkArgumentIsComparable(0, args);
        return new TanDegreesFunction(args);
    }

    @Override
    public double evaluateDouble() {
        // 45 gives about 1, and 90 gives a very large finite number rather than Infinity, because
        // the converted angle only approximates π/2.
        double d1 = Coercions.toDouble(args[0]);
        // degrees per radian
        return Math.tan(d1 / 57.29577951308232);
    }

    @Override
    public String toString() {
        return Coercions.formatCall("TAND", args);
    }

}
