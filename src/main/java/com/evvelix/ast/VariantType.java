/*
 * Lists the kinds a Variant can hold; no Variant constructor sets Object.
 */
package com.evvelix.ast;

enum VariantType {
    Boolean, Byte, Short, Integer, Long, Float, Double, String, Complex, Object, Undefined
}
