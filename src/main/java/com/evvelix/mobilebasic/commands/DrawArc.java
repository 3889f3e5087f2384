/*
 * Provides the DRAWARC command. The no-argument instance acts as a factory: invoke checks for six
 * numeric arguments and returns a new DrawArc bound to them. execute then draws an arc outline on
 * the run screen. The arguments stay as Argument objects and are converted to int each time
 * execute runs, so their values are read when the command executes, not when it compiles.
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

public class DrawArc implements Invocable, Executable {

    /**
     * Argument list captured by compile; null only on the factory instance made by the no-argument
     * constructor.
     */
    private Argument[] args;

    public DrawArc() {
        this(null);
    }

    public DrawArc(Argument[] args) {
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
                touchView.strokeArc(Coercions.toInt(this.args[0]), Coercions.toInt(this.args[1]),
                        Coercions.toInt(this.args[2]), Coercions.toInt(this.args[3]),
                        Coercions.toInt(this.args[4]), Coercions.toInt(this.args[5]));
            }
        }
    }

    public DrawArc compile(Argument[] args) throws EvaluationException, InvalidArgumentException {

        // The count check runs first, so the loop's indices 0 to 5 are known to exist when each is
        // checked.
        ArgumentChecks.checkExactArguments(6, args);
        for (int i = 0; i < 6; ++i) {
            ArgumentChecks.checkArgumentIsNumeric(i, args);
        }

        return new DrawArc(args);
    }

    @Override
    public String toString() {
        return Coercions.formatCall("DRAWARC", this.args);
    }
}
