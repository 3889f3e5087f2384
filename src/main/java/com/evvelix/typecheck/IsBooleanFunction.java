/*
 * Answers whether its single argument is boolean. evaluateBoolean first checks the argument's
 * declared type and returns true without evaluating anything when it implements BooleanExpr. Only
 * other Expression arguments are evaluated and their value asked, and any argument that is neither
 * gives false. withArgs, reached through invoke, checks the count and returns a new instance.
 */
package com.evvelix.typecheck;

import com.evvelix.interpreter.Argument;
import com.evvelix.interpreter.Coercions;
import com.evvelix.interpreter.Invocable;
import com.evvelix.expr.arguments.ArgumentChecks;
import com.evvelix.expr.arguments.EvaluationException;
import com.evvelix.ast.Expression;
import com.evvelix.interpreter.booleans.BooleanExpr;

public class IsBooleanFunction implements BooleanExpr,Invocable {

    private Argument[] arguments;

    public IsBooleanFunction() {
        this(null);
    }

    public IsBooleanFunction(Argument[] arguments) {
        this.arguments = arguments;
    }

    @Override
    public Invocable invoke(Argument[] arguments) throws EvaluationException {
        return withArgs(arguments);
    }

    @Override
    public boolean evaluateBoolean() {
        Argument argument = arguments[0];
        // Checked before the Expression branch so a boolean expression is never evaluated just to
        // learn its type.
        if (argument instanceof BooleanExpr) {
            return true;
        } else if (argument instanceof Expression) {
            return ((Expression) argument).evaluate().isBoolean();
        }
        return false;
    }

    public IsBooleanFunction withArgs(Argument[] arguments) throws EvaluationException {
        ArgumentChecks.checkExactArguments(1, arguments);
        return new IsBooleanFunction(arguments);
    }

    @Override
    public String toString() {
        return Coercions.formatCall("ISBOOLEAN", arguments);
    }
}
