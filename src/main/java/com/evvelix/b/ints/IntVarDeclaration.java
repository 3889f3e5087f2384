/*
 * Declaration statement for an int variable or array: execute allocates storage through the
 * target's resolve, and toString prints a Java declaration.
 */
package com.evvelix.b.ints;

import com.evvelix.interpreter.Dimensions;
import com.evvelix.interpreter.Statement;

public class IntVarDeclaration extends Statement
{
  private IntReference target;

  @Override
  public String toString()
  {
    Dimensions dimensions = target.getDimensions();
    IntExpr[] indices = target.getIndices();
    String text = dimensions.describe();
    // For a with indices 3 and n the text is "int[][] a = new int[3][n];", and for a scalar it is
    // "int a = 0;".
    String result = "int";
    if (indices != null && indices.length > 0)
    {
      result = "int";
      for (int i = 0; i < indices.length; i++)
      {
        result += "[]";
      }
    }
    result += " " + text;
    if (indices != null && indices.length > 0)
    {
      result += " = new int";
      for (int i = 0; i < indices.length; i++)
      {
        result += "[" + indices[i].toString() + "]";
      }
    } else
    {
      result += " = 0";
    }
    result += ";\n";
    return result;
  }


  public IntVarDeclaration(String source, int lineNum, IntReference target)
  {
    super(source, lineNum);
    this.target = target;
  }


  @Override
  public void execute()
  {
    // Running the declaration again allocates a fresh zeroed array and discards the old values.
    target.resolve();
  }

}
