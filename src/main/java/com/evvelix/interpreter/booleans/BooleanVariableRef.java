/*
 * Reference to a boolean symbol, optionally indexed, that is both a readable expression and an
 * assignable variable. Reads and writes evaluate the index expressions afresh on each access and
 * pass the resulting ints to the symbol. resolve evaluates the same expressions as dimension sizes
 * to allocate storage. The symbol's array is null until allocate runs, so the declaration's
 * resolve has to come before any access.
 */
package com.evvelix.interpreter.booleans;

import com.evvelix.interpreter.Dimensions;
import com.evvelix.interpreter.Variable;
import com.evvelix.b.ints.IntExpr;

public class BooleanVariableRef implements BooleanExpr, Variable {

    private BooleanSymbol symbol;
    private IntExpr[] indices;

    public BooleanVariableRef(BooleanSymbol symbol, IntExpr[] indices)
    {
        this.symbol = symbol;
        this.indices = indices;
    }

    private int[] computeIndices()
    {
        // Returns null rather than an empty array when there are no indices; this is how a scalar
        // access reaches the symbol.
        int[] indexValues = null;
        int indexCount = (indices != null)?indices.length:0;
        if (indexCount > 0) {
            indexValues = new int[indexCount];
            for (int i = 0; i < indexCount; i++)
                indexValues[i] = indices[i].evaluate();
        }
        return indexValues;
    }

    public void setValue(boolean b)
    {
        int[] indexValues = computeIndices();
        symbol.setValue(indexValues, b);
    }

    public boolean evaluateBoolean()
    {
        int[] indexValues = computeIndices();
        return symbol.getValue(indexValues);
    }

    /**
     * Unlike computeIndices, a scalar here becomes a single size of 1, so one element is
     * allocated.
     */
    public void resolve()
    {
        int[] indexValues = null;
        int indexCount = (indices != null)?indices.length:0;
        if (indexCount > 0) {
            indexValues = new int[indexCount];
            for (int i = 0; i < indexCount; i++)
                indexValues[i] = indices[i].evaluate();
        } else {
            // a scalar is stored as a single element
            indexValues = new int[]{1};
        }
        symbol.allocate(indexValues);
    }

    public Dimensions getDimensions() {
        return symbol;
    }

    public IntExpr[] getIndices() {
        return indices;
    }

    public String toString()
    {
        // Prints the name followed by each index expression in brackets, for example grid[i][j+1].
        String str = symbol.describe();
        if (indices != null && indices.length > 0) {
            for (int i = 0; i < indices.length; i++) {
                str += "[";
                str += indices[i].toString();
                str += "]";
            }
        }
        return str;
    }

}
