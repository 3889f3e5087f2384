/*
 * Named storage for a complex scalar or array. Dimensions supplies the stride and flat-index
 * computation, while the values sit in one flat array that allocate creates and that getComplex
 * and setComplex read and write.
 */
package com.evvelix.complex;

import com.evvelix.interpreter.Dimensions;
import com.evvelix.interpreter.ProgramException;

public class ComplexSymbol extends Dimensions {

    private String name;
    private Complex[] values;

    public ComplexSymbol(String name) {
        this.name = name;
    }

    @Override
    public String describe() {
        return name;
    }

    public void copyFrom(ComplexSymbol symbol) {
        super.copyStridesFrom(symbol);
        // Only the array reference is copied, so both symbols then read and write the same
        // elements.
        this.values = symbol.values;
    }

    void allocate(int[] sizes) {
        int n = super.computeStrides(sizes);
        // A non-positive element count leaves no storage.
        if (n > 0) {
            values = new Complex[n];
        }
        else {
            values = null;
        }
    }

    public void setComplex(int[] indices,Complex value) {
        int k = super.computeIndex(indices);
        // A negative flat index from computeIndex is reported as a ProgramException.
        if (k < 0) throw new ProgramException("ComplexSymbol.setComplex()");
        values[k]=value;
    }

    public Complex getComplex(int[] indices) {
        int k = super.computeIndex(indices);
        if (k < 0) throw new ProgramException("ComplexSymbol.getComplex()");
        return values[k];
    }

}
