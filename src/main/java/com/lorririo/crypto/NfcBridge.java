/*
 * Loads a native library when the class initializes, naming it through decodeString over a byte
 * table that initTable fills just before. It then exposes native entry points that exchange ints
 * and byte arrays with that library. Some of them take an SdkBridge, an ApduCommand array, an
 * IsoDep NFC connection or a BranchProvider, so the library receives those objects directly.
 */
package com.lorririo.crypto;

import android.nfc.tech.IsoDep;

public class NfcBridge {
    private static byte[] dataTable = null;
    private static int dataOffset = 0;

    static {
        initTable();
        byte seed = 0;
        byte seedCopy = seed;
        Object[] name = new Object[1];
        // Zero seeds give a 9-byte buffer whose table reads start at index 4.
        decodeString(seed, seedCopy, (byte) seedCopy, name);
        System.loadLibrary((String) name[0]);
    }

    public native int be1b766e(SdkBridge bridge);

    // Builds a string from the encoded table, one byte per step.
    private static void decodeString(int lengthSeed, int indexSeed, byte valueSeed, Object[] out) {
        int index = 4 - indexSeed * 2;
        int value = 101 - valueSeed * 2;
        int scaled = lengthSeed * 3;
        byte[] table = dataTable;
        // Buffer length is three times lengthSeed plus 9, and count equals last on the final
        // write, which ends the loop.
        byte[] decoded = new byte[scaled + 9];
        int last = scaled + 8;
        int count;
        if (table == null) {
            int previous = index;
            count = 0;
            index++;
            value = value + previous + 1;
        } else {
            count = 0;
        }
        while (true) {
            decoded[count] = (byte) value;
            if (count == last) {
                out[0] = new String(decoded, 0);
                return;
            }
            byte delta = table[index];
            count++;
            index++;
            // Unlike the subtracting decoders in the other classes, each next byte is the previous
            // byte plus the table byte plus 1.
            value = value + delta + 1;
        }
    }

    static void initTable() {
        dataTable = new byte[]{};
        dataOffset = 95;
    }

    public native byte[] b71470a3();

    public native int e313e65d(ApduCommand[] commands);

    public native void a435943c(IsoDep isoDep);

    public native void a4c59d6a(BranchProvider provider);

    public native int e462bfb5(int value, byte[] first, byte[] second, byte[] third);

    public native int bcd117bc();

    public native int d00d94b3();

    public native int b81f2806(int value, byte[] data);

    public native int e299bc5b();

    public native byte[] f79719fe(byte[] data);

    public native int d0c076ed(byte[] first, byte[] second, int value);

    public native int efeca2e3();

    public native byte[] e6ec8d38();

    public native int fc6977ff();

    public native int f93f29aa(byte[] first, byte[] second, int value);
}
