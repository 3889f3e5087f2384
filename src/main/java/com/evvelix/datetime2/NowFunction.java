/*
 * Produces the current wall-clock time in milliseconds and takes no arguments. withArgs, reached
 * through invoke, checks the list for zero arguments and returns a new instance. evaluateLong
 * reads the system clock on each call rather than when the instance is built, so two evaluations
 * of one instance can return different values.
 */
package com.evvelix.datetime2;

import com.evvelix.interpreter.Argument;
import com.evvelix.interpreter.Coercions;
import com.evvelix.interpreter.Invocable;
import com.evvelix.expr.arguments.ArgumentChecks;
import com.evvelix.expr.arguments.EvaluationException;
import com.evvelix.expr.longs.LongExpression;

/**
 * Invocable class for retrieving the current timestamp.
 *
 * Note: Timestamps are relative to the UNIX epoch.
 */
public class NowFunction implements Invocable, LongExpression {

    /**
     * Kept only for toString; evaluateLong never reads it.
     */
    private Argument[] args;

    public NowFunction() {
        this(null);
    }

    public NowFunction(Argument[] arguments) {
        this.args = arguments;
    }

    @Override
    public Invocable invoke(Argument[] arguments) throws EvaluationException {
        return withArgs(arguments);
    }

    public NowFunction withArgs(Argument[] arguments) throws EvaluationException {
        ArgumentChecks.checkExactArguments(0, arguments);

        return new NowFunction(arguments);
    }

    @Override
    public long evaluateLong() {
        return System.currentTimeMillis();
    }

    @Override
    public String toString() {
        return Coercions.formatCall("NOW", args);
    }
}
