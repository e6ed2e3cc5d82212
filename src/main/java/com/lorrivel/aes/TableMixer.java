package com.lorrivel.aes;

public class TableMixer {
    public int high, index, left, low, position, right, setClientWeb, valueOf, values;

    public int first;
    public int second;
    public int third;

    /**
     * Reverses in place; the middle element of an odd-length array stays put.
     */
    public static void reverseArray(int[] arr) {
        int temp;
        for (int i = 0; i < arr.length / 2; ++i) {
            temp = arr[i];
            arr[i] = arr[arr.length - i - 1];
            arr[arr.length - i - 1] = temp;
        }
    }

    /**
     * Same add, xor, add mixing as FeistelRounds, but reads the tables from the shared MixTables
     * instance.
     */
    public static int lookupWord(int inp0) {
        MixTables mixTables = MixTables.instance;
        return ((mixTables.tables[0][((int)(inp0 >>> 24 & 0x0000_00ff))] + mixTables.tables[1][((int) (inp0 >>> 16 & 0x0000_00ff))]) ^ mixTables.tables[2][((int) (inp0 >>> 8 & 0x0000_00ff))]) + mixTables.tables[3][((int) (inp0 & 0x0000_00ff))];
    }
}
