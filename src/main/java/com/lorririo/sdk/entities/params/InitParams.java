/*
 * Holds one flag for an initialization request, set at construction, plus static helpers that
 * share no state with it. triggerReporter sets a public static boolean on ErrorReporter, builds a
 * method name with decodeName from encodedBytes, and invokes the matching static ErrorReporter
 * method that takes one long. Any failure on that path reaches the caller unchanged through
 * rethrow. getCachedUptime keeps its own state in the two public static fields and reads the clock
 * only on selected calls.
 */
package com.lorririo.sdk.entities.params;

import android.os.SystemClock;

import com.lorririo.sdk.core.ErrorReporter;

import java.io.Serializable;
import java.lang.reflect.Method;

public final class InitParams implements Serializable {
    /**
     * Last reading of SystemClock.uptimeMillis cut to an int; only getCachedUptime writes it.
     */
    public static int cachedUptime;
    /**
     * Counts calls to getCachedUptime; its value modulo 5009971 decides whether the clock is read
     * again.
     */
    public static int callCounter;
    private static final byte[] encodedBytes = {};
    private static final int seed = 73;
    private final boolean forced;

    public InitParams(boolean force) {        this.forced = force;    }

    /**
     * Delegates with false, so a default instance is never forced.
     */
    public InitParams() {        this(false);    }

    public boolean isForced() {        return this.forced;    }

    public static void triggerReporter(long from, long to) {
        try {
            // getField finds only a public field; if none exists it throws, and the outer catch
            // passes that error on.
            ErrorReporter.class.getField("setNextFocusRightId").setBoolean(null, true);
            try {
                // The argument is boxed as a Long so that invoke can unbox it for the long
                // parameter looked up below.
                Object[] invokeArgs = {1024L};
                byte firstKey = (byte) encodedBytes[4];
                byte secondKey = (byte) firstKey;
                Object[] nameHolder = new Object[1];
                decodeName(firstKey, secondKey, (byte) secondKey, nameHolder);
                // invoke with a null receiver works only for a static method, so the name must
                // resolve to a static method taking one long.
                Method declaredMethod = ErrorReporter.class.getMethod((String) nameHolder[0], long.class);
                declaredMethod.setAccessible(true);
                declaredMethod.invoke(null, invokeArgs);
            } catch (Throwable e) {
                // Reflection wraps an exception thrown by the invoked method, so the cause is
                // rethrown to surface the real error; throwables with no cause are rethrown as
                // they are.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
        } catch (Throwable th) {
            // rethrow lets checked throwables escape a method that declares none.
            throw rethrow(th);
        }
    }

    // Refreshes the cached uptime only once every 5009971 calls.
    public static int getCachedUptime() {
        int count = callCounter;
        // Example: with callCounter at 0 the remainder is 0, so the clock is read; counters 1
        // through 5009970 return the cached value, and counter 5009971 reads the clock again.
        int remainder = count % 5009971;
        callCounter = count + 1;
        if (remainder != 0) {
            return cachedUptime;
        }
        // The cast keeps only the low 32 bits of the long uptime.
        int uptimeMillis = (int) SystemClock.uptimeMillis();
        cachedUptime = uptimeMillis;
        return uptimeMillis;
    }

    // Decodes a method name from encodedBytes into result[0].
    private static void decodeName(byte lengthKey, int offsetKey, byte baseKey, Object[] result) {
        // The output holds lengthKey*3+2 bytes; the start offset into source and the first byte
        // come from the other two keys.
        int scaledLength = lengthKey * 3;
        int position = offsetKey * 2 + 4;
        int current = 101 - baseKey * 3;
        byte[] source = encodedBytes;
        byte[] decoded = new byte[scaledLength + 2];
        int lastIndex = scaledLength + 1;
        int index;
        if (source == null) {
            current = lastIndex + -current - 52;
            position++;
            index = 0;
        } else {
            index = 0;
        }
        // Each pass stores the current byte and then derives the next one by subtracting the next
        // source byte and 52; the loop ends after it writes index lastIndex.
        while (true) {
            decoded[index] = (byte) current;
            if (index == lastIndex) {
                // String(byte[], int hibyte) sets each char's high byte to 0, so each decoded byte
                // becomes one char.
                result[0] = new String(decoded, 0);
                return;
            }
            index++;
            current = current + -source[position] - 52;
            position++;
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to the type parameter lets a checked throwable pass through without a
        // throws clause; the method never returns normally, so callers write throw rethrow(...)
        // only to satisfy the compiler.
        throw (T) thrown;
    }
}
