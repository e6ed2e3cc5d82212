package com.lorrivel.aes;

public class CharPermuter {
    public int base, current, cursor, index, keyPosition, offset, outputIndex, position, shift;

    public int first;
    public int second;

    /**
     * Permute chars: up to 4 chars whose mask bit equals {@code flag} go to the front.
     * Remaining chars fill from position 4 onward; once that tail is full,
     * they continue filling the front.
     *
     * @param mask   bitmask selecting which character positions go to front
     * @param text   source character array
     * @param flag   mask bit value (0 or 1) that selects a character for the front
     * @return permuted character array
     */
    public static char[] permuteChars(long mask, char[] text, int flag) {
        // flag must be 0 or 1 to match a bit, and text past 64 chars reuses mask bits. Mask
        // 0b0101, flag 1, "abcdef" gives "acefbd". With fewer than 4 chars, everything stays in
        // order.
        int n = text.length;
        char[] result = new char[n];
        int writePos = 0;
        int overflowPos = 4;
        for (int i = 0; i < text.length; i++) {
            long bit = (mask >>> i) & 1L;
            if (bit == flag && writePos < 4) {
                // Selected char: place at the front
                result[writePos++] = text[i];
            } else if (overflowPos < n) {
                // Other chars: fill positions after the first 4
                result[overflowPos++] = text[i];
            } else {
                // Tail full: continue filling the front
                result[writePos++] = text[i];
            }
        }
        return result;
    }
}
