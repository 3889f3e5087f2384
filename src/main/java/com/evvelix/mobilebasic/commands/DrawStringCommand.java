/*
 * Implements a statement that draws text on the activity's graphics view. It takes one string
 * argument followed by two numbers. invoke delegates to withArguments, which checks that shape and
 * returns a new instance. execute converts the first argument to a string and the other two to
 * int, then calls drawText.
 */
package com.evvelix.mobilebasic.commands;

import static com.evvelix.interpreter.Coercions.formatCall;
import static com.evvelix.expr.arguments.ArgumentChecks.checkArgumentIsNumeric;
import static com.evvelix.expr.arguments.ArgumentChecks.checkArgumentIsString;
import static com.evvelix.expr.arguments.ArgumentChecks.checkExactArguments;

import com.evvelix.interpreter.Argument;
import com.evvelix.interpreter.Coercions;
import com.evvelix.interpreter.Invocable;
import com.evvelix.expr.arguments.EvaluationException;
import com.evvelix.expr.arguments.InvalidArgumentException;
import com.evvelix.b.script.Executable;
import com.evvelix.mobilebasic.GraphicsView;
import com.evvelix.mobilebasic.RunActivity;

public class DrawStringCommand implements Invocable, Executable {

    /**
     * Validated arguments: the text at index 0, then the two numeric values at indexes 1 and 2;
     * null for the prototype.
     */
    private Argument[] arguments;

    /**
     * Builds an argument-less prototype; invoke returns a separate, validated instance.
     */
    public DrawStringCommand() {
        this(null);
    }

    public DrawStringCommand(Argument[] arguments) {
        this.arguments = arguments;
    }

    @Override
    public Invocable invoke(Argument[] arguments) throws EvaluationException, InvalidArgumentException {
        return withArguments(arguments);
    }

    @Override
    public void execute() {
        // Without an activity or a touch view, execute draws nothing.
        RunActivity instance = RunActivity.getInstance();
        if (instance != null) {
            GraphicsView view = instance.getTouchView();
            if (view != null) {
                // Arguments "HI", 20 and 40 become drawText("HI", 20, 40); the string and ints are
                // converted anew on every execute.
                view.drawText(Coercions.toStringValue(arguments[0]), Coercions.toInt(arguments[1]), Coercions.toInt(arguments[2]));
            }
        }
    }

    /**
     * Requires exactly 3 arguments, with a string check on index 0 and numeric checks on indexes 1
     * and 2 only.
     */
    public DrawStringCommand withArguments(Argument[] arguments) throws EvaluationException, InvalidArgumentException {
        checkExactArguments(3, arguments);
        checkArgumentIsString(0, arguments);
        // Starts at 1 because index 0 was already checked as a string.
        for (int i=1; i<3; i++) {
            checkArgumentIsNumeric(i, arguments);
        }
        return new DrawStringCommand(arguments);
    }

    @Override
    public String toString() {
        return formatCall("DRAWSTRING", arguments);
    }
}
