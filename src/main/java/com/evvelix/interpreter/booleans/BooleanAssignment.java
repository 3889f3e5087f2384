/*
 * Boolean assignment statement: execute evaluates the value expression first, then hands the
 * result to the target reference, which evaluates its own indices and writes that element.
 * toString prints it as a Java-style assignment line.
 */
package com.evvelix.interpreter.booleans;

import com.evvelix.interpreter.Statement;

public class BooleanAssignment extends Statement {

    private BooleanVariableRef target;
    private BooleanExpr value;

    public BooleanAssignment(String source, int line, BooleanVariableRef target, BooleanExpr expression) {
        super(source, line);
        this.target = target;
        this.value = expression;
    }

    public void execute()
    {
        target.setValue(value.evaluateBoolean());
    }

    public String toString()
    {
        return target.toString() + " = " + value.toString() + ";\n";
    }
}
