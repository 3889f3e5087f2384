/*
 * Answers whether its single argument is a long. invoke passes to withArgs, which checks the count
 * and returns a new instance. evaluateBoolean reads arguments[0], so it needs an instance built by
 * withArgs rather than the null-holding default one.
 */
package com.evvelix.typecheck;

import com.evvelix.interpreter.Argument;
import com.evvelix.interpreter.Coercions;
import com.evvelix.interpreter.Invocable;
import com.evvelix.expr.arguments.ArgumentChecks;
import com.evvelix.expr.arguments.EvaluationException;
import com.evvelix.ast.Expression;
import com.evvelix.interpreter.booleans.BooleanExpr;
import com.evvelix.expr.longs.LongExpression;

public class IsLongFunction implements BooleanExpr, Invocable {

    private Argument[] arguments;

    public IsLongFunction() {
        this(null);
    }

    public IsLongFunction(Argument[] arguments) {
        this.arguments = arguments;
    }

    @Override
    public Invocable invoke(Argument[] arguments) throws EvaluationException {
        return withArgs(arguments);
    }

    @Override
    public boolean evaluateBoolean() {
        Argument argument = arguments[0];
        // A LongExpression, such as a NowFunction, returns true with no evaluation; other
        // Expressions are evaluated and checked with isLong, and other arguments give false.
        if (argument instanceof LongExpression) {
            return true;
        } else if (argument instanceof Expression) {
            return ((Expression) argument).evaluate().isLong();
        }
        return false;
    }

    public IsLongFunction withArgs(Argument[] arguments) throws EvaluationException {
        ArgumentChecks.checkExactArguments(1, arguments);
        return new IsLongFunction(arguments);
    }

    @Override
    public String toString() {
        return Coercions.formatCall("ISLONG", arguments);
    }
}
