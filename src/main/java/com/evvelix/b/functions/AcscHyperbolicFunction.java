/*
 * Computes the inverse hyperbolic cosecant of one argument with a logarithm formula. withArgs
 * checks the list and builds a new bound instance; the template's args field is null.
 */
package com.evvelix.b.functions;

import com.evvelix.interpreter.Argument;
import com.evvelix.interpreter.Coercions;
import com.evvelix.interpreter.Invocable;
import com.evvelix.expr.arguments.ArgumentChecks;
import com.evvelix.expr.arguments.EvaluationException;
import com.evvelix.expr.arguments.InvalidArgumentException;
import com.evvelix.expr.doubles.DoubleExpression;

public class AcscHyperbolicFunction implements DoubleExpression, Invocable {
    private Argument[] args;

    public AcscHyperbolicFunction() {
        this(null);
    }

    public AcscHyperbolicFunction(Argument[] args) {
        this.args = args;
    }

    @Override
    public Invocable invoke(Argument[] args) throws EvaluationException, InvalidArgumentException {
        return withArgs(args);
    }

    public AcscHyperbolicFunction withArgs(Argument[] args) throws EvaluationException, InvalidArgumentException {
        ArgumentChecks.checkExactArguments(1, args);
        ArgumentChecks.checkArgumentIsComparable(0, args);
        return new AcscHyperbolicFunction(args);
    }

    @Override
    public double evaluateDouble() {
        double d1 = Coercions.toDouble(args[0]);
        // Dividing by |x| leaves the sign to the 1/x term alone, so negative inputs give negative
        // results: x = 1 gives ln(√2 + 1), about 0.8814, x = -1 gives about -0.8814, and positive
        // zero gives Infinity.
        return Math.log((Math.sqrt(d1 * d1 + 1) / Math.abs(d1)) + (1 / d1));
    }

    @Override
    public String toString() {
        return Coercions.formatCall("ACSCH", args);
    }

}
