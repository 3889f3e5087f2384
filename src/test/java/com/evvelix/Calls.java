/*
 * Builds constant argument nodes and binds built-in prototypes to them, so tests can evaluate
 * calls without parsing any source. The one-letter factories wrap Java values as literal Argument
 * nodes. call passes those nodes to a prototype's invoke and casts the node it returns. dbl, num,
 * str and bool cast that node once more to one typed interface and evaluate it at once. bindError
 * takes the other path: it expects invoke to reject the arguments with an ArgumentException.
 */
package com.evvelix;

import static org.junit.Assert.fail;

import com.evvelix.ast.ExpressionToVariant;
import com.evvelix.b.expression.StringExpression;
import com.evvelix.b.expression.StringLiteral;
import com.evvelix.b.ints.IntConstant;
import com.evvelix.b.ints.IntExpr;
import com.evvelix.expr.arguments.ArgumentException;
import com.evvelix.expr.doubles.DoubleConstant;
import com.evvelix.expr.doubles.DoubleExpression;
import com.evvelix.expr.longs.LongLiteral;
import com.evvelix.interpreter.Argument;
import com.evvelix.interpreter.Invocable;
import com.evvelix.interpreter.booleans.BooleanConstant;
import com.evvelix.interpreter.booleans.BooleanExpr;

/**
 * Argument nodes and built-in calls for the core tests, bound as the compiler binds them: the
 * registered prototype's invoke, then evaluation through the typed interface.
 */
public final class Calls {

    private Calls() {
    }

    public static Argument i(int v) {
        return new IntConstant(v);
    }

    public static Argument d(double v) {
        return new DoubleConstant(v);
    }

    public static Argument l(long v) {
        return new LongLiteral(v);
    }

    public static Argument s(String v) {
        return new StringLiteral(v);
    }

    public static Argument b(boolean v) {
        return new BooleanConstant(v);
    }

    /** VARIANT(a), the generic operand of the operators. */
    public static ExpressionToVariant v(Argument a) {
        return new ExpressionToVariant(a);
    }

    public static Argument call(Invocable prototype, Argument... args) throws ArgumentException {
        // If invoke returns something that is not an Argument, this cast throws
        // ClassCastException.
        return (Argument) prototype.invoke(args);
    }

    public static double dbl(Invocable prototype, Argument... args) throws ArgumentException {
        // Binding and evaluation happen in one step here. If the bound node does not implement
        // DoubleExpression, the cast throws rather than converting the value.
        return ((DoubleExpression) call(prototype, args)).evaluateDouble();
    }

    public static int num(Invocable prototype, Argument... args) throws ArgumentException {
        return ((IntExpr) call(prototype, args)).evaluate();
    }

    public static String str(Invocable prototype, Argument... args) throws ArgumentException {
        return ((StringExpression) call(prototype, args)).stringValue();
    }

    public static boolean bool(Invocable prototype, Argument... args) throws ArgumentException {
        return ((BooleanExpr) call(prototype, args)).evaluateBoolean();
    }

    /** The compile error the binding gives, worded as the compiler reports it for NAME. */
    public static String bindError(Invocable prototype, String name, Argument... args) {
        try {
            prototype.invoke(args);
        } catch (ArgumentException e) {
            // The exception message is used as a format string, so a %s in it becomes name. For
            // example, "%s is wrong" with name ABS gives "ABS is wrong".
            return String.format(e.getMessage(), name);
        }
        // Reached only when invoke accepted the arguments. fail throws AssertionError, so the
        // return below only satisfies the compiler.
        fail(name + " accepted its arguments");
        return null;
    }
}
