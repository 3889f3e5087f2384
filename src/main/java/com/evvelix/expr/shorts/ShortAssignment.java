/*
 * Statement that evaluates a short expression and stores the result into a short variable or array
 * element.
 */
package com.evvelix.expr.shorts;

import com.evvelix.interpreter.Statement;

public class ShortAssignment extends Statement {
    private ShortVariable target;

    private ShortExpression value;

    public ShortAssignment(String sourcePath, int lineNumber, ShortVariable target, ShortExpression value) {
        super(sourcePath, lineNumber);
        this.target = target;
        this.value = value;
    }

    @Override
    public void execute() {
        // The right-hand value is evaluated first, and the target's index expressions are
        // evaluated afterwards inside assign.
        target.assign(value.evaluateShort());
    }

    @Override
    public String toString() {
        return target.toString() + " = " + value.toString() + ";\n";
    }
}
