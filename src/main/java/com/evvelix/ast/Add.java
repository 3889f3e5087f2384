/*
 * Evaluates an addition node by evaluating the left operand and then the right, and choosing the
 * result type from the first category either operand matches, in the order string, complex,
 * double, float, long, int, short, byte. If neither operand fits any of these, it throws
 * IncompatibleTypes.
 */
package com.evvelix.ast;

import com.evvelix.complex.Complex;
import com.evvelix.interpreter.BasicException;
import com.evvelix.interpreter.ErrorCode;

public class Add implements Expression
{
private Expression left;
private Expression right;

public Add(Expression left, Expression right)
   {
   this.left = left;
   this.right = right;
   }
   
@Override
public Variant evaluate()
   {
   Variant result;
   // Both operands are evaluated before any type is checked, so both sides run even when the pair
   // is later rejected.
   Variant lv = left.evaluate();
   Variant rv = right.evaluate();

   // A string on either side wins over every numeric type, so the other operand is converted with
   // toStringValue and appended.
   if (lv.isString() || rv.isString())
      {
      // string
      String s = lv.toStringValue();
      s = s + rv.toStringValue();
      result = new Variant(s);
      }   
   else if (lv.isComplex() || rv.isComplex())
      {
      // complex
      Complex c = Complex.add(lv.toComplex(), rv.toComplex());
      result = new Variant(c);
      }   
   else if (lv.isDouble() || rv.isDouble())
      {
      // Double is tested before the narrower types, so an int 2 plus a double 0.5 lands here and
      // gives 2.5.
      double d = lv.toDouble() + rv.toDouble();
      result = new Variant(d);
      }
   else if (lv.isFloat() || rv.isFloat())
      {
      float f = lv.toFloat() + rv.toFloat();
      result = new Variant(f);
      }
   else if (lv.isLong() || rv.isLong())
      {
      long f = lv.toLong() + rv.toLong();
      result = new Variant(f);
      }
   else if (lv.isInteger() || rv.isInteger())
      {
      // Java int addition wraps without error, so 2147483647 + 1 gives -2147483648.
      int i = lv.toInteger() + rv.toInteger();
      result = new Variant(i);
      }
   else if (lv.isShort() || rv.isShort())
      {
      // Short and byte sums are computed as int and stored as an int Variant, so 30000 + 30000
      // gives 60000 rather than overflowing a short.
      int i = lv.toShort() + rv.toShort();
      result = new Variant(i);
      }
   else if (lv.isByte() || rv.isByte())
      {
      int i = lv.toByte() + rv.toByte();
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
   s += " + ";
   s += right.toString();
   s += ")";
   return s;
   }
}
