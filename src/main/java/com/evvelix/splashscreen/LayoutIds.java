/*
 * Holds the integer layout resource id passed to setContentView for the splash screen.
 */
package com.evvelix.splashscreen;

public final class LayoutIds {
    public static final int splash_screen = 2130968586;
}
