/*
 * Reads the hour of day, on the 24-hour clock, from a timestamp argument taken as epoch
 * milliseconds. invoke delegates to withArgs, which checks the list and wraps it in a new
 * instance. evaluate coerces the stored argument and reads it through the calendar shared by the
 * class.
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
 * Invocable for extracting the hour [0-23] from a timestamp.
 *
 * <p>Note: Not thread-safe.</p>
 */
public class HourFunction implements Invocable, IntExpr {

    /**
     * Fixed to the default time zone when created, so the hour depends on the machine; 3,600,000
     * ms reads as 1 in UTC.
     */
    private static Calendar calendar = Calendar.getInstance();

    private Argument[] arguments;

    public HourFunction() {
        this(null);
    }

    public HourFunction(Argument[] arguments) {
        this.arguments = arguments;
    }

    @Override
    public Invocable invoke(Argument[] arguments) throws EvaluationException, InvalidArgumentException {
        return withArgs(arguments);
    }

    public HourFunction withArgs(Argument[] arguments) throws EvaluationException, InvalidArgumentException {
        ArgumentChecks.checkExactArguments(1, arguments);
        ArgumentChecks.checkArgumentIsComparable(0, arguments);
        return new HourFunction(arguments);
    }

    @Override
    public int evaluate() {
        long epochMillis = Coercions.toLong(arguments[0]);
        calendar.setTimeInMillis(epochMillis);
        // HOUR_OF_DAY rather than HOUR, so 13:00 gives 13, not 1.
        return calendar.get(Calendar.HOUR_OF_DAY);
    }

    @Override
    public String toString() {
        return Coercions.formatCall("HOUR", arguments);
    }
}
