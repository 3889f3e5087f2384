/*
 * Equality test that evaluates both operands and compares them as strings, as complex values, or
 * otherwise as doubles. Mixing a string or complex value with another kind throws
 * IncompatibleTypes. evaluate wraps the boolean result in a Variant.
 */
package com.evvelix.ast;

import com.evvelix.interpreter.booleans.BooleanExpr;
import com.evvelix.complex.Complex;
import com.evvelix.interpreter.BasicException;
import com.evvelix.interpreter.ErrorCode;

public class Equal implements BooleanExpr, Expression
{
private Expression left;
private Expression right;

public Equal(Expression left, Expression right)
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

   // A string compares only with another string, so "1" = 1 is rejected rather than converted.
   if (lv.isString() || rv.isString())
      {
      if (lv.isString() && rv.isString())
         {
         String ls = lv.toStringValue();
         String rs = rv.toStringValue();
         // compareTo compares UTF-16 characters exactly, so "abc" and "ABC" are unequal.
         if (ls.compareTo(rs) != 0)
            result = false;
         }   
      else
         throw new BasicException(ErrorCode.IncompatibleTypes);
      }   
   else if (lv.isComplex() || rv.isComplex())
      {
      // complex
      if (lv.isComplex() && rv.isComplex())
         {
         Complex lc = lv.toComplex();
         Complex rc = rv.toComplex();
         result = Complex.isEqual(lc, rc);
         }   
      else
         throw new BasicException(ErrorCode.IncompatibleTypes);
      }   
   else // numeric
      {
      // All remaining operands, including ints and longs, are compared as doubles, so 1 and 1.0
      // are equal. Longs above 2^53 can round together, so 9007199254740993 and 9007199254740992
      // compare equal.
      double ld = lv.toDouble();
      double rd = rv.toDouble();
      // NaN never equals anything, itself included, so NaN = NaN is false.
      if (ld != rd)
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
   s += " = ";
   s += right.toString();
   s += ")";
   return s;
   }
}
