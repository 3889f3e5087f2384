/*
 * Computes the inverse hyperbolic cotangent of one argument with a logarithm formula. invoke
 * delegates to withArgs, which checks that exactly one comparable argument is given and returns a
 * new instance that evaluateDouble then reads.
 */
package com.evvelix.b.functions;

import com.evvelix.interpreter.Argument;
import com.evvelix.interpreter.Coercions;
import com.evvelix.interpreter.Invocable;
import com.evvelix.expr.arguments.ArgumentChecks;
import com.evvelix.expr.arguments.EvaluationException;
import com.evvelix.expr.arguments.InvalidArgumentException;
import com.evvelix.expr.doubles.DoubleExpression;

public class AcotHyperbolicFunction implements DoubleExpression, Invocable {
    private Argument[] args;

    public AcotHyperbolicFunction() {
        this(null);
    }

    public AcotHyperbolicFunction(Argument[] args) {
        this.args = args;
    }

    @Override
    public Invocable invoke(Argument[] args) throws EvaluationException, InvalidArgumentException {
        return withArgs(args);
    }

    public AcotHyperbolicFunction withArgs(Argument[] args) throws EvaluationException, InvalidArgumentException {
        ArgumentChecks.checkExactArguments(1, args);
        ArgumentChecks.checkArgumentIsComparable(0, args);
        return new AcotHyperbolicFunction(args);
    }

    @Override
    public double evaluateDouble() {
        double d1 = Coercions.toDouble(args[0]);
        // Real only for |x| > 1: x = 3 gives ln(4 / 2) / 2, about 0.3466, x = 1 gives Infinity,
        // and inputs strictly between -1 and 1 give NaN from a negative ratio.
        return (Math.log((d1 + 1) / (d1 - 1)) / 2);
    }

    @Override
    public String toString() {
        return Coercions.formatCall("ACOTH", args);
    }

}
