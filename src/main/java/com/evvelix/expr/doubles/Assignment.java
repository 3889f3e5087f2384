/*
 * Statement that, when executed, stores a double expression's value into a double variable or
 * array element, and prints itself as a Java-style assignment line.
 */
package com.evvelix.expr.doubles;

import com.evvelix.interpreter.Statement;

public class Assignment extends Statement {
    private DoubleVariable    target;

    private DoubleExpression value;

    public Assignment(String filename, int line, DoubleVariable target,
            DoubleExpression dexpr) {
        super(filename, line);
        this.target = target;
        this.value = dexpr;
    }

    /**
     * The right side is evaluated before the target's index expressions, which setValue evaluates,
     * so side effects in the value run first.
     */
    public void execute() {
        double d = value.evaluateDouble();
        target.setValue(d);
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Produces text such as "x[i] = 2.0;" followed by a newline.
        sb.append(target.toString()).append(" = ").append(value.toString())
                .append(";\n");
        return sb.toString();
    }

}
