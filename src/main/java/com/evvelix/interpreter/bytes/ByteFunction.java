/*
 * Subroutine whose result variable is a byte reference. It only overrides the return type name and
 * the default value text, byte and 0, which the Subroutine base class asks for through these
 * methods.
 */
package com.evvelix.interpreter.bytes;

import com.evvelix.interpreter.Subroutine;
import com.evvelix.interpreter.Variable;

import java.util.Vector;

public class ByteFunction extends Subroutine {

    public ByteFunction(String source, int line, String name, ByteVariableRef result, Variable[] parameters, Vector statements, boolean isPublic) {
        super(source, line, name, result, parameters, statements, isPublic);
    }

    protected String getReturnType() {
        return "byte";
    }

    protected String getDefaultValue() {
        return "0";
    }
}
