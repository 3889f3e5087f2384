/*
 * Storage for a named double scalar or array, kept as one flat array whose size and index mapping
 * come from the inherited Dimensions logic. allocate sizes the storage from per-dimension limits.
 * Element access turns an index tuple into a flat offset through computeIndex and rejects negative
 * offsets with ProgramException.
 */
package com.evvelix.expr.doubles;

import com.evvelix.interpreter.Dimensions;
import com.evvelix.interpreter.ProgramException;

public class DoubleSymbol extends Dimensions {

    /**
     * Null until allocate or copyFrom runs, and null again after allocating with a non-positive
     * element count.
     */
    private double[] values;

    private String   name;

    public DoubleSymbol(String name) {
        this.name = name;
    }

    public String describe() {
        return name;
    }

    /**
     * Shares the source's array instead of copying it, so writes through either symbol are seen by
     * both.
     */
    public void copyFrom(DoubleSymbol src) {
        super.copyStridesFrom(src);
        values = src.values;
    }

    /**
     * Package-private, so only code in this package, such as DoubleVariable.resolve, can size the
     * storage; a new array starts as all zeros.
     */
    void allocate(int[] limits) {
        int numberOfElements = computeStrides(limits);
        if (numberOfElements > 0) {
            values = new double[numberOfElements];
        } else {
            values = null;
        }
    }

    public void setValue(int[] indices, double value) {
        int index = computeIndex(indices);
        if (index >= 0) {
            values[index] = value;
        } else {
            throw new ProgramException("DoubleSymbol.setDouble()");
        }
    }

    public double getValue(int[] indices) {
        int index = computeIndex(indices);
        if (index >= 0) {
            return values[index];
        } else {
            throw new ProgramException("DoubleSymbol.getDouble()");
        }
    }

}
