/*
 * Refers to a string variable or one array element, holding the symbol and unevaluated index
 * expressions. Reads and writes evaluate the indices anew each time and pass them to the symbol;
 * resolve instead treats them as sizes and allocates the symbol's storage, so it must run before
 * the first read or write.
 */
package com.evvelix.b.expression;

import com.evvelix.b.ints.IntExpr;
import com.evvelix.interpreter.Dimensions;
import com.evvelix.interpreter.Variable;

public class StringVariableRef implements StringExpression, Variable {
    private StringSymbol symbol;
    private IntExpr[] indices;

    public StringVariableRef(StringSymbol symbol, IntExpr[] indices) {
        this.symbol = symbol;
        this.indices = indices;
    }

    /**
     * Returns null for a scalar reference so the symbol gets no index tuple; for indices i+1 and 2
     * with i = 3 the tuple is {4, 2}.
     */
    private int[] indexValues() {
        int[] indexValues;
        int indexCount = indices != null ? indices.length : 0;
        if (indexCount > 0) {
            indexValues = new int[indexCount];
            for (int i = 0; i < indexCount; ++i) {
                indexValues[i] = indices[i].evaluate();
            }
        } else {
            indexValues = null;
        }
        return indexValues;
    }

    @Override
    public String stringValue() {
        int[] indexValues = indexValues();
        return symbol.getElement(indexValues);
    }

    public void setValue(String value) {
        int[] indexValues = indexValues();
        symbol.setElement(indexValues, value);
    }

    @Override
    public void resolve() {
        // Here the index expressions are array sizes, not positions: a reference built with
        // indices 10 and 5 passes {10, 5} to allocate.
        int indexCount = indices != null ? indices.length : 0;
        int[] indexValues;
        if (indexCount > 0) {
            indexValues = new int[indexCount];
            for(int i = 0; i < indexCount; ++i) {
                indexValues[i] = indices[i].evaluate();
            }
        } else {
            // a scalar is allocated as a single element
            indexValues = new int[] {1};
        }
        symbol.allocate(indexValues);
    }

    @Override
    public Dimensions getDimensions() {
        return symbol;
    }
    @Override
    public IntExpr[] getIndices() { return indices; }

    /**
     * Renders the name followed by one bracketed index expression per dimension, e.g. s[i][2].
     */
    @Override
    public String toString() {
        String ref = symbol.describe();
        if (indices != null && indices.length > 0) {
            for(int i = 0; i < indices.length; ++i) {
                ref += "[";
                ref += indices[i].toString();
                ref += "]";
            }
        }
        return ref;
    }
}
