/*
 * Declares an empty final class with no fields, methods or behavior.
 */
package com.evvelix.splashscreen;

public final class ResourceRoot {
}
