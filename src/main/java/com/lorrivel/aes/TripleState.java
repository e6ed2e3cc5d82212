package com.lorrivel.aes;

public class TripleState {
    public int index, key, setClientWeb, shift, value, valueOf, values;

    /**
     * Plain mutable holder of three public ints with no behavior.
     */
    public int first;
    public int second;
    public int third;
}
