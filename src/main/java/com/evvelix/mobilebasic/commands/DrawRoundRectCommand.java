/*
 * Implements a six-argument statement that strokes a rounded rectangle on the activity's graphics
 * view. invoke hands the arguments to withArguments, which validates count and type and returns a
 * fresh instance holding them. execute converts the six stored arguments to int when it runs and
 * passes them in written order to strokeRoundRect.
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

public class DrawRoundRectCommand implements Invocable, Executable {

    /**
     * Holds the six validated arguments; null for an instance built without arguments.
     */
    private Argument[] arguments;

    /**
     * Unconfigured prototype; only withArguments creates instances that execute can use.
     */
    public DrawRoundRectCommand() {
        this(null);
    }

    public DrawRoundRectCommand(Argument[] arguments) {
        this.arguments = arguments;
    }

    @Override
    public Invocable invoke(Argument[] arguments) throws EvaluationException, InvalidArgumentException {
        return withArguments(arguments);
    }

    @Override
    public void execute() {
        // If there is no activity or no touch view, nothing is drawn.
        RunActivity instance = RunActivity.getInstance();
        if (instance != null) {
            GraphicsView view = instance.getTouchView();
            if (view != null) {
                // The order is preserved, so arguments 0, 0, 100, 50, 8 and 8 give
                // strokeRoundRect(0, 0, 100, 50, 8, 8); conversion repeats each execute.
                view.strokeRoundRect(Coercions.toInt(arguments[0]), Coercions.toInt(arguments[1]),
                        Coercions.toInt(arguments[2]), Coercions.toInt(arguments[3]),
                        Coercions.toInt(arguments[4]), Coercions.toInt(arguments[5]));
            }
        }
    }

    /**
     * Exactly 6 arguments are required and every index from 0 to 5 must pass the numeric check;
     * keep the loop bound in step with the count.
     */
    public DrawRoundRectCommand withArguments(Argument[] arguments) throws EvaluationException, InvalidArgumentException {
        checkExactArguments(6, arguments);
        for (int i=0; i<6; i++) {
            checkArgumentIsNumeric(i, arguments);
        }
        return new DrawRoundRectCommand(arguments);
    }

    @Override
    public String toString() {
        return formatCall("DRAWROUNDRECT", arguments);
    }
}
