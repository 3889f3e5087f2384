/*
 * Provides SETSTROKECAP, a one-argument statement that hands an integer cap code to the graphics
 * view's setStrokeCap. compile checks for exactly one numeric argument and returns a new instance.
 * execute converts that argument to int each time it runs.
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

public class SetStrokeCap implements Invocable, Executable {

    private Argument[] args;

    public SetStrokeCap() {
        this(null);
    }

    public SetStrokeCap(Argument[] args) {
        this.args = args;
    }

    @Override
    public Invocable invoke(Argument[] args) throws EvaluationException, InvalidArgumentException {
        return compile(args);
    }

    @Override
    public void execute() {
        // Nothing happens when the run activity or its graphics view is missing.
        RunActivity runActivity = RunActivity.getInstance();
        if (runActivity != null) {
            GraphicsView touchView = runActivity.getTouchView();
            if (touchView != null) {
                // No range check on the code is made here, so any int the script supplies reaches
                // setStrokeCap unchanged.
                touchView.setStrokeCap(Coercions.toInt(this.args[0]));
            }
        }
    }

    public SetStrokeCap compile(Argument[] args) throws EvaluationException, InvalidArgumentException {

        ArgumentChecks.checkExactArguments(1, args);
        ArgumentChecks.checkArgumentIsNumeric(0, args);

        return new SetStrokeCap(args);
    }

    @Override
    public String toString() {
        return Coercions.formatCall("SETSTROKECAP", this.args);
    }
}
