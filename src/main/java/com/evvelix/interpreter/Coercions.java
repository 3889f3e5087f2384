/*
 * Converts a parsed call argument into a Java value of the type the caller asks for: boolean, int,
 * long, float, double, Complex or String. Each converter tests the argument against the typed
 * expression interfaces in a fixed order, calls the first matching typed evaluate method, and
 * widens or casts its result. Arguments matching none of these but implementing Expression are
 * evaluated to a Variant and converted from there. Anything else raises a BasicException with the
 * ErrorCode for the requested type. Every call evaluates the argument again, so converting one
 * argument twice runs its expression twice.
 */
package com.evvelix.interpreter;

import com.evvelix.interpreter.booleans.BooleanExpr;
import com.evvelix.interpreter.bytes.ByteExpr;
import com.evvelix.b.expression.StringExpression;
import com.evvelix.b.floats.FloatExpr;
import com.evvelix.b.ints.IntExpr;
import com.evvelix.ast.Expression;
import com.evvelix.ast.Variant;
import com.evvelix.complex.Complex;
import com.evvelix.complex.ComplexExpr;
import com.evvelix.expr.doubles.DoubleExpression;
import com.evvelix.expr.longs.LongExpression;
import com.evvelix.expr.shorts.ShortExpression;

public class Coercions
{
    /**
     * Builds the text name(a,b) by joining each argument's toString with bare commas and no
     * spaces; a null array gives name(), while a null element would fail at its toString call.
     */
    public static final String formatCall(String name, Argument[] arguments)
    {
        // StringBuffer is synchronized, but the buffer never leaves this method, so StringBuilder
        // would give the same output.
        StringBuffer sb = new StringBuffer();
        sb.append(name);
        sb.append("(");
        if (arguments != null)
        {
            for (int i = 0; i < arguments.length; i++)
            {
                // The comma goes before every argument except the first, so two arguments give one
                // separator and no trailing comma.
                if (i > 0)
                {
                    sb.append(",");
                }
                sb.append(arguments[i].toString());
            }
        }
        sb.append(")");
        return sb.toString();
    }

    /**
     * Only genuine booleans are accepted, so numbers are not turned into true or false; this is
     * stricter than toInt, which maps booleans to 1 and 0.
     */
    public static final boolean toBoolean(Argument argument)
    {
        boolean result;
        // A typed boolean expression is evaluated directly, with no Variant built.
        if (argument instanceof BooleanExpr)
        {
            result = ((BooleanExpr)argument).evaluateBoolean();
        }
        else
        {
            if (argument instanceof Expression)
            {
                Variant variant = ((Expression)argument).evaluate();
                // A generic expression passes only when its Variant holds a boolean; a Variant
                // holding a number or a string raises BooleanExpected.
                if (variant.isBoolean())
                {
                    result = variant.toBoolean();
                }
                else
                {
                    throw new BasicException(ErrorCode.BooleanExpected);
                }
            }
            else
            {
                // Reached when the argument is not an expression at all, so a missing operand and
                // a wrong type give the same error.
                throw new BasicException(ErrorCode.BooleanExpected);
            }
        }
        return result;
    }

    /**
     * The native IntExpr is tested first so an int needs no conversion; after that, booleans and
     * the narrower types widen, wider types are cast, and any other Expression goes through its
     * Variant.
     */
    public static final int toInt(Argument argument)
    {
        int result;
        if (argument instanceof IntExpr)
        {
            result = ((IntExpr)argument).evaluate();
        }
        else
        {
            if (argument instanceof BooleanExpr)
            {
                // true becomes 1 and false becomes 0, so a condition can be used where a count is
                // expected.
                result = ((BooleanExpr)argument).evaluateBoolean() ? 1 : 0;
            }
            else
            {
                if (argument instanceof ByteExpr)
                {
                    // Byte and short values widen with their sign kept, so a byte holding -5 gives
                    // -5.
                    result = ((ByteExpr)argument).evaluateByte();
                }
                else
                {
                    if (argument instanceof ShortExpression)
                    {
                        result = ((ShortExpression)argument).evaluateShort();
                    }
                    else
                    {
                        if (argument instanceof LongExpression)
                        {
                            // A narrowing cast keeps only the low 32 bits: 4294967297L, which is
                            // 2^32 + 1, becomes 1 with no error.
                            result = (int)((LongExpression)argument).evaluateLong();
                        }
                        else
                        {
                            if (argument instanceof FloatExpr)
                            {
                                // A cast from float rounds toward zero and saturates, so 3.9f
                                // gives 3, -3.9f gives -3, values beyond int range give
                                // Integer.MAX_VALUE or MIN_VALUE, and NaN gives 0.
                                result = (int)((FloatExpr)argument).evaluateFloat();
                            }
                            else
                            {
                                if (argument instanceof DoubleExpression)
                                {
                                    result = (int)((DoubleExpression)argument).evaluateDouble();
                                }
                                else
                                {
                                    // The fallback is tried last, so an argument implementing a
                                    // typed interface as well as Expression is evaluated through
                                    // the typed method instead.
                                    if (argument instanceof Expression)
                                    {
                                        result = ((Expression)argument).evaluate().toInteger();
                                    }
                                    else
                                    {
                                        throw new BasicException(ErrorCode.IntegerExpected);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return result;
    }

    /**
     * Same order of tests as toInt, with LongExpression first and IntExpr moved down into the
     * widening group.
     */
    public static final long toLong(Argument argument)
    {
        long result;
        if (argument instanceof LongExpression)
        {
            result = ((LongExpression)argument).evaluateLong();
        }
        else {
            if (argument instanceof BooleanExpr) {
                result = ((BooleanExpr) argument).evaluateBoolean() ? 1L : 0L;
            }
            else {
                if (argument instanceof ByteExpr) {
                    result = ((ByteExpr) argument).evaluateByte();
                }
                else {
                    if (argument instanceof ShortExpression) {
                        result = ((ShortExpression) argument).evaluateShort();
                    }
                    else {
                        if (argument instanceof IntExpr) {
                            // An int widens exactly to long, so this branch cannot lose a value.
                            result = ((IntExpr) argument).evaluate();
                        }
                        else {
                            if (argument instanceof FloatExpr) {
                                // As with int, the cast rounds toward zero and saturates at the
                                // long range, so 1e30f gives Long.MAX_VALUE.
                                result = (long) ((FloatExpr) argument).evaluateFloat();
                            }
                            else {
                                if (argument instanceof DoubleExpression) {
                                    result = (long) ((DoubleExpression) argument).evaluateDouble();
                                }
                                else {
                                    if (argument instanceof Expression) {
                                        result = ((Expression) argument).evaluate().toLong();
                                    }
                                    else {
                                        // Arguments outside the expression hierarchy raise
                                        // LongExpected, which tells the caller which conversion
                                        // failed.
                                        throw new BasicException(ErrorCode.LongExpected);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return result;
    }

    /**
     * FloatExpr is tested first; every other numeric type is converted to float, which can lose
     * precision for large integers and for doubles.
     */
    public static final float toFloat(Argument argument)
    {
        float result;
        if (argument instanceof FloatExpr)
        {
            result = ((FloatExpr)argument).evaluateFloat();
        }
        else {
            if (argument instanceof BooleanExpr) {
                result = ((BooleanExpr) argument).evaluateBoolean() ? 1.0f : 0.0f;
            }
            else {
                if (argument instanceof ByteExpr) {
                    result = ((ByteExpr) argument).evaluateByte();
                }
                else {
                    if (argument instanceof ShortExpression) {
                        result = ((ShortExpression) argument).evaluateShort();
                    }
                    else {
                        if (argument instanceof IntExpr) {
                            // An int above 2^24 may not be exact as a float: 16777217 becomes
                            // 16777216.0f.
                            result = ((IntExpr) argument).evaluate();
                        }
                        else {
                            if (argument instanceof LongExpression) {
                                // A long is rounded to the nearest float in the same way, so its
                                // low digits can be lost.
                                result = ((LongExpression) argument).evaluateLong();
                            }
                            else {
                                if (argument instanceof DoubleExpression) {
                                    // Narrowing a double rounds to the nearest float; doubles
                                    // beyond float range become infinity.
                                    result = (float) ((DoubleExpression) argument).evaluateDouble();
                                }
                                else {
                                    if (argument instanceof Expression) {
                                        result = ((Expression) argument).evaluate().toFloat();
                                    }
                                    else {
                                        throw new BasicException(ErrorCode.FloatExpected);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return result;
    }

    /**
     * DoubleExpression is tested first; a double holds every byte, short, int and float exactly,
     * so only long values can lose digits here.
     */
    public static final double toDouble(Argument argument)
    {
        double result;
        if (argument instanceof DoubleExpression)
        {
            result = ((DoubleExpression)argument).evaluateDouble();
        }
        else {
            if (argument instanceof BooleanExpr) {
                result = ((BooleanExpr) argument).evaluateBoolean() ? 1.0d : 0.0d;
            }
            else {
                if (argument instanceof ByteExpr) {
                    result = ((ByteExpr) argument).evaluateByte();
                }
                else {
                    if (argument instanceof ShortExpression) {
                        result = ((ShortExpression) argument).evaluateShort();
                    }
                    else {
                        if (argument instanceof IntExpr) {
                            result = ((IntExpr) argument).evaluate();
                        }
                        else {
                            if (argument instanceof LongExpression) {
                                // A long above 2^53 is rounded: 9007199254740993L becomes
                                // 9007199254740992.0.
                                result = ((LongExpression) argument).evaluateLong();
                            }
                            else {
                                if (argument instanceof FloatExpr) {
                                    // Widening a float is exact but shows its binary value, so
                                    // 0.1f becomes 0.10000000149011612.
                                    result = ((FloatExpr) argument).evaluateFloat();
                                }
                                else {
                                    if (argument instanceof Expression) {
                                        result = ((Expression) argument).evaluate().toDouble();
                                    }
                                    else {
                                        // Raises DoubleExpected for anything outside the
                                        // expression hierarchy.
                                        throw new BasicException(ErrorCode.DoubleExpected);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return result;
    }

    /**
     * A native ComplexExpr is returned as evaluated; every real type becomes a Complex with its
     * value as the real part and 0.0 as the imaginary part.
     */
    public static final Complex toComplex(Argument argument)
    {
        Complex result;
        if (argument instanceof ComplexExpr)
        {
            result = ((ComplexExpr)argument).evaluate();
        }
        else {
            if (argument instanceof BooleanExpr) {
                double real = ((BooleanExpr) argument).evaluateBoolean() ? 1.0d : 0.0d;
                result = new Complex(real, 0.0d);
            }
            else {
                if (argument instanceof ByteExpr) {
                    double real = ((ByteExpr) argument).evaluateByte();
                    result = new Complex(real, 0.0d);
                }
                else {
                    if (argument instanceof ShortExpression) {
                        double real = ((ShortExpression) argument).evaluateShort();
                        result = new Complex(real, 0.0d);
                    }
                    else {
                        if (argument instanceof IntExpr) {
                            double real = ((IntExpr) argument).evaluate();
                            result = new Complex(real, 0.0d);
                        }
                        else {
                            if (argument instanceof LongExpression) {
                                double real = ((LongExpression) argument).evaluateLong();
                                result = new Complex(real, 0.0d);
                            }
                            else {
                                if (argument instanceof FloatExpr) {
                                    double real = ((FloatExpr) argument).evaluateFloat();
                                    result = new Complex(real, 0.0d);
                                }
                                else {
                                    if (argument instanceof DoubleExpression) {
                                        double real = ((DoubleExpression) argument).evaluateDouble();
                                        result = new Complex(real, 0.0d);
                                    }
                                    else {
                                        if (argument instanceof Expression) {
                                            Variant variant = ((Expression) argument).evaluate();
                                            // A Variant that already holds a complex number keeps
                                            // its imaginary part; any other Variant is reduced to
                                            // a double and given a zero imaginary part.
                                            if (variant.isComplex()) {
                                                result = variant.toComplex();
                                            }
                                            else {
                                                double real = variant.toDouble();
                                                result = new Complex(real, 0.0d);
                                            }
                                        }
                                        else {
                                            // Raises ComplexExpected only when the argument is not
                                            // an expression at all.
                                            throw new BasicException(ErrorCode.ComplexExpected);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return result;
    }

    /**
     * Renders any supported value as text: strings pass through unchanged, and every other type
     * uses Java's standard toString for that type, so 1.0f becomes "1.0" and true becomes "true".
     */
    public static final String toStringValue(Argument argument)
    {
        String result;
        // Strings are tested first so their text is returned without any conversion.
        if (argument instanceof StringExpression)
        {
            result = ((StringExpression)argument).stringValue();
        }
        else {
            if (argument instanceof BooleanExpr) {
                result = Boolean.toString(((BooleanExpr) argument).evaluateBoolean());
            }
            else {
                if (argument instanceof ByteExpr) {
                    result = Byte.toString(((ByteExpr) argument).evaluateByte());
                }
                else {
                    if (argument instanceof ShortExpression) {
                        result = Short.toString(((ShortExpression) argument).evaluateShort());
                    }
                    else {
                        if (argument instanceof IntExpr) {
                            result = Integer.toString(((IntExpr) argument).evaluate());
                        }
                        else {
                            if (argument instanceof LongExpression) {
                                result = Long.toString(((LongExpression) argument).evaluateLong());
                            }
                            else {
                                if (argument instanceof FloatExpr) {
                                    result = Float.toString(((FloatExpr) argument).evaluateFloat());
                                }
                                else {
                                    if (argument instanceof DoubleExpression) {
                                        result = Double.toString(((DoubleExpression) argument).evaluateDouble());
                                    }
                                    else {
                                        // ComplexExpr is tested after all the real types, so an
                                        // argument that also implements a real-number interface is
                                        // printed as a real number.
                                        if (argument instanceof ComplexExpr) {
                                            result = ((ComplexExpr) argument).evaluate().toString();
                                        }
                                        else {
                                            if (argument instanceof Expression) {
                                                // The Variant is tested type by type in the same
                                                // order as the typed interfaces above, and the first
                                                // type it reports picks the formatting.
                                                Variant variant = ((Expression) argument).evaluate();
                                                if (variant.isBoolean()) {
                                                    result = Boolean.toString(variant.toBoolean());
                                                }
                                                else {
                                                    if (variant.isByte()) {
                                                        result = Byte.toString(variant.toByte());
                                                    }
                                                    else {
                                                        if (variant.isShort()) {
                                                            result = Short.toString(variant.toShort());
                                                        }
                                                        else {
                                                            if (variant.isInteger()) {
                                                                result = Integer.toString(variant.toInteger());
                                                            }
                                                            else {
                                                                if (variant.isLong()) {
                                                                    result = Long.toString(variant.toLong());
                                                                }
                                                                else {
                                                                    if (variant.isFloat()) {
                                                                        result = Float.toString(variant.toFloat());
                                                                    }
                                                                    else {
                                                                        if (variant.isDouble()) {
                                                                            result = Double.toString(variant.toDouble());
                                                                        }
                                                                        else {
                                                                            if (variant.isString()) {
                                                                                // A string Variant is returned as is, with no
                                                                                // quoting or trimming.
                                                                                result = variant.toStringValue();
                                                                            }
                                                                            else {
                                                                                if (variant.isComplex()) {
                                                                                    result = variant.toComplex().toString();
                                                                                }
                                                                                else {
                                                                                    // A Variant that reports none of the known types
                                                                                    // raises StringExpected instead of falling back to a
                                                                                    // generic text form.
                                                                                    throw new BasicException(ErrorCode.StringExpected);
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                            else {
                                                throw new BasicException(ErrorCode.StringExpected);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return result;
    }
}
