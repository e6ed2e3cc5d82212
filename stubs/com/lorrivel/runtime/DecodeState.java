// Compile-only stand-in: a plain state holder of the string-hiding runtime; it decodes nothing.
package com.lorrivel.runtime;

public class DecodeState {
    public int index, key;
}
