/*
 * Provides SCALE, a two-argument statement that scales the run screen's graphics view by two
 * factors. compile checks that exactly two comparable arguments are given and returns a new Scale
 * bound to them. execute converts each argument to double and then to float at run time, passing
 * argument 0 first and argument 1 second.
 */
package com.evvelix.mobilebasic.commands;

import com.evvelix.interpreter.Argument;
import com.evvelix.interpreter.Coercions;
import com.evvelix.interpreter.Invocable;
import com.evvelix.b.script.Executable;
import com.evvelix.expr.arguments.ArgumentChecks;
import com.evvelix.expr.arguments.EvaluationException;
import com.evvelix.expr.arguments.InvalidArgumentException;
import com.evvelix.mobilebasic.GraphicsView;
import com.evvelix.mobilebasic.RunActivity;

public class Scale implements Invocable, Executable {

    private Argument[] args;

    public Scale() {
        this(null);
    }

    public Scale(Argument[] args) {
        this.args = args;
    }

    @Override
    public Invocable invoke(Argument[] args) throws EvaluationException, InvalidArgumentException {
        return compile(args);
    }

    @Override
    public void execute() {
        RunActivity runActivity = RunActivity.getInstance();
        if (runActivity != null) {
            GraphicsView touchView = runActivity.getTouchView();
            if (touchView != null) {
                touchView.scale((float) Coercions.toDouble(this.args[0]),
                        (float) Coercions.toDouble(this.args[1]));
            }
        }
    }

    public Scale compile(Argument[] args) throws EvaluationException, InvalidArgumentException {

        // The count check precedes the loop, so indices 0 and 1 are known to exist when each is
        // checked.
        ArgumentChecks.checkExactArguments(2, args);
        for (int i = 0; i < 2; ++i) {
            ArgumentChecks.checkArgumentIsComparable(i, args);
        }

        return new Scale(args);
    }

    @Override
    public String toString() {
        return Coercions.formatCall("SCALE", this.args);
    }
}
