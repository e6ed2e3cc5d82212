// Compile-only stand-in: a state holder of the string-hiding runtime. Its decode is this project's own
// CharPermuter.permuteChars, which it stands for; it holds no other decoder and no text.
package com.runtime.reflect;

import com.lorrivel.aes.CharPermuter;

public class DecodeState {
    public int index, values, key, getTaxId, setClientPhone, setClientWeb, valueOf;

    public static char[] decode(long mask, char[] text, int flag) {
        return CharPermuter.permuteChars(mask, text, flag);
    }
}
