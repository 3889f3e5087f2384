package com.evvelix.datetime2;

import static com.evvelix.Calls.call;
import static com.evvelix.Calls.d;
import static com.evvelix.Calls.l;
import static com.evvelix.Calls.num;
import static com.evvelix.Calls.v;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evvelix.expr.longs.LongExpression;
import com.evvelix.interpreter.Argument;
import java.util.Calendar;
import org.junit.Test;

/**
 * DAY, HOUR, MILLISECOND, MINUTE, MONTH, SECOND and YEAR read local fields of an epoch-millisecond
 * timestamp; NOW (and TIME, the same class) gives the current one.
 */
public class DateTimeFunctionsTest {

    /** 2021-12-04 13:25:46.789 in the default time zone, the one the functions read in. */
    private static long stamp() {
        Calendar c = Calendar.getInstance();
        // Dropping the current instant's fields leaves only those set below, so every call gives
        // the same timestamp.
        c.clear();
        // Calendar months count from 0, so DECEMBER is 11, while MonthFunction answers 12.
        c.set(2021, Calendar.DECEMBER, 4, 13, 25, 46);
        c.set(Calendar.MILLISECOND, 789);
        return c.getTimeInMillis();
    }

    @Test
    public void fieldsOfATimestamp() throws Exception {
        Argument t = l(stamp());
        assertEquals(2021, num(new YearFunction(), t));
        assertEquals(12, num(new MonthFunction(), t));
        assertEquals(4, num(new DayOfMonthFunction(), t));
        assertEquals(13, num(new HourFunction(), t));
        assertEquals(25, num(new MinuteFunction(), t));
        assertEquals(46, num(new SecondFunction(), t));
        assertEquals(789, num(new MillisecondFunction(), t));
    }

    @Test
    public void timestampsKeepTheirMillisecondsThroughOtherTypes() throws Exception {
        // a VARIANT holding the timestamp, or a double, must not round it
        assertEquals(789, num(new MillisecondFunction(), v(l(stamp()))));
        // A timestamp near 1.64e12 is far below 2^53 (about 9.0e15), so a double holds it exactly
        // and the 789 ms survive.
        assertEquals(789, num(new MillisecondFunction(), d(stamp())));
    }

    @Test
    public void nowIsTheCurrentTime() throws Exception {
        // The clock is read before and after the call, so NOW must fall between the two readings.
        long before = System.currentTimeMillis();
        long now = ((LongExpression) call(new NowFunction())).evaluateLong();
        assertTrue(now >= before && now <= System.currentTimeMillis());
    }
}
