/*
 * A Subroutine whose result is a ComplexVariable. Its protected hooks give "Complex" as the return
 * type name and "null" as the default value text; Subroutine supplies everything else.
 */
package com.evvelix.complex;

import com.evvelix.interpreter.Subroutine;
import com.evvelix.interpreter.Variable;

import java.util.Vector;

public class ComplexFunction extends Subroutine {

    public ComplexFunction(String source,int line,String name,ComplexVariable result,
            Variable[] params,Vector body,boolean isPublic) {
        super(source,line,name,result,params,body,isPublic);
    }

    @Override
    protected String getReturnType() {
        return "Complex";
    }

    @Override
    protected String getDefaultValue() {
        return "null";
    }

}
