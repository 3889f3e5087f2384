/*
 * Logical AND node that evaluates both sides and accepts only a pair of booleans.
 */
package com.evvelix.ast;

import com.evvelix.interpreter.booleans.BooleanExpr;
import com.evvelix.interpreter.BasicException;
import com.evvelix.interpreter.ErrorCode;

public class And implements BooleanExpr, Expression
{
private Expression left;
private Expression right;

public And(Expression left, Expression right)
   {
   this.left = left;
   this.right = right;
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
   // There is no short-circuit, so the right side runs even when the left is false.
   Variant lv = left.evaluate();
   Variant rv = right.evaluate();

   // A non-boolean on either side, such as a number, throws IncompatibleTypes.
   if (!lv.isBoolean() || !rv.isBoolean())
      {
      throw new BasicException(ErrorCode.IncompatibleTypes);
      }   

   return new Variant(lv.toBoolean() && rv.toBoolean());
   }   
   
@Override
public String toString()
   {
   String s = "";
   s += "(";
   s += left.toString();
   s += " AND ";
   s += right.toString();
   s += ")";
   return s;
   }
}
