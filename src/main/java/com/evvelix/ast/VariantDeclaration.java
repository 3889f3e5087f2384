/*
 * Declaration statement that sizes a variable's storage when executed. Its toString renders the
 * declaration as Java source.
 */
package com.evvelix.ast;

import com.evvelix.b.ints.IntExpr;
import com.evvelix.interpreter.Statement;

public class VariantDeclaration extends Statement
{
private VariableReference variable;

public VariantDeclaration(String module, int line, VariableReference variable)
   {
   super(module, line);
   this.variable = variable;
   }
   
@Override
public void execute()
   {
   // resolve evaluates the size expressions and replaces the symbol's storage at this point.
   variable.resolve();
   }
   
   
@Override
public String toString()
   {
   VariantSymbol dims = (VariantSymbol)variable.getDimensions();
   IntExpr[] indices = variable.getIndices();
   String str = dims.describe();
   
   // The printed type is "String" with one [] per dimension, so a declaration with one size n
   // prints "String[] name = new String[n];", while a scalar prints "String name = null;".
   String type = "String";
   if (indices != null && indices.length > 0)
      for (int i = 0; i < indices.length; ++i)
         type += "[]";
   str = type + " " + str;
   
   if (indices != null && indices.length > 0)
      {
      str += " = new String";
      for (int i = 0; i < indices.length; ++i)
         {
         str += "[";
         str += indices[i].toString();
         str += "]";
         }   
      }   
   else
      str += " = null";
   str += ";\n";
   return str;
   }
}
