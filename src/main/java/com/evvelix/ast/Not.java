/*
 * Logical NOT node that accepts only a boolean operand and returns its negation.
 */
package com.evvelix.ast;

import com.evvelix.interpreter.booleans.BooleanExpr;
import com.evvelix.interpreter.BasicException;
import com.evvelix.interpreter.ErrorCode;

public class Not implements BooleanExpr, Expression
{
private Expression operand;

public Not(Expression operand)
   {
   this.operand = operand;
   }
   
@Override
public boolean evaluateBoolean()
   {
   // Delegates to evaluate, so the boolean type check also applies here.
   return evaluate().toBoolean();
   }
   
@Override
public Variant evaluate()
   {
   Variant lv = operand.evaluate();
   // A non-boolean operand, such as a number, throws IncompatibleTypes rather than being treated
   // as a truth value.
   if (!lv.isBoolean())
      {
      throw new BasicException(ErrorCode.IncompatibleTypes);
      }   

   return new Variant(!lv.toBoolean());
   }   
   
@Override
public String toString()
   {
   String s = "";
   s += "NOT(";
   s += operand.toString();
   s += ")";
   return s;
   }
}
