/*
 * Runs a string assignment: execute evaluates the right-hand expression, then stores it through
 * the target, which evaluates its own indices at that point; toString renders a Java-style
 * statement.
 */
package com.evvelix.b.expression;

import com.evvelix.interpreter.Statement;

public class Assignment extends Statement {
    private StringVariableRef target;
    private StringExpression value;

    public Assignment(String filename, int line, StringVariableRef target, StringExpression value) {
        super(filename, line);
        this.target = target;
        this.value = value;
    }

    @Override
    public void execute() {
        target.setValue(value.stringValue());
    }

    @Override
    public String toString() {
        String s = target.toString() + " = " + value.toString();
        return s + ";\n";
    }
}
