/*
 * Reads the millisecond-within-second field from a timestamp argument taken as epoch milliseconds.
 * withArgs, reached through invoke, validates the list before building a new instance around it,
 * so a rejected list yields no instance. evaluate coerces the argument and reads the field through
 * a calendar shared by the class.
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
 * Invocable for extracting the millisecond [0-999] from a timestamp.
 *
 * <p>Note: Not thread-safe.</p>
 */
public class MillisecondFunction implements Invocable, IntExpr {

    /**
     * One calendar serves every instance; each evaluate sets its time before reading, so no value
     * carries over between calls.
     */
    private static Calendar calendar = Calendar.getInstance();

    private Argument[] arguments;

    public MillisecondFunction() {
        this(null);
    }

    public MillisecondFunction(Argument[] arguments) {
        this.arguments = arguments;
    }

    @Override
    public Invocable invoke(Argument[] arguments) throws EvaluationException, InvalidArgumentException {
        return withArgs(arguments);
    }

    public MillisecondFunction withArgs(Argument[] arguments) throws EvaluationException, InvalidArgumentException {
        ArgumentChecks.checkExactArguments(1, arguments);
        ArgumentChecks.checkArgumentIsComparable(0, arguments);
        return new MillisecondFunction(arguments);
    }

    @Override
    public int evaluate() {
        long epochMillis = Coercions.toLong(arguments[0]);
        calendar.setTimeInMillis(epochMillis);
        // For 1,234 ms this gives 234, and for -1 ms it gives 999, since the field counts up
        // within the second.
        return calendar.get(Calendar.MILLISECOND);
    }

    @Override
    public String toString() {
        return Coercions.formatCall("MILLISECOND", arguments);
    }
}
