/*
 * Merchant wraps a JSON API response and rebuilds its strings at run time from chars, not
 * literals. decode runs each pair of chars through 16 rounds of a two-half mixing step. Each half
 * update, and each advance of the read position, is a method looked up in MethodCache by numeric
 * ID and called through reflection. The static initializer must call initNameBytes and initKeys
 * before decode, because decode reads key0 to key3 and buildName reads nameBytes. getDisplayText
 * decodes a key and reads it through the inherited getString.
 */
package com.lorririo.sdk.json;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import java.lang.reflect.Method;

import org.json.JSONException;
import org.json.JSONObject;

import com.lorrivel.aes.IntHolder;
import com.lorrivel.aes.MethodCache;

public class Merchant extends ApiResponse {
    /**
     * Byte steps that buildName adds to its running value; initNameBytes sets this before any
     * decode call can reach buildName.
     */
    private static byte[] nameBytes = null;
    private static int nameSeed;
    /**
     * Key words read by decode: key0 and key2 feed the two mixed terms, and key1 and key3 go to
     * the reflective round calls as their last argument. initKeys sets all four.
     */
    private static char key2;
    private static char key3;
    private static char key0;
    private static char key1;
    /**
     * Counter pairs are stepped by small odd amounts and kept in 0..127 by % 128 each time they
     * are written.
     */
    private static int decodeCounter;
    private static int decodeCounterAlt;
    private static int initCounter;
    private static int initCounterAlt;
    private static int callCounter;
    private static int callCounterAlt;
    /**
     * Decoded and interned in the static initializer, so it is fixed once the class has loaded.
     */
    private static final String indicatorHeight;

    static {
        initNameBytes();
        decodeCounter = 0;
        decodeCounterAlt = 1;
        initCounter = 0;
        initCounterAlt = 1;
        callCounter = 0;
        callCounterAlt = 1;
        initKeys();
        int length = 8 - TextUtils.indexOf("", '0', 0, 0);
        Object[] result = new Object[1];
        decode("", length, result);
        indicatorHeight = ((String) result[0]).intern();
        int counter = initCounterAlt + 35;
        initCounter = counter % 128;
        if (counter % 2 != 0) {
            int unused = 81 / 0;
        }
    }

    public Merchant(JSONObject data) throws JSONException {
        super(data);
    }

    /**
     * Decodes the key again on every call, with nothing cached, and returns what the inherited
     * getString gives for it, passing "" as the second argument.
     */
    public String getDisplayText() {
        int zero = 2 % 2;
        int counter = callCounterAlt + 39;
        callCounter = counter % 128;
        int parity = counter % 2;
        // Color.blue(0) is 0, so length is 9 and decode keeps the first 9 chars of its output.
        int length = Color.blue(0) + 9;
        Object[] result = new Object[1];
        decode("", length, result);
        String decoded = getString(((String) result[0]).intern(), "");
        int counterAfter = callCounterAlt + 95;
        callCounter = counterAfter % 128;
        int parityAfter = counterAfter % 2;
        return decoded;
    }

    // Decrypts the encoded chars pairwise with a 16-round block cipher and stores the text in result[0].
    private static void decode(String encoded, int length, Object[] result) {
        try {
            int zero = 2 % 2;
            int counter = decodeCounter;
            int next = counter + 65;
            decodeCounterAlt = next % 128;
            if (next % 2 == 0) {
                ((Object) null).hashCode();
                throw null;
            }
            // A null encoded string is passed through as null, so input.length below throws
            // NullPointerException, which the outer catch rethrows unchanged.
            Object chars;
            if (encoded != null) {
                counter += 13;
                decodeCounterAlt = counter % 128;
                int parity = counter % 2;
                chars = encoded.toCharArray();
            } else {
                chars = encoded;
            }
            char[] input = (char[]) chars;
            // The loop never changes position.index itself. It relies on the reflective call at
            // the end of each pass, which gets this holder, to move the index forward.
            IntHolder position = new IntHolder();
            char[] output = new char[input.length];
            position.index = 0;
            // Chars are read two at a time, so input must have an even length; otherwise
            // input[position.index + 1] throws ArrayIndexOutOfBoundsException.
            char[] block = new char[2];
            while (position.index < input.length) {
                int loopCounter = decodeCounterAlt + 89;
                decodeCounter = loopCounter % 128;
                int loopParity = loopCounter % 2;
                block[0] = input[position.index];
                block[1] = input[position.index + 1];
                // sum falls by 40503 after each round, so rounds 0, 1 and 2 use 58224, 17721 and
                // -22782. The schedule must stay the same for the rounds to reproduce the expected
                // chars.
                int sum = 58224;
                for (int round = 0; round < 16; round++) {
                    char right = block[1];
                    char left = block[0];
                    // + binds tighter than ^, so this is (left + sum) ^ ((left << 4) + k). Here k
                    // is the low 16 bits of key0 XOR the long constant.
                    int mixed = left + sum ^ (left << 4) + (char) (int) (key0 ^ 0xc0470276c252f9a7L);
                    int shifted = left >>> 5;
                    char keyWord = key1;
                    char newRight;
                    try {
                        Object[] args = new Object[4];
                        args[3] = (int) keyWord;
                        args[2] = shifted;
                        args[1] = mixed;
                        args[0] = (int) right;
                        // The cached method is used when lookup finds one. Otherwise resolve
                        // builds it from the given arguments and four int parameter types.
                        Object method = MethodCache.lookup(-302340163);
                        if (method == null) {
                            float complexValue = TypedValue.complexToFloat(0);
                            method = MethodCache.resolve((char) (complexValue > 0.0F ? 1
                                    : complexValue == 0.0F ? 0 : -1),
                                    84 - (ViewConfiguration.getKeyRepeatDelay() >> 16),
                                    MotionEvent.axisFromString("") + 18, 172388610, false, "",
                                    new Class[]{int.class, int.class, int.class, int.class});
                        }
                        // The method is static (null receiver), and its boxed Character result is
                        // unboxed as the new right half.
                        newRight = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable thrown) {
                        // Method.invoke wraps exceptions in InvocationTargetException; throwing
                        // its cause lets callers see the original exception.
                        Throwable cause = thrown.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw thrown;
                    }
                    // The right half is stored before the left half is updated, because the left
                    // update is computed from newRight. Swapping the two steps changes every
                    // output pair.
                    block[1] = newRight;
                    char oldLeft = block[0];
                    int mixedRight = newRight + sum
                            ^ (newRight << 4) + (char) (int) (key2 ^ 0xc0470276c252f9a7L);
                    int shiftedRight = newRight >>> 5;
                    char keyWordRight = key3;
                    char newLeft;
                    try {
                        Object[] args = new Object[4];
                        args[3] = (int) keyWordRight;
                        args[2] = shiftedRight;
                        args[1] = mixedRight;
                        args[0] = (int) oldLeft;
                        Object method = MethodCache.lookup(-302340163);
                        if (method == null) {
                            method = MethodCache.resolve((char) (ViewConfiguration.getScrollBarSize() >> 8),
                                    83 - (byte) KeyEvent.getModifierMetaStateMask(),
                                    17 - TextUtils.getOffsetBefore("", 0), 172388610, false, "",
                                    new Class[]{int.class, int.class, int.class, int.class});
                        }
                        newLeft = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable thrown) {
                        Throwable cause = thrown.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw thrown;
                    }
                    block[0] = newLeft;
                    sum -= 40503;
                }
                // Each decoded pair goes to the same two positions in output that it was read
                // from.
                output[position.index] = block[0];
                output[position.index + 1] = block[1];
                try {
                    Object[] args = new Object[2];
                    args[1] = position;
                    args[0] = position;
                    Object method = MethodCache.lookup(1328151190);
                    if (method == null) {
                        float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                        char kind = (char) (5014
                                - (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1));
                        int offset = TextUtils.indexOf("", '0', 0, 0) + 1616;
                        int size = 19 - MotionEvent.axisFromString("");
                        byte start = (byte) -1;
                        byte half = (byte) (start + 1);
                        // With start -1, half 0 and base 0, buildName returns a one-char name
                        // built from the value 110, without reading nameBytes.
                        method = MethodCache.resolve(kind, offset, size, -1466618839, false,
                                buildName(start, half, (byte) half),
                                new Class[]{Object.class, Object.class});
                    }
                    ((Method) method).invoke(null, args);
                } catch (Throwable thrown) {
                    Throwable cause = thrown.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw thrown;
                }
            }
            // Only the first length chars are kept. If output is shorter than length, the String
            // constructor throws StringIndexOutOfBoundsException.
            result[0] = new String(output, 0, length);
        } catch (Throwable thrown) {
            // Lets a checked Throwable leave this method, which declares none.
            throw rethrow(thrown);
        }
    }

    /**
     * decode XORs each key with the long constant and keeps only the low 16 bits before using it.
     */
    static void initKeys() {
        key2 = '\uab3a';
        key3 = '\u3fdf';
        key0 = '\u2e55';
        key1 = '\uf71a';
    }

    // Builds a method name from the running sums over nameBytes.
    private static String buildName(short start, byte half, byte base) {
        // value starts at 3 * base + 110. The name has 1 - 2 * half bytes, so half 0 gives a
        // single byte.
        int value = base * 3 + 110;
        int last = half * 2;
        int index = start + 4;
        byte[] table = nameBytes;
        byte[] bytes = new byte[1 - last];
        int end = 0 - last;
        int i;
        // When table is null, end is added to value once. With half 0, end is 0 and value does not
        // change.
        if (table == null) {
            i = 0;
            value += end;
        } else {
            i = 0;
        }
        while (true) {
            bytes[i] = (byte) value;
            index++;
            if (i == end) {
                return new String(bytes, 0);
            }
            i++;
            // index is incremented before each read, so the first added step is nameBytes[start +
            // 5]. When i reaches end, the method returns before reading.
            value += table[index];
        }
    }

    static void initNameBytes() {
        nameBytes = new byte[]{};
        nameSeed = 136;
    }

    /**
     * T is inferred as RuntimeException at the call site, so throw rethrow(x) compiles, and the
     * original exception is thrown without wrapping.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
