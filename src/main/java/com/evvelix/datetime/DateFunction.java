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
 * Invocable for building the timestamp of local midnight from a year, a month [1-12] and a day of
 * the month, the inverse of YEAR, MONTH and DAY.
 *
 * <p>Note: Not thread-safe.</p>
 */
public class DateFunction implements Invocable, LongExpression {

    /**
     * A single static Calendar serves every instance, and each evaluation clears it first, so no
     * field carries over from an earlier call.
     */
    private static Calendar calendar = Calendar.getInstance();

    private Argument[] arguments;

    public DateFunction() {
        this(null);
    }

    public DateFunction(Argument[] arguments) {
        this.arguments = arguments;
    }

    @Override
    public Invocable invoke(Argument[] arguments) throws EvaluationException, InvalidArgumentException {
        return withArgs(arguments);
    }

    public DateFunction withArgs(Argument[] arguments) throws EvaluationException, InvalidArgumentException {
        ArgumentChecks.checkExactArguments(3, arguments);
        for (int i = 0; i < 3; i++) {
            ArgumentChecks.checkArgumentIsComparable(i, arguments);
        }
        return new DateFunction(arguments);
    }

    @Override
    public long evaluateLong() {
        // clear() leaves the time fields at zero, so the result is midnight in the default zone.
        calendar.clear();
        // Calendar months are zero-based, so BASIC month 3 becomes index 2 (March); under the
        // default lenient Calendar, month 13 rolls over to January of the next year.
        calendar.set(Coercions.toInt(arguments[0]), Coercions.toInt(arguments[1]) - 1, Coercions.toInt(arguments[2]));
        // The result is in milliseconds since the epoch.
        return calendar.getTimeInMillis();
    }

    @Override
    public String toString() {
        return Coercions.formatCall("DATE", arguments);
    }
}
