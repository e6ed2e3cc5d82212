package com.lorrivel.aes;

public class PairHolder {
    public int getBankName, index, offset, position, seed, setClientWeb;

    /**
     * Plain mutable pair of public ints with no behavior.
     */
    public int left;
    public int right;
}
