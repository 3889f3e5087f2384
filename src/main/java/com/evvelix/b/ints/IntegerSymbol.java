/*
 * Storage and name of one int variable. Dimensions supplies the strides and turns an index list
 * into a position in the flat data array.
 */
package com.evvelix.b.ints;

import com.evvelix.interpreter.Dimensions;
import com.evvelix.interpreter.ProgramException;

public class IntegerSymbol extends Dimensions
{
  private int[] data = null;
  private String name;


  public IntegerSymbol(String name)
  {
    this.name = name;
  }


  @Override
  public String describe()
  {
    return name;
  }


  public void copyFrom(IntegerSymbol that)
  {
    super.copyStridesFrom(that);
    // Shares the array rather than copying it, so writes through either symbol are seen by both.
    data = that.data;
  }


  void allocate(int[] size)
  {
    // A total of zero or less leaves no storage.
    int total = super.computeStrides(size);
    if (total > 0)
    {
      data = new int[total];
    } else
    {
      data = null;
    }
  }


  public void setInteger(int[] indices, int value)
  {
    int index = super.computeIndex(indices);
    if (index >= 0)
    {
      data[index] = value;
    } else
    {
      throw new ProgramException("IntegerSymbol.setInteger()");
    }
  }


  public int getInteger(int[] indices)
  {
    int index = super.computeIndex(indices);
    if (index >= 0)
    {
      return data[index];
    }
    throw new ProgramException("IntegerSymbol.getInteger()");
  }


  /**
   * Returns the live array itself, so changes made by a caller alter the variable; it is null
   * before allocation or after a zero-size one.
   */
  public int[] getData()
  {
    return data;
  }
}
