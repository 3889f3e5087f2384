/*
 * Maps 1-based multi-dimensional indices onto a flat offset in row-major order, where the last
 * index varies fastest. computeStrides records the sizes and computes one stride per dimension,
 * and it must run before computeIndex, which checks each index against its bound and sums the
 * ordinals times the strides. Subclasses describe themselves and can share another instance's
 * layout.
 */
package com.evvelix.interpreter;

public abstract class Dimensions
{
    /**
     * The static initializer sets the first valid index to 1, shared by every instance, so index 1
     * maps to ordinal 0.
     */
    private static int baseIndex;

    static
    {
        baseIndex = 1;
    }

    public abstract String describe();

    private int[] strides;

    private int[] bounds;

    /**
     * Shares the other object's arrays instead of copying them, so both objects hold the same
     * layout arrays.
     */
    protected void copyStridesFrom(Dimensions other)
    {
        this.strides = other.strides;
        this.bounds = other.bounds;
    }

    // Returns the total element count, or 0 when a bound is below 1 or no sizes are given.
    protected int computeStrides(int[] sizes)
    {
        int total = 0;
        if (sizes != null)
        {
            strides = new int[sizes.length];
            bounds = sizes;
            total = 1;
            int stride = 1;
            // Works from the last dimension back: for sizes {3,4}, strides[1] = 1, then strides[0]
            // = 4, and the total is 12.
            for (int i = sizes.length-1; i >= 0; i--)
            {
                int size = sizes[i];
                if (size < 1)
                {
                    // Returns before the loop finishes, so strides of dimensions not yet visited
                    // stay 0.
                    return 0;
                }
                strides[i] = stride;
                stride *= size;
                total *= size;
            }
        }
        else
        {
            strides = null;
        }
        return total;
    }

    // Returns the flat offset for the given indices, or -1 when they do not fit.
    protected int computeIndex(int[] indices)
    {
        if (indices != null)
        {
            if ((strides != null) && (indices.length == strides.length))
            {
                int index = 0;
                for (int i = 0; i < indices.length; i++)
                {
                    // With sizes {3,4} the indices {2,3} give ordinals 1 and 2 and the offset 1*4
                    // + 2*1 = 6, while {4,1} gives ordinal 3, which is not below bound 3, so the
                    // result is -1.
                    int ordinal = indices[i] - baseIndex;
                    if (ordinal < 0 || ordinal >= bounds[i])
                    {
                        return -1;
                    }
                    index += ordinal * strides[i];
                }
                return index;
            }
        }
        else
        {
            // Without indices, only a one-dimensional layout whose stride was stored maps to
            // offset 0; a size below 1 leaves strides[0] at 0, so the test fails.
            if ((strides != null) && (strides.length == 1) && (strides[0] == 1))
            {
                return 0;
            }
        }
        return -1;
    }
}
