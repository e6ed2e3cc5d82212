/*
 * Wraps a JSONObject and offers two typed reads, getInt and getExtras, whose JSON keys are never
 * stored as literals: each key is rebuilt at call time by decodeString from charTable and interned
 * before the lookup. decodeString gets every character through Method objects fetched from
 * MethodCache, resolving any that are missing with a descriptor built by buildKey, and rethrows
 * any failure unchecked via sneakyThrow. Static counters shared by all methods advance on each
 * call, and their parity picks which of two argument computations runs. The nested StringDecoder
 * rebuilds two more strings the same way from its own key tables during class initialization.
 */
package com.lorririo.sdk.json;

import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.lang.reflect.Method;

import org.json.JSONObject;

import com.lorririo.sdk.entities.Transaction;

import com.lorrivel.aes.CharPair;
import com.lorrivel.aes.MethodCache;
import com.lorrivel.aes.SingleHolder;

/**
 * Reads are best-effort: each accessor catches every exception and falls back to 0 or null instead
 * of propagating it.
 */
public class JsonRecord extends JsonModel {
    /**
     * Bytes that buildKey walks when it needs more than one output byte; initDecoder replaces the
     * null initializer before any method can run.
     */
    private static byte[] encodedBytes = null;
    private static int initMarker = 0;
    private static final long seedValue = 8124687493877980744L;
    /**
     * stateA and stateB are counters that decodeString advances and keeps below 128; only their
     * parity feeds branch choices.
     */
    private static int stateA;
    private static int stateB;
    /**
     * typeCounter and eCounter are advanced in turn by getInt and getExtras, each result kept
     * below 128, and the parity of each sum picks a branch.
     */
    private static int typeCounter;
    private static int eCounter;
    /**
     * decodeString reads this array at offset + i for i from 0 to length - 1, so offset + length
     * must not exceed its size.
     */
    private static char[] charTable;
    /**
     * Passed unchanged as the third argument of the per-character transform in decodeString, so
     * changing it alters every rebuilt key.
     */
    private static long regKey;

    static {
        // Runs before the other assignments, so encodedBytes is set by the time any buildKey call
        // reads its length.
        initDecoder();
        stateA = 0;
        stateB = 1;
        typeCounter = 0;
        eCounter = 1;
        charTable = new char[]{};
        regKey = 2715589131218009862L;
    }

    /**
     * Both accessors later read this object back through getJson.
     */
    public JsonRecord(JSONObject obj) {
        super(obj);
    }

    /**
     * Reads one integer whose key is rebuilt by decodeString; a missing key, a non-numeric value
     * or a failure while rebuilding the key all yield 0, so callers cannot tell a stored 0 from an
     * absent field.
     */
    public int getInt() {
        int mod = 2 % 2;
        int counter = eCounter + 45;
        typeCounter = counter % 128;
        // The parity of eCounter + 45 selects which platform calls produce the decodeString
        // arguments; with eCounter at its initial 1 the sum is 46, so the else branch runs.
        int branch = counter % 2;
        int value;
        try {
            JSONObject json;
            String key;
            if (branch != 0) {
                json = getJson();
                // length, offset and seed come from platform calls with constant arguments, so
                // each branch passes the same triple on every call.
                int length = 5 << KeyEvent.normalizeMetaState(1);
                int offset = 21 - AndroidCharacter.getMirror('q');
                char seed = (char) (61 >> AndroidCharacter.getMirror('\u0017'));
                Object[] result = new Object[1];
                decodeString(length, offset, seed, result);
                key = (String) result[0];
            } else {
                json = getJson();
                int length = 2 - KeyEvent.normalizeMetaState(0);
                int offset = 48 - AndroidCharacter.getMirror('0');
                char seed = (char) (AndroidCharacter.getMirror('0') - 48);
                Object[] result = new Object[1];
                decodeString(length, offset, seed, result);
                key = (String) result[0];
            }
            // JSONObject.getInt throws when the key is absent or the value cannot be converted,
            // which lands in the catch below.
            value = json.getInt(key.intern());
        } catch (Exception e) {
            return 0;
        }
        int next = eCounter + 21;
        typeCounter = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return value;
    }

    /**
     * Returns the object stored under a third rebuilt key, wrapped in Transaction.ExtrasItem, only
     * when a first rebuilt key is present and a second one holds a non-null value; otherwise, or
     * on any exception, it returns null.
     */
    public Transaction.ExtrasItem getExtras() {
        int mod = 2 % 2;
        int counter = typeCounter + 9;
        eCounter = counter % 128;
        int branch = counter % 2;
        // Leaving this labeled block with break check jumps straight to the counter update and the
        // null return; this is how a missing first key is reported.
        check: {
            try {
                if (branch == 0) {
                    JSONObject json = getJson();
                    int length = Drawable.resolveOpacity(1, 1) * 3;
                    int offset = 3 - (android.os.Process.myPid() << 89);
                    long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                    char seed = (char) (elapsedRealtimeNanos < 1L ? -1 : elapsedRealtimeNanos == 1L ? 0 : 1);
                    Object[] result = new Object[1];
                    decodeString(length, offset, seed, result);
                    // JSONObject.has returns false for an absent key, so a missing key ends the
                    // lookup without an exception.
                    if (!json.has(((String) result[0]).intern())) {
                        break check;
                    }
                } else {
                    JSONObject json = getJson();
                    int length = 4 - Drawable.resolveOpacity(0, 0);
                    int offset = 2 - (android.os.Process.myPid() >> 22);
                    long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                    char seed = (char) (1 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1));
                    Object[] result = new Object[1];
                    decodeString(length, offset, seed, result);
                    if (!json.has(((String) result[0]).intern())) {
                        break check;
                    }
                }
                // After the presence check a second key is rebuilt and tested with isNull, which
                // is true both for an absent key and for JSON null, so either case falls through
                // to return null.
                JSONObject json = getJson();
                int length = 4 - (android.os.Process.myPid() >> 22);
                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                int offset = 3 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1);
                long uptimeMillis = SystemClock.uptimeMillis();
                char seed = (char) (1 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1));
                Object[] result = new Object[1];
                decodeString(length, offset, seed, result);
                if (!json.isNull(((String) result[0]).intern())) {
                    JSONObject source = getJson();
                    int extrasLength = View.MeasureSpec.getSize(0) + 4;
                    int extrasOffset = 2 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                    float pointLength = PointF.length(0.0F, 0.0F);
                    char extrasSeed = (char) (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1);
                    Object[] extrasResult = new Object[1];
                    decodeString(extrasLength, extrasOffset, extrasSeed, extrasResult);
                    // getJSONObject throws if the value is not an object, and the catch turns that
                    // into a null result.
                    JSONObject extras = source.getJSONObject(((String) extrasResult[0]).intern());
                    return new Transaction.ExtrasItem(extras);
                }
            } catch (Exception e) {
                return null;
            }
        }
        // Reached only when the presence or null check fails; the counter still advances and the
        // result is null.
        int next = typeCounter + 93;
        eCounter = next % 128;
        int nextBranch = next % 2;
        return null;
    }

    // Decodes an obfuscated string from the char table and stores it in result[0].
    private static void decodeString(int length, int offset, char seed, Object[] result) {
        // Builds the string in two passes over holder.index: the first fills decoded with one
        // transformed value per position, the second narrows each value to a char; the
        // length-character string goes to result[0], and a length of 0 gives an empty string.
        try {
            int mod = 2 % 2;
            // holder carries the loop index; neither loop increments it directly, so progress
            // depends on the advance method invoked with (holder, holder) after each step.
            SingleHolder holder = new SingleHolder();
            long[] decoded = new long[length];
            holder.index = 0;
            int counter = stateA + 13;
            stateB = counter % 128;
            int branch = counter % 2;
            Throwable error;
            // Every reflective failure stores its Throwable in error and breaks out of this loop
            // to the rethrow code after it; on success the method returns from inside.
            while (true) {
                if (holder.index >= length) {
                    char[] chars = new char[length];
                    holder.index = 0;
                    while (true) {
                        if (holder.index >= length) {
                            String text = new String(chars);
                            int done = stateB + 9;
                            stateA = done % 128;
                            int doneBranch = done % 2;
                            result[0] = text;
                            return;
                        }
                        int step = stateB + 47;
                        stateA = step % 128;
                        if (step % 2 != 0) {
                            chars[holder.index] = (char) (int) decoded[holder.index];
                            try {
                                Object[] args = new Object[2];
                                args[1] = holder;
                                args[0] = holder;
                                Object method = MethodCache.valueOf(-1908063155);
                                if (method == null) {
                                    char resolveChar = (char) (TextUtils.getOffsetBefore("", 0) + 4538);
                                    int resolveOffset = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 1635;
                                    int resolveLength = 19 - TextUtils.indexOf("", '0');
                                    byte flag = (byte) 0;
                                    byte flagCopy = (byte) flag;
                                    method = MethodCache.valueOf(resolveChar, resolveOffset, resolveLength, 1777963762, false,
                                            buildKey(flag, flagCopy, (byte) flagCopy),
                                            new Class[]{Object.class, Object.class});
                                }
                                ((Method) method).invoke(null, args);
                            } catch (Throwable thrown) {
                                error = thrown;
                                break;
                            }
                            ((Object) null).hashCode();
                            throw null;
                        }
                        // Narrowing through int keeps only the low 16 bits of each decoded long,
                        // and those bits become the character.
                        chars[holder.index] = (char) (int) decoded[holder.index];
                        try {
                            Object[] args = new Object[2];
                            args[1] = holder;
                            args[0] = holder;
                            Object method = MethodCache.valueOf(-1908063155);
                            if (method == null) {
                                char resolveChar = (char) (4538 - View.resolveSizeAndState(0, 0, 0));
                                int resolveOffset = 1635 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                                int resolveLength = 19 - TextUtils.indexOf("", '0', 0, 0);
                                byte flag = (byte) 0;
                                byte flagCopy = (byte) flag;
                                method = MethodCache.valueOf(resolveChar, resolveOffset, resolveLength, 1777963762, false,
                                        buildKey(flag, flagCopy, (byte) flagCopy),
                                        new Class[]{Object.class, Object.class});
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            error = thrown;
                            break;
                        }
                    }
                    break;
                }
                int index = holder.index;
                // Each source char is read at offset + index and first mapped to a long through a
                // method taking one int.
                char encoded = charTable[offset + index];
                long mapped;
                try {
                    Object[] args = {(int) encoded};
                    // Methods are fetched from MethodCache by an int id; when that yields null,
                    // the seven-argument valueOf overload resolves one from a char, offset,
                    // length, id and a buildKey descriptor, and the Class array must match the
                    // arguments later passed to invoke.
                    Object method = MethodCache.valueOf(1455990822);
                    if (method == null) {
                        char resolveChar = (char) (33009 - Color.blue(0));
                        int resolveOffset = View.combineMeasuredStates(0, 0) + 819;
                        int resolveLength = (ViewConfiguration.getWindowTouchSlop() >> 8) + 18;
                        byte flag = (byte) 0;
                        method = MethodCache.valueOf(resolveChar, resolveOffset, resolveLength, -1317765479, false,
                                buildKey(flag, (byte) flag, (byte) encodedBytes.length),
                                new Class[]{int.class});
                    }
                    mapped = (Long) ((Method) method).invoke(null, args);
                } catch (Throwable thrown) {
                    error = thrown;
                    break;
                }
                // The transform receives the mapped value, the position as a long, regKey and the
                // seed widened to int, in that order, matching the long, long, long, int signature
                // requested at resolution.
                long position = index;
                long key = JsonRecord.regKey;
                long value;
                try {
                    Object[] args = new Object[4];
                    args[3] = (int) seed;
                    args[2] = key;
                    args[1] = position;
                    args[0] = mapped;
                    Object method = MethodCache.valueOf(-1771416243);
                    if (method == null) {
                        char resolveChar = (char) (4538 - View.resolveSizeAndState(0, 0, 0));
                        int resolveOffset = Drawable.resolveOpacity(0, 0) + 1635;
                        int resolveLength = (ViewConfiguration.getEdgeSlop() >> 16) + 20;
                        byte flag = (byte) 0;
                        byte flagCopy = (byte) flag;
                        method = MethodCache.valueOf(resolveChar, resolveOffset, resolveLength, 1909883890, false,
                                buildKey(flag, flagCopy, (byte) (flagCopy + 1)),
                                new Class[]{long.class, long.class, long.class, int.class});
                    }
                    value = (Long) ((Method) method).invoke(null, args);
                } catch (Throwable thrown) {
                    error = thrown;
                    break;
                }
                decoded[index] = value;
                try {
                    Object[] args = new Object[2];
                    args[1] = holder;
                    args[0] = holder;
                    Object method = MethodCache.valueOf(-1908063155);
                    if (method == null) {
                        char resolveChar = (char) (View.resolveSizeAndState(0, 0, 0) + 4538);
                        float pointLength = PointF.length(0.0F, 0.0F);
                        int resolveOffset = 1635 - (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1);
                        int resolveLength = -16777196 - Color.rgb(0, 0, 0);
                        byte flag = (byte) 0;
                        byte flagCopy = (byte) flag;
                        method = MethodCache.valueOf(resolveChar, resolveOffset, resolveLength, 1777963762, false,
                                buildKey(flag, flagCopy, (byte) flagCopy),
                                new Class[]{Object.class, Object.class});
                    }
                    ((Method) method).invoke(null, args);
                    // A successful advance continues the first pass; control falls out of the try
                    // only after a failure.
                    continue;
                } catch (Throwable thrown) {
                    error = thrown;
                }
                break;
            }
            // Method.invoke wraps exceptions thrown by the target in InvocationTargetException, so
            // the cause is rethrown when present to surface the underlying exception; otherwise
            // the reflective error itself is thrown.
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable undeclared) {
            // sneakyThrow lets checked exceptions escape even though the method declares none.
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Produces 1 - 2*size bytes, starting from 101 - base and then subtracting successive
     * encodedBytes entries read from index 4 - 3*start onward; a size above 0 makes count negative
     * and the allocation throws NegativeArraySizeException. Every call in this class passes start
     * and size of 0, so count is 1, one byte is stored and encodedBytes is never indexed; for
     * example base 1 gives the single byte 100.
     */
    private static String buildKey(byte start, byte size, int base) {
        int count = 1 - size * 2;
        int value = 101 - base;
        byte[] source = encodedBytes;
        int index = 3 - start * 3;
        byte[] out = new byte[count];
        int pos;
        // When encodedBytes is null the starting value becomes count - (101 - base) instead.
        if (source == null) {
            value = -value + count;
            pos = 0;
        } else {
            pos = 0;
        }
        while (true) {
            index++;
            int next = pos + 1;
            out[pos] = (byte) value;
            if (next == count) {
                // String(byte[], int hibyte) builds each char as hibyte << 8 | (byte & 0xFF), so
                // with hibyte 0 every byte maps to a char from 0 to 255.
                return new String(out, 0);
            }
            value = -source[index] + value;
            pos = next;
        }
    }

    /**
     * Must run before any buildKey call; the static initializer calls it first.
     */
    static void initDecoder() {
        encodedBytes = new byte[]{};
        initMarker = 211;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes the cast to T a no-op, so the throwable is thrown unchanged, checked or
        // not; the RuntimeException return type only lets callers write throw sneakyThrow(x), and
        // the method never returns normally.
        throw (T) thrown;
    }

    /**
     * Declares its own encodedBytes, counters, buildKey and sneakyThrow, which shadow the outer
     * ones, so unqualified uses inside this class refer to these copies; byte arguments to its
     * buildKey widen to short.
     */
    static class StringDecoder {
        private static byte[] encodedBytes = null;
        private static int initMarker = 0;
        private static short[] shortTable;
        private static byte[] byteTable;
        private static int lengthKey;
        private static int charKey;
        private static int indexKey;
        private static int stateA;
        private static int stateB;
        private static int slotA;
        private static int slotB;
        private static final String str1;
        private static final String str2;

        static {
            // initDecoder and initKeys must run before decodeSecret, which reads lengthKey,
            // indexKey, charKey and byteTable and, through buildKey, encodedBytes.
            initDecoder();
            stateA = 0;
            stateB = 1;
            slotA = 0;
            slotB = 1;
            initKeys();
            int firstSeed = View.MeasureSpec.getMode(0) + 1323069568;
            int firstLength = View.combineMeasuredStates(0, 0) - 79;
            byte firstMask = (byte) TextUtils.indexOf("", "");
            int firstIndex = 1090631037 + (ViewConfiguration.getJumpTapTimeout() >> 16);
            short firstShift = (short) (4 - (ViewConfiguration.getDoubleTapTimeout() >> 16));
            Object[] firstResult = new Object[1];
            // Each decodeSecret call gets a char seed, length seed, mask, table index and shift
            // computed from platform values, and its output is interned into a final field, so
            // both strings are fixed once class initialization completes.
            decodeSecret(firstSeed, firstLength, firstMask, firstIndex, firstShift, firstResult);
            str1 = ((String) firstResult[0]).intern();
            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
            int secondSeed = 1323069575 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1);
            int secondLength = (ViewConfiguration.getTouchSlop() >> 8) - 79;
            byte secondMask = (byte) (-1 - TextUtils.lastIndexOf("", '0'));
            int secondIndex = 1090631041 - KeyEvent.keyCodeFromString("");
            short secondShift = (short) (-53 - (ViewConfiguration.getWindowTouchSlop() >> 8));
            Object[] secondResult = new Object[1];
            decodeSecret(secondSeed, secondLength, secondMask, secondIndex, secondShift, secondResult);
            str2 = ((String) secondResult[0]).intern();
            int counter = slotB + 93;
            slotA = counter % 128;
            if (counter % 2 != 0) {
                int crash = 53 / 0;
            }
        }

        private StringDecoder() {
        }

        // Decodes an obfuscated string from the key tables and stores it in result[0].
        private static void decodeSecret(int charSeed, int lengthSeed, byte mask, int tableIndex, short shift, Object[] result) {
            // Gets the string length by passing lengthSeed and lengthKey to a two-int method,
            // optionally replacing it with a table lookup; the first character comes from a
            // four-argument method that fills pair.current, and each later one is the previous
            // char plus a table entry adjusted by shift and mask, read as pair.position walks
            // downward.
            try {
                int mod = 2 % 2;
                CharPair pair = new CharPair();
                StringBuilder builder = new StringBuilder();
                // This local shadows the field; the table code below names StringDecoder.lengthKey
                // explicitly to reach the field.
                int lengthKey = StringDecoder.lengthKey;
                Throwable error;
                decode: {
                    int length;
                    try {
                        Object[] args = new Object[2];
                        args[1] = lengthKey;
                        args[0] = lengthSeed;
                        Object method = MethodCache.valueOf(-2130399604);
                        if (method == null) {
                            float pointLength = PointF.length(0.0F, 0.0F);
                            char resolveChar = (char) (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1);
                            int resolveOffset = (ViewConfiguration.getTouchSlop() >> 8) + 550;
                            int resolveLength = (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 19;
                            byte flag = (byte) 0;
                            byte flagCopy = (byte) flag;
                            method = MethodCache.valueOf(resolveChar, resolveOffset, resolveLength, 1723365427, false,
                                    buildKey(flag, flagCopy, (byte) flagCopy),
                                    new Class[]{int.class, int.class});
                        }
                        length = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable thrown) {
                        error = thrown;
                        break decode;
                    }
                    int useBytes;
                    // A -1 length switches to the table lookup only when stateB + 49 is even; any
                    // other result is used as the length directly.
                    if (length == -1) {
                        int step = stateB + 49;
                        stateA = step % 128;
                        if (step % 2 == 0) {
                            useBytes = 1;
                        } else {
                            useBytes = 0;
                        }
                    } else {
                        int step = stateB + 27;
                        stateA = step % 128;
                        int stepBranch = step % 2;
                        useBytes = 0;
                    }
                    if (useBytes == 1) {
                        int step = stateB + 61;
                        stateA = step % 128;
                        byte[] bytes;
                        copy: {
                            if (step % 2 != 0) {
                                bytes = byteTable;
                                int crash = 52 / 0;
                                if (bytes == null) {
                                    break copy;
                                }
                            } else {
                                bytes = byteTable;
                                if (bytes == null) {
                                    break copy;
                                }
                            }
                            int count = bytes.length;
                            byte[] mapped = new byte[count];
                            // Each byteTable entry passes through a one-int method returning a
                            // Byte to build a mapped copy; any failure aborts the whole decode.
                            for (int i = 0; i < count; i++) {
                                int loopStep = stateA + 3;
                                stateB = loopStep % 128;
                                int loopBranch = loopStep % 2;
                                byte value = bytes[i];
                                byte mappedValue;
                                try {
                                    Object[] args = {(int) value};
                                    Object method = MethodCache.valueOf(755101929);
                                    if (method == null) {
                                        char resolveChar = (char) TextUtils.getOffsetBefore("", 0);
                                        int resolveOffset = (KeyEvent.getMaxKeyCode() >> 16) + 2029;
                                        int resolveLength = 20 - KeyEvent.normalizeMetaState(0);
                                        byte flag = (byte) 0;
                                        method = MethodCache.valueOf(resolveChar, resolveOffset, resolveLength, -893573546, false,
                                                buildKey(flag, (byte) flag, (byte) encodedBytes.length), new Class[]{int.class});
                                    }
                                    mappedValue = (Byte) ((Method) method).invoke(null, args);
                                } catch (Throwable thrown) {
                                    error = thrown;
                                    break decode;
                                }
                                mapped[i] = mappedValue;
                            }
                            bytes = mapped;
                        }
                        // With byte data available, the length is rebuilt from byteTable at an
                        // index returned by the same two-int method, now fed tableIndex and
                        // indexKey.
                        if (bytes != null) {
                            byte[] table = byteTable;
                            int indexKey = StringDecoder.indexKey;
                            int index;
                            try {
                                Object[] args = new Object[2];
                                args[1] = indexKey;
                                args[0] = tableIndex;
                                Object method = MethodCache.valueOf(-2130399604);
                                if (method == null) {
                                    char resolveChar = (char) (ViewConfiguration.getWindowTouchSlop() >> 8);
                                    int resolveOffset = 550 - Color.red(0);
                                    int resolveLength = View.combineMeasuredStates(0, 0) + 19;
                                    byte flag = (byte) 0;
                                    byte flagCopy = (byte) flag;
                                    method = MethodCache.valueOf(resolveChar, resolveOffset, resolveLength, 1723365427, false,
                                            buildKey(flag, flagCopy, (byte) flagCopy),
                                            new Class[]{int.class, int.class});
                                }
                                index = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable thrown) {
                                error = thrown;
                                break decode;
                            }
                            // XOR with the 64-bit constant followed by a cast to int keeps only
                            // the low 32 bits, and the byte cast only the low 8, so only those
                            // bits of the constant affect the result.
                            length = (byte) ((byte) (int) (table[index] ^ 0x3c49e05e609e1fe2L)
                                    + (int) (StringDecoder.lengthKey ^ 0x3c49e05e609e1fe2L));
                        } else {
                            // Otherwise shortTable supplies the length at tableIndex offset by the
                            // unmasked indexKey, and the short cast keeps the low 16 bits of the
                            // sum.
                            length = (short) ((short) (int) (shortTable[tableIndex
                                    + (int) (StringDecoder.indexKey ^ 0x3c49e05e609e1fe2L)] ^ 0x3c49e05e609e1fe2L)
                                    + (int) (StringDecoder.lengthKey ^ 0x3c49e05e609e1fe2L));
                        }
                    }
                    // A zero or negative length skips character building and leaves result[0] as
                    // the empty string.
                    if (length > 0) {
                        // The walk starts at tableIndex + length - 2 plus the unmasked indexKey,
                        // one further when byte data is used, and pair.position drops by one for
                        // each later character.
                        int start = tableIndex + length - 2 + (int) (StringDecoder.indexKey ^ 0x3c49e05e609e1fe2L);
                        int extra;
                        if (useBytes != 0) {
                            int step = stateB + 111;
                            stateA = step % 128;
                            int stepBranch = step % 2;
                            extra = 1;
                        } else {
                            extra = 0;
                        }
                        pair.position = start + extra;
                        int charKey = StringDecoder.charKey;
                        Object appended;
                        try {
                            Object[] args = new Object[4];
                            args[3] = builder;
                            args[2] = charKey;
                            args[1] = charSeed;
                            args[0] = pair;
                            // This call receives pair, charSeed, charKey and builder; pair.current
                            // is appended right after, so the first character is whatever this
                            // call leaves there.
                            Object method = MethodCache.valueOf(-371990273);
                            if (method == null) {
                                char resolveChar = (char) (android.os.Process.getThreadPriority(0) + 20 >> 6);
                                int resolveOffset = 1345 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
                                long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                                int resolveLength = (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1)
                                        + 18;
                                byte flag = (byte) 0;
                                byte flagCopy = (byte) flag;
                                method = MethodCache.valueOf(resolveChar, resolveOffset, resolveLength, 242169408, false,
                                        buildKey(flag, flagCopy, (byte) (flagCopy + 1)),
                                        new Class[]{Object.class, int.class, int.class, Object.class});
                            }
                            appended = ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            error = thrown;
                            break decode;
                        }
                        ((StringBuilder) appended).append(pair.current);
                        pair.previous = pair.current;
                        byte[] bytes = byteTable;
                        if (bytes != null) {
                            int count = bytes.length;
                            byte[] plain = new byte[count];
                            for (int i = 0; i < count; i++) {
                                plain[i] = (byte) (int) (bytes[i] ^ 0x3c49e05e609e1fe2L);
                            }
                            bytes = plain;
                        }
                        // hasBytes selects byte or short entries for every remaining character.
                        int hasBytes = bytes != null ? 1 : 0;
                        pair.count = 1;
                        // Characters after the first are built from deltas: previous 100, entry 7,
                        // shift -2 and mask 0 give 100 + ((7 - 2) ^ 0) = 105.
                        while (pair.count < length) {
                            if (hasBytes != 0) {
                                byte tableByte = (byte) (int) (byteTable[pair.position--] ^ 0x3c49e05e609e1fe2L);
                                pair.current = (char) (pair.previous + ((byte) (tableByte + shift) ^ mask));
                            } else {
                                short tableShort = (short) (int) (shortTable[pair.position--] ^ 0x3c49e05e609e1fe2L);
                                pair.current = (char) (pair.previous + ((short) (tableShort + shift) ^ mask));
                            }
                            builder.append(pair.current);
                            pair.previous = pair.current;
                            pair.count++;
                        }
                    }
                    result[0] = builder.toString();
                    return;
                }
                // As in decodeString, the cause of an InvocationTargetException is rethrown in
                // preference to the wrapper.
                Throwable cause = error.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw error;
            } catch (Throwable undeclared) {
                throw sneakyThrow(undeclared);
            }
        }

        /**
         * Sets the masked keys that decodeSecret unmasks with the same XOR constant, plus
         * byteTable.
         */
        static void initKeys() {
            indexKey = -564112031;
            lengthKey = 1620975532;
            charKey = -776105951;
            byteTable = new byte[]{};
        }

        /**
         * Same scheme as the outer buildKey but starts at 106 - base, yields 3*count + 1 bytes and
         * reads encodedBytes from index 4 - 4*start; every call passes count 0, so one byte is
         * produced, for example 105 for base 1, and encodedBytes is not indexed.
         */
        private static String buildKey(short count, short start, short base) {
            int index = 3 - start * 4;
            int value = 106 - base;
            int last = count * 3;
            byte[] source = encodedBytes;
            byte[] out = new byte[last + 1];
            int pos = -1;
            if (source == null) {
                value += -last;
            }
            while (true) {
                pos++;
                out[pos] = (byte) value;
                index++;
                if (pos == last) {
                    return new String(out, 0);
                }
                value += -source[index];
            }
        }

        /**
         * Called first in this class's static initializer, so this encodedBytes is set before this
         * buildKey runs.
         */
        static void initDecoder() {
            encodedBytes = new byte[]{};
            initMarker = 202;
        }

        // Rethrows any throwable without declaring it.
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
