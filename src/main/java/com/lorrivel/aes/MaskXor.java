package com.lorrivel.aes;

public class MaskXor {
    /**
     * Bit i of mask selects data[i]; long shifts wrap, so index 64 reuses bit 0.
     */
    public static void xorByMask(byte[] data, byte key, long mask) {
        for (int i = 0; i < data.length; i++) {
            if ((mask & (1L << i)) != 0L) {
                data[i] ^= key;
            }
        }
    }
}
