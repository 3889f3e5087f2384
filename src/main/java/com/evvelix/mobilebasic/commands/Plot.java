/*
 * Provides PLOT, which draws a single point on the run screen at two integer coordinates. The
 * no-argument instance serves as a factory: invoke passes the call's arguments to compile, which
 * checks for two numeric arguments and returns a new Plot holding them. execute converts them to
 * int when it runs.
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

public class Plot implements Invocable, Executable {

    private Argument[] args;

    public Plot() {
        this(null);
    }

    public Plot(Argument[] args) {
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
                // Both coordinates are converted to int at each execution, so an argument that is
                // a variable is read at its current value.
                touchView.drawPoint(Coercions.toInt(this.args[0]), Coercions.toInt(this.args[1]));
            }
        }
    }

    public Plot compile(Argument[] args) throws EvaluationException, InvalidArgumentException {

        ArgumentChecks.checkExactArguments(2, args);
        for (int i = 0; i < 2; ++i) {
            ArgumentChecks.checkArgumentIsNumeric(i, args);
        }

        return new Plot(args);
    }

    @Override
    public String toString() {
        return Coercions.formatCall("PLOT", this.args);
    }
}
