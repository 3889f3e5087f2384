/*
 * Final class declared with no fields or methods.
 */
package com.evvelix.helpviewer;

public final class EmptyResources {
}
