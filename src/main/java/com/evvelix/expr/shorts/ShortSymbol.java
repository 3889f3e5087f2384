/*
 * Named storage for a short scalar or multidimensional array. Values are held in one flat array,
 * and the Dimensions base class keeps the stride layout that maps positions into it.
 */
package com.evvelix.expr.shorts;

import com.evvelix.interpreter.Dimensions;
import com.evvelix.interpreter.ProgramException;

public class ShortSymbol extends Dimensions {
    private String name;

    private short[] values;

    public ShortSymbol(String name) {
        this.name = name;
    }

    @Override
    public String describe() {
        return name;
    }

    public void copyFrom(ShortSymbol symbol) {
        super.copyStridesFrom(symbol);
        // The source's array is shared by reference, so writes through either symbol are seen by
        // both.
        values = symbol.values;
    }

    void allocate(int[] sizes) {
        int n = computeStrides(sizes);
        // An element count of zero or less leaves the symbol with no storage.
        if (n > 0) {
            values = new short[n];
        }
        else {
            values = null;
        }
    }

    public void setElement(int[] positions, short value) {
        // A negative flat index is rejected with a ProgramException before the array is touched.
        int n = computeIndex(positions);
        if (n < 0) {
            throw new ProgramException("ShortSymbol.setShort()");
        }
        values[n] = value;
    }

    public short getElement(int[] positions) {
        int n = computeIndex(positions);
        if (n < 0) {
            throw new ProgramException("ShortSymbol.getShort()");
        }
        return values[n];
    }
}
