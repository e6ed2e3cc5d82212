package com.lorrivel.aes;

public class CharIntHolder {
    public int charResult, current, currentChar, index, nextChar, position, setClientPhone, values;

    /**
     * Plain mutable char-to-int holder with no behavior or validation.
     */
    public char key;
    public int value;
}
