/*
 * Implements a one-argument statement that sets the stroke join on the activity's graphics view.
 * invoke uses withArguments to check that there is one numeric argument and to return a new
 * instance. execute converts that argument to int and passes it to setStrokeJoin; the setting
 * applies only when a view is present.
 */
package com.evvelix.mobilebasic.commands;

import static com.evvelix.interpreter.Coercions.formatCall;
import static com.evvelix.expr.arguments.ArgumentChecks.checkArgumentIsNumeric;
import static com.evvelix.expr.arguments.ArgumentChecks.checkExactArguments;

import com.evvelix.interpreter.Argument;
import com.evvelix.interpreter.Coercions;
import com.evvelix.interpreter.Invocable;
import com.evvelix.expr.arguments.EvaluationException;
import com.evvelix.expr.arguments.InvalidArgumentException;
import com.evvelix.b.script.Executable;
import com.evvelix.mobilebasic.GraphicsView;
import com.evvelix.mobilebasic.RunActivity;

public class SetStrokeJoinCommand implements Invocable, Executable {

    /**
     * Single validated argument at index 0; null for the prototype.
     */
    private Argument[] arguments;

    /**
     * Unconfigured prototype; invoke returns a separate instance.
     */
    public SetStrokeJoinCommand() {
        this(null);
    }

    public SetStrokeJoinCommand(Argument[] arguments) {
        this.arguments = arguments;
    }

    @Override
    public Invocable invoke(Argument[] arguments) throws EvaluationException, InvalidArgumentException {
        return withArguments(arguments);
    }

    @Override
    public void execute() {
        // No activity or touch view means the join setting is not applied.
        RunActivity instance = RunActivity.getInstance();
        if (instance != null) {
            GraphicsView view = instance.getTouchView();
            if (view != null) {
                // The numeric argument is narrowed to int here, at execute time, not when the
                // command is built.
                view.setStrokeJoin(Coercions.toInt(arguments[0]));
            }
        }
    }

    /**
     * Exactly one argument is allowed, and it must pass the numeric check.
     */
    public SetStrokeJoinCommand withArguments(Argument[] arguments) throws EvaluationException, InvalidArgumentException {
        checkExactArguments(1, arguments);
        checkArgumentIsNumeric(0, arguments);
        return new SetStrokeJoinCommand(arguments);
    }

    @Override
    public String toString() {
        return formatCall("SETSTROKEJOIN", arguments);
    }
}
