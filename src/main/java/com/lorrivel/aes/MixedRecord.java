package com.lorrivel.aes;

public class MixedRecord {
    public int first, firstChar, firstColumn, firstRow, getBankName, getClientWeb, index, length, onAttackDetected, second, secondChar, secondColumn, secondRow, setBankName, setClientWeb, setTaxId, values;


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
