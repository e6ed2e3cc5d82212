// Compile-only stand-in: a plain state holder of the string-hiding runtime; it decodes nothing.
package com.runtime.reflect;

public class CipherState {
    public int index;
    public char lastChar;
}
