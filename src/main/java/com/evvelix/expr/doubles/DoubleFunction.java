package com.evvelix.expr.doubles;

import com.evvelix.interpreter.Subroutine;
import com.evvelix.interpreter.Variable;

import java.util.Vector;

/**
 * Subroutine whose result type is double.
 */
public class DoubleFunction extends Subroutine {

    public DoubleFunction(String name, int rangeLimit, String filename,
            Variable result, Variable[] parameters, Vector statements,
            boolean isPublic) {
        super(name, rangeLimit, filename, result, parameters, statements,
                isPublic);
    }

    protected String getReturnType() {
        return "double";
    }

    /**
     * Default shown for an unassigned result is 0.0.
     */
    protected String getDefaultValue() {
        return "0.0";
    }

}
