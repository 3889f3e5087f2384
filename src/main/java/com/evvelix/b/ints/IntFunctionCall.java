/*
 * Call site of an int function inside an expression: evaluation runs the function with the stored
 * arguments and then reads its result variable.
 */
package com.evvelix.b.ints;

import com.evvelix.interpreter.Argument;
import com.evvelix.interpreter.ArgumentHolder;
import com.evvelix.interpreter.Variable;

public class IntFunctionCall implements ArgumentHolder, IntExpr
{
  private IntFunction function;
  private Argument[] arguments;


  public IntFunctionCall(IntFunction function, Argument[] arguments)
  {
    this.function = function;
    this.arguments = arguments;
  }


  @Override
  public Argument[] getArguments()
  {
    return arguments;
  }


  @Override
  public int evaluate()
  {
    // The result is read only after call returns; a result variable that is not an IntReference
    // yields 999.
    function.call(arguments);
    Variable resultVar = function.getResult();
    int value;
    if (resultVar instanceof IntReference)
    {
      value = ((IntReference) resultVar).evaluate();
    } else
    {
      value = 999;
    }
    return value;
  }


  @Override
  public String toString()
  {
    // The printed function name comes from the result variable's symbol, so the result must be an
    // IntReference over an IntegerSymbol or these casts throw ClassCastException.
    IntegerSymbol result = (IntegerSymbol) ((IntReference) function.getResult())
        .getDimensions();
    Variable[] parameters = function.getParameters();
    String text = result.describe() + "(";
    // With both arrays null the text is "name()"; one null or unequal lengths throws
    // RuntimeException; otherwise the arguments are joined with commas and no spaces, e.g.
    // "g(1,x)".
    if (arguments != null || parameters != null)
    {
      if (arguments == null || parameters == null
          || arguments.length != parameters.length)
      {
        throw new RuntimeException("Incorrect number of arguments");
      }
      for (int i = 0; i < arguments.length; i++)
      {
        Argument argument = arguments[i];
        if (i > 0)
        {
          text += ",";
        }
        text += argument.toString();
      }
    }
    text += ")";
    return text;
  }


}
