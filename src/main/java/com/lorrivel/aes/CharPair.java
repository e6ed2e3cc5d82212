package com.lorrivel.aes;

public class CharPair {
    /**
     * Plain mutable holder for two chars plus two ints.
     */
    public int count;
    public int index;
    public char first;
    public char second;
}
