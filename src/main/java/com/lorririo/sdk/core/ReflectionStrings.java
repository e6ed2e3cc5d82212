/*
 * Resolves class, method and field names at runtime by decoding them from static tables, then uses
 * them to compare objects built from two decoded strings against objects derived from values read
 * through a Context. onAttackDetected is the public entry: each step calls decryptEntry or
 * decryptToArray for a name, then acts on it through Class.forName, getMethod, getField or
 * getDeclaredConstructor. Both decoders share the static tables and keys set in the static
 * initializer, and both advance the stateIndex and stateCounter counters as they run. Failures
 * inside reflected calls are unwrapped to their cause and passed on through rethrow, so callers
 * get the underlying throwable unchecked.
 */
package com.lorririo.sdk.core;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.lorrivel.aes.CharPair;
import com.lorrivel.aes.CharPermuter;
import com.lorrivel.aes.MethodCache;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.util.Random;

/**
 * Holds only static members, and every method reads the same static tables and keys, so everything
 * below depends on the static initializer having run first.
 */
public class ReflectionStrings {
    /**
     * Source of 16-bit entries for decryptEntry when byteTable is null; each entry is XORed with
     * the low 16 bits of the shared long constant, 0x1fe2.
     */
    private static short[] shortTable;
    /**
     * Kept in 0..127: it is recomputed as stateCounter plus a fixed step, modulo 128, at several
     * points in both decoders.
     */
    private static int stateIndex;
    /**
     * Byte-wide source for decryptEntry; when it is non-null it is used instead of shortTable, and
     * each entry is XORed with the constant's low byte, 0xe2.
     */
    private static byte[] byteTable;
    /**
     * Read by buildKeyString only after its first output byte; its null check changes how that
     * first byte is formed.
     */
    private static byte[] dataBytes;
    private static int keyOffset;
    /**
     * Paired with stateIndex: each counter is set from the other modulo 128, so after their first
     * update both stay in 0..127.
     */
    private static int stateCounter;
    /**
     * Passed to every per-character call in decryptToArray, and, XORed with a second constant,
     * used as the permutation key there.
     */
    private static long xorKey;
    /**
     * Used as (int)(keyA ^ 0x3c49e05e609e1fe2L), and the int cast keeps only the low 32 bits, so
     * the value added to table positions is keyA ^ 0x609e1fe2.
     */
    private static int keyA;
    /**
     * Passed with lengthIndex to the length lookup in decryptEntry and added, XORed with the
     * constant, to the length read from a table.
     */
    private static int keyB;
    /**
     * Passed as the third argument of the call that produces the first character in decryptEntry.
     */
    private static int keyC;

    // Builds a method name from dataBytes, walking backwards from the given start value.
    private static String buildKeyString(int shift, byte skip, short count) {
        // Because index is incremented before each read, the first byte read is source[4 - 2 *
        // count]; for count 0 that is source[4].
        int index = 3 - count * 2;
        int doubled = shift * 2;
        byte[] source = dataBytes;
        int checksum = skip + 68;
        // The output has 1 - 2 * shift bytes, so shift must be 0 or negative: shift 0 gives one
        // byte and shift -1 gives three.
        byte[] result = new byte[1 - doubled];
        // offset is the last index to fill, one less than the array length.
        int offset = 0 - doubled;
        int pos;
        // Only a null dataBytes rewrites the first byte, to offset - (skip + 68); in that case the
        // loop can finish only if offset is 0, because the first read happens before any second
        // byte.
        if (source == null) {
            checksum = -checksum + offset;
            pos = 0;
        } else {
            pos = 0;
        }
        while (true) {
            // The value is stored before the source is read, so result[0] is skip + 68 (or the
            // null-case value) and each later byte is the previous one minus the next source byte.
            result[pos] = (byte) checksum;
            index++;
            // The check comes after the store, so positions 0 through offset are filled; with
            // shift 0, as in every call in this class, the method returns after one byte without
            // reading dataBytes.
            if (pos == offset) {
                // The deprecated String(byte[], int hibyte) constructor maps each byte b to the
                // char (hibyte << 8) | (b & 0xff); with hibyte 0 a byte of -2 becomes char 254.
                return new String(result, 0);
            }
            byte next = source[index];
            pos++;
            checksum = -next + checksum;
        }
    }

    static {
        // initTables runs first, so dataBytes and keyOffset are set before the counters and keys,
        // and the whole block completes before any static method here can be called from outside.
        initTables();
        // The counters start at 0 and 1, and the decoders then move them modulo 128.
        stateIndex = 0;
        stateCounter = 1;
        keyA = 644107618;
        keyB = 1620975535;
        keyC = -263772168;
        byteTable = new byte[]{};
        xorKey = -4814370311012727972L;
    }

    /**
     * Package-visible, so it can be called again to restore dataBytes and keyOffset to these
     * values without repeating the rest of the static setup.
     */
    static void initTables() {
        dataBytes = new byte[]{};
        keyOffset = 46;
    }

    // Compares the two expected values against the ones read for the context; on a match
    // result[1] holds checksum ^ 1, otherwise checksum.
    public static Object[] onAttackDetected(Context context, int checksum, int nonce) {
        // A null context skips all reflection and returns the same shape as a failed comparison,
        // with status and slot 3 both holding checksum unchanged.
        if (context == null) {
            // All three exits share this layout: [0] int[1] scrambled nonce, [1] int[1] status,
            // [2] null, [3] int[1] the incoming checksum.
            Object[] result = new Object[4];
            result[0] = new int[1];
            int[] status = (int[]) (result[1] = new int[1]);
            ((int[]) (result[3] = new int[1]))[0] = checksum;
            status[0] = checksum;
            result[2] = null;
            // jitter lies in 0..850129130 and is used only in the mask expression added to nonce
            // below.
            int jitter = new Random().nextInt(850129131);
            int noise = ~(jitter | 0x192ddcd9);
            // state is nonce plus a term built from jitter and fixed masks; the other two exits
            // build their terms in the same way from CPU time or maxMemory.
            int state = nonce + (-488891207 + (~(0xe6d22326 | jitter) | 0x9099cd0 | ~(0xd2e4630f | jitter)) * -880
                    + (~(0xe6d22326 | ~jitter) | 0x2d1b9cf0 | noise) * -880 + noise * 880);
            // Three xorshift steps (<< 13, >>> 17, << 5) scramble state: for example 1 becomes
            // 8193, stays 8193 after >>> 17, and ends as 270369. The two other exits use the same
            // steps.
            int state2 = state ^ state << 13;
            int state3 = state2 ^ state2 >>> 17;
            ((int[]) result[0])[0] = state3 ^ state3 << 5;
            return result;
        }
        // Labeled blocks stand in for nested error handling: a break to fallback or to check jumps
        // straight to the default result at the end of the method, whatever step failed.
        fallback: {
            Object[] expected;
            String firstName;
            Throwable error;
            try {
                // Each decryptEntry argument is a constant adjusted by a platform call with fixed
                // inputs. Gravity.getAbsoluteGravity(0, 0) returns 0, so seed is 1864812624, and
                // AndroidCharacter.getMirror('0') returns '0' (48) because digits have no mirror,
                // so index is 48 - 87 = -39 and mask is 0.
                int seed = 1864812624 - Gravity.getAbsoluteGravity(0, 0);
                int index = AndroidCharacter.getMirror('0') - 87;
                byte mask = (byte) (AndroidCharacter.getMirror('0') - 48);
                float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                // complexToFraction(0, ...) is 0, so the sign term is 0 and offset is -1190810240.
                int offset = (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1) - 1190810240;
                short addend = (short) TextUtils.indexOf("", "");
                Object[] out = new Object[1];
                decryptEntry(seed, index, mask, offset, addend, out);
                // expected is a two-slot array whose component type is the decoded class; its
                // slots receive the two instances built below, and each parsed candidate is
                // compared with slot 0 and then slot 1.
                expected = (Object[]) Array.newInstance(Class.forName(((String) out[0]).intern()), 2);
                int seed2 = TextUtils.indexOf("", '0', 0, 0) + 1864812586;
                int index2 = TextUtils.getCapsMode("", 0, 0) - 46;
                long group = ExpandableListView.getPackedPositionForGroup(0);
                byte mask2 = (byte) (group < 0L ? -1 : group == 0L ? 0 : 1);
                int offset2 = -1190810203 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
                short addend2 = (short) Gravity.getAbsoluteGravity(0, 0);
                Object[] out2 = new Object[1];
                decryptEntry(seed2, index2, mask2, offset2, addend2, out2);
                // intern() returns the canonical copy of each decoded name; only the content of
                // the string matters to the lookups that use it.
                firstName = ((String) out2[0]).intern();
            } catch (Throwable thrown) {
                error = thrown;
                break fallback;
            }
            check: {
                Object first;
                Throwable checkError;
                try {
                    // The first expected value comes from calling a one-argument String
                    // constructor of the decoded class with firstName.
                    Object[] args = {firstName};
                    int seed = 1864812624 - TextUtils.getCapsMode("", 0, 0);
                    int index = -39 - (android.os.Process.myTid() >> 22);
                    byte mask = (byte) (-1 - TextUtils.lastIndexOf("", '0'));
                    long elapsed = SystemClock.elapsedRealtime();
                    int offset = -1190810239 - (elapsed < 0L ? -1 : elapsed == 0L ? 0 : 1);
                    long uptime = SystemClock.uptimeMillis();
                    short addend = (short) (1 - (uptime < 0L ? -1 : uptime == 0L ? 0 : 1));
                    Object[] out = new Object[1];
                    decryptEntry(seed, index, mask, offset, addend, out);
                    first = Class.forName(((String) out[0]).intern()).getDeclaredConstructor(String.class).newInstance(args);
                } catch (Throwable thrown) {
                    try {
                        // Reflective calls wrap failures in InvocationTargetException, so the
                        // cause is thrown when present; checkError then holds the underlying
                        // throwable, and the check block is left for the default result.
                        Throwable cause = thrown.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw thrown;
                    } catch (Throwable rethrown) {
                        checkError = rethrown;
                        break check;
                    }
                }
                String secondName;
                try {
                    // This store has its own try because a typed array throws ArrayStoreException
                    // for an instance of another type; that failure goes to fallback, while
                    // constructor failures go to check.
                    expected[0] = first;
                    int seed = View.MeasureSpec.makeMeasureSpec(0, 0) + 1864812585;
                    int index = -46 - ExpandableListView.getPackedPositionType(0L);
                    byte mask = (byte) (TextUtils.indexOf("", '0') + 1);
                    int offset = Color.blue(0) - 1190810173;
                    short addend = (short) Drawable.resolveOpacity(0, 0);
                    Object[] out = new Object[1];
                    decryptEntry(seed, index, mask, offset, addend, out);
                    secondName = ((String) out[0]).intern();
                } catch (Throwable thrown) {
                    error = thrown;
                    break fallback;
                }
                Object second;
                try {
                    // second is built the same way as first, from secondName, and ends up in slot
                    // 1.
                    Object[] args = {secondName};
                    float maxVolume = AudioTrack.getMaxVolume();
                    int seed = (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 1864812623;
                    int index = -39 - (ViewConfiguration.getWindowTouchSlop() >> 8);
                    byte mask = (byte) (Color.rgb(0, 0, 0) + 16777216);
                    int offset = -1190810240 - View.resolveSizeAndState(0, 0, 0);
                    short addend = (short) (ViewConfiguration.getKeyRepeatDelay() >> 16);
                    Object[] out = new Object[1];
                    decryptEntry(seed, index, mask, offset, addend, out);
                    second = Class.forName(((String) out[0]).intern()).getDeclaredConstructor(String.class).newInstance(args);
                } catch (Throwable thrown) {
                    try {
                        Throwable cause = thrown.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw thrown;
                    } catch (Throwable rethrown) {
                        checkError = rethrown;
                        break check;
                    }
                }
                try {
                    expected[1] = second;
                } catch (Throwable thrown) {
                    error = thrown;
                    break fallback;
                }
                Object contextObject;
                try {
                    int seed = 1864812615 - TextUtils.indexOf("", "", 0, 0);
                    int index = -16777270 - Color.rgb(0, 0, 0);
                    byte mask = (byte) (android.os.Process.myPid() >> 22);
                    int offset = View.MeasureSpec.getMode(0) - 1190810143;
                    short addend = (short) (ViewConfiguration.getLongPressTimeout() >> 16);
                    Object[] out = new Object[1];
                    decryptEntry(seed, index, mask, offset, addend, out);
                    // The next step decodes a class name and one of its method names, then invokes
                    // that method on context.
                    Class<?> ownerClass = Class.forName(((String) out[0]).intern());
                    int seed2 = 1864812621 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
                    int index2 = -60 - View.combineMeasuredStates(0, 0);
                    long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
                    byte mask2 = (byte) ((zoomTimeout < 0L ? -1 : zoomTimeout == 0L ? 0 : 1) - 1);
                    int offset2 = Color.red(0) - 1190810121;
                    short addend2 = (short) (48 - AndroidCharacter.getMirror('0'));
                    Object[] out2 = new Object[1];
                    decryptEntry(seed2, index2, mask2, offset2, addend2, out2);
                    // getMethod with a null parameter array finds a public method with no
                    // parameters, and invoke with a null args array passes no arguments.
                    contextObject = ownerClass.getMethod(((String) out2[0]).intern(), null).invoke(context, null);
                } catch (Throwable thrown) {
                    try {
                        Throwable cause = thrown.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw thrown;
                    } catch (Throwable rethrown) {
                        checkError = rethrown;
                        break check;
                    }
                }
                Object contextKey;
                try {
                    int seed = 1864812614 - TextUtils.indexOf("", '0');
                    int index = -54 - (ViewConfiguration.getScrollBarSize() >> 8);
                    byte mask = (byte) (ViewConfiguration.getTouchSlop() >> 8);
                    long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
                    int offset = (zoomTimeout < 0L ? -1 : zoomTimeout == 0L ? 0 : 1) - 1190810144;
                    short addend = (short) (-1 - TextUtils.lastIndexOf("", '0', 0, 0));
                    Object[] out = new Object[1];
                    decryptEntry(seed, index, mask, offset, addend, out);
                    Class<?> ownerClass = Class.forName(((String) out[0]).intern());
                    int seed2 = 1864812620 - TextUtils.indexOf("", '0');
                    int index2 = (byte) KeyEvent.getModifierMetaStateMask() - 62;
                    byte mask2 = (byte) (-1 - (byte) KeyEvent.getModifierMetaStateMask());
                    int offset2 = (ViewConfiguration.getEdgeSlop() >> 16) - 1190810105;
                    short addend2 = (short) (-1 - TextUtils.lastIndexOf("", '0'));
                    Object[] out2 = new Object[1];
                    decryptEntry(seed2, index2, mask2, offset2, addend2, out2);
                    // contextKey comes from a second no-arg method on context and becomes the
                    // String argument of the lookup below; invoke throws IllegalArgumentException
                    // if it is not a String.
                    contextKey = ownerClass.getMethod(((String) out2[0]).intern(), null).invoke(context, null);
                } catch (Throwable thrown) {
                    try {
                        Throwable cause = thrown.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw thrown;
                    } catch (Throwable rethrown) {
                        checkError = rethrown;
                        break check;
                    }
                }
                Object lookupResult;
                try {
                    Object[] args = new Object[2];
                    // args is (contextKey, 64): the method on contextObject is looked up with the
                    // parameter types String and int, and invoke unboxes the Integer 64.
                    args[1] = 64;
                    args[0] = contextKey;
                    int shift = ViewConfiguration.getTapTimeout() >> 16;
                    Object[] out = new Object[1];
                    // Class and method names here come from decryptToArray. The shift is the tap
                    // timeout shifted right by 16, which is 0 for any timeout under 65536 ms.
                    decryptToArray("",
                            shift, out);
                    Class<?> ownerClass = Class.forName(((String) out[0]).intern());
                    int shift2 = TextUtils.getOffsetAfter("", 0);
                    Object[] out2 = new Object[1];
                    decryptToArray("",
                            shift2, out2);
                    lookupResult = ownerClass.getMethod(((String) out2[0]).intern(), String.class, int.class).invoke(contextObject, args);
                } catch (Throwable thrown) {
                    try {
                        Throwable cause = thrown.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw thrown;
                    } catch (Throwable rethrown) {
                        checkError = rethrown;
                        break check;
                    }
                }
                try {
                    int shift = AndroidCharacter.getMirror('0') - 48;
                    Object[] out = new Object[1];
                    decryptToArray("",
                            shift, out);
                    Class<?> resultClass = Class.forName(((String) out[0]).intern());
                    int seed = (byte) KeyEvent.getModifierMetaStateMask() + 1864812634;
                    float complexValue = TypedValue.complexToFloat(0);
                    int index = -67 - (complexValue > 0.0F ? 1 : complexValue == 0.0F ? 0 : -1);
                    byte mask = (byte) TextUtils.getCapsMode("", 0, 0);
                    int offset = -1190810092 - Drawable.resolveOpacity(0, 0);
                    short addend = (short) (-1 - ImageFormat.getBitsPerPixel(0));
                    Object[] out2 = new Object[1];
                    decryptEntry(seed, index, mask, offset, addend, out2);
                    // Iterates the array held in a field of lookupResult. A null field value makes
                    // the loop throw, which ends in the default result; otherwise the first item
                    // whose parsed form equals either expected value returns success.
                    for (Object item : (Object[]) resultClass.getField(((String) out2[0]).intern()).get(lookupResult)) {
                        int itemSeed = 1864812606 - View.resolveSizeAndState(0, 0, 0);
                        int itemIndex = -72 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                        byte itemMask = (byte) (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                        long group = ExpandableListView.getPackedPositionForGroup(0);
                        int itemOffset = (group < 0L ? -1 : group == 0L ? 0 : 1) - 1190810083;
                        short itemAddend = (short) (-16777216 - Color.rgb(0, 0, 0));
                        Object[] itemOut = new Object[1];
                        decryptEntry(itemSeed, itemIndex, itemMask, itemOffset, itemAddend, itemOut);
                        String factoryName = ((String) itemOut[0]).intern();
                        Object factory;
                        try {
                            Object[] args = {factoryName};
                            int factoryShift = -1 - TextUtils.indexOf("", '0', 0);
                            Object[] classOut = new Object[1];
                            decryptToArray("",
                                    factoryShift, classOut);
                            Class<?> factoryClass = Class.forName(((String) classOut[0]).intern());
                            int methodShift = ViewConfiguration.getKeyRepeatDelay() >> 16;
                            Object[] methodOut = new Object[1];
                            decryptToArray("",
                                    methodShift, methodOut);
                            // factory comes from a static method (null receiver) that takes
                            // factoryName as its only argument.
                            factory = factoryClass.getMethod(((String) methodOut[0]).intern(), String.class).invoke(null, args);
                        } catch (Throwable thrown) {
                            // Inside the loop, failures are rethrown rather than recorded here;
                            // the catch around the whole loop stores them in checkError, so they
                            // also end in the default result.
                            Throwable cause = thrown.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw thrown;
                        }
                        byte[] itemBytes;
                        try {
                            int bytesShift = ViewConfiguration.getJumpTapTimeout() >> 16;
                            Object[] classOut = new Object[1];
                            decryptToArray("",
                                    bytesShift, classOut);
                            Class<?> itemClass = Class.forName(((String) classOut[0]).intern());
                            int bytesSeed = 1864812633 - TextUtils.lastIndexOf("", '0');
                            int bytesIndex = -66 - ExpandableListView.getPackedPositionType(0L);
                            byte bytesMask = (byte) (android.os.Process.myTid() >> 22);
                            int bytesOffset = Color.green(0) - 1190810079;
                            short bytesAddend = (short) TextUtils.getOffsetBefore("", 0);
                            Object[] methodOut = new Object[1];
                            decryptEntry(bytesSeed, bytesIndex, bytesMask, bytesOffset, bytesAddend, methodOut);
                            // itemBytes comes from a no-arg method on the item and must be a
                            // byte[]; a null result makes the ByteArrayInputStream constructor
                            // throw, which also leads to the default result.
                            itemBytes = (byte[]) itemClass.getMethod(((String) methodOut[0]).intern(), null).invoke(item, null);
                        } catch (Throwable thrown) {
                            Throwable cause = thrown.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw thrown;
                        }
                        // ByteArrayInputStream wraps the array without copying it, so the factory
                        // reads the item's own bytes as an InputStream.
                        ByteArrayInputStream stream = new ByteArrayInputStream(itemBytes);
                        Object parsed;
                        try {
                            Object[] args = {stream};
                            int parseShift = ViewConfiguration.getFadingEdgeLength() >> 16;
                            Object[] classOut = new Object[1];
                            decryptToArray("",
                                    parseShift, classOut);
                            Class<?> factoryClass = Class.forName(((String) classOut[0]).intern());
                            int methodShift = TextUtils.getOffsetBefore("", 0);
                            Object[] methodOut = new Object[1];
                            decryptToArray("",
                                    methodShift, methodOut);
                            // The parse method is looked up on a separately decoded class and
                            // invoked on the factory instance with the stream.
                            parsed = factoryClass.getMethod(((String) methodOut[0]).intern(), InputStream.class).invoke(factory, args);
                        } catch (Throwable thrown) {
                            Throwable cause = thrown.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw thrown;
                        }
                        int expectedCount = expected.length;
                        // Both expected slots are tried against every parsed item, slot 0 first.
                        for (int slot = 0; slot < 2; slot++) {
                            Object expectedValue = expected[slot];
                            Object candidate;
                            try {
                                int candidateShift = -1 - MotionEvent.axisFromString("");
                                Object[] classOut = new Object[1];
                                decryptToArray("",
                                        candidateShift, classOut);
                                Class<?> parsedClass = Class.forName(((String) classOut[0]).intern());
                                int candidateSeed = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 1864812621;
                                int candidateIndex = -54 - TextUtils.getTrimmedLength("");
                                byte candidateMask = (byte) Color.red(0);
                                int candidateOffset = (ViewConfiguration.getKeyRepeatDelay() >> 16) - 1190810069;
                                short candidateAddend = (short) (ImageFormat.getBitsPerPixel(0) + 1);
                                Object[] methodOut = new Object[1];
                                decryptEntry(candidateSeed, candidateIndex, candidateMask, candidateOffset, candidateAddend, methodOut);
                                // candidate is the result of a no-arg method on the parsed object;
                                // it is passed to expectedValue.equals, so the expected class's
                                // equals decides the match.
                                candidate = parsedClass.getMethod(((String) methodOut[0]).intern(), null).invoke(parsed, null);
                            } catch (Throwable thrown) {
                                Throwable cause = thrown.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw thrown;
                            }
                            // A match returns at once and skips any remaining slots and items. It
                            // is the only exit where status differs from checksum.
                            if (expectedValue.equals(candidate)) {
                                Object[] core = new Object[4];
                                core[0] = new int[1];
                                int[] coreStatus = (int[]) (core[1] = new int[1]);
                                ((int[]) (core[3] = new int[1]))[0] = checksum;
                                // checksum ^ 1 flips bit 0, so 10 becomes 11 and 11 becomes 10; a
                                // caller can compare status with slot 3 to tell the outcome.
                                coreStatus[0] = checksum ^ 1;
                                core[2] = null;
                                // On this exit the term added to nonce is built from the process
                                // CPU time, truncated to int, before the same xorshift steps.
                                int cpuTime = (int) android.os.Process.getElapsedCpuTime();
                                int decoy = ~cpuTime;
                                int state = nonce + ((~(0xf3e77748 | decoy) | ~(0xc5cf0eed | cpuTime) | ~(decoy | 0x3a30f112)) * 959
                                        + 276412954
                                        + (~(cpuTime | 0x3a30f112) | (~(decoy | 0xc5cf0eed) | ~(0xf3e77748 | cpuTime))) * 959 + 16);
                                int state2 = state << 13 ^ state;
                                int state3 = state2 ^ state2 >>> 17;
                                ((int[]) core[0])[0] = state3 ^ state3 << 5;
                                return core;
                            }
                        }
                    }
                } catch (Throwable thrown) {
                    checkError = thrown;
                }
            }
        }
        // Default result, reached after any failure routed through fallback or check, or once
        // every item, including none at all, has been checked without a match; status equals
        // checksum.
        Object[] result = new Object[4];
        result[0] = new int[1];
        int[] status = (int[]) (result[1] = new int[1]);
        ((int[]) (result[3] = new int[1]))[0] = checksum;
        status[0] = checksum;
        result[2] = null;
        // Here the term added to nonce is built from the JVM's maxMemory truncated to int.
        int memory = (int) Runtime.getRuntime().maxMemory();
        int state = nonce + (-1303013097 + (~(0xdfadfd1f | memory) | ~(~memory | 0x25f776e9)) * -318
                + (~(0x20f606e8 | memory) | 0x5017001) * -318 + (~(memory | 0xdf09f917) | 0xdaac8d1e) * 318);
        int state2 = state ^ state << 13;
        int state3 = state2 ^ state2 >>> 17;
        ((int[]) result[0])[0] = state3 ^ state3 << 5;
        return result;
    }

    // Decodes a string from byteTable or shortTable into out[0].
    private static void decryptEntry(int seed, int lengthIndex, byte xorMask, int tableOffset, short addend, Object[] out) {
        try {
            int turn = 2 % 2;
            CharPair pair = new CharPair();
            StringBuilder sb = new StringBuilder();
            // keyB is read once, so the length call sees its value at entry.
            int indexKey = keyB;
            Throwable error;
            decode: {
                int length;
                try {
                    Object[] args = new Object[2];
                    args[1] = indexKey;
                    args[0] = lengthIndex;
                    // Cached lookup by id. On a miss, MethodCache.load builds the Method from
                    // fixed arguments and the one-char name from buildKeyString, and the Method is
                    // then invoked as static with a null receiver.
                    Object method = MethodCache.get(-2130399604);
                    if (method == null) {
                        char flag = (char) TextUtils.getTrimmedLength("");
                        int start = 550 - View.MeasureSpec.getMode(0);
                        int count = 19 - View.combineMeasuredStates(0, 0);
                        byte zero = (byte) 0;
                        method = MethodCache.load(flag, start, count, 1723365427, false, buildKeyString(zero, (byte) (zero | 0x26), zero),
                                new Class[]{int.class, int.class});
                    }
                    // length is the number of characters to produce. -1 selects the table path
                    // below; any other value of 0 or less gives an empty string.
                    length = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable thrown) {
                    error = thrown;
                    break decode;
                }
                int fromTable;
                if (length == -1) {
                    fromTable = 1;
                } else {
                    fromTable = 0;
                }
                if (fromTable != 0) {
                    // stateIndex becomes (stateCounter + 125) % 128; stateCounter itself is not
                    // changed here.
                    int counter = stateCounter + 125;
                    stateIndex = counter % 128;
                    int parity = counter % 2;
                    byte[] table = byteTable;
                    // Every byteTable entry is passed through the cached single-int method into a
                    // new array. The field is not overwritten; only the local table points to the
                    // copy.
                    if (table != null) {
                        int tableLength = table.length;
                        byte[] decoded = new byte[tableLength];
                        for (int idx = 0; idx < tableLength; idx++) {
                            int step = stateCounter + 77;
                            stateIndex = step % 128;
                            int stepParity = step % 2;
                            byte raw = table[idx];
                            byte value;
                            try {
                                Object[] args = {(int) raw};
                                Object method = MethodCache.get(755101929);
                                if (method == null) {
                                    char flag = (char) Color.alpha(0);
                                    int start = Color.red(0) + 2029;
                                    int count = Color.rgb(0, 0, 0) + 16777236;
                                    byte zero = (byte) 0;
                                    method = MethodCache.load(flag, start, count, -893573546, false,
                                            buildKeyString(zero, (byte) (zero | 0x22), zero), new Class[]{int.class});
                                }
                                value = (Byte) ((Method) method).invoke(null, args);
                            } catch (Throwable thrown) {
                                error = thrown;
                                break decode;
                            }
                            decoded[idx] = value;
                        }
                        table = decoded;
                    }
                    // table is null only when byteTable is null, so this branch reads byteTable
                    // and the else branch reads shortTable. The position lookup and the length
                    // read use byteTable itself, not the copy.
                    if (table != null) {
                        byte[] source = byteTable;
                        int offsetKey = keyA;
                        int position;
                        try {
                            Object[] args = new Object[2];
                            args[1] = offsetKey;
                            args[0] = tableOffset;
                            Object method = MethodCache.get(-2130399604);
                            if (method == null) {
                                long group = ExpandableListView.getPackedPositionForGroup(0);
                                char flag = (char) (group < 0L ? -1
                                        : group == 0L ? 0 : 1);
                                int start = 550 - TextUtils.getTrimmedLength("");
                                int count = (ViewConfiguration.getPressedStateDuration() >> 16) + 19;
                                byte zero = (byte) 0;
                                method = MethodCache.load(flag, start, count, 1723365427, false, buildKeyString(zero, (byte) (zero | 0x26), zero),
                                        new Class[]{int.class, int.class});
                            }
                            // position comes from the same cached two-int method as the length,
                            // this time given tableOffset and keyA.
                            position = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            error = thrown;
                            break decode;
                        }
                        // The long XOR cast to int and then to byte keeps only the low byte, so
                        // this is source[position] ^ 0xe2 plus keyB ^ 0x609e1fe2, truncated to a
                        // signed byte; a sum above 127 wraps negative and gives an empty string.
                        length = (byte) ((byte) (int) (source[position] ^ 0x3c49e05e609e1fe2L)
                                + (int) (keyB ^ 0x3c49e05e609e1fe2L));
                        int step = stateIndex + 75;
                        // stateCounter becomes (stateIndex + 75) % 128, which ties the two
                        // counters to each other.
                        stateCounter = step % 128;
                        int stepParity = step % 2;
                    } else {
                        // shortTable is indexed at tableOffset plus keyA ^ 0x609e1fe2. After the
                        // short cast the XOR leaves the low 16 bits of the entry XORed with
                        // 0x1fe2, and the sum is truncated to a signed short.
                        length = (short) ((short) (int) (shortTable[tableOffset
                                + (int) (keyA ^ 0x3c49e05e609e1fe2L)] ^ 0x3c49e05e609e1fe2L)
                                + (int) (keyB ^ 0x3c49e05e609e1fe2L));
                    }
                }
                if (length > 0) {
                    // pair.position starts at tableOffset + (keyA ^ 0x609e1fe2) + length - 2, one
                    // higher on the table path. The loop below reads downward from wherever the
                    // first-character call leaves it.
                    int firstPosition = tableOffset + length - 2 + (int) (keyA ^ 0x3c49e05e609e1fe2L);
                    int extra;
                    if (fromTable != 1) {
                        extra = 0;
                    } else {
                        int step = stateCounter + 105;
                        stateIndex = step % 128;
                        int stepParity = step % 2;
                        extra = 1;
                    }
                    pair.position = firstPosition + extra;
                    int seedKey = keyC;
                    Object appended;
                    try {
                        // The first character comes from a cached four-argument method given pair,
                        // seed, keyC and sb. Its return value is cast to StringBuilder and
                        // pair.current is appended to it.
                        Object[] args = new Object[4];
                        args[3] = sb;
                        args[2] = seedKey;
                        args[1] = seed;
                        args[0] = pair;
                        Object method = MethodCache.get(-371990273);
                        if (method == null) {
                            float minVolume = AudioTrack.getMinVolume();
                            char flag = (char) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
                            int start = Color.green(0) + 1345;
                            int count = TextUtils.getOffsetAfter("", 0) + 19;
                            byte zero = (byte) 0;
                            method = MethodCache.load(flag, start, count, 242169408, false, buildKeyString(zero, (byte) (zero | 0x25), zero),
                                    new Class[]{Object.class, int.class, int.class, Object.class});
                        }
                        appended = ((Method) method).invoke(null, args);
                    } catch (Throwable thrown) {
                        error = thrown;
                        break decode;
                    }
                    ((StringBuilder) appended).append(pair.current);
                    // pair.previous starts the running sum: each later character is the previous
                    // one plus a decoded delta.
                    pair.previous = pair.current;
                    // This decoded copy only decides which table the loop uses; the loop reads
                    // byteTable again and applies the XOR inline.
                    byte[] table = byteTable;
                    if (table != null) {
                        int tableLength = table.length;
                        byte[] decoded = new byte[tableLength];
                        for (int idx = 0; idx < tableLength; idx++) {
                            decoded[idx] = (byte) (int) (table[idx] ^ 0x3c49e05e609e1fe2L);
                        }
                        table = decoded;
                    }
                    int useBytes = table != null ? 1 : 0;
                    pair.count = 1;
                    // pair.count starts at 1 because the first character is already appended, so
                    // this loop appends length - 1 more.
                    while (pair.count < length) {
                        if (useBytes != 0) {
                            byte raw = (byte) (int) (byteTable[pair.position--] ^ 0x3c49e05e609e1fe2L);
                            // Delta decoding: with previous 'A' (65), a table byte that XORs to 3,
                            // addend 0 and xorMask 0, the next char is 68 'D'. addend is added
                            // before the mask, and the byte cast makes the delta signed.
                            pair.current = (char) (pair.previous + ((byte) (raw + addend) ^ xorMask));
                        } else {
                            short raw = (short) (int) (shortTable[pair.position--] ^ 0x3c49e05e609e1fe2L);
                            pair.current = (char) (pair.previous + ((short) (raw + addend) ^ xorMask));
                        }
                        sb.append(pair.current);
                        pair.previous = pair.current;
                        pair.count++;
                    }
                }
                // When length is 0 or negative the builder is still empty and out[0] is an empty
                // string.
                out[0] = sb.toString();
                return;
            }
            // Reached only through break decode. An InvocationTargetException from a reflective
            // call is replaced by its cause.
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable undeclared) {
            // rethrow lets any throwable, checked or not, leave this method unchanged even though
            // none is declared.
            throw rethrow(undeclared);
        }
    }

    /**
     * Decodes encryptedString into targetArray[0]. The chars are first permuted with a key derived
     * from xorKey, each char from index 4 on is then replaced by a cached-method result, and the
     * first four chars are left out of the output.
     */
    private static void decryptToArray(java.lang.String encryptedString, int shiftAmount, java.lang.Object[] targetArray) {
        try {
            int isNegative = 2 % 2;
            // stateIndex becomes (stateCounter + 37) % 128 on entry and is recomputed on each pass
            // of the loop.
            int i2 = stateCounter + 37;
            stateIndex = i2 % 128;
            int generalPurposeFlag = i2 % 2;
            char[] encryptedChars = encryptedString != null ? encryptedString.toCharArray() : null;
            CharPermuter permuter = new CharPermuter();
            // The permutation key is xorKey ^ 0x6cac8cb4f2bc98e6L, and shiftAmount is passed on
            // unchanged.
            char[] permutedChars = CharPermuter.permuteChars(xorKey ^ 0x6cac8cb4f2bc98e6L, encryptedChars, shiftAmount);
            // Work starts at index 4 because the first four chars serve as a repeating key; the
            // position passed to the cached call is index - 4, so the first decoded char gets
            // position 0.
            permuter.index = 4;
            while (permuter.index < permutedChars.length) {
                int step = stateCounter + 3;
                stateIndex = step % 128;
                int stepParity = step % 2;
                permuter.offset = permuter.index - 4;
                int current = permuter.index;
                // Each char is XORed with one of the first four in turn: index 4 uses char 0,
                // index 5 uses char 1, and index 8 uses char 0 again. Those four are never
                // overwritten, since the loop starts past them.
                long mixed = permutedChars[permuter.index] ^ permutedChars[permuter.index % 4];
                long position = permuter.offset;
                long key = xorKey;
                Throwable error;
                invoke: {
                    char decryptedChar;
                    try {
                        Object[] args = new Object[3];
                        args[2] = key;
                        args[1] = position;
                        args[0] = mixed;
                        Object method = MethodCache.get(617016062);
                        if (method == null) {
                            float complexValue = TypedValue.complexToFloat(0);
                            char flag = (char) (complexValue > 0.0F ? 1 : complexValue == 0.0F ? 0 : -1);
                            float maxVolume = AudioTrack.getMaxVolume();
                            int start = (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 549;
                            int count = 19 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                            byte zero = (byte) 0;
                            byte base = (byte) zero;
                            method = MethodCache.load(flag, start, count, -1015399359, false, buildKeyString(zero, base, (byte) base),
                                    new Class[]{long.class, long.class, long.class});
                        }
                        // The cached three-long method computes decryptedChar from (mixed,
                        // position, xorKey); the boxed Long arguments match its long parameters.
                        decryptedChar = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable thrown) {
                        error = thrown;
                        break invoke;
                    }
                    // The result is written back in place; later indexes still XOR against the
                    // untouched first four chars, not against earlier results.
                    permutedChars[current] = decryptedChar;
                    try {
                        Object[] args = new Object[2];
                        // The same permuter is passed as both arguments of a cached two-Object
                        // method. The loop never increments permuter.index itself, so progress and
                        // termination depend on this call.
                        args[1] = permuter;
                        args[0] = permuter;
                        Object method = MethodCache.get(256546542);
                        if (method == null) {
                            long child = ExpandableListView.getPackedPositionForChild(0, 0);
                            char flag = (char) (-1
                                    - (child < 0L ? -1 : child == 0L ? 0 : 1));
                            int start = TextUtils.indexOf("", "", 0) + 855;
                            int count = 18 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
                            byte zero = (byte) 0;
                            byte base = (byte) (zero + 2);
                            method = MethodCache.load(flag, start, count, -386514863, false, buildKeyString(zero, base, (byte) (base - 2)),
                                    new Class[]{Object.class, Object.class});
                        }
                        ((Method) method).invoke(null, args);
                        // continue returns to the while test; the labeled block is left only when
                        // one of the two calls fails.
                        continue;
                    } catch (Throwable thrown) {
                        error = thrown;
                    }
                }
                Throwable cause = error.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw error;
            }
            // Needs at least four chars after permutation; with fewer, the count is negative and
            // the String constructor throws, and rethrow passes that on.
            targetArray[0] = new String(permutedChars, 4, permutedChars.length - 4);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }


    /**
     * Generic rethrow: the cast to T is unchecked and erased, so th is thrown as is, whatever its
     * type. The RuntimeException return type lets callers write throw rethrow(x), so the compiler
     * sees the path end, even though the method never returns.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }
}
