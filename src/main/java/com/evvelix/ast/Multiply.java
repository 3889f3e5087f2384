/*
 * Evaluates a multiplication node by evaluating both operands, left first, and multiplying in the
 * first category either operand matches, in the order complex, double, float, long, int, short,
 * byte. Unlike Add there is no string branch, and unmatched types throw IncompatibleTypes.
 */
package com.evvelix.ast;

import com.evvelix.complex.Complex;
import com.evvelix.interpreter.BasicException;
import com.evvelix.interpreter.ErrorCode;

public class Multiply implements Expression
{
private Expression left;
private Expression right;

public Multiply(Expression left, Expression right)
   {
   this.left = left;
   this.right = right;
   }
   
@Override
public Variant evaluate()
   {
   Variant result;
   Variant lv = left.evaluate();
   Variant rv = right.evaluate();

   if (lv.isComplex() || rv.isComplex())
      {
      // complex
      Complex c = Complex.multiply(lv.toComplex(), rv.toComplex());
      result = new Variant(c);
      }   
   else if (lv.isDouble() || rv.isDouble())
      {
      // Double is tested before the narrower types, so an int 3 times a double 0.5 gives the
      // double 1.5.
      double d = lv.toDouble() * rv.toDouble();
      result = new Variant(d);
      }
   else if (lv.isFloat() || rv.isFloat())
      {
      float f = lv.toFloat() * rv.toFloat();
      result = new Variant(f);
      }
   else if (lv.isLong() || rv.isLong())
      {
      // Long multiplication also wraps silently on overflow.
      long f = lv.toLong() * rv.toLong();
      result = new Variant(f);
      }
   else if (lv.isInteger() || rv.isInteger())
      {
      // Java int multiplication wraps without error, so 65536 * 65536 gives 0.
      int i = lv.toInteger() * rv.toInteger();
      result = new Variant(i);
      }
   else if (lv.isShort() || rv.isShort())
      {
      // Short and byte products are widened to int, so 300 * 300 gives 90000 instead of
      // overflowing a short.
      int i = lv.toShort() * rv.toShort();
      result = new Variant(i);
      }
   else if (lv.isByte() || rv.isByte())
      {
      int i = lv.toByte() * rv.toByte();
      result = new Variant(i);
      }
   else
      throw new BasicException(ErrorCode.IncompatibleTypes);
   return result;
   }   
   
@Override
public String toString()
   {
   String s = "";
   s += "(";
   s += left.toString();
   s += " * ";
   s += right.toString();
   s += ")";
   return s;
   }
}
