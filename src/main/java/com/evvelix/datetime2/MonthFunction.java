/*
 * Reads the month number from a timestamp argument taken as epoch milliseconds. invoke passes to
 * withArgs, which validates the list and builds a new instance around it. evaluate coerces the
 * argument, sets it on the class-wide calendar and converts the field to a one-based month.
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
 * Invocable for extracting the month [1-12] from a timestamp.
 *
 * <p>Note: Not thread-safe.</p>
 */
public class MonthFunction implements Invocable, IntExpr {

    /**
     * Shared across instances and set to the default time zone, so an instant near a month
     * boundary can read as different months on different machines.
     */
    private static Calendar calendar = Calendar.getInstance();

    private Argument[] arguments;

    public MonthFunction() {
        this(null);
    }

    public MonthFunction(Argument[] arguments) {
        this.arguments = arguments;
    }

    @Override
    public Invocable invoke(Argument[] arguments) throws EvaluationException, InvalidArgumentException {
        return withArgs(arguments);
    }

    public MonthFunction withArgs(Argument[] arguments) throws EvaluationException, InvalidArgumentException {
        ArgumentChecks.checkExactArguments(1, arguments);
        ArgumentChecks.checkArgumentIsComparable(0, arguments);
        return new MonthFunction(arguments);
    }

    @Override
    public int evaluate() {
        long epochMillis = Coercions.toLong(arguments[0]);
        calendar.setTimeInMillis(epochMillis);
        // Calendar months count from zero, so adding 1 turns a reading of 2 into 3 for the third
        // month.
        return calendar.get(Calendar.MONTH) + 1;
    }

    @Override
    public String toString() {
        return Coercions.formatCall("MONTH", arguments);
    }
}
