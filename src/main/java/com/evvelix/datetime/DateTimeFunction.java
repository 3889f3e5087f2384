/*
 * Builds a millisecond timestamp in the default time zone from six arguments: year, month counted
 * from 1, day, hour, minute and second. invoke hands off to withArgs, which checks that there are
 * exactly six arguments and that each is comparable, and returns a new instance that holds them.
 * evaluateLong then reads them into a Calendar that all instances share.
 */
package com.evvelix.datetime;

import com.evvelix.interpreter.Argument;
import com.evvelix.interpreter.Coercions;
import com.evvelix.interpreter.Invocable;
import com.evvelix.expr.arguments.ArgumentChecks;
import com.evvelix.expr.arguments.EvaluationException;
import com.evvelix.expr.arguments.InvalidArgumentException;
import com.evvelix.expr.longs.LongExpression;

import java.util.Calendar;

/**
 * Invocable for building a timestamp from a year, a month [1-12], a day of the month, an hour
 * [0-23], a minute and a second in the default time zone.
 *
 * <p>Note: Not thread-safe.</p>
 */
public class DateTimeFunction implements Invocable, LongExpression {

    /**
     * Shared by all instances, but each evaluateLong resets it fully, so no result depends on an
     * earlier call.
     */
    private static Calendar calendar = Calendar.getInstance();

    private Argument[] arguments;

    public DateTimeFunction() {
        this(null);
    }

    public DateTimeFunction(Argument[] arguments) {
        this.arguments = arguments;
    }

    @Override
    public Invocable invoke(Argument[] arguments) throws EvaluationException, InvalidArgumentException {
        return withArgs(arguments);
    }

    public DateTimeFunction withArgs(Argument[] arguments) throws EvaluationException, InvalidArgumentException {
        ArgumentChecks.checkExactArguments(6, arguments);
        for (int i = 0; i < 6; i++) {
            ArgumentChecks.checkArgumentIsComparable(i, arguments);
        }
        return new DateTimeFunction(arguments);
    }

    @Override
    public long evaluateLong() {
        // clear() also zeroes MILLISECOND, which the six-field set never touches; without it, the
        // milliseconds left over from creation would leak into every result.
        calendar.clear();
        // Calendar counts months from 0, so an argument of 3 becomes index 2.
        calendar.set(Coercions.toInt(arguments[0]), Coercions.toInt(arguments[1]) - 1, Coercions.toInt(arguments[2]),
                Coercions.toInt(arguments[3]), Coercions.toInt(arguments[4]), Coercions.toInt(arguments[5]));
        return calendar.getTimeInMillis();
    }

    @Override
    public String toString() {
        return Coercions.formatCall("DATETIME", arguments);
    }
}
