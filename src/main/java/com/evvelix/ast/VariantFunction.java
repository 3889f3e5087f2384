/*
 * Subroutine whose return type and default value are given to the base class as the texts
 * "Variant" and "null". The result must be a VariableReference.
 */
package com.evvelix.ast;

import com.evvelix.interpreter.Subroutine;
import com.evvelix.interpreter.Variable;

import java.util.Vector;

public class VariantFunction extends Subroutine
{
public VariantFunction
      (String              source, 
       int                 line, 
       String              name, 
       VariableReference   result, 
       Variable[]          parameters, 
       Vector              body,
       boolean             isPublic)
   {
   super(source, line, name, result, parameters, body, isPublic);
   }
   
@Override
protected String getReturnType()
   {
   // A text name for the return type, not a type object.
   return "Variant";
   }

@Override
protected String getDefaultValue()
   {
   // The text "null", not a null reference.
   return "null";
   }

}
