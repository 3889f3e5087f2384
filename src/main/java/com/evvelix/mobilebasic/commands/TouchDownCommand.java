/*
 * Implements a zero-argument integer function that reads a touch-down value from the running
 * activity. invoke goes through withArguments, which accepts only an empty argument list and
 * returns a new instance. evaluate returns whatever consumeTouchDown yields, or 0 when no activity
 * exists.
 */
package com.evvelix.mobilebasic.commands;

import static com.evvelix.interpreter.Coercions.formatCall;
import static com.evvelix.expr.arguments.ArgumentChecks.checkExactArguments;

import com.evvelix.interpreter.Argument;
import com.evvelix.interpreter.Invocable;
import com.evvelix.expr.arguments.EvaluationException;
import com.evvelix.b.ints.IntExpr;
import com.evvelix.mobilebasic.RunActivity;

public class TouchDownCommand implements Invocable, IntExpr {

    /**
     * Not read by evaluate; used only when toString formats the call.
     */
    private Argument[] arguments;

    public TouchDownCommand() {
        this(null);
    }

    public TouchDownCommand(Argument[] arguments) {
        this.arguments = arguments;
    }

    @Override
    public Invocable invoke(Argument[] arguments) throws EvaluationException {
        return withArguments(arguments);
    }

    /**
     * Rejects any arguments through the exact-count check with 0.
     */
    public TouchDownCommand withArguments(Argument[] arguments) throws EvaluationException {
        checkExactArguments(0, arguments);
        return new TouchDownCommand(arguments);
    }

    @Override
    public int evaluate() {
        RunActivity instance = RunActivity.getInstance();
        // Calls consumeTouchDown on each evaluation; 0 stands in when there is no activity.
        return instance != null ? instance.consumeTouchDown() : 0;
    }

    @Override
    public String toString() {
        return formatCall("TOUCHDOWN", arguments);
    }
}
