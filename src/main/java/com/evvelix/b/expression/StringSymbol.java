/*
 * Stores the elements of a named string variable or array in one flat array, with the inherited
 * stride data mapping index tuples to positions. allocate must run before elements are read or
 * written; setElement and getElement reject a negative computed index with ProgramException.
 */
package com.evvelix.b.expression;

import com.evvelix.interpreter.Dimensions;
import com.evvelix.interpreter.ProgramException;

public class StringSymbol extends Dimensions {
    private String[] values;
    private String name;

    public StringSymbol(String name) {
        this.name = name;
    }

    @Override
    public String describe() {
        return name;
    }

    /**
     * Shares the other symbol's array rather than copying it, so writes through either symbol are
     * seen by both.
     */
    public void copyFrom(StringSymbol other) {
        super.copyStridesFrom(other);
        this.values = other.values;
    }

    /**
     * A computed size of 0 or less leaves values null.
     */
    void allocate(int[] dimensions) {
        int size = computeStrides(dimensions);
        if (size > 0) {
            values = new String[size];
        } else {
            values = null;
        }
    }

    public void setElement(int[] indices, String elementValue) {
        int index = computeIndex(indices);
        if (index < 0) {
            throw new ProgramException("StringSymbol.setString()");
        }
        values[index] = elementValue;
    }

    public String getElement(int[] indices) {
        int index = computeIndex(indices);
        if (index < 0) {
            throw new ProgramException("StringSymbol.getString()");
        }
        return values[index];
    }

    public String[] getValues() {
        return values;
    }
}
