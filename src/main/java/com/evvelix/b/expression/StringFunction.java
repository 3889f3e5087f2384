package com.evvelix.b.expression;

import com.evvelix.interpreter.Subroutine;
import com.evvelix.interpreter.Variable;

import java.util.Vector;

/**
 * Subroutine whose result is held in a string variable reference.
 */
public class StringFunction extends Subroutine {
    public StringFunction(String name, int id, String returnType, StringVariableRef result,
                          Variable[] parameters, Vector body, boolean isStatic) {
        super(name, id, returnType, result, parameters, body, isStatic);
    }


    @Override
    protected String getReturnType() {
        return "String";
    }

    @Override
    protected String getDefaultValue() {
        // The default is the text "null", not a null reference.
        return "null";
    }
}
