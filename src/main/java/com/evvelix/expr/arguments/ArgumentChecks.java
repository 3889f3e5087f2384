/*
 * Static guards that check an argument array before a built-in uses it, and throw a checked
 * exception when a check fails. Count checks compare the array length with a bound and treat a
 * null array as zero arguments. Per-argument checks share one sequence. They first reject a null
 * array, an index outside the array, or a null slot with InvalidArgumentException, and then test
 * the argument's runtime type. checkArgumentType sets one bit for each expression interface the
 * argument implements and passes when any set bit is in the allowed mask, so several wrappers
 * reuse it with a fixed mask.
 */
package com.evvelix.expr.arguments;

import com.evvelix.interpreter.Argument;
import com.evvelix.interpreter.Variable;
import com.evvelix.ast.Expression;
import com.evvelix.interpreter.booleans.BooleanExpr;
import com.evvelix.interpreter.bytes.ByteExpr;
import com.evvelix.complex.ComplexExpr;
import com.evvelix.expr.doubles.DoubleExpression;
import com.evvelix.b.expression.StringExpression;
import com.evvelix.b.floats.FloatExpr;
import com.evvelix.b.ints.IntExpr;
import com.evvelix.expr.longs.LongExpression;
import com.evvelix.expr.shorts.ShortExpression;

public class ArgumentChecks {

    /**
     * Fails when fewer than min arguments are given. A null array counts as zero, so min 1 with
     * null throws ArityException(1, 0), while min 0 always passes.
     */
    public static void checkMinArguments(int min, Argument[] arguments)
            throws ArityException {
        if (arguments == null) {
            throw new ArityException(min, 0);
        }
        int numberOfArguments = arguments.length;
        if (numberOfArguments < min) {
            throw new ArityException(min, numberOfArguments);
        }
    }

    /**
     * Fails only when the count exceeds max; with max 2 and three arguments it throws
     * ArityException(2, 3).
     */
    public static void checkMaxArguments(int max, Argument[] arguments)
            throws ArityException {
        if (arguments == null) {
            // no arguments never exceed the maximum
            return;
        }
        int numberOfArguments = arguments.length;
        if (numberOfArguments > max) {
            throw new ArityException(max, numberOfArguments);
        }
    }

    /**
     * Requires the count to equal exactNumber, with null taken as zero, and reports a mismatch
     * through EvaluationException rather than ArityException.
     */
    public static void checkExactArguments(int exactNumber,
            Argument[] allArguments) throws EvaluationException {
        int n = allArguments != null ? allArguments.length : 0;
        if (n != exactNumber) {
            throw new EvaluationException(exactNumber, n);
        }
    }

    /**
     * Passes only when the indexed argument is a Variable. A missing argument gives
     * InvalidArgumentException, while a present non-variable argument gives
     * ExpressionArgumentException, so callers can tell the two cases apart.
     */
    public static void checkArgumentIsSymbol(int argumentIndex,
            Argument[] arguments) throws ExpressionArgumentException,
            InvalidArgumentException {
        if (arguments == null) {
            throw new InvalidArgumentException(argumentIndex);
        }
        // The range test must come before the array read; without it a bad index would raise
        // ArrayIndexOutOfBoundsException instead of a declared exception.
        if (argumentIndex < 0 || argumentIndex >= arguments.length) {
            throw new InvalidArgumentException(argumentIndex);
        }
        Argument argument = arguments[argumentIndex];
        if (argument == null) {
            throw new InvalidArgumentException(argumentIndex);
        }
        if (!(argument instanceof Variable)) {
            throw new ExpressionArgumentException(argumentIndex);
        }
    }

    /**
     * allowableTypes is a bitmask built from the codes below; the argument passes if it implements
     * at least one allowed type.
     */
    public static void checkArgumentType(int argumentIndex,
            Argument[] arguments, int allowableTypes)
            throws InvalidArgumentException {
        if (arguments == null) {
            throw new InvalidArgumentException(argumentIndex);
        }
        if (argumentIndex < 0 || argumentIndex >= arguments.length) {
            throw new InvalidArgumentException(argumentIndex);
        }
        Argument argument = arguments[argumentIndex];
        if (argument == null) {
            throw new InvalidArgumentException(argumentIndex);
        }
        // one bit per expression type, matched against the allowed mask
        int value = 0;
        if (argument instanceof BooleanExpr) {
            value |= 0x0001;
        }
        if (argument instanceof ByteExpr) {
            value |= 0x0002;
        }
        if (argument instanceof ShortExpression) {
            value |= 0x0004;
        }
        if (argument instanceof IntExpr) {
            value |= 0x0008;
        }
        if (argument instanceof LongExpression) {
            value |= 0x0010;
        }
        if (argument instanceof FloatExpr) {
            value |= 0x0020;
        }
        if (argument instanceof DoubleExpression) {
            value |= 0x0040;
        }
        if (argument instanceof ComplexExpr) {
            value |= 0x0080;
        }
        if (argument instanceof StringExpression) {
            value |= 0x0100;
        }
        // Bits accumulate, so an object implementing several interfaces sets several bits; a class
        // that is both IntExpr and Expression gives 0x0208 and passes a mask holding either 0x0008
        // or 0x0200.
        if (argument instanceof Expression) {
            value |= 0x0200;
        }
        // An argument implementing none of the listed types leaves value at 0 and is rejected
        // whatever the mask.
        if ((value & allowableTypes) == 0)
            throw new InvalidArgumentException(argumentIndex);
    }

    public static void checkArgumentIsNumeric(int argumentIndex,
            Argument[] arguments) throws InvalidArgumentException {
        // 0x027f is bits 0x0001 to 0x0040 plus 0x0200: boolean, byte, short, int, long, float,
        // double and generic Expression pass, while complex (0x0080) and string (0x0100) are
        // rejected.
        checkArgumentType(argumentIndex, arguments, 0x027f);
    }

    public static void checkArgumentIsSimple(int argumentIndex,
            Argument[] arguments) throws InvalidArgumentException {
        // Uses the same 0x027f mask as checkArgumentIsNumeric, so both accept exactly the same
        // arguments.
        checkArgumentType(argumentIndex, arguments, 0x027f);
    }

    /**
     * Stricter than the mask check: only a BooleanExpr passes, so a generic Expression is rejected
     * even if it would yield a boolean.
     */
    public static void checkArgumentIsBoolean(int argumentIndex,
            Argument[] arguments) throws InvalidArgumentException {
        if (arguments == null) {
            throw new InvalidArgumentException(argumentIndex);
        }
        if (argumentIndex < 0 || argumentIndex >= arguments.length) {
            throw new InvalidArgumentException(argumentIndex);
        }
        Argument argument = arguments[argumentIndex];
        if (argument == null) {
            throw new InvalidArgumentException(argumentIndex);
        }
        if (!(argument instanceof BooleanExpr)) {
            throw new InvalidArgumentException(argumentIndex);
        }
    }

    public static void checkArgumentIsComparable(int argumentIndex,
            Argument[] arguments) throws InvalidArgumentException {
        // Same 0x027f mask again, so comparable arguments are the same set as numeric ones here.
        checkArgumentType(argumentIndex, arguments, 0x027f);
    }

    /**
     * Only an IntExpr passes; byte, short and long expressions are rejected although they hold
     * whole numbers.
     */
    public static void checkArgumentIsInteger(int argumentIndex,
            Argument[] arguments) throws InvalidArgumentException {
        if (arguments == null) {
            throw new InvalidArgumentException(argumentIndex);
        }
        if (argumentIndex < 0 || argumentIndex >= arguments.length) {
            throw new InvalidArgumentException(argumentIndex);
        }
        Argument argument = arguments[argumentIndex];
        if (argument == null) {
            throw new InvalidArgumentException(argumentIndex);
        }
        if (!(argument instanceof IntExpr)) {
            throw new InvalidArgumentException(argumentIndex);
        }
    }

    /**
     * Only a StringExpression passes; a generic Expression is rejected even if it would evaluate
     * to a string.
     */
    public static void checkArgumentIsString(int argumentIndex,
            Argument[] arguments) throws InvalidArgumentException {
        if (arguments == null) {
            throw new InvalidArgumentException(argumentIndex);
        }
        if (argumentIndex < 0 || argumentIndex >= arguments.length) {
            throw new InvalidArgumentException(argumentIndex);
        }
        Argument argument = arguments[argumentIndex];
        if (argument == null) {
            throw new InvalidArgumentException(argumentIndex);
        }
        if (!(argument instanceof StringExpression)) {
            throw new InvalidArgumentException(argumentIndex);
        }
    }

}
