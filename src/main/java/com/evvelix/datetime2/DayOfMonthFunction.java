/*
 * Reads the day of the month from a timestamp argument taken as epoch milliseconds. invoke hands
 * off to withArgs, which validates the list and returns a new configured instance. evaluate
 * coerces the argument, loads it into the class-wide calendar and reads the field.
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
 * Invocable for extracting the day of month [1-31] from a timestamp.
 *
 * <p>Note: Not thread-safe.</p>
 */
public class DayOfMonthFunction implements Invocable, IntExpr {

    /**
     * Shared by all instances and built with the default time zone, so millis 0 yields 1 in UTC
     * but 31 in zones west of UTC.
     */
    private static Calendar calendar = Calendar.getInstance();

    private Argument[] arguments;

    public DayOfMonthFunction() {
        // Holds null arguments; only instances built by withArgs have an argument for evaluate to
        // read.
        this(null);
    }

    public DayOfMonthFunction(Argument[] arguments) {
        this.arguments = arguments;
    }

    @Override
    public Invocable invoke(Argument[] arguments) throws EvaluationException, InvalidArgumentException {
        return withArgs(arguments);
    }

    public DayOfMonthFunction withArgs(Argument[] arguments) throws EvaluationException, InvalidArgumentException {
        ArgumentChecks.checkExactArguments(1, arguments);
        ArgumentChecks.checkArgumentIsComparable(0, arguments);
        return new DayOfMonthFunction(arguments);
    }

    @Override
    public int evaluate() {
        long epochMillis = Coercions.toLong(arguments[0]);
        calendar.setTimeInMillis(epochMillis);
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    @Override
    public String toString() {
        return Coercions.formatCall("DAY", arguments);
    }
}
