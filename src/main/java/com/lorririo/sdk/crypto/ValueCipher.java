package com.lorririo.sdk.crypto;

import java.nio.ByteBuffer;

public class ValueCipher extends SoftposSession {

    private static final byte[] encodedTable = null;
    private static final int decodeKey;
    private static final byte[] keyBytes;
    private static final int seedOffset;
    private static int decodeCounter;
    private static int decodeStride;
    private static int cycleIndex;
    private static int cycleStep;
    private static char[] charTable;
    private static long tableSeed;
    private CipherDelegate delegate;

    static {
        try {
            decodeKey = 0;
            keyBytes = null;
            seedOffset = 0;
            loadKeyBytes();
            decodeCounter = 0;
            decodeStride = 1;
            loadDecodeState();
            cycleIndex = 0;
            cycleStep = 1;
            // The char table is packed into a byte string and unpacked as big-endian chars.
            char[] cs = new char[1963];
            ByteBuffer.wrap(""
                    .getBytes("ISO-8859-1")).asCharBuffer().get(cs, 0, 1963);
            charTable = cs;
            tableSeed = -7944879901203688853L;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }
}
