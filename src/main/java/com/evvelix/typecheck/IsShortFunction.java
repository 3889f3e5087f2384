/*
 * Answers whether its single argument is a short. withArgs, reached through invoke, checks the
 * count and wraps the list in a new instance. evaluateBoolean tests the argument's type first and
 * evaluates it only when the type does not settle the answer.
 */
package com.evvelix.typecheck;

import com.evvelix.interpreter.Argument;
import com.evvelix.interpreter.Coercions;
import com.evvelix.interpreter.Invocable;
import com.evvelix.expr.arguments.ArgumentChecks;
import com.evvelix.expr.arguments.EvaluationException;
import com.evvelix.ast.Expression;
import com.evvelix.interpreter.booleans.BooleanExpr;
import com.evvelix.expr.shorts.ShortExpression;

public class IsShortFunction implements BooleanExpr, Invocable {

    private Argument[] arguments;

    public IsShortFunction() {
        this(null);
    }

    public IsShortFunction(Argument[] arguments) {
        this.arguments = arguments;
    }

    @Override
    public Invocable invoke(Argument[] arguments) throws EvaluationException {
        return withArgs(arguments);
    }

    @Override
    public boolean evaluateBoolean() {
        Argument argument = arguments[0];
        // A ShortExpression gives true without evaluation; an Expression that is not one is
        // evaluated and its value asked isShort, and a non-Expression gives false.
        if (argument instanceof ShortExpression) {
            return true;
        } else if (argument instanceof Expression) {
            return ((Expression) argument).evaluate().isShort();
        }
        return false;
    }

    public IsShortFunction withArgs(Argument[] arguments) throws EvaluationException {
        ArgumentChecks.checkExactArguments(1, arguments);
        return new IsShortFunction(arguments);
    }

    @Override
    public String toString() {
        return Coercions.formatCall("ISSHORT", arguments);
    }
}
