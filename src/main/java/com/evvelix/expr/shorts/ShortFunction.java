package com.evvelix.expr.shorts;

import com.evvelix.interpreter.Subroutine;
import com.evvelix.interpreter.Variable;

import java.util.Vector;

/**
 * Subroutine whose result is a short, with 0 as its default value.
 */
public class ShortFunction extends Subroutine {
    public ShortFunction(String name, int offset, String comment, ShortVariable result, Variable[] parameters, Vector statements, boolean jniInterest) {
        super(name, offset, comment, result, parameters, statements, jniInterest);
    }

    @Override
    protected String getReturnType() {
        return "short";
    }

    @Override
    protected String getDefaultValue() {
        return "0";
    }
}
