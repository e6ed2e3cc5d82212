/*
 * Holds a token, a ticket and an acquirer code behind chaining setters. It also offers static
 * helpers. nextSequence caches a value from SystemClock.uptimeMillis and re-reads it once every
 * 8542199 calls. onSoftposInitFailed and setStyle each set a public boolean field on ErrorReporter
 * by name. Each then reflectively calls a static single-long method whose name decodeName builds
 * from encodedBytes, passing 32 and 256 respectively.
 */
package com.lorririo.sdk.crypto;

import android.os.SystemClock;

import com.lorririo.sdk.core.ErrorReporter;

import java.io.Serializable;
import java.lang.reflect.Method;

public class SettingsHolder implements Serializable {

    /**
     * Call counter for nextSequence, incremented on every call.
     */
    public static int setLocalePreferredLineHeightForMinimumUsed;
    /**
     * Uptime value cached and returned by nextSequence.
     */
    public static int setMarqueeRepeatLimit;

    private String token;
    private ApiConstants.Account2 ticket;
    private String acquirerCode;

    SettingsHolder() {}

    String getToken() {
        return token;
    }

    /**
     * Returns this so setters chain, e.g. new SettingsHolder().setToken(t).setTicket(k).
     */
    SettingsHolder setToken(String token) {
        this.token = token;
        return this;
    }

    ApiConstants.Account2 getTicket() {
        return ticket;
    }

    SettingsHolder setTicket(ApiConstants.Account2 ticket) {
        this.ticket = ticket;
        return this;
    }

    String getAcquirerCode() {
        return acquirerCode;
    }

    SettingsHolder setAcquirerCode(String acquirerCode) {
        this.acquirerCode = acquirerCode;
        return this;
    }


    private static final byte[] encodedBytes = {};
    private static final int keyValue;
    static { keyValue = 198; }

    public static int nextSequence() {
        // The post-increment tests the count from before this call. r is zero on the first call
        // and at each multiple of 8542199, and only then is uptime re-read.
        int r = setLocalePreferredLineHeightForMinimumUsed++ % 8542199;
        if (r != 0)
            return setMarqueeRepeatLimit;
        else {
            setMarqueeRepeatLimit = (int) SystemClock.uptimeMillis();
            return setMarqueeRepeatLimit;
        }
    }

    private static void decodeName(int offsetSeed, int valueSeed, int lengthSeed, Object[] out) {
        byte[] bytes = encodedBytes;
        // The name has 2 - 3*lengthSeed bytes and starts at 101 - 4*valueSeed. Because i is
        // incremented before use, the table is read from offsetSeed + 5 on, and each byte adds an
        // entry minus 52.
        int len = 2 - (3 * lengthSeed);
        int i = offsetSeed + 4;
        int value = 101 - (valueSeed * 4);
        byte[] name = new byte[len];
        int index = 0;
        if (bytes == null) {
            value = value + i - 52;
        }
        while (true) {
            i++;
            name[index] = (byte) value;
            index++;
            if (index == len) {
                out[0] = new String(name, 0);
                return;
            }
            value = value + bytes[i] - 52;
        }
    }

    // Sets a flag on ErrorReporter, then invokes a method whose name is decoded at runtime.
    public static void onSoftposInitFailed(long ref, long interval) {
        try {
            boolean flagValue = true;
            // getField finds only public fields, and setBoolean with a null target works only on a
            // static field.
            ErrorReporter.class.getField("setNextFocusUpId").setBoolean(null, flagValue);
            try {
                Object[] args = {32L};
                byte first = encodedBytes[4];
                byte firstCopy = (byte) first;
                Object[] name = new Object[1];
                decodeName((byte) (first - 1), firstCopy, (byte) firstCopy, name);
                Method method = ErrorReporter.class.getMethod((String) name[0], long.class);
                method.setAccessible(true);
                method.invoke(null, args);
            } catch (Throwable err) {
                // Method.invoke wraps the callee's exception, so its cause is rethrown when
                // present. Checked throwables leave through rethrow.
                Throwable root = err.getCause();
                if (root != null)
                    throw root;
                throw err;
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Sets a flag on ErrorReporter, then invokes a method whose name is decoded at runtime.
    public static void setStyle(long ref, long interval) {
        try {
            boolean flagValue = true;
            ErrorReporter.class.getField("setNextFocusLeftId").setBoolean(null, flagValue);
            try {
                // Same sequence as onSoftposInitFailed, but it sets a different ErrorReporter
                // field and passes 256 instead of 32.
                Object[] args = {256L};
                byte first = encodedBytes[4];
                byte firstCopy = (byte) first;
                Object[] name = new Object[1];
                decodeName((byte) (first - 1), firstCopy, (byte) firstCopy, name);
                Method method = ErrorReporter.class.getMethod((String) name[0], long.class);
                method.setAccessible(true);
                method.invoke(null, args);
            } catch (Throwable err) {
                Throwable root = err.getCause();
                if (root != null)
                    throw root;
                throw err;
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
