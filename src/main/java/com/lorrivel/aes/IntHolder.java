package com.lorrivel.aes;

public class IntHolder {
    /**
     * Plain mutable holder for a single public int value.
     */
    public int value;
}
