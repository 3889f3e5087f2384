/*
 * Subroutine whose result is held in a ShortVariable. It overrides only the hooks that give the
 * return type name short and the default value text 0.
 */
package com.evvelix.expr.shorts;

import com.evvelix.interpreter.Subroutine;
import com.evvelix.interpreter.Variable;

import java.util.Vector;

public class ShortFunction extends Subroutine {
    public ShortFunction(String source, int line, String name, ShortVariable result, Variable[] parameters, Vector statements, boolean isPublic) {
        super(source, line, name, result, parameters, statements, isPublic);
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
