/*
 * Builds timestamps with this package's DATETIME, DATE, TIME and TODAY functions, then checks them
 * by reading their fields back with the extractors from datetime2. Each builder goes through
 * Calls.call, and its node is cast to LongExpression to get the epoch value. That value is wrapped
 * again with l() as an argument for the extractors. The checks on TODAY and TIME compare against
 * the default Calendar at run time.
 */
package com.evvelix.datetime;

import static com.evvelix.Calls.call;
import static com.evvelix.Calls.i;
import static com.evvelix.Calls.l;
import static com.evvelix.Calls.num;
import static org.junit.Assert.assertEquals;

import com.evvelix.datetime2.DayOfMonthFunction;
import com.evvelix.datetime2.HourFunction;
import com.evvelix.datetime2.MonthFunction;
import com.evvelix.datetime2.SecondFunction;
import com.evvelix.datetime2.YearFunction;
import com.evvelix.expr.longs.LongExpression;
import com.evvelix.interpreter.Argument;
import com.evvelix.interpreter.Invocable;
import java.util.Calendar;
import org.junit.Test;

/**
 * The older set (deprecatedTime on) builds the timestamps that YEAR, MONTH, DAY, HOUR and SECOND
 * take apart.
 */
public class OlderDateTimeFunctionsTest {

    /**
     * Evaluates the bound node at once; a builder whose node is not a LongExpression fails here
     * with a ClassCastException.
     */
    private static long stamp(Invocable prototype, Argument... args) throws Exception {
        return ((LongExpression) call(prototype, args)).evaluateLong();
    }

    @Test
    public void timestampsFromTheirFields() throws Exception {
        // Arguments are year, month, day, hour, minute and second; month 12 reads back as 12, so
        // months count from one.
        Argument t = l(stamp(new DateTimeFunction(), i(2021), i(12), i(4), i(13), i(25), i(46)));
        assertEquals(2021, num(new YearFunction(), t));
        assertEquals(12, num(new MonthFunction(), t));
        assertEquals(4, num(new DayOfMonthFunction(), t));
        assertEquals(13, num(new HourFunction(), t));
        assertEquals(46, num(new SecondFunction(), t));
        // DATE takes only year, month and day, so the hour reads back as zero.
        long midnight = stamp(new DateFunction(), i(2021), i(12), i(4));
        assertEquals(0, num(new HourFunction(), l(midnight)));
        assertEquals(4, num(new DayOfMonthFunction(), l(midnight)));

        // TODAY takes no arguments; TIME takes hour, minute and second and supplies the date
        // itself.
        long today = stamp(new TodayFunction());
        long time = stamp(new TimeFunction(), i(13), i(25), i(46));
        assertEquals(Calendar.getInstance().get(Calendar.DAY_OF_MONTH), num(new DayOfMonthFunction(), l(today)));
        // A date rebuilt from TIME's year, month and day must equal TODAY, so TODAY is the current
        // date at its midnight.
        assertEquals(today, stamp(new DateFunction(), i(num(new YearFunction(), l(time))),
                i(num(new MonthFunction(), l(time))), i(num(new DayOfMonthFunction(), l(time)))));
        assertEquals(13, num(new HourFunction(), l(time)));
    }
}
