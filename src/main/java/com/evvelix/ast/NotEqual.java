/*
 * Inequality test that evaluates both operands and compares them as strings, through
 * Complex.isNotEqual, or otherwise as doubles. A string or complex value paired with another kind
 * throws IncompatibleTypes. evaluate wraps the boolean in a Variant.
 */
package com.evvelix.ast;

import com.evvelix.interpreter.booleans.BooleanExpr;
import com.evvelix.complex.Complex;
import com.evvelix.interpreter.BasicException;
import com.evvelix.interpreter.ErrorCode;

public class NotEqual implements BooleanExpr, Expression
{
private Expression left;
private Expression right;

public NotEqual(Expression left, Expression right)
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
      // A string compares only with another string, so "1" <> 1 is rejected.
      if (lv.isString() && rv.isString())
         {
         String ls = lv.toStringValue();
         String rs = rv.toStringValue();
         // compareTo compares characters exactly, so "abc" <> "ABC" is true.
         if (ls.compareTo(rs) == 0)
            result = false;
         }   
      else
         throw new BasicException(ErrorCode.IncompatibleTypes);
      }
   else if (lv.isComplex() || rv.isComplex())
      {
      if (lv.isComplex() && rv.isComplex())
         {
         Complex lc = lv.toComplex();
         Complex rc = rv.toComplex();
         // Complex inequality is left wholly to Complex.isNotEqual, not to a negation of isEqual.
         result = Complex.isNotEqual(lc, rc);
         }   
      else
         throw new BasicException(ErrorCode.IncompatibleTypes);
      }   
   else // numeric
      {
      // All other operands are compared as doubles, so 2 <> 2.0 is false.
      double ld = lv.toDouble();
      double rd = rv.toDouble();
      // NaN == NaN is false in Java, so NaN <> NaN is true.
      if (ld == rd)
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
   s += " <> ";
   s += right.toString();
   s += ")";
   return s;
   }
}
