package com.lorrivel.aes;

public class ValueHolder {
    /**
     * Plain mutable holder with one public field and no checks.
     */
    public int value;
}
