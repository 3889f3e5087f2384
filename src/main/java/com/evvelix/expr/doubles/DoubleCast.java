/*
 * Converts any argument to a double at evaluation time by testing its runtime type in a fixed
 * order and calling the matching evaluator. Typed expressions are read directly. Generic
 * expressions are evaluated to a Variant, whose type tests choose the conversion. Booleans map to
 * 1.0 or 0.0 and strings are parsed; anything else raises BasicException with IncompatibleTypes.
 */
package com.evvelix.expr.doubles;

import com.evvelix.interpreter.Argument;
import com.evvelix.interpreter.BasicException;
import com.evvelix.interpreter.ErrorCode;
import com.evvelix.ast.Expression;
import com.evvelix.ast.Variant;
import com.evvelix.interpreter.booleans.BooleanExpr;
import com.evvelix.interpreter.bytes.ByteExpr;
import com.evvelix.b.expression.StringExpression;
import com.evvelix.b.floats.FloatExpr;
import com.evvelix.b.ints.IntExpr;
import com.evvelix.expr.longs.LongExpression;
import com.evvelix.expr.shorts.ShortExpression;

public class DoubleCast implements DoubleExpression {
  private Argument argument;

  public DoubleCast(Argument argument) {
    this.argument = argument;
  }

  public double evaluateDouble() {
    // This starting value is never returned, because every branch below either assigns value or
    // throws.
    double value = 1.0;
    // DoubleExpression is tested first, so an argument that also implements another interface is
    // read as a double without conversion; later tests are ordered the same way.
    if (argument instanceof DoubleExpression) {
      DoubleExpression expr = (DoubleExpression) argument;
      value = expr.evaluateDouble();
    } else if (argument instanceof BooleanExpr) {
      BooleanExpr expr = (BooleanExpr) argument;
      value = expr.evaluateBoolean() ? 1.0 : 0.0;
    } else if (argument instanceof ByteExpr) {
      ByteExpr expr = (ByteExpr) argument;
      value = expr.evaluateByte();
    } else if (argument instanceof ShortExpression) {
      ShortExpression expr = (ShortExpression) argument;
      value = expr.evaluateShort();
    } else if (argument instanceof IntExpr) {
      IntExpr expr = (IntExpr) argument;
      // IntExpr's evaluator is evaluate() rather than a typed name; int and the smaller types
      // widen to double exactly.
      value = expr.evaluate();
    } else if (argument instanceof LongExpression) {
      LongExpression expr = (LongExpression) argument;
      // Longs beyond 2^53 in magnitude may round, e.g. 9007199254740993 becomes
      // 9007199254740992.0.
      value = expr.evaluateLong();
    } else if (argument instanceof FloatExpr) {
      FloatExpr expr = (FloatExpr) argument;
      value = expr.evaluateFloat();
    } else if (argument instanceof StringExpression) {
      StringExpression expr = (StringExpression) argument;
      // Double.parseDouble accepts text such as " 2.5 " or "1e3", but throws NumberFormatException
      // for non-numeric text and NullPointerException for null.
      value = Double.parseDouble(expr.stringValue());
    } else if (argument instanceof Expression) {
      Expression expression = (Expression) argument;
      // The Variant is tested in the same order as the typed branches above; a value matching none
      // of them raises IncompatibleTypes.
      Variant var = expression.evaluate();
      if (var.isBoolean()) {
        value = var.toBoolean() ? 1.0 : 0.0;
      } else if (var.isByte()) {
        value = var.toByte();
      } else if (var.isShort()) {
        value = var.toShort();
      } else if (var.isInteger()) {
        value = var.toInteger();
      } else if (var.isLong()) {
        value = var.toLong();
      } else if (var.isFloat()) {
        value = var.toFloat();
      } else if (var.isDouble()) {
        value = var.toDouble();
      } else if (var.isString()) {
        value = Double.parseDouble(var.toStringValue());
      } else {
        throw new BasicException(ErrorCode.IncompatibleTypes);
      }
    } else {
      throw new BasicException(ErrorCode.IncompatibleTypes);
    }
    return value;
  }

  public String toString() {
    // Wraps the argument's own text, e.g. an argument printing as n gives DOUBLE(n).
    return "DOUBLE(" + argument.toString() + ")";
  }
}
