/*
 * Reads the calendar year from a timestamp argument taken as epoch milliseconds. invoke delegates
 * to withArgs, which validates the list before building a new instance, so a rejected list yields
 * none. evaluate coerces the argument and reads it through the calendar held once for the class.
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
 * Invocable for extracting the year from a timestamp.
 *
 * <p>Note: Not thread-safe.</p>
 */
public class YearFunction implements Invocable, IntExpr {

    /**
     * Uses the default time zone, so millis 0 gives the epoch's own year in UTC but the year
     * before in zones west of UTC.
     */
    private static Calendar calendar = Calendar.getInstance();

    private Argument[] arguments;

    public YearFunction() {
        this(null);
    }

    public YearFunction(Argument[] arguments) {
        this.arguments = arguments;
    }

    @Override
    public Invocable invoke(Argument[] arguments) throws EvaluationException, InvalidArgumentException {
        return withArgs(arguments);
    }

    public YearFunction withArgs(Argument[] arguments) throws EvaluationException, InvalidArgumentException {
        ArgumentChecks.checkExactArguments(1, arguments);
        ArgumentChecks.checkArgumentIsComparable(0, arguments);
        return new YearFunction(arguments);
    }

    @Override
    public int evaluate() {
        long epochMillis = Coercions.toLong(arguments[0]);
        calendar.setTimeInMillis(epochMillis);
        return calendar.get(Calendar.YEAR);
    }

    @Override
    public String toString() {
        return Coercions.formatCall("YEAR", arguments);
    }
}
