/*
 * Answers whether its single argument is a byte, using the argument's type when it can and its
 * evaluated value otherwise. invoke delegates to withArgs, which checks the count and returns a
 * new instance. evaluateBoolean then reads arguments[0], so it needs an instance built that way.
 */
package com.evvelix.typecheck;

import com.evvelix.interpreter.Argument;
import com.evvelix.interpreter.Coercions;
import com.evvelix.interpreter.Invocable;
import com.evvelix.expr.arguments.ArgumentChecks;
import com.evvelix.expr.arguments.EvaluationException;
import com.evvelix.ast.Expression;
import com.evvelix.interpreter.booleans.BooleanExpr;
import com.evvelix.interpreter.bytes.ByteExpr;

public class IsByteFunction implements BooleanExpr, Invocable {

    private Argument[] arguments;

    public IsByteFunction() {
        this(null);
    }

    public IsByteFunction(Argument[] arguments) {
        this.arguments = arguments;
    }

    @Override
    public Invocable invoke(Argument[] arguments) throws EvaluationException {
        return withArgs(arguments);
    }

    @Override
    public boolean evaluateBoolean() {
        Argument argument = arguments[0];
        // A ByteExpr is accepted from its type alone and never evaluated; an Expression that is
        // not one is evaluated in full, and anything else gives false.
        if (argument instanceof ByteExpr) {
            return true;
        } else if (argument instanceof Expression) {
            return ((Expression) argument).evaluate().isByte();
        }
        return false;
    }

    public IsByteFunction withArgs(Argument[] arguments) throws EvaluationException {
        ArgumentChecks.checkExactArguments(1, arguments);
        return new IsByteFunction(arguments);
    }

    @Override
    public String toString() {
        return Coercions.formatCall("ISBYTE", arguments);
    }
}
