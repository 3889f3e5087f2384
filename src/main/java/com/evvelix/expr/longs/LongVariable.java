/*
 * Reference to a long symbol with optional index expressions. It acts both as a readable
 * expression and as an assignable, declarable variable. The indices are evaluated again on every
 * read or write, and resolve turns them into array sizes for allocation.
 */
package com.evvelix.expr.longs;

import com.evvelix.interpreter.Dimensions;
import com.evvelix.interpreter.Variable;
import com.evvelix.b.ints.IntExpr;

public class LongVariable implements LongExpression, Variable {
    private LongSymbol symbol;
    private IntExpr[] indices;

    public LongVariable(LongSymbol symbol, IntExpr[] indices) {
        this.symbol = symbol;
        this.indices = indices;
    }

    /**
     * Evaluates each index expression in order. With no indices it returns null, which is passed
     * on as the positions for a scalar.
     */
    private int[] computeIndices() {
        int[] result;
        int n;
        if (indices != null) {
            n = indices.length;
        }
        else {
            n = 0;
        }
        if (n > 0) {
            result = new int[n];
            for (int i = 0; i < n; i++) {
                result[i] = indices[i].evaluate();
            }
        }
        else {
            result = null;
        }
        return result;
    }

    public void assign(long value) {
        int[] indexes = computeIndices();
        symbol.setElement(indexes, value);
    }

    /**
     * Used by declarations: here the index expressions give sizes rather than positions, so
     * a[3][4] passes sizes {3, 4} to allocate.
     */
    @Override
    public void resolve() {
        int n;
        if (indices != null) {
            n = indices.length;
        }
        else {
            n = 0;
        }
        int[] indexes;
        if (n > 0) {
            int j;
            indexes = new int[n];
            for (j = 0; j < n; j++) {
                indexes[j] = indices[j].evaluate();
            }
        }
        else {
            // A scalar is allocated with the single size {1}.
            indexes = new int[] {1};
        }
        symbol.allocate(indexes);
    }

    @Override
    public Dimensions getDimensions() {
        return symbol;
    }

    @Override
    public long evaluateLong() {
        int[] indexes = computeIndices();
        return symbol.getElement(indexes);
    }

    @Override
    public IntExpr[] getIndices() {
        return indices;
    }

    @Override
    public String toString() {
        String r = symbol.describe();
        if (indices != null && indices.length > 0) {
            for (int i = 0; i < indices.length; i++) {
                r += "[";
                r += indices[i].toString();
                r += "]";
            }
        }
        return r;
    }
}
