/*
 * Provides SETCOLOR, which sets the graphics view's drawing color from three or four numeric
 * arguments: red, green, blue and an optional alpha. compile checks the count and that every given
 * argument is numeric. execute reorders the components into the alpha-first order that setColor
 * takes.
 */
package com.evvelix.mobilebasic.commands;

import com.evvelix.interpreter.Argument;
import com.evvelix.interpreter.Coercions;
import com.evvelix.interpreter.Invocable;
import com.evvelix.b.script.Executable;
import com.evvelix.expr.arguments.ArgumentChecks;
import com.evvelix.expr.arguments.ArityException;
import com.evvelix.expr.arguments.InvalidArgumentException;
import com.evvelix.mobilebasic.GraphicsView;
import com.evvelix.mobilebasic.RunActivity;

public class SetColor implements Invocable, Executable {

    private Argument[] args;

    public SetColor() {
        this(null);
    }

    public SetColor(Argument[] args) {
        this.args = args;
    }

    @Override
    public Invocable invoke(Argument[] args) throws InvalidArgumentException, ArityException {
        return compile(args);
    }

    @Override
    public void execute() {
        RunActivity runActivity = RunActivity.getInstance();
        if (runActivity != null) {
            GraphicsView touchView = runActivity.getTouchView();
            if (touchView != null) {
                int red = Coercions.toInt(this.args[0]);
                int green = Coercions.toInt(this.args[1]);
                int blue = Coercions.toInt(this.args[2]);
                // With three arguments, alpha defaults to 255; for example, SETCOLOR(10, 20, 30)
                // calls setColor(255, 10, 20, 30).
                int alpha = (this.args.length == 4) ? Coercions.toInt(this.args[3]) : 255;
                touchView.setColor(alpha, red, green, blue);
            }
        }
    }

    public SetColor compile(Argument[] args) throws InvalidArgumentException, ArityException {
        ArgumentChecks.checkMinArguments(3, args);
        ArgumentChecks.checkMaxArguments(4, args);
        // Looping to args.length rather than a fixed 4 covers both the three- and four-argument
        // forms, since the checks above keep the length at 3 or 4.
        for (int i = 0; i < args.length; ++i) {
            ArgumentChecks.checkArgumentIsNumeric(i, args);
        }

        return new SetColor(args);
    }

    @Override
    public String toString() {
        return Coercions.formatCall("SETCOLOR", this.args);
    }
}
