/*
 * A statement that allocates a complex variable's storage when executed and prints itself as a
 * Java-like declaration.
 */
package com.evvelix.complex;

import com.evvelix.b.ints.IntExpr;
import com.evvelix.interpreter.Dimensions;
import com.evvelix.interpreter.Statement;

public class ComplexDeclaration extends Statement {

    private ComplexVariable variable;

    public ComplexDeclaration(String source,int line,ComplexVariable variable) {
        super(source,line);
        this.variable = variable;
    }

    @Override
    public void execute() {
        // resolve evaluates the size expressions at this point, so the sizes use the values
        // current at execution time.
        variable.resolve();
    }

    @Override
    public String toString() {
        Dimensions d = variable.getDimensions();
        IntExpr[] iex = variable.getIndices();
        String p = d.describe();
        // The element type is written as "Complex", with one "[]" for each dimension.
        String s = "Complex";
        if ((iex != null) && (iex.length > 0)) {
            for (int j=0; j<iex.length; j++) {
                s += "[]";
            }
        }
        p = s + " " + p;
        // For example, symbol z with two size expressions that print as n and 3 gives "Complex[][]
        // z = new Complex[n][3];", while a scalar gives "Complex z = null;".
        if ((iex != null) && (iex.length > 0)) {
            p += " = new Complex";
            for (int j=0; j<iex.length; j++) {
                p += "[" + iex[j].toString() + "]";
            }
        }
        else {
            p += " = null";
        }
        p += ";\n";
        return p;
    }

}
