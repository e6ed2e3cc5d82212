package com.lorrivel.aes;

public class PairHolder {
    /**
     * Plain mutable pair of public ints with no behavior.
     */
    public int left;
    public int right;
}
