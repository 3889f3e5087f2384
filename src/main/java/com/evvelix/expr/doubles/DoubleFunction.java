/*
 * Subroutine whose result is typed double. The constructor passes everything unchanged to
 * Subroutine, and the overrides give the type name "double" and the default text "0.0" as strings.
 */
package com.evvelix.expr.doubles;

import com.evvelix.interpreter.Subroutine;
import com.evvelix.interpreter.Variable;

import java.util.Vector;

public class DoubleFunction extends Subroutine {

    public DoubleFunction(String source, int line, String name,
            Variable result, Variable[] parameters, Vector statements,
            boolean isPublic) {
        super(source, line, name, result, parameters, statements,
                isPublic);
    }

    protected String getReturnType() {
        return "double";
    }

    protected String getDefaultValue() {
        return "0.0";
    }

}
