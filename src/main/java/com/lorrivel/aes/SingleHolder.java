package com.lorrivel.aes;

public class SingleHolder {
    /**
     * Plain mutable holder for one int; callers write it directly.
     */
    public int value;
}
