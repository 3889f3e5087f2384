/*
 * Implements the INPUT statement, which takes a string and a symbol. compile, reached through
 * invoke, requires exactly two arguments, checks that the first is a string and the second a
 * symbol, and returns a new instance holding them. execute then hands the whole array to the run
 * activity's input method, and toString prints the call as INPUT.
 */
package com.evvelix.mobilebasic.commands;

import com.evvelix.interpreter.Argument;
import com.evvelix.interpreter.Coercions;
import com.evvelix.interpreter.Invocable;
import com.evvelix.b.script.Executable;
import com.evvelix.expr.arguments.ArgumentChecks;
import com.evvelix.expr.arguments.EvaluationException;
import com.evvelix.expr.arguments.ExpressionArgumentException;
import com.evvelix.expr.arguments.InvalidArgumentException;
import com.evvelix.mobilebasic.RunActivity;

public class Input implements Invocable, Executable {

    private Argument[] args;

    public Input() {
        this(null);
    }

    public Input(Argument[] args) {
        this.args = args;
    }

    @Override
    public Invocable invoke(Argument[] args) throws ExpressionArgumentException, EvaluationException, InvalidArgumentException {
        return compile(args);
    }

    @Override
    public void execute() {
        // An instance built by the no-argument constructor has null args and is skipped here, as
        // is the case where no run activity exists.
        if (args != null) {
            RunActivity runActivity = RunActivity.getInstance();
            if (runActivity != null) {
                runActivity.input(args);
            }
        }
    }

    public Input compile(Argument[] args) throws ExpressionArgumentException, EvaluationException, InvalidArgumentException {
        // The count is checked before either argument's kind, so INPUT given only a prompt string
        // fails on the count before any type is examined.
        ArgumentChecks.checkExactArguments(2, args);
        ArgumentChecks.checkArgumentIsString(0, args);
        ArgumentChecks.checkArgumentIsSymbol(1, args);
        return new Input(args);
    }

    @Override
    public String toString() {
        return Coercions.formatCall("INPUT", args);
    }
}
