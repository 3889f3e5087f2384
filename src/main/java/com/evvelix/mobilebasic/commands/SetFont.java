/*
 * Provides SETFONT, a two-argument statement that passes a string and an integer, in that order,
 * to the graphics view's setFont. compile checks that argument 0 is a string and argument 1 is
 * numeric, then returns a new instance. execute converts the two arguments to a String and an int
 * at run time.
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

public class SetFont implements Invocable, Executable {

    private Argument[] args;

    public SetFont() {
        this(null);
    }

    public SetFont(Argument[] args) {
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
                // The numeric argument reaches the view only as the int that Coercions.toInt
                // yields, so any fractional part is not passed on as such.
                touchView.setFont(Coercions.toStringValue(this.args[0]),
                        Coercions.toInt(this.args[1]));
            }
        }
    }

    public SetFont compile(Argument[] args) throws EvaluationException, InvalidArgumentException {

        // Arity is checked before the type checks, so indices 0 and 1 exist when they are
        // inspected.
        ArgumentChecks.checkExactArguments(2, args);
        ArgumentChecks.checkArgumentIsString(0, args);
        ArgumentChecks.checkArgumentIsNumeric(1, args);

        return new SetFont(args);
    }

    @Override
    public String toString() {
        return Coercions.formatCall("SETFONT", this.args);
    }
}
