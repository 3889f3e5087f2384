/*
 * Computes the arc tangent, in radians, of its one argument. invoke passes to withArgs, which
 * checks that one comparable argument was given and returns a new instance; the receiver is left
 * as it was.
 */
package com.evvelix.b.functions;

import com.evvelix.interpreter.Argument;
import com.evvelix.interpreter.Coercions;
import com.evvelix.interpreter.Invocable;
import com.evvelix.expr.arguments.ArgumentChecks;
import com.evvelix.expr.arguments.EvaluationException;
import com.evvelix.expr.arguments.InvalidArgumentException;
import com.evvelix.expr.doubles.DoubleExpression;

public class AtanFunction implements DoubleExpression, Invocable {
    private Argument[] args;

    public AtanFunction() {
        this(null);
    }

    public AtanFunction(Argument[] args) {
        this.args = args;
    }

    @Override
    public Invocable invoke(Argument[] args) throws EvaluationException, InvalidArgumentException {
        return withArgs(args);
    }

    public AtanFunction withArgs(Argument[] args) throws EvaluationException, InvalidArgumentException {
        ArgumentChecks.checkExactArguments(1, args);
        ArgumentChecks.checkArgumentIsComparable(0, args);
        return new AtanFunction(args);
    }

    @Override
    public double evaluateDouble() {
        double d1 = Coercions.toDouble(args[0]);
        // Defined for all inputs, with results between -π/2 and π/2: 1 gives π/4, about 0.7854,
        // and infinite input gives ±π/2.
        return Math.atan(d1);
    }

    @Override
    public String toString() {
        return Coercions.formatCall("ATAN", args);
    }

}
