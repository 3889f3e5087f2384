/*
 * Implements the no-argument GSAVE statement, which calls save on the touch view of the current
 * run activity; GraphicsRestore in this package calls restore on that same view. invoke passes the
 * arguments to compile, which checks that there are none and returns a new instance holding them.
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

public class GraphicsSave implements Invocable, Executable {

    private Argument[] args;

    public GraphicsSave() {
        this(null);
    }

    public GraphicsSave(Argument[] args) {
        this.args = args;
    }

    @Override
    public Invocable invoke(Argument[] args) throws EvaluationException {
        return compile(args);
    }

    @Override
    public void execute() {
        // The statement does nothing if the run activity or its touch view is missing, and both
        // are fetched again on every execution.
        RunActivity runActivity = RunActivity.getInstance();
        if (runActivity != null) {
            GraphicsView tv = runActivity.getTouchView();
            if (tv != null) {
                tv.save();
            }
        }
    }

    public GraphicsSave compile(Argument[] args) throws EvaluationException {
        ArgumentChecks.checkExactArguments(0, args);
        return new GraphicsSave(args);
    }

    @Override
    public String toString() {
        return Coercions.formatCall("GSAVE", args);
    }
}
