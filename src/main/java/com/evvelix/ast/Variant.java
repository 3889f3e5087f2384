/*
 * Holds one interpreter value of a dynamically chosen type, recorded in the type field, with the
 * value kept in the field that matches it while the others stay at their defaults. Each
 * constructor fixes the type once; the is methods test it, and the to methods convert the stored
 * value to a requested type by widening, narrowing with Java casts or parsing strings. Undefined
 * values and conversions with no rule raise BasicException with an error code, so callers test the
 * type first when a failure is not wanted.
 */
package com.evvelix.ast;

import com.evvelix.complex.Complex;
import com.evvelix.interpreter.BasicException;
import com.evvelix.interpreter.ErrorCode;

public class Variant {
    /**
     * Selects which of the value fields below is meaningful; there is no setter, so a Variant
     * never changes type after construction.
     */
    private VariantType type;
    private boolean booleanValue;
    private byte byteValue;
    private short shortValue;
    private int intValue;
    private long longValue;
    private float floatValue;
    private double doubleValue;
    /**
     * Stays null unless the type is Complex; toStringValue and toString call its toString only
     * after checking the type.
     */
    private Complex complexValue;
    private String stringValue;

    /**
     * A Variant made here has no value; every to conversion method throws VariantTypeUndefined for
     * it, and toString returns null.
     */
    public Variant() {
        type = VariantType.Undefined;
    }

    public Variant(boolean value) {
        this.booleanValue = value;
        type = VariantType.Boolean;
    }

    public Variant(byte value) {
        this.byteValue = value;
        type = VariantType.Byte;
    }

    public Variant(short value) {
        this.shortValue = value;
        type = VariantType.Short;
    }

    public Variant(int value) {
        this.intValue = value;
        type = VariantType.Integer;
    }

    public Variant(long value) {
        this.longValue = value;
        type = VariantType.Long;
    }

    public Variant(float value) {
        this.floatValue = value;
        type = VariantType.Float;
    }

    public Variant(double value) {
        this.doubleValue = value;
        type = VariantType.Double;
    }

    public Variant(Complex value) {
        this.complexValue = value;
        type = VariantType.Complex;
    }

    public Variant(String value) {
        this.stringValue = value;
        type = VariantType.String;
    }

    public boolean isBoolean() { return type == VariantType.Boolean; }
    public boolean isByte() { return type == VariantType.Byte; }
    public boolean isShort() { return type == VariantType.Short; }
    public boolean isInteger() { return type == VariantType.Integer; }
    public boolean isLong() { return type == VariantType.Long; }
    public boolean isFloat() { return type == VariantType.Float; }
    public boolean isDouble() { return type == VariantType.Double; }
    public boolean isComplex() { return type == VariantType.Complex; }
    public boolean isString() { return type == VariantType.String; }
    public boolean isUndefined() { return type == VariantType.Undefined; }

    /**
     * Numeric types map to true when not zero, e.g. Integer 0 is false and Double 0.5 is true; a
     * float or double NaN also counts as true since NaN != 0 holds. String and Complex values
     * raise BooleanExpected instead of being parsed, and the initial true is overwritten on every
     * path that returns.
     */
    public boolean toBoolean() {
        boolean value = true;
        if (type == VariantType.Boolean) {
            value = booleanValue;
        } else if (type == VariantType.Byte) {
            value = byteValue != 0;
        } else if (type == VariantType.Short) {
            value = shortValue != 0;
        } else if (type == VariantType.Integer) {
            value = intValue != 0;
        } else if (type == VariantType.Long) {
            value = longValue != 0;
        } else if (type == VariantType.Float) {
            value = floatValue != 0;
        } else if (type == VariantType.Double) {
            value = doubleValue != 0;
        } else if (type == VariantType.Undefined) {
            throw new BasicException(ErrorCode.VariantTypeUndefined);
        } else {
            throw new BasicException(ErrorCode.BooleanExpected);
        }
        return value;
    }

    /**
     * Numeric types narrow with Java casts, which keep the low eight bits: Integer 300 becomes 44
     * (300 - 256), and Double 3.9 or -3.9 truncate toward zero to 3 or -3. Boolean gives 1 or 0.
     * String values go through Byte.parseByte, which throws NumberFormatException, not
     * BasicException, for text such as "300" or "abc". Complex has no rule and raises
     * IncompatibleTypes.
     */
    public byte toByte() {
        byte value;
        if (type == VariantType.Boolean) {
            value = booleanValue ? (byte)1 : (byte)0;
        } else if (type == VariantType.Byte) {
            value = byteValue;
        } else if (type == VariantType.Short) {
            value = (byte)shortValue;
        } else if (type == VariantType.Integer) {
            value = (byte)intValue;
        } else if (type == VariantType.Long) {
            value = (byte)longValue;
        } else if (type == VariantType.Float) {
            value = (byte)floatValue;
        } else if (type == VariantType.Double) {
            value = (byte)doubleValue;
        } else if (type == VariantType.String) {
            value = Byte.parseByte(stringValue);
        } else if (type == VariantType.Undefined) {
            throw new BasicException(ErrorCode.VariantTypeUndefined);
        } else {
            throw new BasicException(ErrorCode.IncompatibleTypes);
        }
        return value;
    }

    /**
     * Same rules as toByte but narrowing to sixteen bits, so Integer 70000 becomes 4464 (70000 -
     * 65536); Byte widens unchanged, and Short.parseShort handles strings with the same exception
     * behaviour.
     */
    public short toShort() {
        short value;
        if (type == VariantType.Boolean) {
            value = booleanValue ? (short)1 : (short)0;
        } else if (type == VariantType.Byte) {
            value = byteValue;
        } else if (type == VariantType.Short) {
            value = shortValue;
        } else if (type == VariantType.Integer) {
            value = (short)intValue;
        } else if (type == VariantType.Long) {
            value = (short)longValue;
        } else if (type == VariantType.Float) {
            value = (short)floatValue;
        } else if (type == VariantType.Double) {
            value = (short)doubleValue;
        } else if (type == VariantType.String) {
            value = Short.parseShort(stringValue);
        } else if (type == VariantType.Undefined) {
            throw new BasicException(ErrorCode.VariantTypeUndefined);
        } else {
            throw new BasicException(ErrorCode.IncompatibleTypes);
        }
        return value;
    }

    /**
     * Long values keep their low thirty-two bits, while Float and Double truncate toward zero and
     * clamp to the int range, so Double 1e20 gives Integer.MAX_VALUE.
     */
    public int toInteger() {
        int value;
        if (type == VariantType.Boolean) {
            value = booleanValue ? 1 : 0;
        } else if (type == VariantType.Byte) {
            value = byteValue;
        } else if (type == VariantType.Short) {
            value = shortValue;
        } else if (type == VariantType.Integer) {
            value = intValue;
        } else if (type == VariantType.Long) {
            value = (int)longValue;
        } else if (type == VariantType.Float) {
            value = (int)floatValue;
        } else if (type == VariantType.Double) {
            value = (int)doubleValue;
        } else if (type == VariantType.String) {
            value = Integer.parseInt(stringValue);
        } else if (type == VariantType.Undefined) {
            throw new BasicException(ErrorCode.VariantTypeUndefined);
        } else {
            throw new BasicException(ErrorCode.IncompatibleTypes);
        }
        return value;
    }

    /**
     * Only Float, Double and String can fail or lose data here: floating values truncate and
     * saturate at the long limits, and strings are parsed with Long.parseLong.
     */
    public long toLong() {
        long value;
        if (type == VariantType.Boolean) {
            value = booleanValue ? 1 : 0;
        } else if (type == VariantType.Byte) {
            value = byteValue;
        } else if (type == VariantType.Short) {
            value = shortValue;
        } else if (type == VariantType.Integer) {
            value = intValue;
        } else if (type == VariantType.Long) {
            value = longValue;
        } else if (type == VariantType.Float) {
            value = (long)floatValue;
        } else if (type == VariantType.Double) {
            value = (long)doubleValue;
        } else if (type == VariantType.String) {
            value = Long.parseLong(stringValue);
        } else if (type == VariantType.Undefined) {
            throw new BasicException(ErrorCode.VariantTypeUndefined);
        } else {
            throw new BasicException(ErrorCode.IncompatibleTypes);
        }
        return value;
    }

    /**
     * Integer and Long widen to float with possible rounding, e.g. Integer 16777217 becomes
     * 16777216.0; Double narrows with a float cast and strings use Float.parseFloat.
     */
    public float toFloat() {
        float value;
        if (type == VariantType.Boolean) {
            value = booleanValue ? 1 : 0;
        } else if (type == VariantType.Byte) {
            value = byteValue;
        } else if (type == VariantType.Short) {
            value = shortValue;
        } else if (type == VariantType.Integer) {
            value = intValue;
        } else if (type == VariantType.Long) {
            value = longValue;
        } else if (type == VariantType.Float) {
            value = floatValue;
        } else if (type == VariantType.Double) {
            value = (float)doubleValue;
        } else if (type == VariantType.String) {
            value = Float.parseFloat(stringValue);
        } else if (type == VariantType.Undefined) {
            throw new BasicException(ErrorCode.VariantTypeUndefined);
        } else {
            throw new BasicException(ErrorCode.IncompatibleTypes);
        }
        return value;
    }

    /**
     * Every numeric type widens exactly except Long values beyond 2^53, which may round; strings
     * use Double.parseDouble, and Complex raises IncompatibleTypes rather than dropping the
     * imaginary part.
     */
    public double toDouble() {
        double value;
        if (type == VariantType.Boolean) {
            value = booleanValue ? 1 : 0;
        } else if (type == VariantType.Byte) {
            value = byteValue;
        } else if (type == VariantType.Short) {
            value = shortValue;
        } else if (type == VariantType.Integer) {
            value = intValue;
        } else if (type == VariantType.Long) {
            value = longValue;
        } else if (type == VariantType.Float) {
            value = floatValue;
        } else if (type == VariantType.Double) {
            value = doubleValue;
        } else if (type == VariantType.String) {
            value = Double.parseDouble(stringValue);
        } else if (type == VariantType.Undefined) {
            throw new BasicException(ErrorCode.VariantTypeUndefined);
        } else {
           throw new BasicException(ErrorCode.IncompatibleTypes);
        }
        return value;
    }

    /**
     * Real types become a Complex with imaginary part 0.0, so Integer 3 gives real 3 and imaginary
     * 0.0; a Complex variant returns its stored instance itself, not a new one. String text is
     * parsed only as a real number with Double.parseDouble.
     */
    public Complex toComplex() {
        Complex value;
        if (type == VariantType.Boolean) {
            value = new Complex(booleanValue ? 1 : 0, 0.0);
        } else if (type == VariantType.Byte) {
            value = new Complex(byteValue, 0.0);
        } else if (type == VariantType.Short) {
            value = new Complex(shortValue, 0.0);
        } else if (type == VariantType.Integer) {
            value = new Complex(intValue, 0.0);
        } else if (type == VariantType.Long) {
            value = new Complex(longValue, 0.0);
        } else if (type == VariantType.Float) {
            value = new Complex(floatValue, 0.0);
        } else if (type == VariantType.Double) {
            value = new Complex(doubleValue, 0.0);
        } else if (type == VariantType.Complex) {
            value = complexValue;
        } else if (type == VariantType.String) {
            value = new Complex(Double.parseDouble(stringValue), 0.0);
        } else if (type == VariantType.Undefined) {
            throw new BasicException(ErrorCode.VariantTypeUndefined);
        } else {
           throw new BasicException(ErrorCode.IncompatibleTypes);
        }
        return value;
    }

    /**
     * Gives the plain text of the value, with strings returned unquoted, unlike toString;
     * Undefined throws here rather than yielding null.
     */
    public String toStringValue() {
        String value;
        if (type == VariantType.Boolean) {
            value = Boolean.toString(booleanValue);
        } else if (type == VariantType.Byte) {
            value = Byte.toString(byteValue);
        } else if (type == VariantType.Short) {
            value = Short.toString(shortValue);
        } else if (type == VariantType.Integer) {
            value = Integer.toString(intValue);
        } else if (type == VariantType.Long) {
            value = Long.toString(longValue);
        } else if (type == VariantType.Float) {
            value = Float.toString(floatValue);
        } else if (type == VariantType.Double) {
            value = Double.toString(doubleValue);
        } else if (type == VariantType.Complex) {
            value = complexValue.toString();
        } else if (type == VariantType.String) {
            value = stringValue;
        } else if (type == VariantType.Undefined) {
            throw new BasicException(ErrorCode.VariantTypeUndefined);
        } else {
            throw new BasicException(ErrorCode.IncompatibleTypes);
        }
        return value;
    }

    /**
     * Display form for printing the tree: strings are wrapped in double quotes, and an Undefined
     * or Object variant falls to the default branch and yields null instead of throwing.
     */
    @Override
    public String toString() {
        String text = null;
        switch (type) {
            case Boolean: text = Boolean.toString(booleanValue); break;
            case Byte: text = Byte.toString(byteValue); break;
            case Short: text = Short.toString(shortValue); break;
            case Integer: text = Integer.toString(intValue); break;
            case Long: text = Long.toString(longValue); break;
            case Float: text = Float.toString(floatValue); break;
            case Double: text = Double.toString(doubleValue); break;
            case Complex: text = complexValue.toString(); break;
            case String: text = "\"" + stringValue + "\""; break;
            default: break;
        }
        return text;
    }
}
