/*
 * Builds the timestamp of the current day at a given hour, minute and second in the default time
 * zone. withArgs accepts exactly three comparable arguments and returns a new instance that holds
 * them. Each evaluateLong starts from the current clock, so the date part follows the day of
 * evaluation.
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
 * Invocable for building the timestamp of today at an hour [0-23], a minute and a second.
 *
 * <p>Note: Not thread-safe.</p>
 */
public class TimeFunction implements Invocable, LongExpression {

    /**
     * All instances share this Calendar; every evaluation first overwrites it with the current
     * time.
     */
    private static Calendar calendar = Calendar.getInstance();

    private Argument[] arguments;

    public TimeFunction() {
        this(null);
    }

    public TimeFunction(Argument[] arguments) {
        this.arguments = arguments;
    }

    @Override
    public Invocable invoke(Argument[] arguments) throws EvaluationException, InvalidArgumentException {
        return withArgs(arguments);
    }

    public TimeFunction withArgs(Argument[] arguments) throws EvaluationException, InvalidArgumentException {
        ArgumentChecks.checkExactArguments(3, arguments);
        for (int i = 0; i < 3; i++) {
            ArgumentChecks.checkArgumentIsComparable(i, arguments);
        }
        return new TimeFunction(arguments);
    }

    @Override
    public long evaluateLong() {
        // Loads the current instant so that the year, month and day come from today.
        calendar.setTimeInMillis(System.currentTimeMillis());
        // The Calendar from getInstance is lenient, so out-of-range values roll over rather than
        // fail; an hour of 25 gives 01:00 on the following day.
        calendar.set(Calendar.HOUR_OF_DAY, Coercions.toInt(arguments[0]));
        calendar.set(Calendar.MINUTE, Coercions.toInt(arguments[1]));
        calendar.set(Calendar.SECOND, Coercions.toInt(arguments[2]));
        // Without this, the milliseconds of the current instant would remain in the result.
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    @Override
    public String toString() {
        return Coercions.formatCall("TIME", arguments);
    }
}
