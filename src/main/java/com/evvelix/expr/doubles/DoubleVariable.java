/*
 * Reference to a double scalar or to one element of a double array, pairing a DoubleSymbol with
 * index expressions. Index expressions are evaluated afresh on every read or write, so a[i]
 * follows the current value of i. The symbol needs storage from resolve or copyFrom before values
 * are read or written.
 */
package com.evvelix.expr.doubles;

import com.evvelix.interpreter.Dimensions;
import com.evvelix.interpreter.Variable;
import com.evvelix.b.ints.IntExpr;

public class DoubleVariable implements DoubleExpression, Variable {
    private DoubleSymbol symbol;

    private IntExpr[]      indices;

    public DoubleVariable(DoubleSymbol symbol, IntExpr[] indices) {
        this.symbol = symbol;
        this.indices = indices;
    }

    /**
     * Returns null for a scalar rather than an empty array, and computeIndex receives that null on
     * scalar access.
     */
    private int[] computeIndices() {
        int[] indexValues = null;
        int numberOfIndices = indices != null ? indices.length : 0;
        if (numberOfIndices > 0) {
            indexValues = new int[numberOfIndices];
            for (int i = 0; i < numberOfIndices; i++) {
                indexValues[i] = indices[i].evaluate();
            }
        }
        return indexValues;
    }

    public void setValue(double d) {
        int[] indexValues = computeIndices();
        symbol.setValue(indexValues, d);
    }

    /**
     * Unlike computeIndices, a scalar here becomes the limits {1}, so allocate is given one
     * dimension of size 1; indices evaluating to 3 and 4 give limits {3, 4}.
     */
    public void resolve() {
        int[] indexValues = null;
        int numberOfIndices = indices != null ? indices.length : 0;
        if (numberOfIndices > 0) {
            indexValues = new int[numberOfIndices];
            for (int i = 0; i < numberOfIndices; i++) {
                indexValues[i] = indices[i].evaluate();
            }
        } else {
            // a scalar is stored as a single element
            indexValues = new int[1];
            indexValues[0] = 1;
        }
        symbol.allocate(indexValues);
    }

    /**
     * Exposes the symbol as its Dimensions base type, which DoubleDeclaration uses for the printed
     * name.
     */
    public Dimensions getDimensions() {
        return symbol;
    }

    public IntExpr[] getIndices() {
        return indices;
    }

    public double evaluateDouble() {
        int[] indexValues = computeIndices();
        return symbol.getValue(indexValues);
    }

    /**
     * Prints the name followed by each index expression in brackets, e.g. m[i][2].
     */
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(symbol.describe());
        if (indices != null && indices.length > 0) {
            for (int i = 0; i < indices.length; i++) {
                sb.append("[").append(indices[i].toString()).append("]");
            }
        }
        return sb.toString();
    }
}
