/*
 * Pauses the program for a number of milliseconds computed once at run time, so a non-positive
 * value means no pause. The wait is split into slices, and after each one ExecutionGuard decides
 * whether to stop with a Break error.
 */
package com.evvelix.interpreter;

import com.evvelix.b.ints.IntExpr;

public class SleepStatement extends Statement
{
    private IntExpr duration;

    public SleepStatement(String source, int line, IntExpr duration)
    {
        super(source, line);
        this.duration = duration;
    }

    @Override
    public void execute()
    {
        int millis = duration.evaluate();
        if (millis > 0)
        {
            // Object.wait needs the caller to hold the object's monitor; without this block it
            // throws IllegalMonitorStateException.
            synchronized (this)
            {
                // Wait in slices of at most 100 ms so a stop request is noticed promptly.
                int remaining = millis;
                while (remaining > 0)
                {
                    int next;
                    // A 250 ms sleep waits 100, 100, then 50 ms, with a guard test after each
                    // slice.
                    if (remaining > 100)
                    {
                        next = 100;
                    }
                    else
                    {
                        next = remaining;
                    }
                    // An interrupt or early wakeup ends the slice early, but the slice is still
                    // counted in full, so the total pause can be shorter than asked.
                    try { wait(next); } catch (InterruptedException ie) { }
                    remaining -= next;
                    if (!ExecutionGuard.isRunning())
                    {
                        throw new BasicException(getSource(), getLine(), ErrorCode.Break, null);
                    }
                }
            }
        }
    }

    public String toString()
    {
        return "try { Thread.sleep(" + duration.toString() + "); } catch (InterruptedException e) { }";
    }
}
