/*
 * Computes the arc cosine, in radians, of its one argument. A template instance built with no
 * arguments has null args, so evaluateDouble and toString are meant for the instances that
 * withArgs returns after checking the list.
 */
package com.evvelix.b.functions;

import com.evvelix.interpreter.Argument;
import com.evvelix.interpreter.Coercions;
import com.evvelix.interpreter.Invocable;
import com.evvelix.expr.arguments.ArgumentChecks;
import com.evvelix.expr.arguments.EvaluationException;
import com.evvelix.expr.arguments.InvalidArgumentException;
import com.evvelix.expr.doubles.DoubleExpression;

public class AcosFunction implements DoubleExpression, Invocable {
    private Argument[] args;

    public AcosFunction() {
        this(null);
    }

    public AcosFunction(Argument[] args) {
        this.args = args;
    }

    @Override
    public Invocable invoke(Argument[] args) throws EvaluationException, InvalidArgumentException {
        return withArgs(args);
    }

    public AcosFunction withArgs(Argument[] args) throws EvaluationException, InvalidArgumentException {
        ArgumentChecks.checkExactArguments(1, args);
        ArgumentChecks.checkArgumentIsComparable(0, args);
        return new AcosFunction(args);
    }

    @Override
    public double evaluateDouble() {
        double d1 = Coercions.toDouble(args[0]);
        // Math.acos returns NaN outside [-1, 1]; 0.5 gives about 1.0472 (π/3), and -1 gives π, the
        // top of the range 0 to π.
        return Math.acos(d1);
    }

    @Override
    public String toString() {
        return Coercions.formatCall("ACOS", args);
    }

}
