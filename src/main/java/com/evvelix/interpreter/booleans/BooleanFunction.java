/*
 * Subroutine whose result variable is a boolean reference. It only overrides the return type name
 * and the default value text, boolean and false, which the Subroutine base class asks for through
 * these methods.
 */
package com.evvelix.interpreter.booleans;

import com.evvelix.interpreter.Subroutine;
import com.evvelix.interpreter.Variable;

import java.util.Vector;

public class BooleanFunction extends Subroutine {

    public BooleanFunction(String source, int line, String name, BooleanVariableRef result, Variable[] parameters, Vector statements, boolean isPublic) {
        super(source, line, name, result, parameters, statements, isPublic);
    }

    protected String getReturnType() {
        return "boolean";
    }

    protected String getDefaultValue() {
        return "false";
    }
}
