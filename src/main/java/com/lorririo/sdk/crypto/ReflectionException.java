/*
 * A checked exception with the four usual constructors, plus static helpers. reportOnce sets a
 * public boolean field on ErrorReporter by reflection, builds a method name with decodeString and
 * invokes that static long-argument method, rethrowing any failure unchecked through sneakyThrow.
 * nextValue returns Runtime.maxMemory, cached in the shared static counters.
 */
package com.lorririo.sdk.crypto;

import com.lorririo.sdk.core.ErrorReporter;

import java.lang.reflect.Method;

public class ReflectionException extends Exception {

    public static int callCount;
    public static int cachedMaxMemory;
    private static final byte[] encryptedData = {};
    private static final long MARKER = 2749030833626120095L;
    private static final int dataLength = 85;

    public ReflectionException() {
    }

    public ReflectionException(String message) {
        super(message);
    }

    public ReflectionException(Throwable cause) {
        super(cause);
    }

    public ReflectionException(String message, Throwable cause) {
        super(message, cause);
    }

    public static void reportOnce(long first, long second) {
        try {
            ErrorReporter.class.getField("setNextFocusLeftId").setBoolean(null, true);
            try {
                Object[] args = new Object[]{1024L};
                byte seed = encryptedData[4];
                Object[] nameHolder = new Object[1];
                decodeString((byte) seed, seed, (byte) seed, nameHolder);
                Method declaredMethod = ErrorReporter.class.getMethod((String) nameHolder[0], new Class[]{Long.TYPE});
                declaredMethod.setAccessible(true);
                declaredMethod.invoke(null, args);
            } catch (Throwable error) {
                // When invoke throws an InvocationTargetException, the called method's own
                // exception is its cause, so that cause is rethrown in its place.
                Throwable cause = error.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw error;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Decodes a string from encryptedData into out[0]
    private static void decodeString(short indexSeed, int valueSeed, short lengthSeed, Object[] out) {

        // Starts from 101 - 4*valueSeed; each later byte is the previous one plus data[index] -
        // 52, reading from data[4 - 2*indexSeed] onward, for 4*lengthSeed + 2 bytes in all.
        int value = 101 - (valueSeed * 4);
        byte[] data = encryptedData;
        int length = lengthSeed * 4;
        int index = 3 - (indexSeed * 2);
        byte[] result = new byte[length + 2];
        int last = length + 1;
        int pos = 0;
        if (data == null) {
            value = value + index - 52;
        }
        while (true) {
            result[pos] = (byte) value;
            index++;
            int next = pos + 1;
            if (pos == last) {
                break;
            } else {
                value = value + data[index] - 52;
            }
            pos = next;
        }
        // This String constructor sets each char's high byte to 0, so each byte becomes one char
        // from 0 to 255.
        out[0] = new String(result, 0);
    }

    public static int nextValue() {
        int count = callCount;
        // The memory value is read again only when callCount is a multiple of 6543806, the first
        // call included; calls in between return the cached value, and the int cast keeps only the
        // low 32 bits.
        int remainder = count % 6543806;
        callCount = count + 1;
        if (remainder != 0) {
            return cachedMaxMemory;
        }
        int maxMemory = (int) Runtime.getRuntime().maxMemory();
        int result = maxMemory;
        cachedMaxMemory = maxMemory;
        return result;
    }

    /**
     * The cast to T is erased at runtime, so any Throwable, checked or not, leaves here
     * undeclared; the RuntimeException return type only lets callers write throw.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
