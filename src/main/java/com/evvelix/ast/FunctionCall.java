/*
 * Expression node that calls a VariantFunction with its argument list and returns the value left
 * in the function's result variable. toString rebuilds the call as name(arg,arg) from the result
 * symbol's name.
 */
package com.evvelix.ast;

import com.evvelix.interpreter.Argument;
import com.evvelix.interpreter.ArgumentHolder;
import com.evvelix.interpreter.Variable;

public class FunctionCall implements ArgumentHolder, Expression
{
private VariantFunction function;
private Argument[] arguments;

public FunctionCall(VariantFunction function, Argument[] arguments)
   {
   this.function = function;
   this.arguments = arguments;
   }
   
@Override
public Variant evaluate()
   {
   // The call produces no direct return value, so the result must be read back afterwards.
   function.call(arguments);
   // the function hands back its value through its result variable
   Variable r = function.getResult();
   // A result variable that is not a VariableReference makes the call evaluate to null.
   return r instanceof VariableReference ? ((VariableReference)r).evaluate() : null;
   }
   
@Override
public Argument[] getArguments()
   {
   return arguments;
   }
   
@Override
public String toString()
   {
   // The function name comes from the result variable's symbol, which requires that symbol to be a
   // VariantSymbol.
   VariableReference r = (VariableReference)function.getResult();
   VariantSymbol s = (VariantSymbol)r.getDimensions();
   Variable[] p = function.getParameters();

   String str = "";
   
   str = s.describe();
   str += "(";
   
   // Printing needs the argument count to match the parameter count. Both null prints "name()",
   // while a length mismatch or only one side null throws RuntimeException.
   if (arguments == null && p == null)
      ;
   else if (arguments != null && p != null && arguments.length == p.length)
      for (int k = 0; k < arguments.length; ++k)
         {
         Argument a = arguments[k];
         if (k > 0)
            str += ",";
         str += a.toString();
         }   
   else
      throw new RuntimeException("Incorrect number of arguments");
   
   str += ")";
   return str;
   }
}
