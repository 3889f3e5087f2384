/*
 * Provides ROTATE, a one-argument statement that applies a rotation to the run screen's graphics
 * view. compile checks for exactly one argument that must be comparable and returns a new Rotate
 * bound to it. execute converts that argument to double and narrows it to float when it runs.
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

public class Rotate implements Invocable, Executable {

    private Argument[] args;

    public Rotate() {
        this(null);
    }

    public Rotate(Argument[] args) {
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
                // The double-to-float cast keeps only about seven significant digits; for example,
                // 33.333333333 reaches the view as roughly 33.333332.
                touchView.rotate((float) Coercions.toDouble(this.args[0]));
            }
        }
    }

    public Rotate compile(Argument[] args) throws EvaluationException, InvalidArgumentException {

        ArgumentChecks.checkExactArguments(1, args);
        ArgumentChecks.checkArgumentIsComparable(0, args);

        return new Rotate(args);
    }

    @Override
    public String toString() {
        return Coercions.formatCall("ROTATE", this.args);
    }
}
