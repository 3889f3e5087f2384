/*
 * Named storage for a byte scalar or array. The inherited Dimensions code turns sizes into strides
 * and index lists into a flat offset, and this class holds the flat byte array those offsets
 * address. A negative offset raises a ProgramException.
 */
package com.evvelix.interpreter.bytes;

import com.evvelix.interpreter.Dimensions;
import com.evvelix.interpreter.ProgramException;

public class ByteSymbol extends Dimensions {

    private byte[] values;
    private String name;

    public ByteSymbol(String name)
    {
        this.name = name;
    }

    public String describe()
    {
        return name;
    }

    public void copyFrom(ByteSymbol operand)
    {
        super.copyStridesFrom(operand);
        // Only the array reference is copied, so afterwards both symbols share storage and a write
        // through one is seen through the other.
        values = operand.values;
    }

    void allocate(int[] dimensionSizes)
    {
        int total = computeStrides(dimensionSizes);
        if (total > 0)
            values = new byte[total];
        else
            values = null;
    }

    public void setValue(int[] indices, byte value)
    {
        int index = computeIndex(indices);
        if (index >= 0)
            values[index] = value;
        else
            throw new ProgramException("ByteSymbol.setByte()");
    }

    public byte getValue(int[] indices)
    {
        int index = computeIndex(indices);
        if (index < 0)
            throw new ProgramException("ByteSymbol.getByte()");
        return values[index];
    }

}
