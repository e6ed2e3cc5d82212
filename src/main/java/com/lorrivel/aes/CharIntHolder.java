package com.lorrivel.aes;

public class CharIntHolder {
    /**
     * Plain mutable char-to-int holder with no behavior or validation.
     */
    public char key;
    public int value;
}
