/*
 * Width counterpart of SCREENHEIGHT: a zero-argument integer function that asks the run screen's
 * graphics view for its width each time it is evaluated. compile checks the arity and returns a
 * new instance bound to the given arguments.
 */
package com.evvelix.mobilebasic.commands;

import com.evvelix.interpreter.Argument;
import com.evvelix.interpreter.Coercions;
import com.evvelix.interpreter.Invocable;
import com.evvelix.b.ints.IntExpr;
import com.evvelix.expr.arguments.ArgumentChecks;
import com.evvelix.expr.arguments.EvaluationException;
import com.evvelix.mobilebasic.GraphicsView;
import com.evvelix.mobilebasic.RunActivity;

public class ScreenWidth implements Invocable, IntExpr {

    private Argument[] args;

    public ScreenWidth() {
        this(null);
    }

    public ScreenWidth(Argument[] args) {
        this.args = args;
    }

    @Override
    public Invocable invoke(Argument[] args) throws EvaluationException {
        return compile(args);
    }

    public ScreenWidth compile(Argument[] args) throws EvaluationException {

        ArgumentChecks.checkExactArguments(0, args);

        return new ScreenWidth(args);
    }

    @Override
    public int evaluate() {
        // 0 is returned when the run activity or its graphics view is missing, and a script cannot
        // tell this apart from a real zero width.
        int result = 0;

        RunActivity runActivity = RunActivity.getInstance();
        if (runActivity != null) {
            GraphicsView touchView = runActivity.getTouchView();
            if (touchView != null) {
                result = touchView.getScreenWidth();
            }
        }

        return result;
    }

    @Override
    public String toString() {
        return Coercions.formatCall("SCREENWIDTH", this.args);
    }
}
