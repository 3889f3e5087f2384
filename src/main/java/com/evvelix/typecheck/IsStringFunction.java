/*
 * Answers whether its single argument is a string. invoke delegates to withArgs, which checks the
 * count and returns a new instance. evaluateBoolean then decides from the argument's type when it
 * can and evaluates it only when it cannot.
 */
package com.evvelix.typecheck;

import com.evvelix.interpreter.Argument;
import com.evvelix.interpreter.Coercions;
import com.evvelix.interpreter.Invocable;
import com.evvelix.expr.arguments.ArgumentChecks;
import com.evvelix.expr.arguments.EvaluationException;
import com.evvelix.ast.Expression;
import com.evvelix.interpreter.booleans.BooleanExpr;
import com.evvelix.b.expression.StringExpression;

/**
 * ISSTRING: reports whether the argument is a string object.
 */
public class IsStringFunction implements BooleanExpr,Invocable {

    private Argument[] arguments;

    public IsStringFunction() {
        this(null);
    }

    public IsStringFunction(Argument[] arguments) {
        this.arguments = arguments;
    }

    @Override
    public Invocable invoke(Argument[] arguments) throws EvaluationException {
        return withArgs(arguments);
    }

    @Override
    public boolean evaluateBoolean() {
        Argument argument = arguments[0];
        // A StringExpression returns true untouched; any other Expression is evaluated and judged
        // by isString on its value, so the answer follows the value, not the declared type, and a
        // non-Expression argument gives false.
        if (argument instanceof StringExpression) {
            return true;
        } else if (argument instanceof Expression) {
            return ((Expression) argument).evaluate().isString();
        }
        return false;
    }

    public IsStringFunction withArgs(Argument[] arguments) throws EvaluationException {
        ArgumentChecks.checkExactArguments(1, arguments);
        return new IsStringFunction(arguments);
    }

    @Override
    public String toString() {
        return Coercions.formatCall("ISSTRING", arguments);
    }
}
