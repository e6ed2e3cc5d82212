package com.lorrivel.aes;

public class IntPair {
    /**
     * Plain mutable pair of public ints without any checks.
     */
    public int first;
    public int second;
}
