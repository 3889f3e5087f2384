/*
 * Implements a one-argument statement that sets the stroke miter on the activity's graphics view.
 * withArguments, reached through invoke, checks the argument count and runs the simple-argument
 * check before returning a new instance. execute converts the stored argument to float and calls
 * setStrokeMiter whenever an activity with a touch view exists.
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

public class SetStrokeMiterCommand implements Invocable, Executable {

    /**
     * The single argument accepted by withArguments; null for the argument-less prototype.
     */
    private Argument[] arguments;

    /**
     * Prototype with no arguments; only withArguments yields an executable instance.
     */
    public SetStrokeMiterCommand() {
        this(null);
    }

    public SetStrokeMiterCommand(Argument[] arguments) {
        this.arguments = arguments;
    }

    @Override
    public Invocable invoke(Argument[] arguments) throws EvaluationException, InvalidArgumentException {
        return withArguments(arguments);
    }

    @Override
    public void execute() {
        // If the activity or its touch view is missing, the miter value is left unchanged.
        RunActivity instance = RunActivity.getInstance();
        if (instance != null) {
            GraphicsView view = instance.getTouchView();
            if (view != null) {
                // Converted with toFloat, so fractional values pass through to the view rather
                // than being cut to an int.
                view.setStrokeMiter(Coercions.toFloat(arguments[0]));
            }
        }
    }

    /**
     * One argument exactly, validated with the simple check rather than the numeric check used by
     * the shape commands.
     */
    public SetStrokeMiterCommand withArguments(Argument[] arguments) throws EvaluationException, InvalidArgumentException {
        checkExactArguments(1, arguments);
        checkArgumentIsSimple(0, arguments);
        return new SetStrokeMiterCommand(arguments);
    }

    @Override
    public String toString() {
        return formatCall("SETSTROKEMITER", arguments);
    }
}
