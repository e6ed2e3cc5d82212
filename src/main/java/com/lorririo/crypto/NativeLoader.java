/*
 * Loads a native library at class initialization, taking its name from decodeString, and exposes
 * three native methods whose work runs in that library. The static block fills the byte table
 * through initTable first, because decodeString reads it.
 */
package com.lorririo.crypto;

public class NativeLoader {
    private static byte[] dataTable = null;
    private static int dataOffset = 0;
    static {
        initTable();
        byte seed = 0;
        byte seedCopy = seed;
        Object[] name = new Object[1];
        // All three seeds are 0, so decodeString sizes its buffer at 9 bytes and starts reading
        // the table at index 4.
        decodeString(seed, seedCopy, (byte) seedCopy, name);
        String libraryName = (String) name[0];
        System.loadLibrary(libraryName);
    }

    /**
     * Bound to the library loaded in the static block; class initialization finishes before any
     * instance exists, so every call reaches that library.
     */
    public native byte[] a983ff02(byte[] data);

    public native byte[] e4757f3e(byte[] data);

    public native void fbccb952();

    // Builds a string from the encoded table, one byte per step.
    private static void decodeString(short indexSeed, short valueSeed, int lengthSeed, Object[] out) {
        int value = 101 - valueSeed * 2;
        int step = indexSeed * 3 + 4;
        byte[] table = dataTable;
        int shrink = lengthSeed * 4;
        // Output length is 9 minus four times lengthSeed, and last is the final index written.
        byte[] decoded = new byte[9 - shrink];
        int last = 8 - shrink;
        decode: {
            int position;
            int count;
            if (table == null) {
                position = step;
                value = last;
                count = 0;
            } else {
                int written = 0;
                decoded[written] = (byte) value;
                count = written + 1;
                if (written == last) {
                    break decode;
                }
                byte next = table[step];
                position = step;
                step = next;
            }
            while (true) {
                position++;
                // Each later byte is the previous byte minus the table byte plus 1.
                value = value + -step + 1;
                int written = count;
                decoded[written] = (byte) value;
                count = written + 1;
                if (written == last) {
                    break;
                }
                step = table[position];
            }
        }
        // The hibyte constructor with 0 maps each byte to a char from 0 to 255.
        out[0] = new String(decoded, 0);
    }

    static void initTable() {
        dataTable = new byte[]{};
        dataOffset = 242;
    }
}
