/*
 * Answers whether its single argument is a float, preferring the argument's static type over
 * evaluating it. invoke calls withArgs, which checks the count before building a new instance, so
 * a failed check leaves the caller with no instance.
 */
package com.evvelix.typecheck;

import com.evvelix.interpreter.Argument;
import com.evvelix.interpreter.Coercions;
import com.evvelix.interpreter.Invocable;
import com.evvelix.expr.arguments.ArgumentChecks;
import com.evvelix.expr.arguments.EvaluationException;
import com.evvelix.ast.Expression;
import com.evvelix.interpreter.booleans.BooleanExpr;
import com.evvelix.b.floats.FloatExpr;

public class IsFloatFunction implements BooleanExpr, Invocable {

    private Argument[] arguments;

    public IsFloatFunction() {
        this(null);
    }

    public IsFloatFunction(Argument[] arguments) {
        this.arguments = arguments;
    }

    @Override
    public Invocable invoke(Argument[] arguments) throws EvaluationException {
        return withArgs(arguments);
    }

    @Override
    public boolean evaluateBoolean() {
        Argument argument = arguments[0];
        // A FloatExpr returns true at once; any other Expression is evaluated on each call, so
        // repeated calls repeat the evaluation, and a non-Expression argument gives false.
        if (argument instanceof FloatExpr) {
            return true;
        } else if (argument instanceof Expression) {
            return ((Expression) argument).evaluate().isFloat();
        }
        return false;
    }

    public IsFloatFunction withArgs(Argument[] arguments) throws EvaluationException {
        ArgumentChecks.checkExactArguments(1, arguments);
        return new IsFloatFunction(arguments);
    }

    @Override
    public String toString() {
        return Coercions.formatCall("ISFLOAT", arguments);
    }
}
