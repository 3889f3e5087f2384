/*
 * Computes the square root of one argument along two paths: evaluate converts it with
 * Coercions.toComplex and returns Complex.sqrt of it, while evaluateDouble applies Math.sqrt to a
 * double. Both read the arguments bound by withArgs, which checks for exactly one comparable
 * argument.
 */
package com.evvelix.b.functions;

import com.evvelix.interpreter.Argument;
import com.evvelix.interpreter.Coercions;
import com.evvelix.interpreter.Invocable;
import com.evvelix.complex.Complex;
import com.evvelix.complex.ComplexExpr;
import com.evvelix.expr.arguments.ArgumentChecks;
import com.evvelix.expr.arguments.EvaluationException;
import com.evvelix.expr.arguments.InvalidArgumentException;
import com.evvelix.expr.doubles.DoubleExpression;

public class SqrtFunction implements ComplexExpr, DoubleExpression, Invocable {
    private Argument[] args;

    public SqrtFunction() {
        this(null);
    }

    public SqrtFunction(Argument[] args) {
        this.args = args;
    }

    @Override
    public Complex evaluate() {
        return Complex.sqrt(Coercions.toComplex(args[0]));
    }

    @Override
    public Invocable invoke(Argument[] args) throws EvaluationException, InvalidArgumentException {
        return withArgs(args);
    }

    public SqrtFunction withArgs(Argument[] args) throws EvaluationException, InvalidArgumentException {
        ArgumentChecks.checkExactArguments(1, args);
        ArgumentChecks.checkArgumentIsComparable(0, args);
        return new SqrtFunction(args);
    }

    @Override
    public double evaluateDouble() {
        double d1 = Coercions.toDouble(args[0]);
        // On this path negative input such as -4 gives NaN, while 4 gives 2 and -0.0 gives -0.0.
        return Math.sqrt(d1);
    }

    @Override
    public String toString() {
        return Coercions.formatCall("SQRT", args);
    }

}
