package com.evvelix.typecheck;

import com.evvelix.interpreter.Argument;
import com.evvelix.interpreter.Coercions;
import com.evvelix.interpreter.Invocable;
import com.evvelix.expr.arguments.ArgumentChecks;
import com.evvelix.expr.arguments.EvaluationException;
import com.evvelix.ast.Expression;
import com.evvelix.ast.Variant;
import com.evvelix.interpreter.booleans.BooleanExpr;

/**
 * Reports whether the argument evaluates to an undefined value.
 */
public class IsUndefinedFunction implements BooleanExpr,Invocable {

    private Argument[] arguments;

    /**
     * Prototype with null arguments, meant only for invoke.
     */
    public IsUndefinedFunction() {
        this(null);
    }

    public IsUndefinedFunction(Argument[] arguments) {
        this.arguments = arguments;
    }

    @Override
    public Invocable invoke(Argument[] arguments) throws EvaluationException {
        return withArgs(arguments);
    }

    @Override
    public boolean evaluateBoolean() {
        // There is no static shortcut, so every Expression is evaluated; a never-stored VARIANT
        // reads as null and counts as undefined. Arguments that are not expressions count as
        // defined and give false.
        Argument argument = arguments[0];
        if (argument instanceof Expression) {
            Variant value = ((Expression) argument).evaluate();
            return value == null || value.isUndefined();
        }
        return false;
    }

    public IsUndefinedFunction withArgs(Argument[] arguments) throws EvaluationException {
        // Requires exactly one argument.
        ArgumentChecks.checkExactArguments(1, arguments);
        return new IsUndefinedFunction(arguments);
    }

    @Override
    public String toString() {
        return Coercions.formatCall("ISUNDEFINED", arguments);
    }
}
