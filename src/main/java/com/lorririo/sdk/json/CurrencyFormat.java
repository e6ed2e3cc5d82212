/*
 * Wraps a JSON object that describes a currency format and exposes getters for its sign, two
 * amount-format strings and one integer field. Each getter falls back to an empty string, or to 2
 * for the integer, when the entry is missing, null or unreadable. Each getter runs the same
 * sequence of has(), then isNull(), then the typed read, and builds every key name through the
 * private decodeString helper from an offset computed with platform calls. decodeString maps
 * characters through the static encodedChars table and an xorKey-derived mask, using methods
 * fetched from MethodCache and invoked reflectively. Static step counters shared by all methods
 * pick between branches; the nested Keys class builds five interned strings in its own
 * initializer.
 */
package com.lorririo.sdk.json;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;

import org.json.JSONObject;

import com.lorrivel.aes.CharPermuter;
import com.lorrivel.aes.IntPair;
import com.lorrivel.aes.MethodCache;

/**
 * Reads from the JSONObject held by JsonModel through getJson(), so every getter sees the object
 * passed to the constructor.
 */
public class CurrencyFormat extends JsonModel {

    private static final long seedValue = -1158004869414945735L;

    /**
     * Byte table read by decodeChunk; initKeyState fills it during class initialization, before
     * any getter can run.
     */
    private static final int keyLength = 2;
    private static byte[] keyBytes = null;
    /**
     * Set by initKeyState, but not read by any code in this class.
     */
    private static int keyIndex;
    private static int stepIndex;
    /**
     * stepIndex and stepCount are advanced only inside decodeString, so they change once per key
     * lookup regardless of which getter asked.
     */
    private static int stepCount;
    private static int stateA;
    /**
     * stateA and stateB are advanced by the getters; each write stores (other counter + constant)
     * % 128, keeping both in 0..127.
     */
    private static int stateB;
    /**
     * Character table that decodeString remaps and then indexes with each source byte plus the
     * offset; a lookup outside its length throws ArrayIndexOutOfBoundsException, which ends up in
     * the caller's catch.
     */
    private static char[] encodedChars;
    /**
     * Passed through a reflective method to obtain the mask that decodeString subtracts from every
     * output character.
     */
    private static int xorKey;
    /**
     * useReverseMap and useForwardMap together choose which input decodeString reads: the byte
     * array, the int array, or the text characters.
     */
    private static boolean useForwardMap;
    private static boolean useReverseMap;

    static {
        // Runs first so that keyBytes exists before any later static use of decodeChunk.
        initKeyState();
        stepIndex = 0;
        stepCount = 1;
        stateA = 0;
        stateB = 1;
        encodedChars = new char[]{};
        xorKey = 1124901362;
        // Both flags start true and no code in this class changes them, so decodeString takes its
        // byte-array path.
        useForwardMap = true;
        useReverseMap = true;
    }

    public CurrencyFormat(JSONObject jsonObject) {
        super(jsonObject);
    }

    /**
     * Returns the sign string, or "" when the key is absent, holds JSON null, or any lookup
     * throws.
     */
    public String getCurrencySign() {
        int i = 2 % 2;
        // Starting from stateA = 0, step is 47, so stateB becomes 47 and the parity is 1, which
        // selects the else branch.
        int step = stateA + 47;
        stateB = step % 128;
        int parity = step % 2;
        Exception error;
        try {
            if (parity == 0) {
                JSONObject json = getJson();
                int offset = 60 % (KeyEvent.getMaxKeyCode() << 34);
                Object[] result = new Object[1];
                decodeString(null, null, offset, "", result);
                // has() is checked first so a missing key yields "" without reaching getString(),
                // which would throw JSONException.
                if (!json.has(((String) result[0]).intern())) {
                    return "";
                }
            } else {
                JSONObject json = getJson();
                int offset = 127 - (KeyEvent.getMaxKeyCode() >> 16);
                Object[] result = new Object[1];
                decodeString(null, null, offset, "", result);
                if (!json.has(((String) result[0]).intern())) {
                    return "";
                }
            }
            JSONObject json = getJson();
            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
            // elapsedRealtimeNanos counts from boot and is positive, so the sign expression gives
            // 1 and the offset is 127.
            int offset = (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 126;
            Object[] result = new Object[1];
            decodeString(null, null, offset, "", result);
            // isNull() is true for an explicit JSON null as well as for a missing key, so both
            // cases return "".
            if (json.isNull(((String) result[0]).intern())) {
                return "";
            }
        } catch (Exception e) {
            error = e;
            return "";
        }
        int nextStep = stateA + 89;
        stateB = nextStep % 128;
        int nextParity = nextStep % 2;
        try {
            JSONObject json = getJson();
            // Drawable.resolveOpacity(0, 0) returns 0 because both opacities are equal, giving
            // offset 127.
            int offset = 127 - Drawable.resolveOpacity(0, 0);
            Object[] result = new Object[1];
            decodeString(null, null, offset, "", result);
            // getString() coerces non-string values such as numbers to their text; a failure here
            // is caught below and turns into "".
            return json.getString(((String) result[0]).intern());
        } catch (Exception e) {
            error = e;
        }
        return "";
    }

    /**
     * Same contract as getCurrencySign: returns the value, or "" when the key is absent, null or
     * unreadable. Missing and null keys leave the labelled block and take the path at the end.
     */
    public String getCurrencySignSafe() {
        int i = 2 % 2;
        int step = stateA + 75;
        stateB = step % 128;
        int parity = step % 2;
        absent: {
            Exception error;
            try {
                JSONObject json = getJson();
                // Gravity.getAbsoluteGravity(0, 0) returns 0, so the offset is 127.
                int offset = 127 - Gravity.getAbsoluteGravity(0, 0);
                Object[] result = new Object[1];
                decodeString(null, null, offset, "", result);
                if (!json.has(((String) result[0]).intern())) {
                    break absent;
                }
            } catch (Exception e) {
                error = e;
                return "";
            }
            int nextStep = stateA + 73;
            stateB = nextStep % 128;
            int nextParity = nextStep % 2;
            try {
                if (nextParity == 0) {
                    JSONObject json = getJson();
                    int offset = 12663 >>> MotionEvent.axisFromString("");
                    Object[] result = new Object[1];
                    decodeString(null, null, offset, "", result);
                    if (json.isNull(((String) result[0]).intern())) {
                        break absent;
                    }
                } else {
                    JSONObject json = getJson();
                    // MotionEvent.axisFromString("") returns -1 for an unknown name, so the offset
                    // is 127.
                    int offset = MotionEvent.axisFromString("") + 128;
                    Object[] result = new Object[1];
                    decodeString(null, null, offset, "", result);
                    if (json.isNull(((String) result[0]).intern())) {
                        break absent;
                    }
                }
                JSONObject json = getJson();
                // TextUtils.lastIndexOf("", '0') returns -1 on an empty string, so 126 - (-1)
                // gives 127.
                int offset = 126 - TextUtils.lastIndexOf("", '0');
                Object[] result = new Object[1];
                decodeString(null, null, offset, "", result);
                return json.getString(((String) result[0]).intern());
            } catch (Exception e) {
                error = e;
            }
            return "";
        }
        // Reached only when the key is missing or null; the counter update here is the one place
        // this method writes stateA.
        int finalStep = stateB + 123;
        stateA = finalStep % 128;
        if (finalStep % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return "";
    }

    /**
     * Returns the amount format string, or "" when the key is absent, null or unreadable.
     */
    public String getAmountFormat() {
        int i = 2 % 2;
        int step = stateB + 95;
        stateA = step % 128;
        int parity = step % 2;
        absent: {
            Exception error;
            try {
                JSONObject json = getJson();
                int offset = KeyEvent.keyCodeFromString("") + 127;
                Object[] result = new Object[1];
                decodeString(null, null, offset, "", result);
                if (!json.has(((String) result[0]).intern())) {
                    break absent;
                }
                JSONObject nullCheckJson = getJson();
                // ExpandableListView.getPackedPositionType(0L) is 0 for a packed value of zero, so
                // this lookup also uses offset 127.
                int nullCheckOffset = 127 - ExpandableListView.getPackedPositionType(0L);
                Object[] nullCheckResult = new Object[1];
                decodeString(null, null, nullCheckOffset, "", nullCheckResult);
                if (nullCheckJson.isNull(((String) nullCheckResult[0]).intern())) {
                    break absent;
                }
            } catch (Exception e) {
                error = e;
                return "";
            }
            int nextStep = stateB + 3;
            stateA = nextStep % 128;
            int nextParity = nextStep % 2;
            try {
                JSONObject json = getJson();
                // Color.rgb(0, 0, 0) is opaque black, 0xFF000000 = -16777216, so -16777089 +
                // 16777216 gives offset 127.
                int offset = -16777089 - Color.rgb(0, 0, 0);
                Object[] result = new Object[1];
                decodeString(null, null, offset, "", result);
                return json.getString(((String) result[0]).intern());
            } catch (Exception e) {
                error = e;
            }
            return "";
        }
        // Reached only for a missing or null key; advances stateB from stateA before returning "".
        int finalStep = stateA + 65;
        stateB = finalStep % 128;
        if (finalStep % 2 == 0) {
            throw null;
        }
        return "";
    }

    /**
     * Returns the amount format without the currency sign, or "" when the key is absent, null or
     * unreadable.
     */
    public String getAmountFormatWithoutCurrency() {
        int i = 2 % 2;
        int step = stateB + 39;
        stateA = step % 128;
        int parity = step % 2;
        absent: {
            Exception error;
            try {
                // parity is (stateB + 39) % 2; both branches run the same has() check and differ
                // only in the offset passed to decodeString.
                if (parity != 0) {
                    JSONObject json = getJson();
                    int offset = 60 >> Drawable.resolveOpacity(1, 1);
                    Object[] result = new Object[1];
                    decodeString(null, null, offset, "", result);
                    if (!json.has(((String) result[0]).intern())) {
                        break absent;
                    }
                } else {
                    JSONObject json = getJson();
                    int offset = 127 - Drawable.resolveOpacity(0, 0);
                    Object[] result = new Object[1];
                    decodeString(null, null, offset, "", result);
                    if (!json.has(((String) result[0]).intern())) {
                        break absent;
                    }
                }
                JSONObject json = getJson();
                int offset = 127 - (android.os.Process.myTid() >> 22);
                Object[] result = new Object[1];
                decodeString(null, null, offset, "", result);
                if (json.isNull(((String) result[0]).intern())) {
                    break absent;
                }
            } catch (Exception e) {
                error = e;
                return "";
            }
            int nextStep = stateB + 15;
            stateA = nextStep % 128;
            int nextParity = nextStep % 2;
            // Only the key construction depends on nextParity; the getString() call after the
            // branch is shared.
            try {
                JSONObject json;
                String key;
                if (nextParity != 0) {
                    json = getJson();
                    long uptimeMillis = SystemClock.uptimeMillis();
                    int offset = 7581 % (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1);
                    Object[] result = new Object[1];
                    decodeString(null, null, offset, "", result);
                    key = (String) result[0];
                } else {
                    json = getJson();
                    long uptimeMillis = SystemClock.uptimeMillis();
                    // uptimeMillis is positive after boot, so the sign expression gives 1 and the
                    // offset is 127.
                    int offset = 128 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1);
                    Object[] result = new Object[1];
                    decodeString(null, null, offset, "", result);
                    key = (String) result[0];
                }
                return json.getString(key.intern());
            } catch (Exception e) {
                error = e;
            }
            return "";
        }
        // Reached only for a missing or null key; advances stateB before returning "".
        int finalStep = stateA + 3;
        stateB = finalStep % 128;
        if (finalStep % 2 == 0) {
            int unreachable = 17 / 0;
        }
        return "";
    }

    /**
     * Returns the integer field, defaulting to 2 when the key is absent, null, not convertible to
     * int, or a lookup throws.
     */
    public int getCurrencyE() {
        int i = 2 % 2;
        int step = stateA + 93;
        stateB = step % 128;
        int parity = step % 2;
        Exception error;
        try {
            if (parity == 0) {
                JSONObject json = getJson();
                int offset = 64 >> (ViewConfiguration.getDoubleTapTimeout() >> 122);
                Object[] result = new Object[1];
                decodeString(null, null, offset, "", result);
                if (!json.has(((String) result[0]).intern())) {
                    return 2;
                }
            } else {
                JSONObject json = getJson();
                // getDoubleTapTimeout() is far below 65536, so shifting it right by 16 gives 0 and
                // the offset is 127.
                int offset = (ViewConfiguration.getDoubleTapTimeout() >> 16) + 127;
                Object[] result = new Object[1];
                decodeString(null, null, offset, "", result);
                if (!json.has(((String) result[0]).intern())) {
                    return 2;
                }
            }
            JSONObject json = getJson();
            // TextUtils.indexOf("", "") returns 0, so the offset is 127.
            int offset = 127 - TextUtils.indexOf("", "");
            Object[] result = new Object[1];
            decodeString(null, null, offset, "", result);
            if (json.isNull(((String) result[0]).intern())) {
                return 2;
            }
        } catch (Exception e) {
            error = e;
            return 2;
        }
        int nextStep = stateA + 11;
        stateB = nextStep % 128;
        int nextParity = nextStep % 2;
        try {
            JSONObject json = getJson();
            // TextUtils.indexOf("", '0') returns -1, so -1 + 128 gives 127.
            int offset = TextUtils.indexOf("", '0') + 128;
            Object[] result = new Object[1];
            decodeString(null, null, offset, "", result);
            // getInt() also accepts numeric strings and doubles, truncating the latter; any other
            // value throws JSONException and the method returns 2.
            return json.getInt(((String) result[0]).intern());
        } catch (Exception e) {
            error = e;
        }
        return 2;
    }

    /**
     * Writes its string into result[0] instead of returning it. Callers pass null, null, an offset
     * and "". Every failure is captured in failure, unwrapped and rethrown unchecked.
     */
    private static void decodeString(int[] indices, String text, int offset, String encoded, Object[] result) {
        try {
            Object source = encoded;
            int i = 2 % 2;
            int step = stepCount + 3;
            stepIndex = step % 128;
            int parity = step % 2;
            // When encoded is given, its bytes become the source that the byte-array path reads.
            if (encoded != null) {
                source = encoded.getBytes("");
                int nextStep = stepIndex + 31;
                stepCount = nextStep % 128;
                int nextParity = nextStep % 2;
            }
            byte[] bytes = (byte[]) source;
            // A null text stays null; only the text-characters path reads textChars.
            char[] textChars = (char[]) (text != null ? text.toCharArray() : text);
            IntPair counter = new IntPair();
            // Works on a local reference; the remapped copy replaces only the local alphabet, so
            // the static table is never modified.
            char[] alphabet = encodedChars;
            Throwable failure;
            decode: {
                // Each alphabet character is passed as an int to a reflected static method, and
                // its returned Character is stored at the same position in the new array.
                if (alphabet != null) {
                    int length = alphabet.length;
                    char[] mapped = new char[length];
                    int position = 0;
                    while (position < length) {
                        int loopStep = stepCount + 19;
                        stepIndex = loopStep % 128;
                        if (loopStep % 2 != 0) {
                            char current = alphabet[position];
                            char charValue;
                            try {
                                Object[] args = {(int) current};
                                // MethodCache.valueOf(id) returns a cached reflective handle or
                                // null; on null, the longer overload builds the handle from the
                                // given descriptor values.
                                Object method = MethodCache.valueOf(1225959897);
                                if (method == null) {
                                    char idChar = (char) (android.os.Process.myPid() >> 22);
                                    int start = ExpandableListView.getPackedPositionGroup(0L) + 1000;
                                    int count = Drawable.resolveOpacity(0, 0) + 19;
                                    byte base = (byte) 0;
                                    byte shift = (byte) base;
                                    method = MethodCache.valueOf(idChar, start, count, -1364295834, false,
                                            decodeChunk(base, shift, (byte) (shift + 1)), new Class[]{int.class});
                                }
                                // Method.invoke wraps any exception thrown by the target in
                                // InvocationTargetException; the handler below stores it and
                                // leaves the decode block.
                                charValue = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                failure = e;
                                break decode;
                            }
                            mapped[position] = charValue;
                            continue;
                        }
                        char current = alphabet[position];
                        char charValue;
                        try {
                            Object[] args = {(int) current};
                            Object method = MethodCache.valueOf(1225959897);
                            if (method == null) {
                                char idChar = (char) (TextUtils.lastIndexOf("", '0') + 1);
                                int start = 1000 - (ViewConfiguration.getFadingEdgeLength() >> 16);
                                int count = Color.rgb(0, 0, 0) + 16777235;
                                byte base = (byte) 0;
                                byte shift = (byte) base;
                                method = MethodCache.valueOf(idChar, start, count, -1364295834, false,
                                        decodeChunk(base, shift, (byte) (shift + 1)), new Class[]{int.class});
                            }
                            charValue = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break decode;
                        }
                        mapped[position] = charValue;
                        position++;
                    }
                    alphabet = mapped;
                }
                // The mask is computed once per call and subtracted from every output character.
                int key = CurrencyFormat.xorKey;
                int mask;
                try {
                    Object[] args = {key};
                    Object method = MethodCache.valueOf(-1717083401);
                    if (method == null) {
                        char idChar = (char) (50200 - TextUtils.indexOf("", ""));
                        int start = 2109 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
                        int count = Color.argb(0, 0, 0, 0) + 20;
                        byte base = (byte) 0;
                        byte shift = (byte) base;
                        method = MethodCache.valueOf(idChar, start, count, 2115744840, false,
                                decodeChunk(base, shift, (byte) (shift + 2)), new Class[]{int.class});
                    }
                    mask = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    failure = e;
                    break decode;
                }
                // Produces the output in reverse order: with 3 bytes, output[0] comes from
                // bytes[2] and output[2] from bytes[0].
                if (useReverseMap) {
                    counter.length = bytes.length;
                    char[] output = new char[counter.length];
                    counter.index = 0;
                    while (counter.index < counter.length) {
                        // The byte is added to offset to index the alphabet, the mask is
                        // subtracted, and the char cast keeps the low 16 bits.
                        output[counter.index] = (char) (alphabet[bytes[counter.length - 1 - counter.index] + offset] - mask);
                        try {
                            Object[] args = new Object[2];
                            args[1] = counter;
                            args[0] = counter;
                            Object method = MethodCache.valueOf(-1252592037);
                            if (method == null) {
                                char idChar = (char) ((ViewConfiguration.getScrollDefaultDelay() >> 16) + 38096);
                                int start = 1596 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
                                int count = 18 - android.os.Process.getGidForName("");
                                byte base = (byte) 0;
                                byte shift = (byte) base;
                                method = MethodCache.valueOf(idChar, start, count, 1391075556, false,
                                        decodeChunk(base, shift, (byte) shift), new Class[]{Object.class, Object.class});
                            }
                            // advances counter.index
                            ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break decode;
                        }
                    }
                    // Returns immediately so the index-array and text paths below never run while
                    // useReverseMap is true.
                    result[0] = new String(output);
                    return;
                }
                // Used when both flags are false; reads indices in reverse and subtracts the
                // offset instead of adding it.
                if (!useForwardMap) {
                    counter.length = indices.length;
                    char[] output = new char[counter.length];
                    counter.index = 0;
                    while (counter.index < counter.length) {
                        output[counter.index] = (char) (alphabet[indices[counter.length - 1 - counter.index] - offset] - mask);
                        counter.index++;
                    }
                    result[0] = new String(output);
                    return;
                }
                // Text path: reached only when useReverseMap is false and useForwardMap is true;
                // it mirrors the byte path but reads characters from text.
                int branchStep = stepIndex + 103;
                stepCount = branchStep % 128;
                int branchParity = branchStep % 2;
                counter.length = textChars.length;
                char[] output = new char[counter.length];
                counter.index = 0;
                while (true) {
                    if (counter.index >= counter.length) {
                        result[0] = new String(output);
                        return;
                    }
                    int loopStep = stepCount + 113;
                    stepIndex = loopStep % 128;
                    int loopParity = loopStep % 2;
                    // As in the byte path, the last character maps to output[0], and the offset is
                    // subtracted before indexing the alphabet.
                    output[counter.index] = (char) (alphabet[textChars[counter.length - 1 - counter.index] - offset] - mask);
                    try {
                        Object[] args = new Object[2];
                        args[1] = counter;
                        args[0] = counter;
                        Object method = MethodCache.valueOf(-1252592037);
                        if (method == null) {
                            char idChar = (char) (ImageFormat.getBitsPerPixel(0) + 38097);
                            int start = TextUtils.lastIndexOf("", '0', 0) + 1597;
                            int count = TextUtils.getTrimmedLength("") + 19;
                            byte base = (byte) 0;
                            byte shift = (byte) base;
                            method = MethodCache.valueOf(idChar, start, count, 1391075556, false,
                                    decodeChunk(base, shift, (byte) shift), new Class[]{Object.class, Object.class});
                        }
                        // advances counter.index
                        ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        failure = e;
                        break;
                    }
                }
            }
            // failure is set before every break out of the decode block, so it is non-null here;
            // unwrapping the cause rethrows the target's own exception instead of the reflection
            // wrapper.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            // Passes the throwable through unchanged; rethrow's unchecked cast lets checked
            // exceptions leave a method that declares none.
            throw rethrow(thrown);
        }
    }

    /**
     * Builds a string from keyBytes, one byte per character, by starting from a seed-derived value
     * and subtracting successive key bytes. Callers pass base and count as 0.
     */
    private static String decodeChunk(short base, short count, int seed) {
        int index = 3 - base * 2;
        int value = 121 - seed;
        byte[] key = keyBytes;
        int scaled = count * 4;
        // With count 0, scaled is 0, so out holds one byte and last is 0.
        byte[] out = new byte[1 - scaled];
        int last = 0 - scaled;
        int position;
        if (key == null) {
            value = -index + last;
            position = 0;
        } else {
            position = 0;
        }
        // Each pass stores the running value, stops once position reaches last, and otherwise
        // subtracts the next key byte; index is incremented before each read.
        while (true) {
            index++;
            out[position] = (byte) value;
            if (position == last) {
                // The deprecated String(byte[], int hibyte) constructor makes each byte one char
                // with high byte 0, so no charset is involved.
                return new String(out, 0);
            }
            position++;
            value = -key[index] + value;
        }
    }

    /**
     * Called from the static initializer; resets the byte table and index shared with decodeChunk.
     */
    static void initKeyState() {
        keyBytes = new byte[]{};
        keyIndex = 65;
    }

    /**
     * Generic sneaky throw: the cast to T is erased at run time, so any Throwable propagates
     * unchanged. The RuntimeException return type lets callers write throw rethrow(e) to end the
     * control flow.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Holds its own counters, seed and byte table, separate from the outer class, and computes
     * five interned strings once during class initialization.
     */
    static class Keys {
        /**
         * Shadows the outer keyBytes; the nested decodeChunk reads only this copy.
         */
        private static byte[] keyBytes = null;
        private static int keyIndex;
        private static long seedKey;
        private static int stepIndex;
        private static int stepCount;
        private static int stateA;
        private static int stateB;
        /**
         * All five final strings are assigned only in the static block, in declaration order, each
         * from a separate decodeString call on "".
         */
        private static final String FIRST_KEY;
        private static final String SECOND_KEY;
        private static final String THIRD_KEY;
        private static final String FOURTH_KEY;
        private static final String FIFTH_KEY;

        static {
            // Set to 0 and then replaced by initKeyState on the next line, so keyIndex is 55 once
            // the block ends.
            keyIndex = 0;
            initKeyState();
            stepIndex = 0;
            stepCount = 1;
            stateA = 0;
            stateB = 1;
            // Must run before the decodeString calls below, because they read seedKey both for the
            // permutation seed and in the per-character call.
            initSeedKey();
            // resolveSizeAndState(0, 0, 0) returns 0 for an unspecified measure spec of size 0, so
            // the first offset is 0; the next four offsets also reduce to 0 by similar empty or
            // zero inputs.
            int resolveSizeAndState = View.resolveSizeAndState(0, 0, 0);
            Object[] firstResult = new Object[1];
            decodeString("", resolveSizeAndState, firstResult);
            FIRST_KEY = ((String) firstResult[0]).intern();
            int packedPositionGroup = ExpandableListView.getPackedPositionGroup(0L);
            Object[] secondResult = new Object[1];
            decodeString("", packedPositionGroup, secondResult);
            SECOND_KEY = ((String) secondResult[0]).intern();
            int threadOffset = android.os.Process.myTid() >> 22;
            Object[] thirdResult = new Object[1];
            decodeString("", threadOffset, thirdResult);
            THIRD_KEY = ((String) thirdResult[0]).intern();
            int axisOffset = MotionEvent.axisFromString("") + 1;
            Object[] fourthResult = new Object[1];
            decodeString("", axisOffset, fourthResult);
            FOURTH_KEY = ((String) fourthResult[0]).intern();
            int indexOf = TextUtils.indexOf("", "");
            Object[] fifthResult = new Object[1];
            decodeString("", indexOf, fifthResult);
            FIFTH_KEY = ((String) fifthResult[0]).intern();
            int step = stateB + 51;
            stateA = step % 128;
            int parity = step % 2;
        }

        private Keys() {}

        /**
         * Turns text into a char array, permutes it with a seed derived from seedKey, then
         * replaces each character from index 4 onward using a reflected method, and stores the
         * tail in result[0].
         */
        private static void decodeString(String text, int offset, Object[] result) {
            try {
                int i = 2 % 2;
                int step = stepIndex + 45;
                int next = step % 128;
                stepCount = next;
                Object source;
                convert: {
                    if (step % 2 == 0) {
                        int unreachable = 38 / 0;
                        if (text == null) {
                            source = text;
                            break convert;
                        }
                    } else if (text == null) {
                        source = text;
                        break convert;
                    }
                    // The counter update here is how Keys.stepIndex advances between the five
                    // initializer calls.
                    next += 85;
                    stepIndex = next % 128;
                    if (next % 2 != 0) {
                        text.toCharArray();
                        ((Object) null).hashCode();
                        throw null;
                    }
                    // A null text skips this conversion, leaving chars null for permuteChars.
                    source = text.toCharArray();
                }
                char[] chars = (char[]) source;
                CharPermuter permuter = new CharPermuter();
                // XORing seedKey with the fixed constant gives the permutation seed; offset is the
                // per-string value computed by the static initializer.
                char[] decoded = CharPermuter.permuteChars(Keys.seedKey ^ 0x6cac8cb4f2bc98e6L, chars, offset);
                // Starting at 4 leaves the first four permuted characters unchanged; they act as a
                // repeating four-character key and are dropped from the result.
                permuter.index = 4;
                int loopStep = stepIndex + 53;
                stepCount = loopStep % 128;
                int loopParity = loopStep % 2;
                // The loop relies on the reflected call after each character to advance
                // permuter.index; the continue below returns here only after that call succeeds.
                while (permuter.index < decoded.length) {
                    permuter.offset = permuter.index - 4;
                    int index = permuter.index;
                    // index % 4 cycles the key characters: position 4 uses decoded[0], 5 uses
                    // decoded[1], and 8 wraps back to decoded[0].
                    long value = decoded[permuter.index] ^ decoded[permuter.index % 4];
                    // position is the character's zero-based index in the final string, equal to
                    // permuter.index - 4.
                    long position = permuter.offset;
                    long seed = Keys.seedKey;
                    Throwable failure;
                    invoke: {
                        char charValue;
                        try {
                            Object[] args = new Object[3];
                            args[2] = seed;
                            args[1] = position;
                            args[0] = value;
                            // Same cache-then-build pattern as the outer class; the built method
                            // takes three longs and returns a Character.
                            Object method = MethodCache.valueOf(617016062);
                            if (method == null) {
                                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                                char idChar = (char) (1
                                        - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1));
                                int start = 549 - ImageFormat.getBitsPerPixel(0);
                                int count = 67 - AndroidCharacter.getMirror('0');
                                byte base = (byte) 0;
                                byte shift = (byte) base;
                                method = MethodCache.valueOf(idChar, start, count, -1015399359, false,
                                        decodeChunk(base, shift, (byte) shift),
                                        new Class[]{long.class, long.class, long.class});
                            }
                            charValue = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break invoke;
                        }
                        // Writes back in place, so later iterations read only the first four
                        // characters, which this loop never changes.
                        decoded[index] = charValue;
                        try {
                            Object[] args = new Object[2];
                            args[1] = permuter;
                            args[0] = permuter;
                            Object method = MethodCache.valueOf(256546542);
                            if (method == null) {
                                char idChar = (char) TextUtils.indexOf("", "", 0);
                                int start = 855 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
                                int count = TextUtils.lastIndexOf("", '0') + 19;
                                // With keyIndex at 55, base is 1 and shift becomes 0.
                                byte base = (byte) (keyIndex & 1);
                                byte shift = (byte) (base - 1);
                                method = MethodCache.valueOf(idChar, start, count, -386514863, false,
                                        decodeChunk(base, shift, (byte) shift),
                                        new Class[]{Object.class, Object.class});
                            }
                            // advances permuter.index
                            ((Method) method).invoke(null, args);
                            continue;
                        } catch (Throwable e) {
                            failure = e;
                        }
                    }
                    Throwable cause = failure.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw failure;
                }
                // Drops the four key characters: a 10-character permuted array gives a 6-character
                // string taken from indices 4 through 9.
                result[0] = new String(decoded, 4, decoded.length - 4);
            } catch (Throwable thrown) {
                throw rethrow(thrown);
            }
        }

        /**
         * Fixed seed; both the permutation seed and the per-character call depend on it.
         */
        static void initSeedKey() {
            seedKey = 6030307399271763860L;
        }

        /**
         * Like the outer decodeChunk but with the value starting at base * 2 + 68 and the index at
         * 4 - shift * 3. It produces count * 4 + 1 characters and reads the nested keyBytes.
         */
        private static String decodeChunk(short base, int shift, byte count) {
            int value = base * 2 + 68;
            int index = 4 - shift * 3;
            byte[] key = keyBytes;
            int last = count * 4;
            byte[] out = new byte[last + 1];
            int position;
            // Only a null table shifts the starting value and index; a non-null table starts from
            // the computed values unchanged.
            if (key == null) {
                value += -index;
                index++;
                position = 0;
            } else {
                position = 0;
            }
            // Writes the current value, stops once position reaches last, and otherwise subtracts
            // the next key byte before moving on.
            while (true) {
                out[position] = (byte) value;
                int nextPosition = position + 1;
                if (position == last) {
                    return new String(out, 0);
                }
                value += -key[index];
                index++;
                position = nextPosition;
            }
        }

        /**
         * Called from the static initializer after keyIndex is cleared, so keyIndex ends at 55.
         */
        static void initKeyState() {
            keyBytes = new byte[]{};
            keyIndex = 55;
        }

        /**
         * Same unchecked rethrow as the outer class, used so decodeString can pass on reflection
         * failures without declaring them.
         */
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
