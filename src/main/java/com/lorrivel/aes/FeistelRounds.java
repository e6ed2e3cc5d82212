package com.lorrivel.aes;

public class FeistelRounds {
    /**
     * keys holds rounds entries plus two final whitening words; decryption reverses it in place.
     */
    public static void feistelRounds(int left, int right, boolean forward, int rounds, int[] keys, int[][] tables, int[] dest) {
        if (!forward) reverseArray(keys);
        for (int i = 0; i < rounds; i++) {
            int mixed = left ^ keys[i];
            left = right ^ lookupWord(mixed, tables);
            right = mixed;
        }
        left ^= keys[keys.length - 2];
        right ^= keys[keys.length - 1];
        // Restores the caller's key order after the decryption pass.
        if (!forward) reverseArray(keys);
        // Halves are swapped on output, so dest holds right then left.
        dest[0] = right;
        dest[1] = left;
    }
    private static void reverseArray(int[] values) {
        for (int i = 0; i < values.length / 2; i++) {
            int tmp = values[i];
            values[i] = values[values.length - i - 1];
            values[values.length - i - 1] = tmp;
        }
    }
    /**
     * Mixes with add, xor, add across four 256-entry tables, one per byte.
     */
    private static int lookupWord(int word, int[][] tables) {
        return ((tables[0][(word >>> 24) & 0xFF] + tables[1][(word >>> 16) & 0xFF]) ^
                tables[2][(word >>> 8) & 0xFF]) + tables[3][word & 0xFF];
    }
}
