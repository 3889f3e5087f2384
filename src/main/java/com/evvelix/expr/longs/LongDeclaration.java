/*
 * Statement that allocates storage for a long scalar or array when executed and prints itself as a
 * Java declaration.
 */
package com.evvelix.expr.longs;

import com.evvelix.interpreter.Dimensions;
import com.evvelix.interpreter.Statement;
import com.evvelix.b.ints.IntExpr;

public class LongDeclaration extends Statement {
    private LongVariable variable;

    public LongDeclaration(String sourcePath, int lineNumber, LongVariable variable) {
        super(sourcePath, lineNumber);
        this.variable = variable;
    }

    @Override
    public void execute() {
        // Each execution allocates again through LongVariable.resolve, so values stored earlier
        // are replaced by a new zero-filled array.
        variable.resolve();
    }

    @Override
    public String toString() {
        // With index expressions printing as 3 and 4 on name a, this gives "long[][] a = new
        // long[3][4];". A scalar gives "long a = 0L;".
        Dimensions dimensions = variable.getDimensions();
        IntExpr[] indices = variable.getIndices();
        String name = dimensions.describe();
        String type = "long";
        if (indices != null && indices.length > 0) {
            for (int i = 0; i < indices.length; i++) {
                type += "[]";
            }
        }
        String result = type + " " + name;
        if (indices != null && indices.length > 0) {
            result += " = new long";
            for (int i = 0; i < indices.length; i++) {
                result += "[" + indices[i].toString() + "]";
            }
        }
        else {
            result += " = 0L";
        }
        return result + ";\n";
    }
}
