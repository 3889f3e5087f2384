/*
 * Computes the inverse hyperbolic cosine of one argument from a logarithm formula. invoke passes
 * to withArgs, which checks the list and returns a fresh instance holding it; evaluateDouble
 * converts that argument anew on each call.
 */
package com.evvelix.b.functions;

import com.evvelix.interpreter.Argument;
import com.evvelix.interpreter.Coercions;
import com.evvelix.interpreter.Invocable;
import com.evvelix.expr.arguments.ArgumentChecks;
import com.evvelix.expr.arguments.EvaluationException;
import com.evvelix.expr.arguments.InvalidArgumentException;
import com.evvelix.expr.doubles.DoubleExpression;

public class AcosHyperbolicFunction implements DoubleExpression, Invocable {
    private Argument[] args;

    public AcosHyperbolicFunction() {
        this(null);
    }

    public AcosHyperbolicFunction(Argument[] args) {
        this.args = args;
    }

    @Override
    public Invocable invoke(Argument[] args) throws EvaluationException, InvalidArgumentException {
        return withArgs(args);
    }

    public AcosHyperbolicFunction withArgs(Argument[] args) throws EvaluationException, InvalidArgumentException {
        ArgumentChecks.checkExactArguments(1, args);
        ArgumentChecks.checkArgumentIsComparable(0, args);
        return new AcosHyperbolicFunction(args);
    }

    @Override
    public double evaluateDouble() {
        double d1 = Coercions.toDouble(args[0]);
        // Any input below 1 gives NaN, either from the root of a negative number or from the log
        // of a negative sum; x = 1 gives 0, and x = 2 gives ln(3.732), about 1.317.
        return Math.log(d1 + Math.sqrt(d1 * d1 - 1));
    }

    @Override
    public String toString() {
        return Coercions.formatCall("ACOSH", args);
    }

}
