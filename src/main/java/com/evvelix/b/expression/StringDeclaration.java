/*
 * Declares a string variable: execute asks the reference to allocate storage, evaluating any index
 * expressions as sizes at that moment, and toString renders an equivalent Java declaration.
 */
package com.evvelix.b.expression;

import com.evvelix.b.ints.IntExpr;
import com.evvelix.interpreter.Dimensions;
import com.evvelix.interpreter.Statement;

public class StringDeclaration extends Statement {
    private StringVariableRef variable;

    public StringDeclaration(String filename, int line, StringVariableRef variable) {
        super(filename, line);
        this.variable = variable;
    }

    @Override
    public void execute() {
        variable.resolve();
    }

    @Override
    public String toString() {
        Dimensions dims = variable.getDimensions();
        IntExpr[] indicesForVariable = variable.getIndices();
        String s = dims.describe();

        String declaration = "String";
        // One bracket pair per index, then the sizes in allocation order: indices N and 5 on name
        // s give String[][] s = new String[N][5]; a scalar renders as String s = null.
        if (indicesForVariable != null && indicesForVariable.length > 0) {
            for(int i = 0; i < indicesForVariable.length; ++i) {
                declaration += "[]";
            }
            declaration += " " + s;
            // allocation
            declaration += " = new String";
            for(int i = 0; i < indicesForVariable.length; ++i) {
                String index = indicesForVariable[i].toString();
                declaration += "[" + index + "]";
            }
        } else {
            declaration += " " + s + " = null";
        }
        return declaration + ";\n";
    }
}
