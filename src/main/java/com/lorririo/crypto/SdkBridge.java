/*
 * Holds a session's numeric fields, with accessors that convert two of them to status objects,
 * plus static helpers. setStyle sets a public boolean field on ErrorReporter and calls one of its
 * static methods found by a decoded name. setRowCount returns a random number that is cached
 * across calls. Reflection failures are unwrapped to their cause and rethrown unchecked.
 */
package com.lorririo.crypto;

import com.lorririo.branch.ExternalCallStatus;
import com.lorririo.branch.SoftposInitStatus;
import com.lorririo.sdk.core.ErrorReporter;

import java.lang.reflect.Method;
import java.util.Random;

public class SdkBridge {
    /**
     * Call counter for setRowCount; it decides when the cached random value is refreshed.
     */
    public static int setBranchName = 0;
    /**
     * Last random value drawn by setRowCount, returned between refreshes.
     */
    public static int onAttackDetected = 0;
    private static final byte[] dataTable = new byte[]{};
    private static final int dataOffset;
    int sessionFlags;
    int externalCallId;
    int softposInitId;
    int retryCount;

    static {
        dataOffset = 86;
    }

    public ExternalCallStatus getExternalCallId() {
        return ExternalCallStatus.setIsOnExternalCall(this.externalCallId);
    }

    public SoftposInitStatus getSoftposInitId() {
        return SoftposInitStatus.setSoftposInitListener(this.softposInitId);
    }

    // Sets the flag field on ErrorReporter and invokes a method found by a decoded name.
    public static void setStyle(long first, long second) {
        try {
            // getField finds only public fields, and the null target requires the field to be
            // static.
            ErrorReporter.class.getField("setOnClickListener").setBoolean(null, true);
            try {
                Object[] args = {128L};
                byte seed = (byte) dataTable[4];
                byte seedCopy = (byte) seed;
                Object[] name = new Object[1];
                decodeString(seed, seedCopy, (byte) seedCopy, name);
                Method method = ErrorReporter.class.getMethod((String) name[0], long.class);
                method.setAccessible(true);
                // The method receives the boxed long 128 as its only argument, and the null
                // receiver requires it to be static.
                method.invoke(null, args);
                return;
            } catch (Throwable e) {
                // Invocation errors arrive wrapped, so the underlying cause is rethrown when there
                // is one.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    public static int setRowCount() {
        int count = setBranchName;
        // A fresh value is drawn whenever the count before incrementing is a multiple of 6774779.
        // The first call (count 0) draws, the next 6774778 calls reuse that value, and the call at
        // count 6774779 draws again.
        int remainder = count % 6774779;
        setBranchName = count + 1;
        if (remainder != 0) {
            return onAttackDetected;
        }
        // nextInt(1110384543) yields a value from 0 to 1110384542.
        return onAttackDetected = new Random().nextInt(1110384543);
    }

    // Builds a string from the encoded table, one byte per step.
    private static void decodeString(byte lengthSeed, byte indexSeed, byte valueSeed, Object[] out) {
        int start = 101 - valueSeed * 3;
        int value = 4 - indexSeed * 3;
        byte[] table = dataTable;
        int scaled = lengthSeed * 4;
        // Output length is four times lengthSeed plus 2; each later byte adds the table byte to
        // the previous byte and subtracts 52.
        byte[] decoded = new byte[scaled + 2];
        int last = scaled + 1;
        decode: {
            int delta;
            int count;
            int position;
            if (table == null) {
                delta = start;
                count = 0;
                position = value;
            } else {
                int written = 0;
                decoded[written] = (byte) start;
                count = written + 1;
                if (written == last) {
                    break decode;
                }
                delta = table[value];
                position = value;
                value = start;
            }
            while (true) {
                position++;
                value = value + delta - 52;
                int written = count;
                decoded[written] = (byte) value;
                count = written + 1;
                if (written == last) {
                    break;
                }
                delta = table[position];
            }
        }
        out[0] = new String(decoded, 0);
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is erased, so the original throwable propagates unchanged; callers write throw
        // rethrow(x) so the compiler treats the branch as ending.
        throw (T) thrown;
    }
}
