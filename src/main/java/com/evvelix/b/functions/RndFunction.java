/*
 * Produces a random value for whichever typed evaluation the caller asks for. Calling
 * withArguments only checks that one argument is present, and only the int path reads it, as an
 * exclusive upper bound. The boolean, long, float and double paths ignore the argument. Every path
 * draws from one Random shared by all instances, so calls from any RND expression advance the same
 * sequence.
 */
package com.evvelix.b.functions;

import com.evvelix.ast.Expression;
import com.evvelix.interpreter.booleans.BooleanExpr;
import com.evvelix.b.ints.IntExpr;
import com.evvelix.b.floats.FloatExpr;
import com.evvelix.expr.arguments.ArgumentChecks;
import com.evvelix.expr.arguments.EvaluationException;
import com.evvelix.expr.doubles.DoubleExpression;
import com.evvelix.expr.longs.LongExpression;
import com.evvelix.interpreter.bytes.ByteExpr;
import com.evvelix.expr.shorts.ShortExpression;
import com.evvelix.interpreter.Argument;
import com.evvelix.interpreter.Coercions;
import com.evvelix.interpreter.Invocable;

import java.util.Random;

public class RndFunction implements BooleanExpr, DoubleExpression, FloatExpr, Invocable, IntExpr, LongExpression {
    /**
     * Static and created without a seed, so the sequence differs between runs and every instance
     * draws from it.
     */
    private static Random random = new Random();
    private Argument[] arguments;

    public RndFunction() {
        this(null);
    }

    public RndFunction(final Argument[] arguments) {
        this.arguments = arguments;
    }

    @Override
    public Invocable invoke(Argument[] arguments) throws EvaluationException {
        return withArguments(arguments);
    }

    @Override
    public boolean evaluateBoolean() {
        return random.nextBoolean();
    }

    public RndFunction withArguments(final Argument[] arguments) throws EvaluationException {
        // Only the argument count is checked here. The argument's type is sorted out in evaluate,
        // where an argument of no recognised kind leaves the limit at 0.
        ArgumentChecks.checkExactArguments(1, arguments);
        return new RndFunction(arguments);
    }

    @Override
    public int evaluate() {
        // The argument gives the exclusive upper bound; without a positive bound any int is returned
        int limit = 0;
        Argument argument = arguments[0];
        // The first matching interface in this order supplies the limit. Long values keep only
        // their low 32 bits, so 4294967306 becomes 10. Float and double values truncate toward
        // zero, so 6.9 becomes 6.
        if (argument instanceof ByteExpr) {
            limit = ((ByteExpr) argument).evaluateByte();
        } else if (argument instanceof ShortExpression) {
            limit = ((ShortExpression) argument).evaluateShort();
        } else if (argument instanceof IntExpr) {
            limit = ((IntExpr) argument).evaluate();
        } else if (argument instanceof LongExpression) {
            limit = (int) ((LongExpression) argument).evaluateLong();
        } else if (argument instanceof FloatExpr) {
            limit = (int) ((FloatExpr) argument).evaluateFloat();
        } else if (argument instanceof DoubleExpression) {
            limit = (int) ((DoubleExpression) argument).evaluateDouble();
        } else if (argument instanceof Expression) {
            try {
                limit = ((Expression) argument).evaluate().toInteger();
            } catch (NumberFormatException e) {
                throw new NumberFormatException("calling RND");
            }
        }

        // With a positive limit, nextInt(limit) returns 0 to limit - 1, so a limit of 6 gives 0 to
        // 5. A limit of 0 or below, including one left by an unrecognised argument, falls back to
        // nextInt(), which may return any int, negatives included.
        if (limit > 0)
            return random.nextInt(limit);
        else
            return random.nextInt();
    }

    @Override
    public long evaluateLong() {
        return random.nextLong();
    }

    @Override
    public float evaluateFloat() {
        return random.nextFloat();
    }

    @Override
    public double evaluateDouble() {
        return random.nextDouble();
    }

    @Override
    public String toString() {
        return Coercions.formatCall("RND", arguments);
    }
}
