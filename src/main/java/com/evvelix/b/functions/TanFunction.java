/*
 * Computes the tangent of its one argument, taken in radians. withArgs validates the list and
 * returns a new instance; the receiver's own arguments are never replaced.
 */
package com.evvelix.b.functions;

import com.evvelix.interpreter.Argument;
import com.evvelix.interpreter.Coercions;
import com.evvelix.interpreter.Invocable;
import com.evvelix.expr.arguments.ArgumentChecks;
import com.evvelix.expr.arguments.EvaluationException;
import com.evvelix.expr.arguments.InvalidArgumentException;
import com.evvelix.expr.doubles.DoubleExpression;

public class TanFunction implements DoubleExpression, Invocable {
    /**
     * Null on the template; set once by the constructor and read by evaluateDouble and toString.
     */
    private Argument[] args;

    public TanFunction() {
        this(null);
    }

    public TanFunction(Argument[] args) {
        this.args = args;
    }

    @Override
    public Invocable invoke(Argument[] args) throws EvaluationException, InvalidArgumentException {
        return withArgs(args);
    }

    public TanFunction withArgs(Argument[] args) throws EvaluationException, InvalidArgumentException {
        ArgumentChecks.checkExactArguments(1, args);
        ArgumentChecks.checkArgumentIsComparable(0, args);
        return new TanFunction(args);
    }

    @Override
    public double evaluateDouble() {
        double d1 = Coercions.toDouble(args[0]);
        // Math.tan gives NaN for infinite input; π/4 gives about 1, and Math.PI / 2 gives a large
        // finite value, not Infinity.
        return Math.tan(d1);
    }

    @Override
    public String toString() {
        return Coercions.formatCall("TAN", args);
    }

}
