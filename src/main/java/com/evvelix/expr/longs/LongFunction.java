/*
 * Subroutine whose result is held in a LongVariable. It overrides only the hooks that give the
 * return type name long and the default value text 0L.
 */
package com.evvelix.expr.longs;

import com.evvelix.interpreter.Subroutine;
import com.evvelix.interpreter.Variable;

import java.util.Vector;

public class LongFunction extends Subroutine {
    public LongFunction(String source, int line, String name, LongVariable result, Variable[] parameters, Vector statements, boolean isPublic) {
        super(source, line, name, result, parameters, statements, isPublic);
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
