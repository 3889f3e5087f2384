/*
 * Holds one process-wide Guard that decides whether interpreted loops and sleeps may go on; with
 * no guard installed, execution is allowed.
 */
package com.evvelix.interpreter;

public class ExecutionGuard
{
    /**
     * volatile so a guard installed by one thread is seen by the thread running the program.
     */
    private static volatile Guard guard = null;
    private static Object lock = null;

    public static void setGuard(Guard newGuard)
    {
        guard = newGuard;
    }

    public static boolean isRunning()
    {
        // Reading the field once keeps the null test and the call on the same guard, even if
        // setGuard runs in between.
        Guard current = guard;
        if (current != null)
        {
            return current.isAllowed();
        }
        return true;
    }
}
