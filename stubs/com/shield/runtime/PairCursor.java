// Compile-only stand-in: a plain state holder of the string-hiding runtime; it decodes nothing.
package com.shield.runtime;

public class PairCursor {
    public int index;
}
