/*
 * Computes the angle, in radians, of the point given by the two arguments, using the first as y
 * and the second as x. withArgs checks that exactly two arguments are passed and that each is
 * comparable, then returns a new bound instance.
 */
package com.evvelix.b.functions;

import com.evvelix.interpreter.Argument;
import com.evvelix.interpreter.Coercions;
import com.evvelix.interpreter.Invocable;
import com.evvelix.expr.arguments.ArgumentChecks;
import com.evvelix.expr.arguments.EvaluationException;
import com.evvelix.expr.arguments.InvalidArgumentException;
import com.evvelix.expr.doubles.DoubleExpression;

public class Atan2Function implements DoubleExpression, Invocable {
    private Argument[] args;

    public Atan2Function() {
        this(null);
    }

    public Atan2Function(Argument[] args) {
        this.args = args;
    }

    @Override
    public Invocable invoke(Argument[] args) throws EvaluationException, InvalidArgumentException {
        return withArgs(args);
    }

    public Atan2Function withArgs(Argument[] args) throws EvaluationException, InvalidArgumentException {
        ArgumentChecks.checkExactArguments(2, args);
        ArgumentChecks.checkArgumentIsComparable(0, args);
        ArgumentChecks.checkArgumentIsComparable(1, args);
        return new Atan2Function(args);
    }

    @Override
    public double evaluateDouble() {
        double d1 = Coercions.toDouble(args[0]);
        double d2 = Coercions.toDouble(args[1]);
        // The signs of both arguments pick the quadrant, so results run from -π to π: (1, 1) gives
        // π/4, (1, -1) gives 3π/4, and (0, 0) gives 0.
        return Math.atan2(d1, d2);
    }

    @Override
    public String toString() {
        return Coercions.formatCall("ATAN2", args);
    }

}
