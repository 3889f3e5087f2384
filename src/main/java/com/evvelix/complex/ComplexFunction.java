package com.evvelix.complex;

import com.evvelix.interpreter.Subroutine;
import com.evvelix.interpreter.Variable;

import java.util.Vector;

public class ComplexFunction extends Subroutine {

    public ComplexFunction(String name,int line,String returnType,ComplexVariable result,
            Variable[] params,Vector body,boolean usesCOMMON) {
        super(name,line,returnType,result,params,body,usesCOMMON);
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
