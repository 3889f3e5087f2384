/*
 * Statement that evaluates a long expression and stores the result into a long variable or array
 * element.
 */
package com.evvelix.expr.longs;

import com.evvelix.interpreter.Statement;

public class LongAssignment extends Statement {
    private LongVariable target;

    private LongExpression value;

    public LongAssignment(String sourcePath, int lineNumber, LongVariable target, LongExpression value) {
        super(sourcePath, lineNumber);
        this.target = target;
        this.value = value;
    }

    @Override
    public void execute() {
        // The right-hand value is evaluated first, and the target's index expressions are
        // evaluated afterwards inside assign.
        target.assign(value.evaluateLong());
    }

    @Override
    public String toString() {
        return target.toString() + " = " + value.toString() + ";\n";
    }
}
