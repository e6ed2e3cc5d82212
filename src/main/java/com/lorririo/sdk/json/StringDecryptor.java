/*
 * Turns fixed encoded data into text through two decoders, each backed by methods looked up
 * reflectively through MethodCache. The nested ConstantStrings class decodes its five strings
 * once, in its static initializer, using a 64-bit key and CharPermuter. The outer decodeInto runs
 * a 16-round Feistel decryption over pairs of ints, with subkeys derived from methodIds. Each
 * public getter decodes one name and hands it to the inherited getString. Static counters advanced
 * modulo 128 are shared across calls, and their parity picks which branch runs, so the order of
 * calls changes the path taken.
 */
package com.lorririo.sdk.json;

import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.lorrivel.aes.CharPermuter;
import com.lorrivel.aes.MethodCache;
import com.lorrivel.aes.TableMixer;

import java.lang.reflect.Method;

import org.json.JSONObject;

/**
 * Each getter reads one value from the wrapped JSONObject, using a decoded name as the first
 * argument to getString and an empty string as the second.
 */
public class StringDecryptor extends JsonModel {

    /**
     * Holds five interned strings, computed once when the class initializes; all later reads see
     * the same instances.
     */
    static class ConstantStrings {
        private static byte[] nameData = null;
        private static int nameSeed = 0;
        /**
         * XORed with a fixed constant to seed CharPermuter and also passed on every per-character
         * call, so initKey must run before any decodeChars call.
         */
        private static long key;
        /**
         * tickA/tickB and stateA/stateB are kept in 0..127 by % 128; only the parity of each sum
         * matters to the branches that read them.
         */
        private static int tickA;
        private static int tickB;
        private static int stateA;
        private static int stateB;
        private static final String valueA;
        private static final String valueB;
        private static final String valueC;
        private static final String valueD;
        private static final String valueE;

        static {
            initData();
            tickA = 0;
            tickB = 1;
            stateA = 0;
            stateB = 1;
            // initKey runs after initData and before the five decodeChars calls below, which read
            // key.
            initKey();
            // Each offset comes from a platform call whose result is normally fixed;
            // PointF.length(0, 0) is 0, so offsetA is the sign of 0, which is 0.
            float distance = PointF.length(0.0F, 0.0F);
            int offsetA = distance > 0.0F ? 1 : distance == 0.0F ? 0 : -1;
            Object[] decodedA = new Object[1];
            decodeChars("", offsetA, decodedA);
            valueA = ((String) decodedA[0]).intern();
            // A thread id below 2^22 (4194304) shifts down to 0.
            int offsetB = android.os.Process.myTid() >> 22;
            Object[] decodedB = new Object[1];
            decodeChars("", offsetB, decodedB);
            valueB = ((String) decodedB[0]).intern();
            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
            // The timeout is positive, so its sign is 1 and offsetC is 1 - 1 = 0.
            int offsetC = 1 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1);
            Object[] decodedC = new Object[1];
            decodeChars("", offsetC, decodedC);
            valueC = ((String) decodedC[0]).intern();
            int offsetD = TextUtils.indexOf("", "", 0, 0);
            Object[] decodedD = new Object[1];
            decodeChars("", offsetD, decodedD);
            valueD = ((String) decodedD[0]).intern();
            int offsetE = Color.blue(0);
            Object[] decodedE = new Object[1];
            decodeChars("", offsetE, decodedE);
            valueE = ((String) decodedE[0]).intern();
            // Advances stateA from stateB; the parity result is not used afterwards.
            int next = stateB + 67;
            stateA = next % 128;
            int parity = next % 2;
        }

        private ConstantStrings() {}

        /**
         * Decodes one string into result[0]: permutes the input characters with the key, rewrites
         * every character from index 4 on through reflective calls, then drops the first four
         * characters.
         */
        private static void decodeChars(String message, int offset, Object[] result) {
            try {
                int zero = 2 % 2;
                // tickB takes the new counter value; an even sum would take the branch that
                // divides by zero and throws ArithmeticException.
                int next = tickA + 105;
                tickB = next % 128;
                Object chars;
                toChars: {
                    if (next % 2 == 0) {
                        int trap = 50 / 0;
                        if (message == null) {
                            chars = message;
                            break toChars;
                        }
                    } else if (message == null) {
                        chars = message;
                        break toChars;
                    }
                    // A null message goes on as a null char array; otherwise its characters are
                    // copied.
                    chars = message.toCharArray();
                    int after = tickA + 59;
                    tickB = after % 128;
                    if (after % 2 == 0) {
                        int filler = 4 / 3;
                    }
                }
                char[] input = (char[]) chars;
                CharPermuter permuter = new CharPermuter();
                // The key passed here is the stored key XOR a fixed 64-bit constant, and offset is
                // forwarded unchanged.
                char[] decoded = CharPermuter.permuteChars(ConstantStrings.key ^ 0x6cac8cb4f2bc98e6L, input, offset);
                // Indices 0..3 act as a cyclic key prefix: each later character is XORed with
                // decoded[cursor % 4], so cursor 6 mixes with decoded[2].
                permuter.cursor = 4;
                // Each character after the first four is decoded by a reflectively resolved method
                while (permuter.cursor < decoded.length) {
                    // base is the position counted from the end of the prefix, so cursor 4 gives
                    // base 0.
                    permuter.base = permuter.cursor - 4;
                    int position = permuter.cursor;
                    long mixed = decoded[permuter.cursor] ^ decoded[permuter.cursor % 4];
                    long base = permuter.base;
                    long currentKey = ConstantStrings.key;
                    Throwable failure;
                    step: {
                        char value;
                        try {
                            Object[] args = new Object[3];
                            args[2] = currentKey;
                            args[1] = base;
                            args[0] = mixed;
                            // A cached method is used when MethodCache.get returns one; otherwise
                            // MethodCache.load resolves it from platform-derived numbers and a
                            // name built by decodeString. Its three long parameters match the args
                            // array.
                            Object method = MethodCache.get(617016062);
                            if (method == null) {
                                char loadChar = (char) (-1 - (byte) KeyEvent.getModifierMetaStateMask());
                                float minVolume = AudioTrack.getMinVolume();
                                int loadStart = 550 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
                                int loadCount = 19 - View.MeasureSpec.getSize(0);
                                byte first = (byte) 0;
                                byte second = (byte) (first + 1);
                                method = MethodCache.load(loadChar, loadStart, loadCount, -1015399359, false,
                                        decodeString(first, second, (byte) (second - 1)),
                                        new Class[]{long.class, long.class, long.class});
                            }
                            // The invoke receiver is null, so the method must be static; its
                            // Character result is unboxed into value.
                            value = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break step;
                        }
                        // The result overwrites the character in place, so later characters are
                        // computed from the already rewritten array.
                        decoded[position] = value;
                        try {
                            Object[] args = new Object[2];
                            args[1] = permuter;
                            args[0] = permuter;
                            // Nothing in this loop changes permuter.cursor, so the loop ends only
                            // if this invoked method moves it forward past decoded.length.
                            Object method = MethodCache.get(256546542);
                            if (method == null) {
                                char loadChar = (char) (ViewConfiguration.getKeyRepeatTimeout() >> 16);
                                int loadStart = View.resolveSizeAndState(0, 0, 0) + 855;
                                int loadCount = 18 - (ViewConfiguration.getScrollBarSize() >> 8);
                                byte first = (byte) 0;
                                byte second = (byte) first;
                                method = MethodCache.load(loadChar, loadStart, loadCount, -386514863, false,
                                        decodeString(first, second, (byte) second),
                                        new Class[]{Object.class, Object.class});
                            }
                            ((Method) method).invoke(null, args);
                            continue;
                        } catch (Throwable thrown) {
                            failure = thrown;
                        }
                    }
                    // Method.invoke wraps an exception from the invoked method in
                    // InvocationTargetException, so the cause is thrown when present and the
                    // wrapper otherwise.
                    Throwable cause = failure.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw failure;
                }
                // Drops the four prefix characters, so ten decoded characters give a six-character
                // string. Fewer than four makes the count negative and the String constructor
                // throws.
                result[0] = new String(decoded, 4, decoded.length - 4);
            } catch (Throwable undeclared) {
                // Rethrows any Throwable unchanged, including checked ones, without a throws
                // clause.
                throw rethrow(undeclared);
            }
        }

        static void initKey() {
            key = -27278546810729830L;
        }

        /**
         * Builds a short Latin-1 string: size is 1 - 4 * sizeStep, the first byte comes from
         * baseStep, and each later byte subtracts nameData[position]. With sizeStep 0, size is 1
         * and the loop returns before reading nameData. A sizeStep of 1 or more gives a negative
         * size and NegativeArraySizeException.
         */
        private static String decodeString(short offsetStep, int baseStep, byte sizeStep) {
            int value = 70 - baseStep * 2;
            byte[] data = nameData;
            int size = 1 - sizeStep * 4;
            int position = 3 - offsetStep * 3;
            byte[] buffer = new byte[size];
            int index;
            if (data == null) {
                // When nameData is null, the first value depends only on size and position, so the
                // baseStep-derived start is discarded.
                value = -position + size;
                index = 0;
            } else {
                index = 0;
            }
            while (true) {
                position++;
                int nextIndex = index + 1;
                buffer[index] = (byte) value;
                if (nextIndex == size) {
                    // The hibyte constructor places 0 in the high byte of each char, so every byte
                    // becomes one character in 0..255 (a negative byte maps to 128..255).
                    return new String(buffer, 0);
                }
                value = -data[position] + value;
                index = nextIndex;
            }
        }

        static void initData() {
            nameData = new byte[]{};
            nameSeed = 247;
        }

        /**
         * Java does not check the unchecked cast to T, so the throwable leaves as itself.
         * Declaring a RuntimeException return lets callers write throw rethrow(x).
         */
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    private static byte[] nameData = null;
    private static int nameSeed = 0;
    private static final long CIPHER_SEED = -4843789063438747020L;
    private static int tickA;
    private static int tickB;
    private static int stateA;
    private static int stateB;
    /**
     * Raw subkey material for decodeInto. The round loop reads indices 0..15 and the final step
     * reads 16 and 17, so fewer than 18 entries ends in ArrayIndexOutOfBoundsException.
     */
    private static int[] methodIds;

    static {
        initData();
        tickA = 0;
        tickB = 1;
        stateA = 0;
        stateB = 1;
        methodIds = new int[]{};
    }

    static void initData() {
        nameData = new byte[]{};
        nameSeed = 187;
    }

    public StringDecryptor(JSONObject jsonObject) {
        super(jsonObject);
    }

    // Decrypts pairs of 32-bit words with a 16-round Feistel network whose steps are resolved reflectively
    private static void decodeInto(int[] encoded, int length, Object[] result) {
        try {
            int zero = 2 % 2;
            TableMixer state = new TableMixer();
            char[] block = new char[4];
            // Two 16-bit chars per int, so four encoded ints fill eight output chars.
            char[] output = new char[encoded.length * 2];
            int[] keys = methodIds;
            Throwable failure;
            decode: {
                // The first pass converts each methodIds entry through a reflective int-to-int
                // method. Only the length of its result is used below.
                if (keys != null) {
                    int next = tickB + 121;
                    tickA = next % 128;
                    int count;
                    int[] transformed;
                    int index;
                    // An odd counter starts the pass at index 1, leaving transformed[0] as 0.
                    if (next % 2 != 0) {
                        count = keys.length;
                        transformed = new int[count];
                        index = 1;
                    } else {
                        count = keys.length;
                        transformed = new int[count];
                        index = 0;
                    }
                    for (; index < count; index++) {
                        int keyWord = keys[index];
                        int value;
                        try {
                            Object[] args = {keyWord};
                            Object method = MethodCache.get(-1318608066);
                            if (method == null) {
                                char loadChar = (char) (24415 - (ViewConfiguration.getKeyRepeatDelay() >> 16));
                                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                int loadStart = 1385 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1);
                                float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                int loadCount = (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1) + 20;
                                byte first = (byte) 0;
                                byte second = (byte) first;
                                method = MethodCache.load(loadChar, loadStart, loadCount, 1457223041, false,
                                        decodeString(first, second, (byte) (second + 1)), new Class[]{int.class});
                            }
                            value = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break decode;
                        }
                        transformed[index] = value;
                    }
                    // keys now has the same length as methodIds, so keyCount below equals the size
                    // of the second pass.
                    keys = transformed;
                }
                int keyCount = keys.length;
                int[] subkeys = new int[keyCount];
                int[] source = methodIds;
                // The second pass repeats the same conversion, always from index 0. Its output is
                // what the rounds use.
                if (source != null) {
                    int sourceCount = source.length;
                    int[] transformedSource = new int[sourceCount];
                    for (int index = 0; index < sourceCount; index++) {
                        int keyWord = source[index];
                        int value;
                        try {
                            Object[] args = {keyWord};
                            Object method = MethodCache.get(-1318608066);
                            if (method == null) {
                                long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
                                char loadChar = (char) (24415
                                        - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1));
                                long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                                int loadStart = 1385 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1);
                                int loadCount = 19 - (byte) KeyEvent.getModifierMetaStateMask();
                                byte first = (byte) 0;
                                byte second = (byte) first;
                                method = MethodCache.load(loadChar, loadStart, loadCount, 1457223041, false,
                                        decodeString(first, second, (byte) (second + 1)), new Class[]{int.class});
                            }
                            value = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break decode;
                        }
                        transformedSource[index] = value;
                    }
                    int next = tickB + 97;
                    tickA = next % 128;
                    int parity = next % 2;
                    source = transformedSource;
                }
                // Copies all keyCount converted words into subkeys, because source and keys have
                // the same length.
                System.arraycopy(source, 0, subkeys, 0, keyCount);
                state.index = 0;
                rounds: while (true) {
                    // state.index counts ints, and each iteration consumes two.
                    if (state.index < encoded.length) {
                        // Splits both ints into four 16-bit chars; the char cast keeps only the
                        // low 16 bits, so the signed shift does no harm.
                        block[0] = (char) (encoded[state.index] >> 16);
                        block[1] = (char) encoded[state.index];
                        block[2] = (char) (encoded[state.index + 1] >> 16);
                        block[3] = (char) encoded[state.index + 1];
                        // Rebuilds each int from its halves; block[1] is never negative, so adding
                        // it is the same as OR-ing it in.
                        state.high = (block[0] << 16) + block[1];
                        state.low = (block[2] << 16) + block[3];
                        // The subkeys are reversed before the rounds and reversed back after them,
                        // so each block sees the key words in reverse order and the next block
                        // starts from the original order.
                        TableMixer.reverseArray(subkeys);
                        int round = 0;
                        while (round < 16) {
                            int next = tickA + 35;
                            tickB = next % 128;
                            if (next % 2 == 0) {
                                // A Feistel round: XOR the subkey into the high word, pass it
                                // through TableMixer.lookupWord, and let the reflective call
                                // combine the result with state into the new low word.
                                state.high ^= subkeys[round];
                                int mixed = TableMixer.lookupWord(state.high);
                                int value;
                                try {
                                    Object[] args = new Object[4];
                                    args[3] = state;
                                    args[2] = state;
                                    args[1] = mixed;
                                    args[0] = state;
                                    Object method = MethodCache.get(670669023);
                                    if (method == null) {
                                        char loadChar = (char) (21757 - (ViewConfiguration.getScrollBarSize() >> 8));
                                        float scrollFriction = ViewConfiguration.getScrollFriction();
                                        int loadStart = (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 2008;
                                        int loadCount = 20 - View.resolveSize(0, 0);
                                        byte first = (byte) 0;
                                        byte second = (byte) first;
                                        method = MethodCache.load(loadChar, loadStart, loadCount, -1069199776, false,
                                                decodeString(first, second, (byte) second),
                                                new Class[]{Object.class, int.class, Object.class, Object.class});
                                    }
                                    // The invoked method gets state three times plus the mixed
                                    // word and returns the next half as an Integer.
                                    value = (Integer) ((Method) method).invoke(null, args);
                                } catch (Throwable thrown) {
                                    failure = thrown;
                                    break rounds;
                                }
                                // Rotates the halves: the old low becomes high and the computed
                                // value becomes low.
                                state.high = state.low;
                                state.low = value;
                                round += 59;
                                continue;
                            }
                            state.high ^= subkeys[round];
                            int mixed = TableMixer.lookupWord(state.high);
                            int value;
                            try {
                                Object[] args = new Object[4];
                                args[3] = state;
                                args[2] = state;
                                args[1] = mixed;
                                args[0] = state;
                                Object method = MethodCache.get(670669023);
                                if (method == null) {
                                    char loadChar = (char) ((ViewConfiguration.getScrollBarFadeDuration() >> 16) + 21757);
                                    int loadStart = (ViewConfiguration.getDoubleTapTimeout() >> 16) + 2009;
                                    int loadCount = 20 - (KeyEvent.getMaxKeyCode() >> 16);
                                    byte first = (byte) 0;
                                    byte second = (byte) first;
                                    method = MethodCache.load(loadChar, loadStart, loadCount, -1069199776, false,
                                            decodeString(first, second, (byte) second),
                                            new Class[]{Object.class, int.class, Object.class, Object.class});
                                }
                                value = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable thrown) {
                                failure = thrown;
                                break rounds;
                            }
                            state.high = state.low;
                            state.low = value;
                            round++;
                        }
                        // Swapping back undoes the rotation left by the final round before the two
                        // last subkeys are applied.
                        int swap = state.high;
                        state.high = state.low;
                        state.low = swap;
                        // subkeys[16] goes on the low word and subkeys[17] on the high word, so
                        // both indices must exist.
                        state.low ^= subkeys[16];
                        state.high ^= subkeys[17];
                        int finalHigh = state.high;
                        int finalLow = state.low;
                        block[0] = (char) (state.high >>> 16);
                        block[1] = (char) state.high;
                        block[2] = (char) (state.low >>> 16);
                        block[3] = (char) state.low;
                        TableMixer.reverseArray(subkeys);
                        // Block chars go to output starting at state.index * 2, so the block read
                        // from encoded[2] and encoded[3] fills output[4..7].
                        output[state.index * 2] = block[0];
                        output[state.index * 2 + 1] = block[1];
                        output[state.index * 2 + 2] = block[2];
                        output[state.index * 2 + 3] = block[3];
                        try {
                            Object[] args = new Object[2];
                            args[1] = state;
                            args[0] = state;
                            // Nothing here changes state.index, so moving to the next block
                            // depends on this invoked method advancing it by two.
                            Object method = MethodCache.get(115128817);
                            if (method == null) {
                                float maxVolume = AudioTrack.getMaxVolume();
                                char loadChar = (char) (1 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1));
                                int loadStart = 1102 - Color.green(0);
                                int loadCount = TextUtils.indexOf("", "", 0, 0) + 19;
                                byte first = (byte) 0;
                                method = MethodCache.load(loadChar, loadStart, loadCount, -513773746, false,
                                        decodeString(first, (byte) first, (byte) nameData.length),
                                        new Class[]{Object.class, Object.class});
                            }
                            ((Method) method).invoke(null, args);
                            continue;
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break;
                        }
                    }
                    // Only the first length chars are kept; a length larger than output makes the
                    // String constructor throw.
                    result[0] = new String(output, 0, length);
                    return;
                }
            }
            // Every failed reflective call breaks out to here; the cause is thrown when present
            // and the original throwable otherwise.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Decodes the name and passes its interned form to getString with an empty default. The
     * stateA/stateB parity then decides whether the method returns or throws ArithmeticException.
     */
    public String getFieldName() {
        int zero = 2 % 2;
        int next = stateB + 11;
        stateA = next % 128;
        int parity = next % 2;
        int[] encoded = {};
        int length = 5 - MotionEvent.axisFromString("");
        Object[] decoded = new Object[1];
        decodeInto(encoded, length, decoded);
        String fieldName = getString(((String) decoded[0]).intern(), "");
        int after = stateB + 27;
        stateA = after % 128;
        if (after % 2 != 0) {
            int trap = 56 / 0;
        }
        return fieldName;
    }

    /**
     * The parity of stateA + 31 selects the decoded length. MeasureSpec.getMode(0) is 0, so the
     * length is 124 on the even branch and 7 on the odd one.
     */
    public String getTypeName() {
        int zero = 2 % 2;
        int next = stateA + 31;
        stateB = next % 128;
        Object decodedValue;
        if (next % 2 == 0) {
            int[] encoded = {};
            int length = 124 - View.MeasureSpec.getMode(0);
            Object[] decoded = new Object[1];
            decodeInto(encoded, length, decoded);
            decodedValue = decoded[0];
        } else {
            int[] encoded = {};
            int length = 7 - View.MeasureSpec.getMode(0);
            Object[] decoded = new Object[1];
            decodeInto(encoded, length, decoded);
            decodedValue = decoded[0];
        }
        return getString(((String) decodedValue).intern(), "");
    }

    /**
     * The parity of stateA + 117 picks the branch; TypedValue.complexToFloat(0) is 0.0 in both.
     */
    public String getValueName() {
        int zero = 2 % 2;
        int next = stateA + 117;
        stateB = next % 128;
        Object decodedValue;
        if (next % 2 == 0) {
            int[] encoded = {};
            float complex = TypedValue.complexToFloat(0);
            // 0.0 is less than 1.0, so the shift count is -1. Java masks it to 31, and 3 >> 31
            // gives 0.
            int length = 3 >> (complex > 1.0F ? 1 : complex == 1.0F ? 0 : -1);
            Object[] decoded = new Object[1];
            decodeInto(encoded, length, decoded);
            decodedValue = decoded[0];
        } else {
            int[] encoded = {};
            float complex = TypedValue.complexToFloat(0);
            // 0.0 has sign 0, so this length is 5.
            int length = 5 - (complex > 0.0F ? 1 : complex == 0.0F ? 0 : -1);
            Object[] decoded = new Object[1];
            decodeInto(encoded, length, decoded);
            decodedValue = decoded[0];
        }
        return getString(((String) decodedValue).intern(), "");
    }

    /**
     * Drawable.resolveOpacity(0, 0) returns 0 because both opacities are equal, so the decoded
     * length is 9. An even stateA + 49 afterwards leads to a NullPointerException instead of a
     * return.
     */
    public String getLabel() {
        int zero = 2 % 2;
        int next = stateA + 53;
        stateB = next % 128;
        int parity = next % 2;
        int[] encoded = {};
        int length = Drawable.resolveOpacity(0, 0) + 9;
        Object[] decoded = new Object[1];
        decodeInto(encoded, length, decoded);
        String label = getString(((String) decoded[0]).intern(), "");
        int after = stateA + 49;
        stateB = after % 128;
        if (after % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return label;
    }

    /**
     * View.resolveSize with a measure spec of 0 (UNSPECIFIED) returns the size unchanged, so the
     * length is 1 + 2 = 3 on the even branch and 0 + 4 = 4 on the odd one.
     */
    public String getPrefix() {
        int zero = 2 % 2;
        int next = stateA + 7;
        stateB = next % 128;
        Object decodedValue;
        if (next % 2 == 0) {
            int[] encoded = {};
            int length = View.resolveSize(1, 0) + 2;
            Object[] decoded = new Object[1];
            decodeInto(encoded, length, decoded);
            decodedValue = decoded[0];
        } else {
            int[] encoded = {};
            int length = View.resolveSize(0, 0) + 4;
            Object[] decoded = new Object[1];
            decodeInto(encoded, length, decoded);
            decodedValue = decoded[0];
        }
        return getString(((String) decodedValue).intern(), "");
    }

    /**
     * Same construction as the nested decodeString, but with different arguments. The first byte
     * is base + 108, size is 1 - 4 * sizeStep, and position starts at 3 - 4 * offsetStep. Every
     * call here passes sizeStep 0, so size is 1 and a single char is returned without reading
     * nameData.
     */
    private static String decodeString(byte sizeStep, byte offsetStep, int base) {
        byte[] data = nameData;
        int value = base + 108;
        int size = 1 - sizeStep * 4;
        int position = 3 - offsetStep * 4;
        byte[] buffer = new byte[size];
        int index;
        if (data == null) {
            value = -position + value;
            index = 0;
        } else {
            index = 0;
        }
        while (true) {
            buffer[index] = (byte) value;
            index++;
            position++;
            if (index == size) {
                return new String(buffer, 0);
            }
            value = -data[position] + value;
        }
    }

    /**
     * Like the nested rethrow: throws any Throwable unchecked, and the RuntimeException return
     * type only lets callers use it after throw.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
