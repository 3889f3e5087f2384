/*
 * Defines a user function whose result is a string: the superclass holds name, parameters and
 * body, and the overrides supply the type name and default value text.
 */
package com.evvelix.b.expression;

import com.evvelix.interpreter.Subroutine;
import com.evvelix.interpreter.Variable;

import java.util.Vector;

public class StringFunction extends Subroutine {
    public StringFunction(String source, int line, String name, StringVariableRef result,
                          Variable[] parameters, Vector body, boolean isPublic) {
        super(source, line, name, result, parameters, body, isPublic);
    }


    @Override
    protected String getReturnType() {
        return "String";
    }

    @Override
    protected String getDefaultValue() {
        return "null";
    }
}
