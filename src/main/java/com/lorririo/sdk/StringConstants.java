/*
 * Builds three public string constants at class load by running encoded literals through decode.
 * decode turns each character into a long with a reflectively loaded transform method, masks it
 * with a 64-bit XOR value and narrows it back to a char. The static block must call initTable and
 * initKey before any decode, because buildName reads nameTable when a reflective method is first
 * loaded and decode reads xorKey for every character. Reflective methods are looked up in
 * MethodCache by id and loaded on a miss, and failures inside decode surface unchecked through
 * rethrow.
 */
package com.lorririo.sdk;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.lorrivel.runtime.DecodeState;
import com.lorrivel.aes.MethodCache;

import java.lang.reflect.Method;

/**
 * String constants that are decoded when the class is loaded.
 */
public final class StringConstants {
    /**
     * Set by initTable and read by buildName, which shifts its starting point only when this is
     * null.
     */
    private static byte[] nameTable = null;
    private static int tableMarker = 0;
    /**
     * Zero until initKey runs, so the mask used in decode depends on initKey having run first.
     */
    private static long xorKey;
    public static final int CONTEXT_MENU_CODE = 1108;
    public static final boolean PROPERTY_FLAG = false;
    public static final boolean UNREGISTER_FLAG = true;
    private static int decodeCounterA;
    private static int decodeCounterB;
    private static int initCounterA;
    private static int initCounterB;
    public static final String OBJECT_VALUES;
    public static final String PROPERTY_NAME;
    public static final String CONTEXT_ITEM_SELECTED;

    static {
        initTable();
        decodeCounterA = 0;
        decodeCounterB = 1;
        initCounterA = 0;
        initCounterB = 1;
        initKey();
        int objectValuesKey = 24317 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
        Object[] objectValuesOut = new Object[1];
        decode("", objectValuesKey, objectValuesOut);
        // intern makes each constant the pooled instance for its string value.
        OBJECT_VALUES = ((String) objectValuesOut[0]).intern();
        // Color.green(0) takes bits 8 to 15 of 0, which is 0, so this key is 4507.
        int propertyNameKey = 4507 - Color.green(0);
        Object[] propertyNameOut = new Object[1];
        decode("", propertyNameKey, propertyNameOut);
        PROPERTY_NAME = ((String) propertyNameOut[0]).intern();
        // Gravity.getAbsoluteGravity returns a gravity without relative flags unchanged, so 0
        // stays 0 and this key is 2203.
        int contextItemKey = Gravity.getAbsoluteGravity(0, 0) + 2203;
        Object[] contextItemOut = new Object[1];
        decode("", contextItemKey, contextItemOut);
        CONTEXT_ITEM_SELECTED = ((String) contextItemOut[0]).intern();
        int counter = initCounterA + 71;
        initCounterB = counter % 128;
        if (counter % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    /**
     * Decodes {@code encoded} with {@code key} into {@code out[0]}. Each character is
     * transformed and the index advanced through reflectively loaded methods.
     */
    private static void decode(String encoded, int key, Object[] out) {
        try {
            // A null input leaves chars null, so chars.length throws and the outer catch rethrows
            // that error.
            char[] chars = (char[]) (encoded != null ? encoded.toCharArray() : encoded);
            DecodeState state = new DecodeState();
            state.key = key;
            int length = chars.length;
            // The first pass fills values and the second pass narrows them into result, and both
            // passes step through the shared state.index.
            long[] values = new long[length];
            state.index = 0;
            Throwable failure;
            while (true) {
                // Once the first pass has consumed every character, the index is reset and the
                // second pass begins.
                if (state.index >= chars.length) {
                    char[] result = new char[length];
                    state.index = 0;
                    int counter = decodeCounterB + 115;
                    decodeCounterA = counter % 128;
                    int parity = counter % 2;
                    while (true) {
                        if (state.index >= chars.length) {
                            out[0] = new String(result);
                            return;
                        }
                        int step = decodeCounterA + 121;
                        decodeCounterB = step % 128;
                        int stepParity = step % 2;
                        // The cast to char keeps only the low 16 bits of each masked long.
                        result[state.index] = (char) (int) values[state.index];
                        try {
                            Object[] args = new Object[2];
                            args[1] = state;
                            args[0] = state;
                            // A cache miss loads the advance method with the same id and parameter
                            // types as the first-pass lookup.
                            Object advance = MethodCache.get(62482726);
                            if (advance == null) {
                                char cacheSeed = (char) (TextUtils.indexOf("", "", 0, 0) + 49261);
                                int offset = TextUtils.lastIndexOf("", '0', 0, 0) + 1511;
                                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                                int nameLength = 20 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1);
                                byte base = (byte) 0;
                                byte start = (byte) base;
                                advance = MethodCache.load(cacheSeed, offset, nameLength, -469385319, false, buildName(base, start, (byte) start),
                                        new Class[]{Object.class, Object.class});
                            }
                            ((Method) advance).invoke(null, args);
                        } catch (Throwable thrown) {
                            // Any throwable from loading or invoking ends both loops and is
                            // rethrown after them.
                            failure = thrown;
                            break;
                        }
                    }
                    break;
                }
                int position = state.index;
                char current = chars[state.index];
                long longValue;
                try {
                    Object[] args = new Object[3];
                    args[2] = state;
                    args[1] = state;
                    args[0] = (int) current;
                    Object transform = MethodCache.get(-244716172);
                    if (transform == null) {
                        char cacheSeed = (char) ((KeyEvent.getMaxKeyCode() >> 16) + 21757);
                        int offset = 2008 - TextUtils.indexOf("", '0', 0, 0);
                        int nameLength = 20 - TextUtils.getTrimmedLength("");
                        byte base = (byte) 0;
                        byte start = (byte) (base + 1);
                        transform = MethodCache.load(cacheSeed, offset, nameLength, 383073227, false, buildName(base, start, (byte) (start - 1)),
                                new Class[]{int.class, Object.class, Object.class});
                    }
                    // The transform receives the character code and the shared state twice and
                    // must return a Long, since any other type fails the cast and is caught below.
                    longValue = (Long) ((Method) transform).invoke(null, args);
                } catch (Throwable thrown) {
                    failure = thrown;
                    break;
                }
                // Both XOR operands are fixed once initKey has run, so every character is masked
                // by the same 64-bit value.
                values[position] = longValue ^ (xorKey ^ 0x11e9adce4e9a46e6L);
                try {
                    Object[] args = new Object[2];
                    args[1] = state;
                    args[0] = state;
                    Object advance = MethodCache.get(62482726);
                    if (advance == null) {
                        char cacheSeed = (char) (49261 - View.getDefaultSize(0, 0));
                        int offset = ImageFormat.getBitsPerPixel(0) + 1511;
                        int nameLength = Color.blue(0) + 19;
                        byte base = (byte) 0;
                        byte start = (byte) base;
                        advance = MethodCache.load(cacheSeed, offset, nameLength, -469385319, false, buildName(base, start, (byte) start),
                                new Class[]{Object.class, Object.class});
                    }
                    ((Method) advance).invoke(null, args);
                    // Only a successful advance continues the loop, so reaching the break below
                    // means failure has been set.
                    continue;
                } catch (Throwable thrown) {
                    failure = thrown;
                }
                break;
            }
            // Method.invoke wraps exceptions from the target in InvocationTargetException, so the
            // cause is thrown when there is one to expose the original error.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable undeclared) {
            // Sends any throwable, checked or not, out of a method that declares none.
            throw rethrow(undeclared);
        }
    }

    static void initKey() {
        xorKey = -5394057577169821527L;
    }

    // Builds a method name from the name table, starting at the given offsets.
    private static String buildName(byte base, int start, short length) {
        // Base 0 starts reading at table index 4, and each base step moves that back by 3; each
        // start step lowers the first byte by 4.
        int tableIndex = 4 - base * 3;
        int value = 107 - start * 4;
        byte[] table = nameTable;
        // The name has length*4+1 bytes, so a length of 0 yields a one-byte name holding only the
        // starting value.
        int last = length * 4;
        byte[] bytes = new byte[last + 1];
        int position = -1;
        if (table == null) {
            // With no table, the starting value drops by the name's last index and reading begins
            // one entry later.
            value += -last;
            tableIndex++;
        }
        while (true) {
            position++;
            bytes[position] = (byte) value;
            if (position == last) {
                // The String constructor with high byte 0 maps each byte to the char with the same
                // unsigned value.
                return new String(bytes, 0);
            }
            // Each following byte is the previous value minus the next table entry, wrapped by the
            // byte cast.
            value += -table[tableIndex];
            tableIndex++;
        }
    }

    static void initTable() {
        nameTable = new byte[]{};
        tableMarker = 248;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Erasure removes this cast at run time, so the throwable leaves unchanged; the
        // RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
