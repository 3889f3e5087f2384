/*
 * Names a VariantSymbol with optional subscript expressions, which can be read, written, or used
 * to size the symbol's storage. On each access the subscripts are evaluated into ints and passed
 * to the symbol's load or store. resolve instead treats the same expressions as sizes for
 * allocation.
 */
package com.evvelix.ast;

import com.evvelix.b.ints.IntExpr;
import com.evvelix.interpreter.Dimensions;
import com.evvelix.interpreter.Variable;

public class VariableReference implements Variable, Expression
{
private VariantSymbol symbol;
/**
 * Used as subscripts by load and store, but as dimension sizes by resolve.
 */
private IntExpr[] indices;

public VariableReference(VariantSymbol symbol, IntExpr[] indices)
   {
   this.symbol = symbol;
   this.indices = indices;
   }
   
/**
 * Evaluates the index expressions again on every access, so their current values are used. With no
 * indices it returns null, which marks a scalar access.
 */
private int[] computeIndices()
   {
   int[] subscripts;
   
   int nindices = indices != null ? indices.length : 0;
   if (nindices > 0)
      {
      subscripts = new int[nindices];
      for (int i = 0; i < nindices; ++i)
         {
         subscripts[i] = indices[i].evaluate();
         }   
      }   
   else
      subscripts = null;
   return subscripts;
   }   
   
/**
 * The subscripts are computed just before the store, after the caller has already evaluated the
 * value.
 */
public void setValue(Variant v)
   {
   int[] subscripts = computeIndices();
   symbol.store(subscripts, v);
   }
   
@Override
public Variant evaluate()
   {
   int[] subscripts = computeIndices();
   return symbol.load(subscripts);
   }

@Override
public void resolve()
   {
   int[] subs;
   
   // Here the index expressions give sizes, so a declaration x[10] allocates with sizes {10}.
   int nindices = indices != null ? indices.length : 0;
   if (nindices > 0)
      {
      subs = new int[nindices];
      for (int i = 0; i < nindices; ++i)
         {
         subs[i] = indices[i].evaluate();
         }   
      }   
   else
      // a scalar gets a single slot
      subs = new int[]{ 1 };
   // allocate replaces the symbol's array, so resolving again discards the values already stored.
   symbol.allocate(subs);
   }

@Override
public Dimensions getDimensions()
   {
   // The symbol itself serves as the Dimensions, which is why callers cast the result back to
   // VariantSymbol.
   return symbol;
   }
   
@Override
public IntExpr[] getIndices()
   {
   return indices;
   }
   
@Override
public String toString()
   {
   // Prints the name followed by each subscript in brackets, for example a[i][2].
   String s = symbol.describe();
   if (indices != null && indices.length > 0)
      for (int i = 0; i < indices.length; ++i)
         {
         s += "[";
         s += indices[i].toString();
         s += "]";
         }   
   return s;
   }
}
