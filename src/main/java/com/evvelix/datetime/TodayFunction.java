/*
 * Returns the timestamp of the current day's midnight in the default time zone, and takes no
 * arguments. withArgs rejects any non-empty argument list and returns a new instance. evaluateLong
 * reads the clock on every call.
 */
package com.evvelix.datetime;

import com.evvelix.interpreter.Argument;
import com.evvelix.interpreter.Coercions;
import com.evvelix.interpreter.Invocable;
import com.evvelix.expr.arguments.ArgumentChecks;
import com.evvelix.expr.arguments.EvaluationException;
import com.evvelix.expr.longs.LongExpression;

import java.util.Calendar;

/**
 * Invocable for retrieving the timestamp of local midnight today.
 *
 * <p>Note: Not thread-safe.</p>
 */
public class TodayFunction implements Invocable, LongExpression {

    /**
     * Shared by all instances and overwritten on each evaluation.
     */
    private static Calendar calendar = Calendar.getInstance();

    private Argument[] args;

    public TodayFunction() {
        this(null);
    }

    public TodayFunction(Argument[] arguments) {
        this.args = arguments;
    }

    @Override
    public Invocable invoke(Argument[] arguments) throws EvaluationException {
        return withArgs(arguments);
    }

    public TodayFunction withArgs(Argument[] arguments) throws EvaluationException {
        // An argument count other than zero throws EvaluationException.
        ArgumentChecks.checkExactArguments(0, arguments);
        return new TodayFunction(arguments);
    }

    @Override
    public long evaluateLong() {
        // Starts from now so the date is today, then zeroes all four time fields; together these
        // give local midnight.
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    @Override
    public String toString() {
        // With the empty argument array, this formats as a call with no arguments.
        return Coercions.formatCall("TODAY", args);
    }
}
