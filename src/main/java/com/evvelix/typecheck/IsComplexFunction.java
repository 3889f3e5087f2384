/*
 * Answers whether its single argument is complex. Its argument list comes only from withArgs,
 * which invoke calls and which checks the count. The no-argument instance holds null, so
 * evaluateBoolean, which reads arguments[0], needs an instance from withArgs.
 */
package com.evvelix.typecheck;

import com.evvelix.interpreter.Argument;
import com.evvelix.interpreter.Coercions;
import com.evvelix.interpreter.Invocable;
import com.evvelix.expr.arguments.ArgumentChecks;
import com.evvelix.expr.arguments.EvaluationException;
import com.evvelix.ast.Expression;
import com.evvelix.interpreter.booleans.BooleanExpr;
import com.evvelix.complex.ComplexExpr;

/**
 * ISCOMPLEX: tests for ComplexExpr and for values where isComplex is true.
 */
public class IsComplexFunction implements BooleanExpr,Invocable {

    private Argument[] arguments;

    public IsComplexFunction() {
        this(null);
    }

    public IsComplexFunction(Argument[] arguments) {
        this.arguments = arguments;
    }

    @Override
    public Invocable invoke(Argument[] arguments) throws EvaluationException {
        return withArgs(arguments);
    }

    @Override
    public boolean evaluateBoolean() {
        Argument argument = arguments[0];
        // The type test short-circuits, so a ComplexExpr argument returns true without evaluation
        // and without any side effects of evaluating it.
        if (argument instanceof ComplexExpr) {
            return true;
        } else if (argument instanceof Expression) {
            return ((Expression) argument).evaluate().isComplex();
        }
        // Reached for arguments that are not Expressions at all.
        return false;
    }

    public IsComplexFunction withArgs(Argument[] arguments) throws EvaluationException {
        ArgumentChecks.checkExactArguments(1, arguments);
        return new IsComplexFunction(arguments);
    }

    @Override
    public String toString() {
        return Coercions.formatCall("ISCOMPLEX", arguments);
    }
}
