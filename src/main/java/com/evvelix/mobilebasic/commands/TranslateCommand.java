/*
 * Implements a two-argument statement that translates the activity's graphics view. invoke passes
 * the arguments to withArguments, which checks the count and runs the comparable check on both,
 * then returns a new instance. execute converts each argument to double, narrows it to float and
 * calls translate with the two values.
 */
package com.evvelix.mobilebasic.commands;

import static com.evvelix.interpreter.Coercions.formatCall;
import static com.evvelix.expr.arguments.ArgumentChecks.checkArgumentIsComparable;
import static com.evvelix.expr.arguments.ArgumentChecks.checkExactArguments;

import com.evvelix.interpreter.Argument;
import com.evvelix.interpreter.Coercions;
import com.evvelix.interpreter.Invocable;
import com.evvelix.expr.arguments.EvaluationException;
import com.evvelix.expr.arguments.InvalidArgumentException;
import com.evvelix.b.script.Executable;
import com.evvelix.mobilebasic.GraphicsView;
import com.evvelix.mobilebasic.RunActivity;

public class TranslateCommand implements Invocable, Executable {

    /**
     * The two validated arguments, in call order; null for the prototype.
     */
    private Argument[] arguments;

    /**
     * Unconfigured prototype; invoke returns a separate instance.
     */
    public TranslateCommand() {
        this(null);
    }

    public TranslateCommand(Argument[] arguments) {
        this.arguments = arguments;
    }

    @Override
    public Invocable invoke(Argument[] arguments) throws EvaluationException, InvalidArgumentException {
        return withArguments(arguments);
    }

    @Override
    public void execute() {
        // No activity or touch view means no translation is applied.
        RunActivity instance = RunActivity.getInstance();
        if (instance != null) {
            GraphicsView view = instance.getTouchView();
            if (view != null) {
                // Converted to double and then narrowed to float, so 1.5 and -3 arrive as 1.5f and
                // -3.0f; values beyond float precision are rounded.
                view.translate((float)Coercions.toDouble(arguments[0]), (float)Coercions.toDouble(arguments[1]));
            }
        }
    }

    /**
     * Exactly 2 arguments, each run through the comparable check rather than the numeric check
     * used elsewhere.
     */
    public TranslateCommand withArguments(Argument[] arguments) throws EvaluationException, InvalidArgumentException {
        checkExactArguments(2, arguments);
        for (int i=0; i<2; i++) {
            checkArgumentIsComparable(i, arguments);
        }
        return new TranslateCommand(arguments);
    }

    @Override
    public String toString() {
        return formatCall("TRANSLATE", arguments);
    }
}
