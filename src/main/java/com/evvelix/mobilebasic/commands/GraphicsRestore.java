/*
 * Implements the no-argument GRESTORE statement, which calls restore on the touch view of the
 * current run activity; GraphicsSave in this package calls save on that same view. invoke passes
 * the arguments to compile, which checks that there are none and returns a new instance holding
 * them.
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

public class GraphicsRestore implements Invocable, Executable {

    private Argument[] args;

    public GraphicsRestore() {
        this(null);
    }

    public GraphicsRestore(Argument[] args) {
        this.args = args;
    }

    @Override
    public Invocable invoke(Argument[] args) throws EvaluationException {
        return compile(args);
    }

    @Override
    public void execute() {
        // Nothing happens if the run activity or its touch view is absent, and the view is looked
        // up anew on each execution rather than kept.
        RunActivity runActivity = RunActivity.getInstance();
        if (runActivity != null) {
            GraphicsView tv = runActivity.getTouchView();
            if (tv != null) {
                tv.restore();
            }
        }
    }

    public GraphicsRestore compile(Argument[] args) throws EvaluationException {
        ArgumentChecks.checkExactArguments(0, args);
        return new GraphicsRestore(args);
    }

    @Override
    public String toString() {
        return Coercions.formatCall("GRESTORE", args);
    }
}
