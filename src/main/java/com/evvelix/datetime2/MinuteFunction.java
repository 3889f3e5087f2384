/*
 * Reads the minute within the hour from a timestamp argument taken as epoch milliseconds. invoke
 * delegates to withArgs, which validates the single argument and returns a new instance holding
 * it. evaluate coerces that argument and reads it through a calendar kept for the whole class.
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
 * Invocable for extracting the minute [0-59] from a timestamp.
 *
 * <p>Note: Not thread-safe.</p>
 */
public class MinuteFunction implements Invocable, IntExpr {

    /**
     * Uses the default time zone from when it was created; a zone offset by a half hour shifts the
     * minute as well as the hour.
     */
    private static Calendar calendar = Calendar.getInstance();

    private Argument[] arguments;

    public MinuteFunction() {
        this(null);
    }

    public MinuteFunction(Argument[] arguments) {
        this.arguments = arguments;
    }

    @Override
    public Invocable invoke(Argument[] arguments) throws EvaluationException, InvalidArgumentException {
        return withArgs(arguments);
    }

    public MinuteFunction withArgs(Argument[] arguments) throws EvaluationException, InvalidArgumentException {
        ArgumentChecks.checkExactArguments(1, arguments);
        ArgumentChecks.checkArgumentIsComparable(0, arguments);
        return new MinuteFunction(arguments);
    }

    @Override
    public int evaluate() {
        long epochMillis = Coercions.toLong(arguments[0]);
        calendar.setTimeInMillis(epochMillis);
        // For 90,000 ms, a minute and a half past the epoch, this gives 1 in UTC.
        return calendar.get(Calendar.MINUTE);
    }

    @Override
    public String toString() {
        return Coercions.formatCall("MINUTE", arguments);
    }
}
