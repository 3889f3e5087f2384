/*
 * Computes the arc cosine of its one argument in degrees. An instance made with no arguments acts
 * as a template: invoke hands the list to withArgs, which checks it and returns a new instance
 * bound to it, leaving the template unchanged.
 */
package com.evvelix.b.functions;

import com.evvelix.interpreter.Argument;
import com.evvelix.interpreter.Coercions;
import com.evvelix.interpreter.Invocable;
import com.evvelix.expr.arguments.ArgumentChecks;
import com.evvelix.expr.arguments.EvaluationException;
import com.evvelix.expr.arguments.InvalidArgumentException;
import com.evvelix.expr.doubles.DoubleExpression;

public class AcosDegreesFunction implements DoubleExpression, Invocable {
    private Argument[] args;

    public AcosDegreesFunction() {
        this(null);
    }

    public AcosDegreesFunction(Argument[] args) {
        this.args = args;
    }

    @Override
    public Invocable invoke(Argument[] args) throws EvaluationException, InvalidArgumentException {
        return withArgs(args);
    }

    public AcosDegreesFunction withArgs(Argument[] args) throws EvaluationException, InvalidArgumentException {
        ArgumentChecks.checkExactArguments(1, args);
        ArgumentChecks.checkArgumentIsComparable(0, args);
        return new AcosDegreesFunction(args);
    }

    @Override
    public double evaluateDouble() {
        // Input outside [-1, 1] makes Math.acos return NaN; 0.5 gives about 1.0472 radians, which
        // the factor turns into about 60.
        double d1 = Coercions.toDouble(args[0]);
        // degrees per radian
        return Math.acos(d1) * 57.29577951308232;
    }

    @Override
    public String toString() {
        return Coercions.formatCall("ACOSD", args);
    }

}
