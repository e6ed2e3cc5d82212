package com.lorrivel.aes;

public class MixedRecord {

    /**
     * Plain mutable record of public fields with no behavior or validation.
     */
    public int count;
    public int score;
    public int weight;
    public int total;
    public int rank;

    public char symbol;
    public char tag;

}
