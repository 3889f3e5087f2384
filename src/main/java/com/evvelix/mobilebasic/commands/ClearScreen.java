/*
 * Implements a no-argument statement that fills the graphics canvas when run. invoke passes the
 * argument array to compile, which checks that it holds no arguments and returns a fresh instance
 * keeping it. execute then reaches the touch view through the run activity singleton, and toString
 * prints the call as CLS.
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

public class ClearScreen implements Invocable, Executable {
    private Argument[] args;

    public ClearScreen() {
        this(null);
    }

    public ClearScreen(Argument[] args) {
        this.args = args;
    }

    @Override
    public Invocable invoke(Argument[] args) throws EvaluationException {
        return compile(args);
    }

    @Override
    public void execute() {
        // The activity and its view are looked up on each execution, and if either is absent the
        // statement quietly does nothing instead of failing.
        RunActivity runActivity = RunActivity.getInstance();
        if (runActivity != null) {
            GraphicsView tv = runActivity.getTouchView();
            if (tv != null) {
                tv.fillCanvas();
            }
        }
    }

    public ClearScreen compile(Argument[] args) throws EvaluationException {
        ArgumentChecks.checkExactArguments(0, args);
        return new ClearScreen(args);
    }

    @Override
    public String toString() {
        return Coercions.formatCall("CLS", args);
    }
}
