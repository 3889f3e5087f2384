/*
 * Implements an integer function that measures the height of a string on the activity's graphics
 * view. invoke hands its single argument to withArguments, which checks that it is a string and
 * returns a new instance. evaluate converts that argument to a string and returns the view's
 * textHeight for it, or 0 when there is no activity or view.
 */
package com.evvelix.mobilebasic.commands;

import static com.evvelix.interpreter.Coercions.formatCall;
import static com.evvelix.expr.arguments.ArgumentChecks.checkArgumentIsString;
import static com.evvelix.expr.arguments.ArgumentChecks.checkExactArguments;

import com.evvelix.interpreter.Argument;
import com.evvelix.interpreter.Coercions;
import com.evvelix.interpreter.Invocable;
import com.evvelix.expr.arguments.EvaluationException;
import com.evvelix.expr.arguments.InvalidArgumentException;
import com.evvelix.b.ints.IntExpr;
import com.evvelix.mobilebasic.GraphicsView;
import com.evvelix.mobilebasic.RunActivity;

public class StringHeightCommand implements Invocable, IntExpr {

    /**
     * Holds the string argument at index 0; null for the prototype.
     */
    private Argument[] arguments;

    /**
     * Prototype with no arguments; invoke returns a separate validated instance.
     */
    public StringHeightCommand() {
        this(null);
    }

    public StringHeightCommand(Argument[] arguments) {
        this.arguments = arguments;
    }

    @Override
    public Invocable invoke(Argument[] arguments) throws EvaluationException, InvalidArgumentException {
        return withArguments(arguments);
    }

    /**
     * Exactly one argument, which must pass the string check.
     */
    public StringHeightCommand withArguments(Argument[] arguments) throws EvaluationException, InvalidArgumentException {
        checkExactArguments(1, arguments);
        checkArgumentIsString(0, arguments);
        return new StringHeightCommand(arguments);
    }

    @Override
    public int evaluate() {
        // Starts at 0 and stays 0 when there is no activity or touch view, so a result of 0 cannot
        // be told apart from a measured height of 0.
        int result = 0;
        RunActivity instance = RunActivity.getInstance();
        if (instance != null) {
            GraphicsView view = instance.getTouchView();
            if (view != null) {
                // The string is converted each time evaluate runs, so the height reflects the
                // view's state at that moment.
                result = view.textHeight(Coercions.toStringValue(arguments[0]));
            }
        }
        return result;
    }

    @Override
    public String toString() {
        return formatCall("STRINGHEIGHT", arguments);
    }
}
