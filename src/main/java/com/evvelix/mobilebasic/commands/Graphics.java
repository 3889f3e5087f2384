/*
 * invoke forwards the argument array to compile, which checks that the count is zero and returns a
 * new instance holding it. execute looks up the run activity singleton only at run time, and
 * toString prints the call as GRAPHICS.
 */
package com.evvelix.mobilebasic.commands;

import com.evvelix.interpreter.Argument;
import com.evvelix.interpreter.Coercions;
import com.evvelix.interpreter.Invocable;
import com.evvelix.b.script.Executable;
import com.evvelix.expr.arguments.ArgumentChecks;
import com.evvelix.expr.arguments.EvaluationException;
import com.evvelix.mobilebasic.RunActivity;

/**
 * GRAPHICS statement taking no arguments; when run it asks the run activity to show the graphics screen.
 */
public class Graphics implements Invocable, Executable {
    private Argument[] args;

    /**
     * The no-argument form leaves args null; calling invoke on it still yields a new instance
     * whose arguments have passed the count check.
     */
    public Graphics() {
        this(null);
    }

    public Graphics(Argument[] args) {
        this.args = args;
    }

    @Override
    public Invocable invoke(Argument[] args) throws EvaluationException {
        return compile(args);
    }

    @Override
    public void execute() {
        // The activity is fetched when the statement runs rather than stored, and a missing
        // activity turns the statement into a no-op.
        RunActivity runActivity = RunActivity.getInstance();
        if (runActivity != null) {
            runActivity.showGraphicsScreen();
        }
    }

    public Graphics compile(Argument[] args) throws EvaluationException {
        ArgumentChecks.checkExactArguments(0, args);
        return new Graphics(args);
    }

    @Override
    public String toString() {
        return Coercions.formatCall("GRAPHICS", args);
    }
}
