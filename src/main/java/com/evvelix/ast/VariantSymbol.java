/*
 * Named storage for Variant values, laid out as one flat array that the Dimensions base indexes
 * through strides. Storage is sized by allocate and then accessed by load and store with subscript
 * arrays.
 */
package com.evvelix.ast;

import com.evvelix.interpreter.Dimensions;
import com.evvelix.interpreter.ProgramException;

public class VariantSymbol extends Dimensions
{
private String name;
/**
 * Holds null until allocate runs, and each slot holds null until a value is stored in it.
 */
private Variant[] values;

public VariantSymbol(String name)
   {
   this.name = name;
   }
   
@Override
public String describe()
   {
   return name;
   }

public void copyFrom(VariantSymbol source)
   {
   // The values array is shared, not copied, so a store through either symbol is seen by both.
   super.copyStridesFrom(source);
   this.values = source.values;
   }   
   
void allocate(int[] sizes)
   {
   // A total length of zero or less leaves values null instead of creating an empty array.
   int length = computeStrides(sizes);
   if (length > 0)
      values = new Variant[length];
   else
      values = null;
   }   
   
public void store(int[] indices, Variant value)
   {
   int index = computeIndex(indices);
   // computeIndex signals a rejected subscript set with a negative index, which is turned into a
   // ProgramException here.
   if (index < 0)
      throw new ProgramException("VariantSymbol.setVariant()");
   values[index] = value;
   }   
   
public Variant load(int[] indices)
   {
   int index = computeIndex(indices);
   if (index < 0)
      throw new ProgramException("VariantSymbol.getVariant()");
   // A slot that was allocated but never stored returns null.
   return values[index];
   }
}
