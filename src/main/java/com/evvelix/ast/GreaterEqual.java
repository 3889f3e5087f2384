/*
 * Greater-or-equal test that orders two strings by compareTo, or any other non-complex pair as
 * doubles. It throws IncompatibleTypes for a string paired with a non-string and for any complex
 * operand.
 */
package com.evvelix.ast;

import com.evvelix.interpreter.booleans.BooleanExpr;
import com.evvelix.interpreter.BasicException;
import com.evvelix.interpreter.ErrorCode;

public class GreaterEqual implements BooleanExpr, Expression
{
private Expression left;
private Expression right;

public GreaterEqual(Expression left, Expression right)
   {
   this.left = left;
   this.right = right;
   }
   
@Override
public boolean evaluateBoolean()
   {
   boolean result = true;
   Variant lv = left.evaluate();
   Variant rv = right.evaluate();

   if (lv.isString() || rv.isString())
      {
      // Both sides must be strings, so a string against a number is rejected.
      if (lv.isString() && rv.isString())
         {
         String ls = lv.toStringValue();
         String rs = rv.toStringValue();
         // Equal strings give compareTo 0 and stay true, so "b" >= "b" is true and "a" >= "b" is
         // false.
         if (ls.compareTo(rs) < 0)
            result = false;
         }   
      else
         throw new BasicException(ErrorCode.IncompatibleTypes);
      }   
   else if (lv.isComplex() || rv.isComplex())
      {
      // Complex values have no ordering, so any complex operand is rejected.
      throw new BasicException(ErrorCode.IncompatibleTypes);
      }   
   else
      {
      double ld = lv.toDouble();
      double rd = rv.toDouble();
      // The negated test makes a NaN operand give false, since NaN >= NaN is false.
      if (!(ld >= rd))
         result = false;
      }   
   return result;
   }
   
@Override
public Variant evaluate()
{
   boolean result = evaluateBoolean();
   return new Variant(result);
}   
   
@Override
public String toString()
   {
   String s = "";
   s += "(";
   s += left.toString();
   s += ">=";
   s += right.toString();
   s += ")";
   return s;
   }
}
