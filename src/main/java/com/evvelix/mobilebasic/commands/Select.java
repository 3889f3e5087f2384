/*
 * Integer function SELECT, which passes a string, a string variable and a boolean flag to the run
 * activity's select method and returns its integer result. compile checks each of the three
 * arguments' kinds so that evaluate can convert and cast them without further checks.
 */
package com.evvelix.mobilebasic.commands;

import com.evvelix.interpreter.Argument;
import com.evvelix.interpreter.Coercions;
import com.evvelix.interpreter.Invocable;
import com.evvelix.b.ints.IntExpr;
import com.evvelix.b.expression.StringVariableRef;
import com.evvelix.expr.arguments.ArgumentChecks;
import com.evvelix.expr.arguments.EvaluationException;
import com.evvelix.expr.arguments.ExpressionArgumentException;
import com.evvelix.expr.arguments.InvalidArgumentException;
import com.evvelix.mobilebasic.RunActivity;

public class Select implements Invocable, IntExpr {

    private Argument[] args;

    public Select() {
        this(null);
    }

    public Select(Argument[] args) {
        this.args = args;
    }

    @Override
    public Invocable invoke(Argument[] args) throws ExpressionArgumentException, EvaluationException, InvalidArgumentException {
        return compile(args);
    }

    public Select compile(Argument[] args) throws ExpressionArgumentException, EvaluationException, InvalidArgumentException {

        ArgumentChecks.checkExactArguments(3, args);
        ArgumentChecks.checkArgumentIsString(0, args);
        ArgumentChecks.checkArgumentIsString(1, args);
        // Argument 1 must be a string symbol rather than any string expression, which is what the
        // StringVariableRef cast in evaluate relies on, so the activity receives the variable
        // itself and not its value.
        ArgumentChecks.checkArgumentIsSymbol(1, args);
        ArgumentChecks.checkArgumentIsBoolean(2, args);

        return new Select(args);
    }

    @Override
    public int evaluate() {
        // Returns 0 without calling select when no run activity exists.
        int result = 0;

        RunActivity runActivity = RunActivity.getInstance();
        if (runActivity != null) {
            result = runActivity.select(Coercions.toStringValue(this.args[0]),
                    (StringVariableRef) this.args[1], Coercions.toBoolean(this.args[2]));
        }

        return result;
    }

    @Override
    public String toString() {
        return Coercions.formatCall("SELECT", this.args);
    }
}
