/*
 * Declaration statement for a boolean scalar or array. execute allocates the symbol's storage
 * through the reference's resolve, which reads the index expressions as dimension sizes. toString
 * renders a Java-style declaration with a default initializer.
 */
package com.evvelix.interpreter.booleans;

import com.evvelix.interpreter.Dimensions;
import com.evvelix.interpreter.Statement;
import com.evvelix.b.ints.IntExpr;

public class BooleanDeclaration extends Statement {

    private BooleanVariableRef variable;

    public BooleanDeclaration(String source, int line, BooleanVariableRef variable) {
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
        String type = "boolean";
        // One pair of brackets is added per index expression, so a declaration of flags with sizes
        // n and m prints as boolean[][] flags = new boolean[n][m];.
        if (indices != null && indices.length > 0) {
            for (int i = 0; i < indices.length; i++)
                type += "[]";
        }
        result = type + " " + result;
        if (indices != null && indices.length > 0) {
            result += " = new boolean";
            for (int i = 0; i < indices.length; i++) {
                result += "[" + indices[i].toString() + "]";
            }
        } else {
            // A scalar has null or empty indices and prints as boolean name = false;.
            result += " = false";
        }
        result += ";\n";
        return result;
    }
}
