package com.evvelix.interpreter;

// Marker for values that can be passed as subroutine arguments.
public interface Argument {

}
