/*
 * Statement that allocates storage for a short scalar or array when executed and prints itself as
 * a Java declaration.
 */
package com.evvelix.expr.shorts;

import com.evvelix.interpreter.Dimensions;
import com.evvelix.interpreter.Statement;
import com.evvelix.b.ints.IntExpr;

public class ShortDeclaration extends Statement {
    private ShortVariable variable;

    public ShortDeclaration(String sourcePath, int lineNumber, ShortVariable variable) {
        super(sourcePath, lineNumber);
        this.variable = variable;
    }

    @Override
    public void execute() {
        // Each execution allocates again through ShortVariable.resolve, so values stored earlier
        // are replaced by a new zero-filled array.
        variable.resolve();
    }

    @Override
    public String toString() {
        // With index expressions printing as 3 and 4 on name a, this gives "short[][] a = new
        // short[3][4];". A scalar gives "short a = (short)0;".
        Dimensions dimensions = variable.getDimensions();
        IntExpr[] indices = variable.getIndices();
        String name = dimensions.describe();
        String type = "short";
        if (indices != null && indices.length > 0) {
            for (int i = 0; i < indices.length; i++) {
                type += "[]";
            }
        }
        String result = type + " " + name;
        if (indices != null && indices.length > 0) {
            result += " = new short";
            for (int i = 0; i < indices.length; i++) {
                result += "[" + indices[i].toString() + "]";
            }
        }
        else {
            result += " = (short)0";
        }
        return result + ";\n";
    }
}
