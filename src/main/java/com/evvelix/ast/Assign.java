/*
 * Assignment statement that evaluates an expression and stores the result through a variable
 * reference.
 */
package com.evvelix.ast;

import com.evvelix.interpreter.Statement;

public class Assign extends Statement
{
private VariableReference target;
private Expression value;

public Assign(String module, int line, VariableReference target, Expression value)
   {
   super(module, line);
   this.target = target;
   this.value = value;
   }
   
@Override
public void execute()
   {
   // The value is evaluated first, and setValue then computes the subscripts, so index expressions
   // see any effects the value expression had.
   Variant result = value.evaluate();
   target.setValue(result);
   }
   
@Override
public String toString()
   {
   String s = "";
   s += target.toString();
   s += " = ";
   s += value.toString();
   s += ";\n";
   return s;
   }
}
