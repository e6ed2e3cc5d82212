/*
 * contains returns true at the first element equal to the value; an empty array gives false.
 */
package com.lorririo.serial;

/**
 * Array helpers of the SDK.
 */
public final class ByteArrays {
    private ByteArrays() {
    }

    public static boolean contains(int[] values, int value) {
        for (int each : values) {
            if (each == value) {
                return true;
            }
        }
        return false;
    }
}
