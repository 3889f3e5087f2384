/*
 * Statement that allocates storage for a double scalar or array when executed, and prints itself
 * as a Java declaration.
 */
package com.evvelix.expr.doubles;

import com.evvelix.interpreter.Dimensions;
import com.evvelix.interpreter.Statement;
import com.evvelix.b.ints.IntExpr;

public class DoubleDeclaration extends Statement {
    private DoubleVariable variable;

    public DoubleDeclaration(String filename, int line, DoubleVariable variable) {
        super(filename, line);
        this.variable = variable;
    }

    /**
     * Each execution calls resolve, which makes the symbol allocate a fresh zeroed array, so
     * running the declaration again resets every element to 0.0.
     */
    public void execute() {
        variable.resolve();
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        Dimensions dimensions = variable.getDimensions();
        IntExpr[] indices = variable.getIndices();
        // The printed name comes from describe(), which DoubleSymbol answers with its name.
        String name = dimensions.describe();
        String t = "double";
        // One [] pair is added per index expression. Indices 3 and n on symbol a give "double[][]
        // a = new double[3][n];", and no indices give "double a = 0.0;", each ending in a newline.
        if (indices != null && indices.length > 0) {
            for (int i = 0; i < indices.length; i++) {
                t = t + "[]";
            }
        }
        sb.append(t).append(" ").append(name);
        if (indices != null && indices.length > 0) {
            sb.append(" = new double");
            for (int i = 0; i < indices.length; i++) {
                sb.append("[").append(indices[i].toString()).append("]");
            }
        } else {
            sb.append(" = 0.0");
        }
        sb.append(";\n");
        return sb.toString();
    }
}
