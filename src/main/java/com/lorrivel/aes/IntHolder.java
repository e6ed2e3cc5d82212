package com.lorrivel.aes;

public class IntHolder {
    public int index, key, position, values;

    /**
     * Plain mutable holder for a single public int value.
     */
    public int value;
}
