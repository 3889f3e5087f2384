/*
 * Provides PRINT, which writes each of its arguments, converted to a string, to the run activity's
 * output. compile accepts arguments of any type as long as at least one is given, and returns a
 * new Print bound to them.
 */
package com.evvelix.mobilebasic.commands;

import com.evvelix.interpreter.Argument;
import com.evvelix.interpreter.Coercions;
import com.evvelix.interpreter.Invocable;
import com.evvelix.b.script.Executable;
import com.evvelix.expr.arguments.ArgumentChecks;
import com.evvelix.expr.arguments.ArityException;
import com.evvelix.mobilebasic.RunActivity;

public class Print implements Invocable, Executable {

    private Argument[] args;

    public Print() {
        this(null);
    }

    public Print(Argument[] args) {
        this.args = args;
    }

    @Override
    public Invocable invoke(Argument[] args) throws ArityException {
        return compile(args);
    }

    @Override
    public void execute() {
        // The factory instance holds null args, so this guard makes executing it a no-op.
        if (this.args != null) {
            RunActivity runActivity = RunActivity.getInstance();
            if (runActivity != null) {
                for (Argument arg : this.args) {
                    // Each argument gets its own newline, so PRINT(a, b) outputs two lines rather
                    // than one joined line.
                    runActivity.printOutput(Coercions.toStringValue(arg) + "\n");
                }
            }
        }
    }

    public Print compile(Argument[] args) throws ArityException {

        ArgumentChecks.checkMinArguments(1, args);

        return new Print(args);
    }

    @Override
    public String toString() {
        return Coercions.formatCall("PRINT", this.args);
    }
}
