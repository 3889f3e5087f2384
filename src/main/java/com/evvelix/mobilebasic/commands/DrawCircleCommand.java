/*
 * Implements a three-argument drawing statement that strokes a circle on the running activity's
 * graphics view. The flow is in two steps. invoke passes the raw arguments to withArguments, which
 * validates them and returns a new configured instance. execute later converts each stored
 * argument to int and forwards the three values to strokeCircle.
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

public class DrawCircleCommand implements Invocable, Executable {

    /**
     * Holds the validated call arguments, in call order; null for an instance made with the
     * no-argument constructor.
     */
    private Argument[] arguments;

    /**
     * Creates an unconfigured instance; invoke never fills this object but returns a separate one
     * built by withArguments.
     */
    public DrawCircleCommand() {
        this(null);
    }

    public DrawCircleCommand(Argument[] arguments) {
        this.arguments = arguments;
    }

    @Override
    public Invocable invoke(Argument[] arguments) throws EvaluationException, InvalidArgumentException {
        return withArguments(arguments);
    }

    @Override
    public void execute() {
        // When there is no activity, or it has no touch view, the statement has no effect.
        RunActivity instance = RunActivity.getInstance();
        if (instance != null) {
            GraphicsView view = instance.getTouchView();
            if (view != null) {
                // Conversion to int happens each time execute runs, not during validation;
                // arguments 10, 20 and 5 become strokeCircle(10, 20, 5).
                view.strokeCircle(Coercions.toInt(arguments[0]), Coercions.toInt(arguments[1]), Coercions.toInt(arguments[2]));
            }
        }
    }

    /**
     * Runs the count check with 3 and the numeric check on indexes 0 to 2 before any instance is
     * built, so a thrown exception leaves nothing constructed.
     */
    public DrawCircleCommand withArguments(Argument[] arguments) throws EvaluationException, InvalidArgumentException {
        checkExactArguments(3, arguments);
        for (int i=0; i<3; i++) {
            checkArgumentIsNumeric(i, arguments);
        }
        return new DrawCircleCommand(arguments);
    }

    @Override
    public String toString() {
        return formatCall("DRAWCIRCLE", arguments);
    }
}
