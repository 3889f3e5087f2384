/*
 * A statement that, when executed, stores a complex expression's value into a variable or array
 * element. It prints itself as a source-style assignment line ending in ";\n".
 */
package com.evvelix.complex;

import com.evvelix.interpreter.Statement;

public class AssignStatement extends Statement {

    private ComplexVariable variable;
    private ComplexExpr value;

    public AssignStatement(String source,int line,ComplexVariable variable,ComplexExpr value) {
        super(source,line);
        this.variable = variable;
        this.value = value;
    }

    @Override
    public void execute() {
        // The right side is evaluated first; setValue then evaluates the target's index
        // expressions.
        variable.setValue(value.evaluate());
    }

    @Override
    public String toString() {
        return variable.toString() + " = " + value.toString() + ";\n";
    }

}
