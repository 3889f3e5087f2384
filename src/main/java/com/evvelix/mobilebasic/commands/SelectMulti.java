/*
 * Provides SELECTMULTI, a seven-argument integer function that forwards to the run activity's
 * selectMulti and returns its result, or 0 when no run activity exists. Arguments 1 and 2 are
 * variable references, one string and one boolean, which evaluate passes by cast rather than by
 * value. Every other argument is evaluated to a string or a boolean at each call.
 */
package com.evvelix.mobilebasic.commands;

import com.evvelix.interpreter.Argument;
import com.evvelix.interpreter.Coercions;
import com.evvelix.interpreter.Invocable;
import com.evvelix.b.ints.IntExpr;
import com.evvelix.b.expression.StringVariableRef;
import com.evvelix.interpreter.booleans.BooleanVariableRef;
import com.evvelix.expr.arguments.ArgumentChecks;
import com.evvelix.expr.arguments.EvaluationException;
import com.evvelix.expr.arguments.ExpressionArgumentException;
import com.evvelix.expr.arguments.InvalidArgumentException;
import com.evvelix.mobilebasic.RunActivity;

public class SelectMulti implements Invocable, IntExpr {

    private Argument[] args;

    public SelectMulti() {
        this(null);
    }

    public SelectMulti(Argument[] args) {
        this.args = args;
    }

    @Override
    public Invocable invoke(Argument[] args) throws ExpressionArgumentException, EvaluationException, InvalidArgumentException {
        return compile(args);
    }

    public SelectMulti compile(Argument[] args) throws ExpressionArgumentException, EvaluationException, InvalidArgumentException {

        ArgumentChecks.checkExactArguments(7, args);
        ArgumentChecks.checkArgumentIsString(0, args);
        ArgumentChecks.checkArgumentIsString(1, args);
        // The symbol checks on indices 1 and 2 are what the StringVariableRef and
        // BooleanVariableRef casts in evaluate rely on.
        ArgumentChecks.checkArgumentIsSymbol(1, args);
        ArgumentChecks.checkArgumentIsBoolean(2, args);
        ArgumentChecks.checkArgumentIsSymbol(2, args);
        // Indices 3, 4 and 5 must be strings; the bound is exclusive, so index 6 is left to the
        // boolean check below.
        for (int i = 3; i < 6; ++i) {
            ArgumentChecks.checkArgumentIsString(i, args);
        }
        ArgumentChecks.checkArgumentIsBoolean(6, args);

        return new SelectMulti(args);
    }

    @Override
    public int evaluate() {
        int result = 0;

        RunActivity runActivity = RunActivity.getInstance();
        if (runActivity != null) {
            result = runActivity.selectMulti(Coercions.toStringValue(this.args[0]),
                    (StringVariableRef) this.args[1], (BooleanVariableRef) this.args[2],
                    Coercions.toStringValue(this.args[3]), Coercions.toStringValue(this.args[4]),
                    Coercions.toStringValue(this.args[5]), Coercions.toBoolean(this.args[6]));
        }

        return result;
    }

    @Override
    public String toString() {
        return Coercions.formatCall("SELECTMULTI", this.args);
    }
}
