/*
 * Implements a four-argument statement that strokes an oval on the activity's graphics view.
 * invoke forwards to withArguments, which validates the count and types and returns a new instance
 * carrying the arguments. execute reads those arguments at run time, converts each to int and
 * calls strokeOval with them in written order.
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

public class DrawOvalCommand implements Invocable, Executable {

    /**
     * Stores the arguments accepted by withArguments; null for a prototype built with no
     * arguments.
     */
    private Argument[] arguments;

    /**
     * Builds an empty prototype; configured commands come only from withArguments.
     */
    public DrawOvalCommand() {
        this(null);
    }

    public DrawOvalCommand(Argument[] arguments) {
        this.arguments = arguments;
    }

    @Override
    public Invocable invoke(Argument[] arguments) throws EvaluationException, InvalidArgumentException {
        return withArguments(arguments);
    }

    @Override
    public void execute() {
        // If no activity is running or it has no touch view, execute returns without drawing.
        RunActivity instance = RunActivity.getInstance();
        if (instance != null) {
            GraphicsView view = instance.getTouchView();
            if (view != null) {
                // The four ints pass through unchanged in position, so arguments 5, 5, 40 and 20
                // yield strokeOval(5, 5, 40, 20).
                view.strokeOval(Coercions.toInt(arguments[0]), Coercions.toInt(arguments[1]),
                        Coercions.toInt(arguments[2]), Coercions.toInt(arguments[3]));
            }
        }
    }

    /**
     * Accepts exactly 4 arguments, each of which must pass the numeric check; a failing check
     * throws before the new instance is made.
     */
    public DrawOvalCommand withArguments(Argument[] arguments) throws EvaluationException, InvalidArgumentException {
        checkExactArguments(4, arguments);
        for (int i=0; i<4; i++) {
            checkArgumentIsNumeric(i, arguments);
        }
        return new DrawOvalCommand(arguments);
    }

    @Override
    public String toString() {
        return formatCall("DRAWOVAL", arguments);
    }
}
