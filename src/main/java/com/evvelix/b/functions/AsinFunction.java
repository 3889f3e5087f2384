/*
 * Computes the arc sine, in radians, of its one argument. withArgs checks for exactly one
 * comparable argument and returns a new instance; the constructors keep the caller's array itself
 * rather than a copy.
 */
package com.evvelix.b.functions;

import com.evvelix.interpreter.Argument;
import com.evvelix.interpreter.Coercions;
import com.evvelix.interpreter.Invocable;
import com.evvelix.expr.arguments.ArgumentChecks;
import com.evvelix.expr.arguments.EvaluationException;
import com.evvelix.expr.arguments.InvalidArgumentException;
import com.evvelix.expr.doubles.DoubleExpression;

public class AsinFunction implements DoubleExpression, Invocable {
    private Argument[] args;

    public AsinFunction() {
        this(null);
    }

    public AsinFunction(Argument[] args) {
        this.args = args;
    }

    @Override
    public Invocable invoke(Argument[] args) throws EvaluationException, InvalidArgumentException {
        return withArgs(args);
    }

    public AsinFunction withArgs(Argument[] args) throws EvaluationException, InvalidArgumentException {
        ArgumentChecks.checkExactArguments(1, args);
        ArgumentChecks.checkArgumentIsComparable(0, args);
        return new AsinFunction(args);
    }

    @Override
    public double evaluateDouble() {
        double d1 = Coercions.toDouble(args[0]);
        // Math.asin returns NaN outside [-1, 1]; inside that interval 0.5 gives π/6, about 0.5236,
        // and the range runs from -π/2 to π/2.
        return Math.asin(d1);
    }

    @Override
    public String toString() {
        return Coercions.formatCall("ASIN", args);
    }

}
