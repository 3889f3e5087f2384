/*
 * Holds the integer view ids looked up with findViewById in the splash layout.
 */
package com.evvelix.splashscreen;

public final class ViewIds {
    public static final int imageView = 2131361808;
    public static final int linearLayout = 2131361792;
}
