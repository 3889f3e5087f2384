package com.evvelix.basic.editor;

/**
 * Maps runtime values to classes; reset clears any state kept between lookups.
 */
public interface ClassResolver {

	Class<?> resolveClass(Object value);

	Class<?> resolveArrayClass(Object value); 

	void reset();
}
