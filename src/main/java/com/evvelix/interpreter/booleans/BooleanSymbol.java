/*
 * Named storage for a boolean scalar or array. The inherited Dimensions code turns sizes into
 * strides and index lists into a flat offset, and this class holds the flat boolean array those
 * offsets address. A negative offset raises a ProgramException.
 */
package com.evvelix.interpreter.booleans;

import com.evvelix.interpreter.Dimensions;
import com.evvelix.interpreter.ProgramException;

public class BooleanSymbol extends Dimensions {

    private boolean[] values;
    private String name;

    public BooleanSymbol(String name)
    {
        this.name = name;
    }

    public String describe()
    {
        return name;
    }

    public void copyFrom(BooleanSymbol operand)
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
            values = new boolean[total];
        else
            values = null;
    }

    public void setValue(int[] indices, boolean value)
    {
        int index = computeIndex(indices);
        if (index >= 0)
            values[index] = value;
        else
            throw new ProgramException("BooleanSymbol.setBoolean()");
    }

    public boolean getValue(int[] indices)
    {
        int index = computeIndex(indices);
        if (index < 0)
            throw new ProgramException("BooleanSymbol.getBoolean()");
        return values[index];
    }

    public boolean[] getValues()
    {
        return values;
    }
}
