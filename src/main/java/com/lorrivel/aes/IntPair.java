package com.lorrivel.aes;

public class IntPair {
    public int count, firstColumn, firstRow, getBankName, index, length, secondColumn, secondRow, values;

    /**
     * Plain mutable pair of public ints without any checks.
     */
    public int first;
    public int second;
}
