/*
 * Provides REPAINT, a statement with no arguments that asks the run screen's graphics view to
 * redraw. compile checks that no arguments are given and returns a new instance, which invoke
 * hands back to the interpreter.
 */
package com.evvelix.mobilebasic.commands;

import com.evvelix.interpreter.Argument;
import com.evvelix.interpreter.Coercions;
import com.evvelix.interpreter.Invocable;
import com.evvelix.b.script.Executable;
import com.evvelix.expr.arguments.ArgumentChecks;
import com.evvelix.expr.arguments.EvaluationException;
import com.evvelix.mobilebasic.GraphicsView;
import com.evvelix.mobilebasic.RunActivity;

public class Repaint implements Invocable, Executable {

    private Argument[] args;

    public Repaint() {
        this(null);
    }

    public Repaint(Argument[] args) {
        this.args = args;
    }

    @Override
    public Invocable invoke(Argument[] args) throws EvaluationException {
        return compile(args);
    }

    @Override
    public void execute() {
        // When no run activity or graphics view exists, REPAINT does nothing rather than failing.
        RunActivity runActivity = RunActivity.getInstance();
        if (runActivity != null) {
            GraphicsView touchView = runActivity.getTouchView();
            if (touchView != null) {
                touchView.requestRedraw();
            }
        }
    }

    public Repaint compile(Argument[] args) throws EvaluationException {

        ArgumentChecks.checkExactArguments(0, args);

        return new Repaint(args);
    }

    @Override
    public String toString() {
        return Coercions.formatCall("REPAINT", this.args);
    }
}
