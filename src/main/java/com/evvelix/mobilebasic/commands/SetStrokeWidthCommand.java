/*
 * Implements a one-argument statement that sets the stroke width on the activity's graphics view.
 * invoke forwards to withArguments, which checks for a single simple argument and returns a new
 * instance holding it. On execute, the argument is converted to float and given to setStrokeWidth,
 * provided an activity and its touch view exist.
 */
package com.evvelix.mobilebasic.commands;

import static com.evvelix.interpreter.Coercions.formatCall;
import static com.evvelix.expr.arguments.ArgumentChecks.checkArgumentIsSimple;
import static com.evvelix.expr.arguments.ArgumentChecks.checkExactArguments;

import com.evvelix.interpreter.Argument;
import com.evvelix.interpreter.Coercions;
import com.evvelix.interpreter.Invocable;
import com.evvelix.expr.arguments.EvaluationException;
import com.evvelix.expr.arguments.InvalidArgumentException;
import com.evvelix.b.script.Executable;
import com.evvelix.mobilebasic.GraphicsView;
import com.evvelix.mobilebasic.RunActivity;

public class SetStrokeWidthCommand implements Invocable, Executable {

    /**
     * The one validated argument; null when constructed without arguments.
     */
    private Argument[] arguments;

    /**
     * Bare prototype; configured instances come from withArguments.
     */
    public SetStrokeWidthCommand() {
        this(null);
    }

    public SetStrokeWidthCommand(Argument[] arguments) {
        this.arguments = arguments;
    }

    @Override
    public Invocable invoke(Argument[] arguments) throws EvaluationException, InvalidArgumentException {
        return withArguments(arguments);
    }

    @Override
    public void execute() {
        // Execute changes nothing when there is no activity or no touch view.
        RunActivity instance = RunActivity.getInstance();
        if (instance != null) {
            GraphicsView view = instance.getTouchView();
            if (view != null) {
                // Float conversion keeps fractions, so an argument of 2.5 reaches setStrokeWidth
                // as 2.5f.
                view.setStrokeWidth(Coercions.toFloat(arguments[0]));
            }
        }
    }

    /**
     * Accepts exactly one argument and applies the simple check to it before building the new
     * command.
     */
    public SetStrokeWidthCommand withArguments(Argument[] arguments) throws EvaluationException, InvalidArgumentException {
        checkExactArguments(1, arguments);
        checkArgumentIsSimple(0, arguments);
        return new SetStrokeWidthCommand(arguments);
    }

    @Override
    public String toString() {
        return formatCall("SETSTROKEWIDTH", arguments);
    }
}
