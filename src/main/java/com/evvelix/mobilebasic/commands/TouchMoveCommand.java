/*
 * Implements a zero-argument integer function that returns the activity's consumeTouchMove result.
 * withArguments, called from invoke, accepts only an empty argument list and returns a fresh
 * instance. evaluate queries the running activity each time and falls back to 0 when there is
 * none.
 */
package com.evvelix.mobilebasic.commands;

import static com.evvelix.interpreter.Coercions.formatCall;
import static com.evvelix.expr.arguments.ArgumentChecks.checkExactArguments;

import com.evvelix.interpreter.Argument;
import com.evvelix.interpreter.Invocable;
import com.evvelix.expr.arguments.EvaluationException;
import com.evvelix.b.ints.IntExpr;
import com.evvelix.mobilebasic.RunActivity;

public class TouchMoveCommand implements Invocable, IntExpr {

    /**
     * Used only by toString; evaluate ignores it.
     */
    private Argument[] arguments;

    public TouchMoveCommand() {
        this(null);
    }

    public TouchMoveCommand(Argument[] arguments) {
        this.arguments = arguments;
    }

    @Override
    public Invocable invoke(Argument[] arguments) throws EvaluationException {
        return withArguments(arguments);
    }

    /**
     * Accepts no arguments; the exact-count check is run with 0.
     */
    public TouchMoveCommand withArguments(Argument[] arguments) throws EvaluationException {
        checkExactArguments(0, arguments);
        return new TouchMoveCommand(arguments);
    }

    @Override
    public int evaluate() {
        RunActivity instance = RunActivity.getInstance();
        // Each evaluation makes a new consumeTouchMove call, and the result is 0 without an
        // activity.
        return instance != null ? instance.consumeTouchMove() : 0;
    }

    @Override
    public String toString() {
        return formatCall("TOUCHMOVE", arguments);
    }
}
