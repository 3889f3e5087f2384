/*
 * Evaluates a division node by evaluating both operands, left first, and dividing in the first
 * category either operand matches, in the order complex, double, float, long, int, short, byte.
 * Unlike Add, there is no string branch, and unmatched types throw IncompatibleTypes.
 */
package com.evvelix.ast;

import com.evvelix.complex.Complex;
import com.evvelix.interpreter.BasicException;
import com.evvelix.interpreter.ErrorCode;

public class Divide implements Expression
{
private Expression left;
private Expression right;

public Divide(Expression left, Expression right)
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
      Complex lc = lv.toComplex();
      Complex rc = rv.toComplex();
      Complex c = Complex.divide(lc, rc);
      result = new Variant(c);
      }   
   else if (lv.isDouble() || rv.isDouble())
      {
      // Floating division by zero does not throw: 1.0 / 0 gives Infinity and 0.0 / 0 gives NaN.
      double d = lv.toDouble() / rv.toDouble();
      result = new Variant(d);
      }
   else if (lv.isFloat() || rv.isFloat())
      {
      float f = lv.toFloat() / rv.toFloat();
      result = new Variant(f);
      }
   else if (lv.isLong() || rv.isLong())
      {
      // Integer division truncates toward zero, so 7 / 2 gives 3 and -7 / 2 gives -3, and a zero
      // divisor throws ArithmeticException.
      long f = lv.toLong() / rv.toLong();
      result = new Variant(f);
      }
   else if (lv.isInteger() || rv.isInteger())
      {
      int i = lv.toInteger() / rv.toInteger();
      result = new Variant(i);
      }
   else if (lv.isShort() || rv.isShort())
      {
      // Short and byte quotients are computed and stored as int.
      int i = lv.toShort() / rv.toShort();
      result = new Variant(i);
      }
   else if (lv.isByte() || rv.isByte())
      {
      int i = lv.toByte() / rv.toByte();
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
   s += " / ";
   s += right.toString();
   s += ")";
   return s;
   }
}
