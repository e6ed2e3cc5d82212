package com.lorrivel.aes;

public class SingleHolder {
    public int getBankName, index;

    /**
     * Plain mutable holder for one int; callers write it directly.
     */
    public int value;
}
