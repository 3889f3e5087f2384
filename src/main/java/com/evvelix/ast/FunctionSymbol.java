package com.evvelix.ast;

import com.evvelix.interpreter.Subroutine;
import com.evvelix.interpreter.Variable;

import java.util.Vector;

/**
 * Subroutine whose return type and default value are the generic Variant and null.
 */
public class FunctionSymbol extends Subroutine
{
public FunctionSymbol
      (String              name, 
       int                 modifiers, 
       String              type, 
       VariableReference   result, 
       Variable[]          parameters, 
       Vector              body,
       boolean             defaultByRef)
   {
   super(name, modifiers, type, result, parameters, body, defaultByRef);
   }
   
@Override
protected String getReturnType()
   {
   return "Variant";
   }

@Override
protected String getDefaultValue()
   {
   return "null";
   }

}
