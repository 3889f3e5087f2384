/*
 * Answers whether its single argument is a double. invoke delegates to withArgs, which checks the
 * count and wraps the list in a new instance. evaluateBoolean tests the argument's type first and
 * falls back to evaluating it.
 */
package com.evvelix.typecheck;

import com.evvelix.interpreter.Argument;
import com.evvelix.interpreter.Coercions;
import com.evvelix.interpreter.Invocable;
import com.evvelix.expr.arguments.ArgumentChecks;
import com.evvelix.expr.arguments.EvaluationException;
import com.evvelix.ast.Expression;
import com.evvelix.interpreter.booleans.BooleanExpr;
import com.evvelix.expr.doubles.DoubleExpression;

public class IsDoubleFunction implements BooleanExpr,Invocable {

    private Argument[] arguments;

    public IsDoubleFunction() {
        this(null);
    }

    public IsDoubleFunction(Argument[] arguments) {
        this.arguments = arguments;
    }

    @Override
    public Invocable invoke(Argument[] arguments) throws EvaluationException {
        return withArgs(arguments);
    }

    @Override
    public boolean evaluateBoolean() {
        Argument argument = arguments[0];
        // A DoubleExpression is accepted without evaluation; other Expressions are evaluated and
        // judged by isDouble on the resulting value, and arguments that are not Expressions give
        // false.
        if (argument instanceof DoubleExpression) {
            return true;
        } else if (argument instanceof Expression) {
            return ((Expression) argument).evaluate().isDouble();
        }
        return false;
    }

    public IsDoubleFunction withArgs(Argument[] arguments) throws EvaluationException {
        ArgumentChecks.checkExactArguments(1, arguments);
        return new IsDoubleFunction(arguments);
    }

    @Override
    public String toString() {
        return Coercions.formatCall("ISDOUBLE", arguments);
    }
}
