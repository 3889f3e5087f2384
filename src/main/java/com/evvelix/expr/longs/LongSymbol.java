/*
 * Named storage for a long scalar or multidimensional array. Values are held in one flat array,
 * and the Dimensions base class keeps the stride layout that maps positions into it.
 */
package com.evvelix.expr.longs;

import com.evvelix.interpreter.Dimensions;
import com.evvelix.interpreter.ProgramException;

public class LongSymbol extends Dimensions {
    private String name;

    private long[] values;

    public LongSymbol(String name) {
        this.name = name;
    }

    @Override
    public String describe() {
        return name;
    }

    public void copyFrom(LongSymbol symbol) {
        super.copyStridesFrom(symbol);
        // The source's array is shared by reference, so writes through either symbol are seen by
        // both.
        values = symbol.values;
    }

    void allocate(int[] sizes) {
        int n = computeStrides(sizes);
        // An element count of zero or less leaves the symbol with no storage.
        if (n > 0) {
            values = new long[n];
        }
        else {
            values = null;
        }
    }

    public void setElement(int[] positions, long value) {
        // A negative flat index is rejected with a ProgramException before the array is touched.
        int n = computeIndex(positions);
        if (n < 0) {
            throw new ProgramException("LongSymbol.setLong()");
        }
        values[n] = value;
    }

    public long getElement(int[] positions) {
        int n = computeIndex(positions);
        if (n < 0) {
            throw new ProgramException("LongSymbol.getLong()");
        }
        return values[n];
    }
}
