package com.evvelix.expr.longs;

import com.evvelix.interpreter.Subroutine;
import com.evvelix.interpreter.Variable;

import java.util.Vector;

/**
 * Subroutine whose result is a long, with 0L as its default value.
 */
public class LongFunction extends Subroutine {
    public LongFunction(String name, int offset, String comment, LongVariable result, Variable[] parameters, Vector statements, boolean jniInterest) {
        super(name, offset, comment, result, parameters, statements, jniInterest);
    }

    @Override
    protected String getReturnType() {
        return "long";
    }

    @Override
    protected String getDefaultValue() {
        return "0L";
    }
}
