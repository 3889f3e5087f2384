/*
 * Provides SELECTONE, a seven-argument integer function shaped like SELECTMULTI except that
 * argument 2 is an integer variable instead of a boolean one. evaluate passes argument 1 as a
 * StringVariableRef and argument 2 as an IntReference. It converts arguments 0 and 3 to 5 to
 * strings and argument 6 to a boolean, then returns the result of the run activity's selectOne.
 */
package com.evvelix.mobilebasic.commands;

import com.evvelix.interpreter.Argument;
import com.evvelix.interpreter.Coercions;
import com.evvelix.interpreter.Invocable;
import com.evvelix.b.ints.IntExpr;
import com.evvelix.b.ints.IntReference;
import com.evvelix.b.expression.StringVariableRef;
import com.evvelix.expr.arguments.ArgumentChecks;
import com.evvelix.expr.arguments.EvaluationException;
import com.evvelix.expr.arguments.ExpressionArgumentException;
import com.evvelix.expr.arguments.InvalidArgumentException;
import com.evvelix.mobilebasic.RunActivity;

public class SelectOne implements Invocable, IntExpr {

    private Argument[] args;

    public SelectOne() {
        this(null);
    }

    public SelectOne(Argument[] args) {
        this.args = args;
    }

    @Override
    public Invocable invoke(Argument[] args) throws ExpressionArgumentException, EvaluationException, InvalidArgumentException {
        return compile(args);
    }

    public SelectOne compile(Argument[] args) throws ExpressionArgumentException, EvaluationException, InvalidArgumentException {

        ArgumentChecks.checkExactArguments(7, args);
        ArgumentChecks.checkArgumentIsString(0, args);
        ArgumentChecks.checkArgumentIsString(1, args);
        ArgumentChecks.checkArgumentIsSymbol(1, args);
        // Index 2 must be both an integer and a symbol; together these checks are what the
        // IntReference cast in evaluate relies on.
        ArgumentChecks.checkArgumentIsInteger(2, args);
        ArgumentChecks.checkArgumentIsSymbol(2, args);
        for (int i = 3; i < 6; ++i) {
            ArgumentChecks.checkArgumentIsString(i, args);
        }
        ArgumentChecks.checkArgumentIsBoolean(6, args);

        return new SelectOne(args);
    }

    @Override
    public int evaluate() {
        // Stays 0 when no run activity exists, in which case selectOne is not invoked and this
        // call does not pass either referenced variable anywhere.
        int result = 0;

        RunActivity runActivity = RunActivity.getInstance();
        if (runActivity != null) {
            result = runActivity.selectOne(Coercions.toStringValue(this.args[0]),
                    (StringVariableRef) this.args[1], (IntReference) this.args[2],
                    Coercions.toStringValue(this.args[3]), Coercions.toStringValue(this.args[4]),
                    Coercions.toStringValue(this.args[5]), Coercions.toBoolean(this.args[6]));

        }

        return result;
    }

    @Override
    public String toString() {
        return Coercions.formatCall("SELECTONE", this.args);
    }
}
