/*
 * Byte assignment statement: execute evaluates the value expression first, then hands the byte to
 * the target reference, which evaluates its own indices and writes that element. toString prints a
 * Java-style assignment line.
 */
package com.evvelix.interpreter.bytes;

import com.evvelix.interpreter.Statement;

public class ByteAssignment extends Statement {

    private ByteVariableRef target;
    private ByteExpr value;

    public ByteAssignment(String source, int line, ByteVariableRef target, ByteExpr expression) {
        super(source, line);
        this.target = target;
        this.value = expression;
    }

    public void execute()
    {
        target.setValue(value.evaluateByte());
    }

    public String toString()
    {
        return target.toString() + " = " + value.toString() + ";\n";
    }
}
