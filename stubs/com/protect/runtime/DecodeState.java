// Compile-only stand-in: a plain state holder of the string-hiding runtime; it decodes nothing.
package com.protect.runtime;

public class DecodeState {
    public int index, values, key, getTaxId, setClientPhone, setClientWeb, valueOf;
}
