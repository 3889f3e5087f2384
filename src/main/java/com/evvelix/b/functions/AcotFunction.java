/*
 * Computes the arc cotangent in radians as the arc tangent of the reciprocal. withArgs checks the
 * argument list and returns a new bound instance; the constructors store the caller's array as is,
 * so later writes to it change what is evaluated.
 */
package com.evvelix.b.functions;

import com.evvelix.interpreter.Argument;
import com.evvelix.interpreter.Coercions;
import com.evvelix.interpreter.Invocable;
import com.evvelix.expr.arguments.ArgumentChecks;
import com.evvelix.expr.arguments.EvaluationException;
import com.evvelix.expr.arguments.InvalidArgumentException;
import com.evvelix.expr.doubles.DoubleExpression;

public class AcotFunction implements DoubleExpression, Invocable {
    private Argument[] args;

    public AcotFunction() {
        this(null);
    }

    public AcotFunction(Argument[] args) {
        this.args = args;
    }

    @Override
    public Invocable invoke(Argument[] args) throws EvaluationException, InvalidArgumentException {
        return withArgs(args);
    }

    public AcotFunction withArgs(Argument[] args) throws EvaluationException, InvalidArgumentException {
        ArgumentChecks.checkExactArguments(1, args);
        ArgumentChecks.checkArgumentIsComparable(0, args);
        return new AcotFunction(args);
    }

    @Override
    public double evaluateDouble() {
        double d1 = Coercions.toDouble(args[0]);
        // Division by zero is not an error for doubles: 0 yields π/2, -0.0 yields -π/2, and
        // negative inputs give negative results, e.g. -1 gives -π/4.
        return Math.atan(1 / d1);
    }

    @Override
    public String toString() {
        return Coercions.formatCall("ACOT", args);
    }

}
