/*
 * Final class with no members.
 */
package com.evvelix.filemanager;

public final class Defaults {

}
