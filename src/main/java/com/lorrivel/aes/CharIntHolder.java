package com.lorrivel.aes;

public class CharIntHolder {
    public int index, position, values;
    public char charResult, current, currentChar, nextChar, setClientPhone;

    /**
     * Plain mutable char-to-int holder with no behavior or validation.
     */
    public char key;
    public int value;
}
