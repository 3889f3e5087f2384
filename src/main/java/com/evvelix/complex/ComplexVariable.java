package com.evvelix.complex;

import com.evvelix.b.ints.IntExpr;
import com.evvelix.interpreter.Dimensions;
import com.evvelix.interpreter.Variable;

public class ComplexVariable implements ComplexExpr, Variable {

    private ComplexSymbol symbol;
    private IntExpr[] dimensions;

    public ComplexVariable(ComplexSymbol symbol,IntExpr[] dimensions) {
        this.symbol = symbol;
        this.dimensions = dimensions;
    }

    // Evaluated index expressions, or null for a scalar.
    private int[] indices() {
        // With no index expressions the variable is a scalar, and a null array is passed.
        int length = (dimensions != null) ? dimensions.length : 0;
        int[] a = null;
        if (length > 0) {
            a = new int[length];
            for (int j=0; j<length; j++) {
                a[j] = dimensions[j].evaluate();
            }
        }
        return a;
    }

    @Override
    public Complex evaluate() {
        int[] a = indices();
        return symbol.getComplex(a);
    }

    public void setValue(Complex complex) {
        // The indices are evaluated every time, so they reflect the current index values.
        int[] a = indices();
        symbol.setComplex(a,complex);
    }

    // Allocates storage; a scalar gets a single element.
    @Override
    public void resolve() {
        // This repeats indices(), except that a scalar gets the size {1} instead of null.
        int length = (dimensions != null) ? dimensions.length : 0;
        int[] a = null;
        if (length > 0) {
            a = new int[length];
            for (int j=0; j<length; j++) {
                a[j] = dimensions[j].evaluate();
            }
        }
        else {
            a = new int[] {1};
        }
        // A symbol shared through copyFrom keeps its old array, because allocate replaces values.
        symbol.allocate(a);
    }

    @Override
    public Dimensions getDimensions() {
        return symbol;
    }

    @Override
    public IntExpr[] getIndices() {
        return dimensions;
    }

    @Override
    public String toString() {
        String p = symbol.describe();
        if ((dimensions != null) && (dimensions.length > 0)) {
            for (int j=0; j<dimensions.length; j++) {
                p += "[";
                p += dimensions[j].toString();
                p += "]";
            }
        }
        return p;
    }

}
