/*
 * Computes the arc sine of its one argument in degrees. A template made with no arguments becomes
 * usable only through invoke or withArgs, which check the list and return a new instance bound to
 * it.
 */
package com.evvelix.b.functions;

import com.evvelix.interpreter.Argument;
import com.evvelix.interpreter.Coercions;
import com.evvelix.interpreter.Invocable;
import com.evvelix.expr.arguments.ArgumentChecks;
import com.evvelix.expr.arguments.EvaluationException;
import com.evvelix.expr.arguments.InvalidArgumentException;
import com.evvelix.expr.doubles.DoubleExpression;

public class AsinDegreesFunction implements DoubleExpression, Invocable {
    private Argument[] args;

    public AsinDegreesFunction() {
        this(null);
    }

    public AsinDegreesFunction(Argument[] args) {
        this.args = args;
    }

    @Override
    public Invocable invoke(Argument[] args) throws EvaluationException, InvalidArgumentException {
        return withArgs(args);
    }

    public AsinDegreesFunction withArgs(Argument[] args) throws EvaluationException, InvalidArgumentException {
        ArgumentChecks.checkExactArguments(1, args);
        ArgumentChecks.checkArgumentIsComparable(0, args);
        return new AsinDegreesFunction(args);
    }

    @Override
    public double evaluateDouble() {
        // Results lie from -90 to 90: 0.5 gives asin(0.5) times the factor, about 30, and 1 gives
        // 90; input outside [-1, 1] gives NaN.
        double d1 = Coercions.toDouble(args[0]);
        // degrees per radian
        return Math.asin(d1) * 57.29577951308232;
    }

    @Override
    public String toString() {
        return Coercions.formatCall("ASIND", args);
    }

}
