/*
 * Answers whether its single argument is an integer. invoke delegates to withArgs, which checks
 * the count and returns a new instance holding the list. evaluateBoolean decides from the
 * argument's type when it is an IntExpr and from its evaluated value otherwise.
 */
package com.evvelix.typecheck;

import com.evvelix.interpreter.Argument;
import com.evvelix.interpreter.Coercions;
import com.evvelix.interpreter.Invocable;
import com.evvelix.expr.arguments.ArgumentChecks;
import com.evvelix.expr.arguments.EvaluationException;
import com.evvelix.ast.Expression;
import com.evvelix.interpreter.booleans.BooleanExpr;
import com.evvelix.b.ints.IntExpr;

public class IsIntegerFunction implements BooleanExpr, Invocable {

    private Argument[] arguments;

    public IsIntegerFunction() {
        this(null);
    }

    public IsIntegerFunction(Argument[] arguments) {
        this.arguments = arguments;
    }

    @Override
    public Invocable invoke(Argument[] arguments) throws EvaluationException {
        return withArgs(arguments);
    }

    @Override
    public boolean evaluateBoolean() {
        Argument argument = arguments[0];
        // Tested first so an IntExpr is never evaluated; an Expression that is not one goes on to
        // evaluation and isInteger, and anything else falls through to false.
        if (argument instanceof IntExpr) {
            return true;
        } else if (argument instanceof Expression) {
            return ((Expression) argument).evaluate().isInteger();
        }
        return false;
    }

    public IsIntegerFunction withArgs(Argument[] arguments) throws EvaluationException {
        ArgumentChecks.checkExactArguments(1, arguments);
        return new IsIntegerFunction(arguments);
    }

    @Override
    public String toString() {
        return Coercions.formatCall("ISINTEGER", arguments);
    }
}
