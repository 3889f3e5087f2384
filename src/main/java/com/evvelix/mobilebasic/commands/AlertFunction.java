/*
 * Gives BASIC programs a six-argument ALERT function that shows a button prompt through the
 * running RunActivity and yields the chosen value as an int. An instance from the no-argument
 * constructor acts as a prototype: invoke validates the argument list and returns a new bound
 * instance. evaluate on that bound instance converts the stored arguments and hands them to
 * promptButtons.
 */
package com.evvelix.mobilebasic.commands;

import com.evvelix.expr.arguments.ArgumentChecks;
import com.evvelix.expr.arguments.EvaluationException;
import com.evvelix.expr.arguments.InvalidArgumentException;
import com.evvelix.b.ints.IntExpr;
import com.evvelix.interpreter.Argument;
import com.evvelix.interpreter.Coercions;
import com.evvelix.interpreter.Invocable;
import com.evvelix.mobilebasic.RunActivity;

public class AlertFunction implements Invocable, IntExpr {
    /**
     * Stays null on the prototype; only instances returned by bindArgs carry the six checked
     * arguments that evaluate and toString read.
     */
    private Argument[] args = null;

    public AlertFunction() {
        this(null);
    }

    public AlertFunction(Argument[] args) {
        this.args = args;
    }

    @Override
    public Invocable invoke(Argument[] args) throws EvaluationException, InvalidArgumentException{
        return bindArgs(args);
    }

    public AlertFunction bindArgs(Argument[] args) throws EvaluationException, InvalidArgumentException{
        ArgumentChecks.checkExactArguments(6, args);
        // Indices 0 through 4 must be strings and index 5 a boolean, matching the coercions
        // evaluate applies.
        for(int i=0; i<5; i++) {
            ArgumentChecks.checkArgumentIsString(i, args);
        }
        ArgumentChecks.checkArgumentIsBoolean(5, args);
        return new AlertFunction(args);
    }

    @Override
    public int evaluate() {
        // 0 is returned without showing anything when no RunActivity exists; otherwise
        // promptButtons supplies the value.
        int value = 0;
        RunActivity activity = RunActivity.getInstance();
        if (activity != null) {
            value = activity.promptButtons(
                    Coercions.toStringValue(args[0]),
                    Coercions.toStringValue(args[1]),
                    Coercions.toStringValue(args[2]),
                    Coercions.toStringValue(args[3]),
                    Coercions.toStringValue(args[4]),
                    Coercions.toBoolean(args[5])
            );
        }
        return value;
    }

    @Override
    public String toString() {
        return Coercions.formatCall("ALERT", args);
    }
}
