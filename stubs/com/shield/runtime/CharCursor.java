// Compile-only stand-in: a plain state holder of the string-hiding runtime; it decodes nothing.
package com.shield.runtime;

public class CharCursor {
    public int index, rotation, current;
}
