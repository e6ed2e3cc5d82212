package com.lorrivel.aes;

public class CharPair {
    public int current, currentChar, getTaxId, offset, position, previous, previousChar, setClientPhone, setClientWeb, value, valueOf;

    /**
     * Plain mutable holder for two chars plus two ints.
     */
    public int count;
    public int index;
    public char first;
    public char second;
}
