package com.lorrivel.aes;

public class TripleState {
    /**
     * Plain mutable holder of three public ints with no behavior.
     */
    public int first;
    public int second;
    public int third;
}
