/*
 * Declaration statement for a byte scalar or array. execute allocates the symbol's storage through
 * the reference's resolve, which reads the index expressions as dimension sizes. toString renders
 * a Java-style declaration with a default initializer.
 */
package com.evvelix.interpreter.bytes;

import com.evvelix.interpreter.Dimensions;
import com.evvelix.interpreter.Statement;
import com.evvelix.b.ints.IntExpr;

public class ByteDeclaration extends Statement {

    private ByteVariableRef variable;

    public ByteDeclaration(String source, int line, ByteVariableRef variable) {
        super(source, line);
        this.variable = variable;
    }

    public void execute()
    {
        variable.resolve();
    }

    public String toString()
    {
        Dimensions dimensions = variable.getDimensions();
        IntExpr[] indices = variable.getIndices();
        String result = dimensions.describe();
        String type = "byte";
        // One pair of brackets is added per index expression, so a declaration of buf with size n
        // prints as byte[] buf = new byte[n];.
        if (indices != null && indices.length > 0) {
            for (int i = 0; i < indices.length; i++)
                type += "[]";
        }
        result = type + " " + result;
        if (indices != null && indices.length > 0) {
            result += " = new byte";
            for (int i = 0; i < indices.length; i++) {
                result += "[" + indices[i].toString() + "]";
            }
        } else {
            // A scalar has null or empty indices and prints as byte name = (byte)0;.
            result += " = (byte)0";
        }
        result += ";\n";
        return result;
    }
}
