/*
 * Boolean function ISSPEAKING, taking no arguments, which reports the run activity's isSpeaking
 * state, or false when no run activity exists. compile checks that no arguments are given and
 * returns a new instance.
 */
package com.evvelix.mobilebasic.commands;

import com.evvelix.interpreter.booleans.BooleanExpr;
import com.evvelix.interpreter.Argument;
import com.evvelix.interpreter.Coercions;
import com.evvelix.interpreter.Invocable;
import com.evvelix.expr.arguments.ArgumentChecks;
import com.evvelix.expr.arguments.EvaluationException;
import com.evvelix.mobilebasic.RunActivity;

public class Speaking implements BooleanExpr, Invocable {

    private Argument[] args;

    public Speaking() {
        this(null);
    }

    public Speaking(Argument[] args) {
        this.args = args;
    }

    @Override
    public Invocable invoke(Argument[] args) throws EvaluationException {
        return compile(args);
    }

    @Override
    public boolean evaluateBoolean() {
        boolean result = false;

        RunActivity runActivity = RunActivity.getInstance();
        if (runActivity != null) {
            // Unlike the sensor functions, no intermediate reader is looked up; the activity
            // answers directly, and the value is re-read on each evaluation.
            result = runActivity.isSpeaking();
        }

        return result;
    }

    public Speaking compile(Argument[] args) throws EvaluationException {

        ArgumentChecks.checkExactArguments(0, args);

        return new Speaking(args);
    }

    @Override
    public String toString() {
        return Coercions.formatCall("ISSPEAKING", this.args);
    }
}
