/*
 * Reads the second within the minute from a timestamp argument taken as epoch milliseconds. invoke
 * delegates to withArgs, which validates the list and returns a new instance. evaluate coerces the
 * argument and reads it through a calendar held once for the class.
 */
package com.evvelix.datetime2;

import com.evvelix.interpreter.Argument;
import com.evvelix.interpreter.Coercions;
import com.evvelix.interpreter.Invocable;
import com.evvelix.expr.arguments.ArgumentChecks;
import com.evvelix.expr.arguments.EvaluationException;
import com.evvelix.expr.arguments.InvalidArgumentException;
import com.evvelix.b.ints.IntExpr;

import java.util.Calendar;

/**
 * Invocable for extracting the second [0-59] from a timestamp.
 *
 * <p>Note: Not thread-safe.</p>
 */
public class SecondFunction implements Invocable, IntExpr {

    /**
     * Shared by every instance; evaluate always sets the time before reading it, so earlier calls
     * leave nothing behind in the result.
     */
    private static Calendar calendar = Calendar.getInstance();

    private Argument[] arguments;

    public SecondFunction() {
        this(null);
    }

    public SecondFunction(Argument[] arguments) {
        this.arguments = arguments;
    }

    @Override
    public Invocable invoke(Argument[] arguments) throws EvaluationException, InvalidArgumentException {
        return withArgs(arguments);
    }

    public SecondFunction withArgs(Argument[] arguments) throws EvaluationException, InvalidArgumentException {
        ArgumentChecks.checkExactArguments(1, arguments);
        ArgumentChecks.checkArgumentIsComparable(0, arguments);
        return new SecondFunction(arguments);
    }

    @Override
    public int evaluate() {
        long epochMillis = Coercions.toLong(arguments[0]);
        calendar.setTimeInMillis(epochMillis);
        // For 90,000 ms this gives 30, the seconds left after one whole minute.
        return calendar.get(Calendar.SECOND);
    }

    @Override
    public String toString() {
        return Coercions.formatCall("SECOND", arguments);
    }
}
