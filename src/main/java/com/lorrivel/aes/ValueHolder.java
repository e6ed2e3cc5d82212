package com.lorrivel.aes;

public class ValueHolder {
    public int index, position, values;

    /**
     * Plain mutable holder with one public field and no checks.
     */
    public int value;
}
