/*
 * A reference to a complex symbol, with optional index expressions, that serves both as an
 * expression and as an assignable variable. The index expressions are re-evaluated on every read,
 * write and resolve, so the element reached depends on their values at that moment. Reads and
 * writes go through the symbol's flat storage, which resolve (or ComplexSymbol.copyFrom) has set
 * up.
 */
package com.evvelix.complex;

import com.evvelix.b.ints.IntExpr;
import com.evvelix.interpreter.Dimensions;
import com.evvelix.interpreter.Variable;

public class ComplexVariable implements ComplexExpr, Variable {

    private ComplexSymbol symbol;
    /**
     * Null or empty means a scalar; otherwise there is one expression per dimension.
     */
    private IntExpr[] indices;

    public ComplexVariable(ComplexSymbol symbol,IntExpr[] indices) {
        this.symbol = symbol;
        this.indices = indices;
    }

    // Evaluated index expressions, or null for a scalar.
    private int[] computeIndices() {
        int length = (indices != null) ? indices.length : 0;
        int[] a = null;
        if (length > 0) {
            a = new int[length];
            for (int j=0; j<length; j++) {
                a[j] = indices[j].evaluate();
            }
        }
        return a;
    }

    @Override
    public Complex evaluate() {
        int[] a = computeIndices();
        // Scalars pass a null index array to the symbol.
        return symbol.getComplex(a);
    }

    public void setValue(Complex complex) {
        int[] a = computeIndices();
        symbol.setComplex(a,complex);
    }

    // Allocates storage; a scalar gets a single element.
    @Override
    public void resolve() {
        // This repeats computeIndices(), except that a scalar gets the size {1} instead of null.
        int length = (indices != null) ? indices.length : 0;
        int[] a = null;
        if (length > 0) {
            a = new int[length];
            for (int j=0; j<length; j++) {
                a[j] = indices[j].evaluate();
            }
        }
        else {
            a = new int[] {1};
        }
        symbol.allocate(a);
    }

    @Override
    public Dimensions getDimensions() {
        // Returns the symbol itself, so callers such as ComplexDeclaration get the variable's name
        // through describe.
        return symbol;
    }

    @Override
    public IntExpr[] getIndices() {
        return indices;
    }

    @Override
    public String toString() {
        // Prints the symbol name followed by one bracketed index per dimension; for example,
        // "z[i][j]" for two index expressions that print as i and j.
        String p = symbol.describe();
        if ((indices != null) && (indices.length > 0)) {
            for (int j=0; j<indices.length; j++) {
                p += "[";
                p += indices[j].toString();
                p += "]";
            }
        }
        return p;
    }

}
