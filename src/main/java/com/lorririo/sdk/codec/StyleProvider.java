/*
 * Holds a payment-style interface and two nested classes that carry small chainable state (a
 * keep-clear flag, a serial string, an error code and a text) alongside static helpers that
 * rebuild strings at run time and a reflective check. Every accessor steps shared static counters
 * modulo 128 around its read or write. The two check methods, onAttackDetected and setStyle,
 * decode class, method and field names, walk objects obtained from the given Context through
 * reflection, and compare each result against two expected instances. They return a four-slot
 * array whose flag slot is flipped on a match, and any failure inside a check falls back to the
 * unflipped result instead of propagating.
 */
package com.lorririo.sdk.codec;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.lorrivel.aes.CharIntHolder;
import com.lorrivel.aes.CharPair;
import com.lorrivel.aes.CharPermuter;
import com.lorrivel.aes.MethodCache;
import com.lorrivel.aes.TripleState;
import com.lorririo.sdk.crypto.PaymentRequest;
import com.lorririo.sdk.crypto.Request;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.lang.reflect.Method;

/**
 * Declares nine abstract operations over PaymentRequest, Request, PaymentSession and
 * SerializableTag values. The nested classes below are static, do not implement this interface,
 * and can be used on their own.
 */
public interface StyleProvider {
    TextStyle createStyle(PaymentRequest paymentRequest);

    TextStyle valueOf(PaymentRequest paymentRequest);

    void setCellSpacing();

    SerializableTag setRendererPriorityPolicy();

    boolean setDescription();

    /**
     * setStyle is overloaded: this form takes a SerializableTag and reports a boolean, while the
     * next one takes a PaymentSession and returns nothing.
     */
    boolean setStyle(SerializableTag serializableTag);

    void setStyle(PaymentSession paymentSession);

    void start();

    TextStyle setppl(Request baseDonateRequest);

    /**
     * Base for TextStyle. It carries three instance fields set through chainable setters that
     * return this, and static counters (stepA/stepB, typeIndex/eIndex) that every method advances.
     * Because those counters are static, all instances share them.
     */
    public static class StyleBase {
        /**
         * Source bytes for decodeLiteralD. The static block calls initKeys before anything else,
         * so they are set before any decode can read them.
         */
        private static byte[] keyBytesD = null;
        private static int keyOffsetD = 0;
        private static short[] shortKeys;
        /**
         * Rolling counters used only by the two string decoders. Each update takes (other counter
         * + constant) % 128, so the values stay in 0..127.
         */
        private static int stepA;
        private static int stepB;
        /**
         * Rolling counters used by the instance accessors, kept in 0..127 in the same way as stepA
         * and stepB.
         */
        private static int typeIndex;
        private static int eIndex;
        /**
         * Used twice by decryptStringA. It is passed into every per-character cached call and,
         * XORed with a fixed long, seeds CharPermuter.permuteChars.
         */
        private static long seedLong;
        /**
         * keyIndex, tranKey and emvKey feed only decryptStringB. keyIndex and tranKey are unmasked
         * there with a fixed long before use.
         */
        private static int keyIndex;
        private static int tranKey;
        private static int emvKey;
        /**
         * Key table read by decryptStringB. When it is used, it is first copied into fresh local
         * arrays, and no shown code writes back into it.
         */
        private static byte[] byteKeys;
        /**
         * Instance state set by the chainable setters. serialNumber and errorCode keep these
         * initial values until getPrinterSerialNumber or getBankName store new ones.
         */
        boolean preferKeepClear;
        String serialNumber = "";
        int errorCode = 0;

        static {
            // initKeys runs before the counter and key assignments below. None of those
            // assignments read keyBytesD, so only decodeLiteralD depends on it having run.
            initKeys();
            stepA = 0;
            stepB = 1;
            typeIndex = 0;
            eIndex = 1;
            seedLong = 9002126254311750801L;
            keyIndex = 483171801;
            tranKey = 1620975495;
            emvKey = -9058801;
            byteKeys = new byte[]{};
        }

        /**
         * Despite its name, this is a getter that returns preferKeepClear. eIndex is written
         * twice: first as (typeIndex + 35) % 128, then as (typeIndex + 19) % 128, which is what
         * remains. With typeIndex 0, step is 35 (odd), the plain branch reads the field, and
         * eIndex ends at 19.
         */
        public boolean setPreferKeepClear() {
            int parity = 2 % 2;
            int counter = StyleBase.typeIndex;
            int step = counter + 35;
            eIndex = step % 128;
            boolean preferKeepClear;
            if (step % 2 == 0) {
                preferKeepClear = this.preferKeepClear;
                int trap = 78 / 0;
            } else {
                preferKeepClear = this.preferKeepClear;
            }
            counter += 19;
            eIndex = counter % 128;
            int counterParity = counter % 2;
            return preferKeepClear;
        }

        /**
         * Stores the flag and returns this for chaining. typeIndex is first set from (eIndex +
         * 123) % 128 and then overwritten with (eIndex + 39) % 128. With the initial eIndex of 1,
         * step is 124 (even), so the plain path runs and typeIndex ends at 40.
         */
        public StyleBase setId(boolean preferKeepClear) {
            int parity = 2 % 2;
            int counter = StyleBase.eIndex;
            int step = counter + 123;
            typeIndex = step % 128;
            if (step % 2 != 0) {
                this.preferKeepClear = preferKeepClear;
                throw null;
            }
            this.preferKeepClear = preferKeepClear;
            counter += 39;
            typeIndex = counter % 128;
            if (counter % 2 != 0) {
                int trap = 18 / 0;
            }
            return this;
        }

        /**
         * Returns serialNumber as last stored by getPrinterSerialNumber, or its initial value.
         * Before reading, typeIndex moves to (eIndex + 113) % 128.
         */
        public String setSafeBrowsingWhitelist() {
            int parity = 2 % 2;
            int step = eIndex + 113;
            typeIndex = step % 128;
            if (step % 2 != 0) {
                throw null;
            }
            return serialNumber;
        }

        /**
         * Despite its name, this is a setter: it stores the given serial number, null included,
         * and returns this for chaining. eIndex becomes (typeIndex + 121) % 128.
         */
        public StyleBase getPrinterSerialNumber(String serialNumber) {
            int parity = 2 % 2;
            int step = typeIndex + 121;
            eIndex = step % 128;
            if (step % 2 == 0) {
                this.serialNumber = serialNumber;
                int trap = 44 / 0;
                return this;
            }
            this.serialNumber = serialNumber;
            return this;
        }

        /**
         * Stores errorCode and returns this. eIndex becomes (typeIndex + 105) % 128, and typeIndex
         * is then derived from that new eIndex plus 53. For example, typeIndex 0 gives eIndex 105
         * and then typeIndex (105 + 53) % 128 = 30.
         */
        public StyleBase getBankName(int errorCode) {
            int parity = 2 % 2;
            int step = typeIndex + 105;
            int next = eIndex = step % 128;
            int stepParity = step % 2;
            this.errorCode = errorCode;
            int after = next + 53;
            typeIndex = after % 128;
            int afterParity = after % 2;
            return this;
        }

        /**
         * Returns the code stored by getBankName. The counters move as eIndex = (typeIndex + 29) %
         * 128 and then typeIndex = (eIndex + 23) % 128. From typeIndex 0, step 29 is odd, so the
         * plain branch runs, and the counters end at eIndex 29 and typeIndex 52.
         */
        public int getErrorCode() {
            int parity = 2 % 2;
            int step = typeIndex + 29;
            int next = step % 128;
            eIndex = next;
            int errorCode;
            if (step % 2 == 0) {
                errorCode = this.errorCode;
                int trap = 24 / 0;
            } else {
                errorCode = this.errorCode;
            }
            next += 23;
            typeIndex = next % 128;
            int nextParity = next % 2;
            return errorCode;
        }

        /**
         * Rebuilds a string from encoded chars and an int permutation. The chars are first
         * shuffled by CharPermuter.permuteChars under a seed derived from seedLong. Then each char
         * from index 4 onward is replaced by the result of a cached static method, and the first
         * four chars are dropped from the output. The decoded string is written to result[0], so
         * callers pass a one-slot array.
         */
        private static void decryptStringA(String encoded, int permutation, Object[] result) {
            try {
                int parity = 2 % 2;
                Object encodedChars;
                if (encoded != null) {
                    int step = stepB + 99;
                    stepA = step % 128;
                    if (step % 2 != 0) {
                        encoded.toCharArray();
                        throw null;
                    }
                    encodedChars = encoded.toCharArray();
                } else {
                    encodedChars = encoded;
                }
                char[] source = (char[]) encodedChars;
                CharPermuter permuter = new CharPermuter();
                // The permutation is applied to the whole array before the loop. As a result, the
                // four leading chars that pair with every later char are the permuted ones.
                char[] chars = CharPermuter.permuteChars(StyleBase.seedLong ^ 0x6cac8cb4f2bc98e6L, source, permutation);
                // Indexing starts at 4 because positions 0..3 act as a rolling key. chars[index %
                // 4] pairs each later char with one of them; for example, position 9 pairs with
                // position 1.
                permuter.index = 4;
                // Nothing in this loop body increments permuter.index directly. Progress depends
                // on the second cached call, which receives the permuter as both of its arguments.
                while (permuter.index < chars.length) {
                    int step = stepA + 119;
                    stepB = step % 128;
                    int stepParity = step % 2;
                    // offset is the char's position in the output, that is, its index minus the
                    // four-char prefix.
                    permuter.offset = permuter.index - 4;
                    int position = permuter.index;
                    // The char is XORed with its prefix partner, then handed to the first cached
                    // method together with its output offset and seedLong.
                    long mixed = chars[permuter.index] ^ chars[permuter.index % 4];
                    long offset = permuter.offset;
                    long seed = StyleBase.seedLong;
                    Throwable error;
                    // Both reflective calls share this block. A normal iteration leaves through
                    // continue, while any invoke failure breaks out with the error recorded, so
                    // only failures reach the unwrapping code after the block.
                    failure: {
                        char charValue;
                        try {
                            Object[] args = new Object[3];
                            args[2] = seed;
                            args[1] = offset;
                            args[0] = mixed;
                            // MethodCache.valueOf(int) is tried first. Only when it yields null is
                            // the method resolved through the longer overload, which takes lookup
                            // values computed from platform calls, an id, a flag, a literal from
                            // decodeLiteralD and the parameter types.
                            Object method = MethodCache.valueOf(617016062);
                            if (method == null) {
                                char lookupChar = (char) View.resolveSizeAndState(0, 0, 0);
                                int lookupStart = 550 - (ViewConfiguration.getFadingEdgeLength() >> 16);
                                int lookupCount = TextUtils.lastIndexOf("", '0', 0) + 20;
                                byte literalSeed = (byte) 0;
                                byte literalStart = (byte) literalSeed;
                                method = MethodCache.valueOf(lookupChar, lookupStart, lookupCount, -1015399359, false,
                                        decodeLiteralD(literalSeed, literalStart, (byte) literalStart),
                                        new Class[]{long.class, long.class, long.class});
                            }
                            // The method is invoked with a null receiver, so it must be static,
                            // and it must return a Character because the result is unboxed through
                            // a cast.
                            charValue = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable invokeError) {
                            error = invokeError;
                            break failure;
                        }
                        // The result is written back in place. Only positions 4 and above are ever
                        // overwritten, so the prefix chars read by later iterations keep their
                        // permuted values.
                        chars[position] = charValue;
                        try {
                            Object[] args = new Object[2];
                            args[1] = permuter;
                            args[0] = permuter;
                            Object method = MethodCache.valueOf(256546542);
                            if (method == null) {
                                double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                                char lookupChar = (char) (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1);
                                long threadTime = SystemClock.currentThreadTimeMillis();
                                int lookupStart = (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1) + 854;
                                int lookupCount = 66 - AndroidCharacter.getMirror('0');
                                byte literalSeed = (byte) 0;
                                byte literalStart = (byte) literalSeed;
                                method = MethodCache.valueOf(lookupChar, lookupStart, lookupCount, -386514863, false,
                                        decodeLiteralD(literalSeed, literalStart, (byte) (literalStart + 2)),
                                        new Class[]{Object.class, Object.class});
                            }
                            ((Method) method).invoke(null, args);
                            continue;
                        } catch (Throwable invokeError) {
                            error = invokeError;
                        }
                    }
                    // Reflection wraps the invoked method's own exception. Its cause is rethrown
                    // when present, so callers see the original failure rather than the wrapper.
                    Throwable cause = error.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw error;
                }
                // Skips the four-char prefix, so an input of n chars yields a string of n - 4
                // chars. An input shorter than 4 chars makes this constructor throw, because the
                // start index lies past the end.
                result[0] = new String(chars, 4, chars.length - 4);
            } catch (Throwable thrown) {
                // rethrowUnchecked lets any Throwable, checked or not, leave this method even
                // though it declares no exceptions.
                throw rethrowUnchecked(thrown);
            }
        }

        /**
         * Rebuilds a string from the key tables rather than from an encoded argument. The length
         * comes from a cached method applied to encodedLength and tranKey, and a start position
         * into the key table is derived from tablePosition. Each char after the first is the
         * previous char plus a masked key value, read backwards from the table. The result is
         * written to result[0].
         */
        private static void decryptStringB(int charSeed, int encodedLength, byte mask, int tablePosition, short delta,
                Object[] result) {
            try {
                int parity = 2 % 2;
                CharPair pair = new CharPair();
                StringBuilder builder = new StringBuilder();
                int tranKeyValue = StyleBase.tranKey;
                Throwable error;
                failure: {
                    int length;
                    try {
                        Object[] args = new Object[2];
                        args[1] = tranKeyValue;
                        args[0] = encodedLength;
                        Object method = MethodCache.valueOf(-2130399604);
                        if (method == null) {
                            char lookupChar = (char) View.getDefaultSize(0, 0);
                            int lookupStart = Color.blue(0) + 550;
                            int lookupCount = 19 - (ViewConfiguration.getScrollBarSize() >> 8);
                            byte literalSeed = (byte) 0;
                            byte literalStart = (byte) literalSeed;
                            method = MethodCache.valueOf(lookupChar, lookupStart, lookupCount, 1723365427, false,
                                    decodeLiteralD(literalSeed, literalStart, (byte) (literalStart | 0x26)),
                                    new Class[]{int.class, int.class});
                        }
                        length = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable invokeError) {
                        error = invokeError;
                        break failure;
                    }
                    int marker;
                    // A length of -1 from the cached call means the real length must be read from
                    // the key table instead. marker records that case and is later added to the
                    // start position.
                    if (length == -1) {
                        int step = stepA + 57;
                        stepB = step % 128;
                        int stepParity = step % 2;
                        marker = 1;
                    } else {
                        marker = 0;
                    }
                    if (marker != 0) {
                        // The key bytes are decoded into a fresh array through a cached per-byte
                        // method, so byteKeys itself is never changed here.
                        byte[] keys = byteKeys;
                        if (keys != null) {
                            int step = stepB + 13;
                            stepA = step % 128;
                            int keyCount;
                            byte[] decodedKeys;
                            int cursor;
                            if (step % 2 != 0) {
                                keyCount = keys.length;
                                decodedKeys = new byte[keyCount];
                                cursor = 1;
                            } else {
                                keyCount = keys.length;
                                decodedKeys = new byte[keyCount];
                                cursor = 0;
                            }
                            for (; cursor < keyCount; cursor++) {
                                byte key = keys[cursor];
                                byte byteValue;
                                try {
                                    Object[] args = {(int) key};
                                    Object method = MethodCache.valueOf(755101929);
                                    if (method == null) {
                                        char lookupChar = (char) TextUtils.getOffsetAfter("", 0);
                                        int lookupStart = 2029 - TextUtils.getTrimmedLength("");
                                        int lookupCount = TextUtils.indexOf("", '0') + 21;
                                        byte literalSeed = (byte) 0;
                                        byte literalStart = (byte) literalSeed;
                                        method = MethodCache.valueOf(lookupChar, lookupStart, lookupCount, -893573546,
                                                false, decodeLiteralD(literalSeed, literalStart, (byte) (literalStart | 0x22)),
                                                new Class[]{int.class});
                                    }
                                    byteValue = (Byte) ((Method) method).invoke(null, args);
                                } catch (Throwable invokeError) {
                                    error = invokeError;
                                    break failure;
                                }
                                decodedKeys[cursor] = byteValue;
                            }
                            keys = decodedKeys;
                        }
                        // The byte table is preferred when present; otherwise the length is read
                        // from shortKeys. In both cases the table entry and tranKey are each
                        // unmasked with the same long constant and summed, then narrowed to a byte
                        // or a short.
                        if (keys != null) {
                            byte[] table = byteKeys;
                            int keyIndexValue = StyleBase.keyIndex;
                            int tableIndex;
                            try {
                                Object[] args = new Object[2];
                                args[1] = keyIndexValue;
                                args[0] = tablePosition;
                                Object method = MethodCache.valueOf(-2130399604);
                                if (method == null) {
                                    char lookupChar = (char) (MotionEvent.axisFromString("") + 1);
                                    int lookupStart = 550 - TextUtils.getOffsetAfter("", 0);
                                    int lookupCount = 18 - ImageFormat.getBitsPerPixel(0);
                                    byte literalSeed = (byte) 0;
                                    byte literalStart = (byte) literalSeed;
                                    method = MethodCache.valueOf(lookupChar, lookupStart, lookupCount, 1723365427, false,
                                            decodeLiteralD(literalSeed, literalStart, (byte) (literalStart | 0x26)),
                                            new Class[]{int.class, int.class});
                                }
                                // The table index comes from the same cached two-int method that
                                // produced the length, this time applied to tablePosition and
                                // keyIndex.
                                tableIndex = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable invokeError) {
                                error = invokeError;
                                break failure;
                            }
                            length = (byte) ((byte) (int) (table[tableIndex] ^ 0x3c49e05e609e1fe2L)
                                    + (int) (StyleBase.tranKey ^ 0x3c49e05e609e1fe2L));
                        } else {
                            length = (short) ((short) (int) (shortKeys[tablePosition
                                    + (int) (StyleBase.keyIndex ^ 0x3c49e05e609e1fe2L)] ^ 0x3c49e05e609e1fe2L)
                                    + (int) (StyleBase.tranKey ^ 0x3c49e05e609e1fe2L));
                        }
                    }
                    // A zero or negative length skips all appending, so result[0] receives an
                    // empty string.
                    if (length > 0) {
                        // The walk starts length - 2 places past tablePosition (after adding the
                        // unmasked keyIndex), plus one more when marker is set. It then moves
                        // backwards through the table via position-- below.
                        pair.position = tablePosition + length - 2 + (int) (StyleBase.keyIndex ^ 0x3c49e05e609e1fe2L)
                                + marker;
                        int emvKeyValue = StyleBase.emvKey;
                        Object appended;
                        try {
                            Object[] args = new Object[4];
                            args[3] = builder;
                            args[2] = emvKeyValue;
                            args[1] = charSeed;
                            args[0] = pair;
                            // After this four-argument call, the first char is taken from
                            // pair.value. The returned object is cast to StringBuilder and
                            // receives that char. The final string is read from builder, so the
                            // first char appears only if the returned object is that same builder.
                            Object method = MethodCache.valueOf(-371990273);
                            if (method == null) {
                                char lookupChar = (char) (KeyEvent.getMaxKeyCode() >> 16);
                                int lookupStart = TextUtils.lastIndexOf("", '0', 0, 0) + 1346;
                                long threadTime = SystemClock.currentThreadTimeMillis();
                                int lookupCount = 20 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1);
                                byte literalSeed = (byte) 0;
                                byte literalStart = (byte) literalSeed;
                                method = MethodCache.valueOf(lookupChar, lookupStart, lookupCount, 242169408, false,
                                        decodeLiteralD(literalSeed, literalStart, (byte) (literalStart | 0x25)),
                                        new Class[]{Object.class, int.class, int.class, Object.class});
                            }
                            appended = ((Method) method).invoke(null, args);
                        } catch (Throwable invokeError) {
                            error = invokeError;
                            break failure;
                        }
                        ((StringBuilder) appended).append(pair.value);
                        // previous carries each char into the next step, which makes the decode a
                        // running sum over the key values.
                        pair.previous = pair.value;
                        // byteKeys is unmasked again into a local copy, but that copy only decides
                        // useBytes. The loop below reads byteKeys directly and applies its own
                        // unmasking.
                        byte[] keys = byteKeys;
                        if (keys != null) {
                            int keyCount = keys.length;
                            byte[] decodedKeys = new byte[keyCount];
                            for (int cursor = 0; cursor < keyCount; cursor++) {
                                int step = stepA + 107;
                                stepB = step % 128;
                                int stepParity = step % 2;
                                decodedKeys[cursor] = (byte) (int) (keys[cursor] ^ 0x3c49e05e609e1fe2L);
                            }
                            keys = decodedKeys;
                        }
                        int useBytes;
                        if (keys != null) {
                            int step = stepB + 69;
                            stepA = step % 128;
                            if (step % 2 == 0) {
                                useBytes = 1;
                            } else {
                                useBytes = 0;
                            }
                        } else {
                            int step = stepA + 15;
                            stepB = step % 128;
                            int stepParity = step % 2;
                            useBytes = 0;
                        }
                        // The index starts at 1 because the first char has already been appended,
                        // so this loop adds length - 1 further chars.
                        pair.index = 1;
                        while (pair.index < length) {
                            if (useBytes != 0) {
                                int step = stepA + 1;
                                stepB = step % 128;
                                char next;
                                if (step % 2 == 0) {
                                    byte key = (byte) (int) (byteKeys[pair.position--] ^ 0x3c49e05e609e1fe2L);
                                    next = (char) (pair.previous << ((byte) (key >> delta) ^ mask));
                                } else {
                                    byte key = (byte) (int) (byteKeys[pair.position--] ^ 0x3c49e05e609e1fe2L);
                                    next = (char) (pair.previous + ((byte) (key + delta) ^ mask));
                                }
                                pair.value = next;
                            } else {
                                // Short-table step: key is the unmasked shortKeys entry, and the
                                // new char is previous + ((key + delta) ^ mask), cut to 16 bits.
                                // For example, previous 'a' (97) with key + delta = 3 and mask 0
                                // gives 100, which is 'd'.
                                short key = (short) (int) (shortKeys[pair.position--] ^ 0x3c49e05e609e1fe2L);
                                pair.value = (char) (pair.previous + ((short) (key + delta) ^ mask));
                            }
                            builder.append(pair.value);
                            pair.previous = pair.value;
                            pair.index++;
                        }
                    }
                    result[0] = builder.toString();
                    return;
                }
                Throwable cause = error.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw error;
            } catch (Throwable thrown) {
                throw rethrowUnchecked(thrown);
            }
        }

        // Looks up values through reflection and compares them with the expected ones;
        // the returned array holds a mixed hash, the (possibly flipped) value, null and the original value.
        public static Object[] onAttackDetected(Context context, int value, int seed) {
            // With no Context nothing can be looked up, so the result is built at once with the
            // flag slot equal to value, that is, not flipped.
            if (context == null) {
                // All three return paths share this slot layout: [0] an int[1] hash, [1] an int[1]
                // flag, [2] null, and [3] an int[1] holding the original value.
                Object[] state = new Object[4];
                state[0] = new int[1];
                int[] flagHolder = (int[]) (state[1] = new int[1]);
                ((int[]) (state[3] = new int[1]))[0] = value;
                flagHolder[0] = value;
                state[2] = null;
                // The hash mixes the process id into seed through constant bitwise terms, then
                // applies the xorshift steps 13, 17 and 5 below.
                int pid = android.os.Process.myPid();
                int mixed = seed + (-767079013 + (~(~pid | 0xc4b9f20d) | 0xb0209d2) * 446
                        + (~(pid | 0xcfbbfbdf) | 0x16205) * 446 + 764222428);
                // Xorshift steps: x ^= x << 13; x ^= x >>> 17; x ^= x << 5. For mixed = 1 this
                // gives 8193, then 8193 again (since 8193 >>> 17 is 0), then 8193 ^ 262176 =
                // 270369.
                int shifted = mixed ^ mixed << 13;
                int folded = shifted ^ shifted >>> 17;
                ((int[]) state[0])[0] = folded ^ folded << 5;
                return state;
            }
            // Every failing step below breaks out of check, or out of scan, which ends inside
            // check. Control then reaches the unflipped fallback at the end of the method, so
            // nothing is thrown to the caller.
            check: {
                Object[] expected;
                String firstArgument;
                Throwable error;
                try {
                    int permutation = 1 - (android.os.Process.myPid() >> 22);
                    Object[] className = new Object[1];
                    decryptStringA("",
                            permutation, className);
                    // expected is a two-element array typed by a class whose name is decoded at
                    // run time. Its two slots are later filled with instances built from decoded
                    // strings, and those are what each parsed entry is compared against.
                    expected = (Object[]) Array.newInstance(Class.forName(((String) className[0]).intern()), 2);
                    long nanos = SystemClock.elapsedRealtimeNanos();
                    int argumentPermutation = nanos < 0L ? -1 : nanos == 0L ? 0 : 1;
                    Object[] argument = new Object[1];
                    decryptStringA("",
                            argumentPermutation, argument);
                    firstArgument = ((String) argument[0]).intern();
                } catch (Throwable caught) {
                    error = caught;
                    break check;
                }
                // From here on, failures break scan. Since scan is the last statement of check,
                // this leaves check as well.
                scan: {
                    Object first;
                    Throwable scanError;
                    try {
                        Object[] args = {firstArgument};
                        int permutation = KeyEvent.getDeadChar(0, 0) + 1;
                        Object[] className = new Object[1];
                        decryptStringA("",
                                permutation, className);
                        // The first expected instance comes from the decoded class's declared
                        // single-String constructor, fed the decoded firstArgument.
                        first = Class.forName(((String) className[0]).intern()).getDeclaredConstructor(String.class)
                                .newInstance(args);
                    } catch (Throwable caught) {
                        // Reflection wraps the constructor's own exception. The inner try rethrows
                        // the cause, or the original when there is none, only so the adjacent
                        // catch can record it as scanError and leave the scan.
                        try {
                            Throwable cause = caught.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw caught;
                        } catch (Throwable rethrown) {
                            scanError = rethrown;
                            break scan;
                        }
                    }
                    String secondArgument;
                    try {
                        expected[0] = first;
                        // decryptStringB's five inputs are computed here from platform calls plus
                        // large constants. Each call site in this method uses its own set of these
                        // values.
                        int charSeed = 1611933270 - Color.red(0);
                        long threadTime = SystemClock.currentThreadTimeMillis();
                        int encodedLength = -101 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1);
                        byte mask = (byte) View.resolveSize(0, 0);
                        int tablePosition = -2085782076 - android.os.Process.getGidForName("");
                        long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
                        short delta = (short) (72
                                - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1));
                        Object[] argument = new Object[1];
                        decryptStringB(charSeed, encodedLength, mask, tablePosition, delta, argument);
                        secondArgument = ((String) argument[0]).intern();
                    } catch (Throwable caught) {
                        error = caught;
                        break check;
                    }
                    Object second;
                    try {
                        Object[] args = {secondArgument};
                        int permutation = -TextUtils.indexOf("", '0', 0, 0);
                        Object[] className = new Object[1];
                        decryptStringA("",
                                permutation, className);
                        // The second expected instance is built the same way as the first: a
                        // declared String constructor of a decoded class, fed secondArgument.
                        second = Class.forName(((String) className[0]).intern()).getDeclaredConstructor(String.class)
                                .newInstance(args);
                    } catch (Throwable caught) {
                        try {
                            Throwable cause = caught.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw caught;
                        } catch (Throwable rethrown) {
                            scanError = rethrown;
                            break scan;
                        }
                    }
                    try {
                        expected[1] = second;
                    } catch (Throwable caught) {
                        error = caught;
                        break check;
                    }
                    Object provider;
                    try {
                        int charSeed = TextUtils.indexOf("", "", 0, 0) + 1611933300;
                        int encodedLength = -102 - (ViewConfiguration.getWindowTouchSlop() >> 8);
                        byte mask = (byte) (ViewConfiguration.getKeyRepeatTimeout() >> 16);
                        int tablePosition = (android.os.Process.myPid() >> 22) - 2085782044;
                        short delta = (short) ((ViewConfiguration.getDoubleTapTimeout() >> 16) - 123);
                        Object[] className = new Object[1];
                        decryptStringB(charSeed, encodedLength, mask, tablePosition, delta, className);
                        Class<?> owner = Class.forName(((String) className[0]).intern());
                        int nameCharSeed = 1611933306 - KeyEvent.keyCodeFromString("");
                        long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
                        int nameLength = (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1) - 102;
                        byte nameMask = (byte) TextUtils.getOffsetBefore("", 0);
                        int namePosition = -2085782021 - Drawable.resolveOpacity(0, 0);
                        short nameDelta = (short) ((ViewConfiguration.getMaximumFlingVelocity() >> 16) + 38);
                        Object[] methodName = new Object[1];
                        decryptStringB(nameCharSeed, nameLength, nameMask, namePosition, nameDelta, methodName);
                        // A no-argument method, found by decoded name on a decoded class, is
                        // called on the Context. Its result is the receiver for the two-argument
                        // query further down.
                        provider = owner.getMethod(((String) methodName[0]).intern(), null).invoke(context, null);
                    } catch (Throwable caught) {
                        try {
                            Throwable cause = caught.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw caught;
                        } catch (Throwable rethrown) {
                            scanError = rethrown;
                            break scan;
                        }
                    }
                    Object query;
                    try {
                        int charSeed = ImageFormat.getBitsPerPixel(0) + 1611933301;
                        int encodedLength = View.MeasureSpec.makeMeasureSpec(0, 0) - 102;
                        byte mask = (byte) (android.os.Process.myPid() >> 22);
                        int tablePosition = Color.argb(0, 0, 0, 0) - 2085782044;
                        short delta = (short) (-123 - (ViewConfiguration.getScrollBarSize() >> 8));
                        Object[] className = new Object[1];
                        decryptStringB(charSeed, encodedLength, mask, tablePosition, delta, className);
                        Class<?> owner = Class.forName(((String) className[0]).intern());
                        long cpuTime = android.os.Process.getElapsedCpuTime();
                        int namePermutation = cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1;
                        Object[] methodName = new Object[1];
                        decryptStringA("",
                                namePermutation, methodName);
                        // A second no-argument method on the Context supplies the String argument
                        // of that query.
                        query = owner.getMethod(((String) methodName[0]).intern(), null).invoke(context, null);
                    } catch (Throwable caught) {
                        try {
                            Throwable cause = caught.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw caught;
                        } catch (Throwable rethrown) {
                            scanError = rethrown;
                            break scan;
                        }
                    }
                    // The query method takes (String, int). It is called on provider with query
                    // and the int 64, and its result holds the array read next.
                    Object info;
                    try {
                        Object[] args = new Object[2];
                        args[1] = 64;
                        args[0] = query;
                        int charSeed = 1611933299 - TextUtils.lastIndexOf("", '0', 0, 0);
                        int encodedLength = (ViewConfiguration.getPressedStateDuration() >> 16) - 102;
                        float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                        byte mask = (byte) (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1);
                        int tablePosition = -2085782004 - View.resolveSizeAndState(0, 0, 0);
                        short delta = (short) (View.getDefaultSize(0, 0) + 44);
                        Object[] className = new Object[1];
                        decryptStringB(charSeed, encodedLength, mask, tablePosition, delta, className);
                        Class<?> owner = Class.forName(((String) className[0]).intern());
                        int namePermutation = 1 - ExpandableListView.getPackedPositionGroup(0L);
                        Object[] methodName = new Object[1];
                        decryptStringA("",
                                namePermutation, methodName);
                        info = owner.getMethod(((String) methodName[0]).intern(), String.class, int.class)
                                .invoke(provider, args);
                    } catch (Throwable caught) {
                        try {
                            Throwable cause = caught.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw caught;
                        } catch (Throwable rethrown) {
                            scanError = rethrown;
                            break scan;
                        }
                    }
                    Object[] entries;
                    int entryCount;
                    int entryIndex;
                    try {
                        int permutation = 1 - (android.os.Process.myPid() >> 22);
                        Object[] className = new Object[1];
                        decryptStringA("",
                                permutation, className);
                        Class<?> owner = Class.forName(((String) className[0]).intern());
                        int charSeed = 1611933318 - Gravity.getAbsoluteGravity(0, 0);
                        int encodedLength = Color.red(0) - 102;
                        byte mask = (byte) View.resolveSizeAndState(0, 0, 0);
                        int tablePosition = KeyEvent.getDeadChar(0, 0) - 2085781971;
                        float scrollFriction = ViewConfiguration.getScrollFriction();
                        short delta = (short) ((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 92);
                        Object[] fieldName = new Object[1];
                        decryptStringB(charSeed, encodedLength, mask, tablePosition, delta, fieldName);
                        // A public field, named by a decoded string, is read from info and cast to
                        // Object[]. An empty array skips the loop and leads straight to the
                        // unflipped result.
                        entries = (Object[]) owner.getField(((String) fieldName[0]).intern()).get(info);
                        entryCount = entries.length;
                        entryIndex = 0;
                    } catch (Throwable caught) {
                        scanError = caught;
                        break scan;
                    }
                    // Each entry is turned into bytes, parsed through a factory, and its derived
                    // value compared against both expected instances. entryIndex advances only
                    // after both comparisons miss, and any failure breaks out of the loop to the
                    // fallback.
                    entryLoop: while (true) {
                        Object entry;
                        String factoryArgument;
                        try {
                            if (entryIndex >= entryCount) {
                                break;
                            }
                            entry = entries[entryIndex];
                            long realtime = SystemClock.elapsedRealtime();
                            int permutation = realtime < 0L ? -1 : realtime == 0L ? 0 : 1;
                            Object[] argument = new Object[1];
                            decryptStringA("", permutation, argument);
                            factoryArgument = ((String) argument[0]).intern();
                        } catch (Throwable caught) {
                            scanError = caught;
                            break;
                        }
                        Object factory;
                        try {
                            Object[] args = {factoryArgument};
                            long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
                            int charSeed = 1611933310 - (zoomTimeout < 0L ? -1 : zoomTimeout == 0L ? 0 : 1);
                            int encodedLength = -102 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
                            byte mask = (byte) (Color.rgb(0, 0, 0) + 16777216);
                            int tablePosition = -2085781913 - AndroidCharacter.getMirror('0');
                            float scrollFriction = ViewConfiguration.getScrollFriction();
                            short delta = (short) (49 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1));
                            Object[] className = new Object[1];
                            decryptStringB(charSeed, encodedLength, mask, tablePosition, delta, className);
                            Class<?> owner = Class.forName(((String) className[0]).intern());
                            int nameCharSeed = (android.os.Process.myPid() >> 22) + 1611933306;
                            int nameLength = (android.os.Process.getThreadPriority(0) + 20 >> 6) - 102;
                            byte nameMask = (byte) (TextUtils.lastIndexOf("", '0', 0, 0) + 1);
                            int namePosition = -2085781924 - (KeyEvent.getMaxKeyCode() >> 16);
                            short nameDelta = (short) (22 - TextUtils.lastIndexOf("", '0'));
                            Object[] methodName = new Object[1];
                            decryptStringB(nameCharSeed, nameLength, nameMask, namePosition, nameDelta, methodName);
                            // The factory comes from a static method (invoked with a null
                            // receiver) that takes one String. It is looked up again for every
                            // entry.
                            factory = owner.getMethod(((String) methodName[0]).intern(), String.class).invoke(null, args);
                        } catch (Throwable caught) {
                            try {
                                Throwable cause = caught.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw caught;
                            } catch (Throwable rethrown) {
                                scanError = rethrown;
                                break;
                            }
                        }
                        byte[] bytes;
                        try {
                            float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                            int permutation = (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1) + 1;
                            Object[] className = new Object[1];
                            decryptStringA("",
                                    permutation, className);
                            Class<?> owner = Class.forName(((String) className[0]).intern());
                            int namePermutation = 1 - (ViewConfiguration.getWindowTouchSlop() >> 8);
                            Object[] methodName = new Object[1];
                            decryptStringA("",
                                    namePermutation, methodName);
                            // A no-argument method on the entry must return a byte[]. Any other
                            // result makes the cast fail, which ends the scan.
                            bytes = (byte[]) owner.getMethod(((String) methodName[0]).intern(), null).invoke(entry, null);
                        } catch (Throwable caught) {
                            try {
                                Throwable cause = caught.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw caught;
                            } catch (Throwable rethrown) {
                                scanError = rethrown;
                                break;
                            }
                        }
                        ByteArrayInputStream stream;
                        try {
                            // The bytes are wrapped in a stream because the factory method below
                            // takes an InputStream.
                            stream = new ByteArrayInputStream(bytes);
                        } catch (Throwable caught) {
                            scanError = caught;
                            break;
                        }
                        Object parsed;
                        try {
                            Object[] args = {stream};
                            int charSeed = TextUtils.getOffsetBefore("", 0) + 1611933309;
                            int encodedLength = Gravity.getAbsoluteGravity(0, 0) - 102;
                            byte mask = (byte) (ViewConfiguration.getJumpTapTimeout() >> 16);
                            int tablePosition = KeyEvent.normalizeMetaState(0) - 2085781961;
                            short delta = (short) (48 - TextUtils.getCapsMode("", 0, 0));
                            Object[] className = new Object[1];
                            decryptStringB(charSeed, encodedLength, mask, tablePosition, delta, className);
                            Class<?> owner = Class.forName(((String) className[0]).intern());
                            long nanos = SystemClock.elapsedRealtimeNanos();
                            int nameCharSeed = (nanos < 0L ? -1 : nanos == 0L ? 0 : 1) + 1611933305;
                            long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
                            int nameLength = (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1) - 102;
                            byte nameMask = (byte) KeyEvent.keyCodeFromString("");
                            int namePosition = TextUtils.indexOf("", "") - 2085781913;
                            short nameDelta = (short) (View.getDefaultSize(0, 0) + 53);
                            Object[] methodName = new Object[1];
                            decryptStringB(nameCharSeed, nameLength, nameMask, namePosition, nameDelta, methodName);
                            // parsed is the factory's result for this entry's bytes, and it is the
                            // receiver of the comparison lookup below.
                            parsed = owner.getMethod(((String) methodName[0]).intern(), InputStream.class)
                                    .invoke(factory, args);
                        } catch (Throwable caught) {
                            try {
                                Throwable cause = caught.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw caught;
                            } catch (Throwable rethrown) {
                                scanError = rethrown;
                                break;
                            }
                        }
                        int slot;
                        try {
                            int expectedCount = expected.length;
                            slot = 0;
                        } catch (Throwable caught) {
                            scanError = caught;
                            break;
                        }
                        while (true) {
                            Object candidate;
                            try {
                                // The inner loop is fixed at two slots, matching the length given
                                // to Array.newInstance above.
                                if (slot >= 2) {
                                    entryIndex++;
                                    break;
                                }
                                candidate = expected[slot];
                            } catch (Throwable caught) {
                                scanError = caught;
                                break entryLoop;
                            }
                            Object actual;
                            try {
                                int permutation = Color.green(0) + 1;
                                Object[] className = new Object[1];
                                decryptStringA("",
                                        permutation, className);
                                Class<?> owner = Class.forName(((String) className[0]).intern());
                                int charSeed = 1611933306 - Gravity.getAbsoluteGravity(0, 0);
                                int encodedLength = TextUtils.lastIndexOf("", '0') - 101;
                                float maxVolume = AudioTrack.getMaxVolume();
                                byte mask = (byte) (1 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1));
                                float pointLength = PointF.length(0.0F, 0.0F);
                                int tablePosition = -2085781894 - (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1);
                                float minVolume = AudioTrack.getMinVolume();
                                short delta = (short) (-48 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1));
                                Object[] methodName = new Object[1];
                                decryptStringB(charSeed, encodedLength, mask, tablePosition, delta, methodName);
                                // actual is fetched from parsed by a no-argument method, anew for
                                // each slot.
                                actual = owner.getMethod(((String) methodName[0]).intern(), null).invoke(parsed, null);
                            } catch (Throwable caught) {
                                try {
                                    Throwable cause = caught.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw caught;
                                } catch (Throwable rethrown) {
                                    scanError = rethrown;
                                    break entryLoop;
                                }
                            }
                            try {
                                // equals is called on the expected instance, so its class decides
                                // what counts as a match. A match returns at once with the flag
                                // set to value ^ 1; for example, 0 becomes 1 and 1 becomes 0.
                                if (candidate.equals(actual)) {
                                    Object[] state = new Object[4];
                                    state[0] = new int[1];
                                    int[] flagHolder = (int[]) (state[1] = new int[1]);
                                    ((int[]) (state[3] = new int[1]))[0] = value;
                                    flagHolder[0] = value ^ 1;
                                    state[2] = null;
                                    // On a match the hash mixes uptime rather than the process id,
                                    // then applies the same three xorshift steps.
                                    int uptime = (int) SystemClock.uptimeMillis();
                                    int inverted = ~uptime;
                                    int mixed = seed + (-1669421961 + (~(0xc4f8f6f6 | uptime) | 0xf4bd8f3f) * -318
                                            + (~(0xf4bd8f3f | uptime) | ~(0x3b4779c9 | inverted)) * 318
                                            + (~(uptime | 0x3b4779c9) | ~(0xffbf8f3f | inverted)) * 318 + 16);
                                    int shifted = mixed << 13 ^ mixed;
                                    int folded = shifted ^ shifted >>> 17;
                                    ((int[]) state[0])[0] = folded ^ folded << 5;
                                    return state;
                                }
                                slot++;
                            } catch (Throwable caught) {
                                scanError = caught;
                                break entryLoop;
                            }
                        }
                    }
                }
            }
            // Fallback when no entry matches or any step fails. The flag equals value, and the
            // hash mixes the inverted process id.
            Object[] state = new Object[4];
            state[0] = new int[1];
            int[] flagHolder = (int[]) (state[1] = new int[1]);
            ((int[]) (state[3] = new int[1]))[0] = value;
            flagHolder[0] = value;
            state[2] = null;
            int inverted = ~android.os.Process.myPid();
            int mixed = seed + (-880890459 + ~(0x25f6feff | inverted) * 52
                    + (~(0x2452fedb | inverted) | (~(0xde098511 | inverted) | 0x1a40024)) * -52
                    + (~(inverted | 0xdbad0124) | 0x4008411) * 52);
            int shifted = mixed ^ mixed << 13;
            int folded = shifted ^ shifted >>> 17;
            ((int[]) state[0])[0] = folded ^ folded << 5;
            return state;
        }

        // Builds a short literal from running differences of the key bytes
        private static String decodeLiteralD(int sizeSeed, byte position, short initial) {
            // readIndex starts at 3 - 3 * position and is incremented before each read. The first
            // source byte used is therefore source[4 - 3 * position].
            int readIndex = 3 - position * 3;
            int current = initial + 68;
            int scaled = sizeSeed * 4;
            byte[] source = keyBytesD;
            // The output holds 1 - 4 * sizeSeed bytes, so only a sizeSeed of 0 or below gives a
            // valid array; for example, sizeSeed -1 gives 5 bytes. last is the index of the final
            // byte.
            byte[] out = new byte[1 - scaled];
            int last = 0 - scaled;
            int written;
            if (source == null) {
                current = -readIndex + last;
                written = 0;
            } else {
                written = 0;
            }
            while (true) {
                readIndex++;
                out[written] = (byte) current;
                int next = written + 1;
                // The first byte is initial + 68, and each later byte is the previous value minus
                // the next source byte. The loop stops right after writing index last.
                if (written == last) {
                    // The String(byte[], int) constructor uses the given high byte, here 0, for
                    // every char. Each char therefore equals its byte read as an unsigned value
                    // from 0 to 255.
                    return new String(out, 0);
                }
                current = -source[readIndex] + current;
                written = next;
            }
        }

        /**
         * Sets the key bytes read by decodeLiteralD, together with keyOffsetD. The static block
         * calls this before any other initialisation.
         */
        static void initKeys() {
            keyBytesD = new byte[]{};
            keyOffsetD = 113;
        }

        /**
         * The cast to T is unchecked and erased, so the original Throwable is thrown unchanged.
         * The RuntimeException return type lets callers write throw rethrowUnchecked(...), so the
         * compiler treats that path as ending.
         */
        private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    /**
     * Adds a text field to StyleBase and keeps its own static counters and keys, separate from the
     * parent's private fields of the same names. Its decoders, decryptString and decryptWithKey,
     * supply every name used by the reflective setStyle check.
     */
    public static class TextStyle extends StyleBase {
        /**
         * Source bytes for decodeLiteral. On a cache miss, decryptWithKey also reads keyBytes[2]
         * and keyBytes.length.
         */
        private static byte[] keyBytes = null;
        private static int keyOffset;
        private static int stepA;
        private static int stepB;
        private static int typeIndex;
        private static int eIndex;
        /**
         * loginKey, passwordKey and softposKey are each XORed with one long mask and folded into
         * every output char of decryptWithKey.
         */
        private static long loginKey;
        private static int passwordKey;
        private static char softposKey;
        /**
         * Passed as the second int to the per-char cached method in decryptString.
         */
        private static int reverseAction;
        String text;

        static {
            // keyOffset is set to 0 and then overwritten by initKeys. decryptString's lookup reads
            // keyOffset & 7, so swapping these two lines would change that value.
            keyOffset = 0;
            initKeys();
            stepA = 0;
            stepB = 1;
            typeIndex = 0;
            eIndex = 1;
            loginKey = 5986677891205151682L;
            passwordKey = 1871434510;
            softposKey = '\ud30e';
            reverseAction = 13552453;
        }

        /**
         * Returns text. typeIndex becomes (eIndex + 45) % 128 and then eIndex becomes (typeIndex +
         * 47) % 128. From the initial eIndex 1, step 46 is even, so the plain path runs; typeIndex
         * becomes 46 and eIndex 93.
         */
        public String getText() {
            int parity = 2 % 2;
            int step = eIndex + 45;
            int next = step % 128;
            typeIndex = next;
            if (step % 2 != 0) {
                ((Object) null).hashCode();
                throw null;
            }
            String text = this.text;
            next += 47;
            eIndex = next % 128;
            int nextParity = next % 2;
            return text;
        }

        /**
         * Stores text, null included, and returns this for chaining. eIndex becomes (typeIndex +
         * 63) % 128, then typeIndex becomes (eIndex + 121) % 128. From typeIndex 0 this gives
         * eIndex 63 and typeIndex 184 % 128 = 56.
         */
        public TextStyle setText(String text) {
            int parity = 2 % 2;
            int step = typeIndex + 63;
            int next = eIndex = step % 128;
            int stepParity = step % 2;
            this.text = text;
            int after = next + 121;
            typeIndex = after % 128;
            int afterParity = after % 2;
            return this;
        }

        /**
         * Decodes length chars. Each one is offset plus the encoded char, passed through a cached
         * two-int method together with reverseAction. The array is then rotated left by rotation
         * places and, if reverse is set, reversed. The string is written to result[0]. Only the
         * first length encoded chars are read, so encoded must have at least that many.
         */
        private static void decryptString(String encoded, boolean reverse, int rotation, int offset, int length,
                Object[] result) {
            try {
                int parity = 2 % 2;
                char[] source = (char[]) (encoded != null ? encoded.toCharArray() : encoded);
                TripleState state = new TripleState();
                char[] chars = new char[length];
                state.index = 0;
                Throwable error;
                decode: while (true) {
                    // The finishing work runs inside the loop once the index reaches length, and
                    // then returns. The labelled loop lets the reverse pass break out to the
                    // shared error handling.
                    if (state.index >= length) {
                        if (rotation > 0) {
                            int step = stepA + 25;
                            stepB = step % 128;
                            int stepParity = step % 2;
                            state.shift = rotation;
                            char[] copy = new char[length];
                            System.arraycopy(chars, 0, copy, 0, length);
                            // Left rotation: the first shift chars move to the end. For length 5
                            // and rotation 2, "abcde" becomes "cdeab". A rotation larger than
                            // length gives a negative copy length, and arraycopy throws.
                            System.arraycopy(copy, 0, chars, length - state.shift, state.shift);
                            System.arraycopy(copy, state.shift, chars, 0, length - state.shift);
                        }
                        // Reversal follows the rotation, so with reverse set the example above
                        // ends as "baedc".
                        if (reverse) {
                            char[] reversed = new char[length];
                            state.index = 0;
                            // The reverse loop never changes state.index itself. Like the main
                            // loop, it depends on the cached call that receives state twice to
                            // move the index forward.
                            while (state.index < length) {
                                int step = stepB + 63;
                                stepA = step % 128;
                                int stepParity = step % 2;
                                reversed[state.index] = chars[length - state.index - 1];
                                try {
                                    Object[] args = new Object[2];
                                    args[1] = state;
                                    args[0] = state;
                                    Object method = MethodCache.valueOf(-918914132);
                                    if (method == null) {
                                        long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
                                        char lookupChar = (char) (packedPosition < 0L ? -1
                                                : packedPosition == 0L ? 0 : 1);
                                        int lookupStart = 1019 - (android.os.Process.myPid() >> 22);
                                        int lookupCount = View.MeasureSpec.getMode(0) + 27;
                                        byte literalSeed = (byte) 0;
                                        byte literalStart = (byte) literalSeed;
                                        method = MethodCache.valueOf(lookupChar, lookupStart, lookupCount, 780578067, false,
                                                decodeLiteral(literalSeed, literalStart, (byte) literalStart),
                                                new Class[]{Object.class, Object.class});
                                    }
                                    ((Method) method).invoke(null, args);
                                } catch (Throwable invokeError) {
                                    error = invokeError;
                                    break decode;
                                }
                            }
                            chars = reversed;
                        }
                        String decoded = new String(chars);
                        int step = stepA + 61;
                        stepB = step % 128;
                        if (step % 2 == 0) {
                            int trap = 71 / 0;
                            result[0] = decoded;
                            return;
                        }
                        result[0] = decoded;
                        return;
                    }
                    state.value = source[state.index];
                    // offset is added to the raw char before the cached transform, and the sum is
                    // cut to 16 bits. For example, offset 2 on 'a' gives 'c' before the transform.
                    chars[state.index] = (char) (offset + state.value);
                    int position = state.index;
                    char current = chars[position];
                    int reverseKey = TextStyle.reverseAction;
                    char charValue;
                    try {
                        Object[] args = new Object[2];
                        args[1] = reverseKey;
                        args[0] = (int) current;
                        Object method = MethodCache.valueOf(-931867942);
                        if (method == null) {
                            long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
                            char lookupChar = (char) (4538
                                    - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1));
                            int lookupStart = (ViewConfiguration.getPressedStateDuration() >> 16) + 1635;
                            int lookupCount = 20 - Color.green(0);
                            byte literalSeed = (byte) (keyOffset & 7);
                            byte literalStart = (byte) (literalSeed - 1);
                            method = MethodCache.valueOf(lookupChar, lookupStart, lookupCount, 801637477, false,
                                    decodeLiteral(literalSeed, literalStart, (byte) literalStart),
                                    new Class[]{int.class, int.class});
                        }
                        charValue = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable invokeError) {
                        error = invokeError;
                        break;
                    }
                    chars[position] = charValue;
                    try {
                        Object[] args = new Object[2];
                        args[1] = state;
                        args[0] = state;
                        Object method = MethodCache.valueOf(-918914132);
                        if (method == null) {
                            char lookupChar = (char) Gravity.getAbsoluteGravity(0, 0);
                            int lookupStart = 1019 - Gravity.getAbsoluteGravity(0, 0);
                            long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
                            int lookupCount = 27 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1);
                            byte literalSeed = (byte) 0;
                            byte literalStart = (byte) literalSeed;
                            method = MethodCache.valueOf(lookupChar, lookupStart, lookupCount, 780578067, false,
                                    decodeLiteral(literalSeed, literalStart, (byte) literalStart),
                                    new Class[]{Object.class, Object.class});
                        }
                        ((Method) method).invoke(null, args);
                        continue;
                    } catch (Throwable invokeError) {
                        error = invokeError;
                    }
                    break;
                }
                // As in the StyleBase decoders, the cause of a reflective failure is rethrown when
                // present, so the caller sees the invoked method's own exception.
                Throwable cause = error.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw error;
            } catch (Throwable thrown) {
                throw rethrowUnchecked(thrown);
            }
        }

        /**
         * Decodes encoded char by char against two working arrays built from the key strings: mix,
         * whose first char is XORed with mixMask, and table, whose third char is raised by
         * tableShift. For each position, two indices come from cached methods reading holder, and
         * further cached calls update table and mix. The output char is the data char XORed with
         * the updated mix entry and the three unmasked key fields, and the result goes to
         * result[0].
         */
        private static void decryptWithKey(String tableKey, String mixKey, int tableShift, String encoded, char mixMask,
                Object[] result) {
            try {
                int parity = 2 % 2;
                Object encodedChars;
                if (encoded != null) {
                    int step = stepB + 19;
                    stepA = step % 128;
                    if (step % 2 != 0) {
                        encodedChars = encoded.toCharArray();
                        int trap = 14 / 0;
                    } else {
                        encodedChars = encoded.toCharArray();
                    }
                } else {
                    encodedChars = encoded;
                }
                char[] data = (char[]) encodedChars;
                Object mixChars;
                if (mixKey != null) {
                    int step = stepB + 81;
                    stepA = step % 128;
                    if (step % 2 != 0) {
                        mixKey.toCharArray();
                        ((Object) null).hashCode();
                        throw null;
                    }
                    mixChars = mixKey.toCharArray();
                } else {
                    mixChars = mixKey;
                }
                char[] mixSource = (char[]) mixChars;
                char[] tableSource = (char[]) (tableKey != null ? tableKey.toCharArray() : tableKey);
                CharIntHolder holder = new CharIntHolder();
                // mixKey and tableKey must be non-null, because their lengths are read here. The
                // table needs at least 3 chars for the tableShift step. The mix needs at least 4
                // chars once the data has 4 or more, because of the index % 4 read below.
                int mixLength = mixSource.length;
                char[] mix = new char[mixLength];
                int tableLength = tableSource.length;
                char[] table = new char[tableLength];
                // The loop rewrites mix and table entries, so each call starts from fresh arrays
                // built from the key strings.
                System.arraycopy(mixSource, 0, mix, 0, mixLength);
                System.arraycopy(tableSource, 0, table, 0, tableLength);
                mix[0] ^= mixMask;
                // tableShift is cast to char before the addition, so only its low 16 bits count;
                // for example, 65537 adds 1.
                table[2] += (char) tableShift;
                int dataLength = data.length;
                char[] output = new char[dataLength];
                holder.index = 0;
                // Unlike decryptString, this loop advances holder.index itself at the end of each
                // pass.
                while (holder.index < dataLength) {
                    Throwable error;
                    failure: {
                        int first;
                        int second;
                        try {
                            Object[] args = {holder};
                            Object method = MethodCache.valueOf(569921948);
                            if (method == null) {
                                char lookupChar = (char) (View.combineMeasuredStates(0, 0) + 45755);
                                int lookupStart = 1404 - View.resolveSizeAndState(0, 0, 0);
                                int lookupCount = 19 - TextUtils.lastIndexOf("", '0');
                                // On a cache miss, these lookup arguments read keyBytes[2] and
                                // keyBytes.length, so they depend on the bytes set by initKeys.
                                byte literalSeed = (byte) -keyBytes[2];
                                byte literalStart = (byte) (literalSeed - 3);
                                method = MethodCache.valueOf(lookupChar, lookupStart, lookupCount, -968587485, false,
                                        decodeLiteral(literalSeed, literalStart, (byte) literalStart),
                                        new Class[]{Object.class});
                            }
                            first = (Integer) ((Method) method).invoke(null, args);
                            Object[] secondArgs = {holder};
                            Object secondMethod = MethodCache.valueOf(1749149670);
                            if (secondMethod == null) {
                                char lookupChar = (char) (TextUtils.lastIndexOf("", '0', 0, 0) + 1);
                                float maxVolume = AudioTrack.getMaxVolume();
                                secondMethod = MethodCache.valueOf(lookupChar,
                                        (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 67,
                                        Color.rgb(0, 0, 0) + 16777232, -1879232167, false, "",
                                        new Class[]{Object.class});
                            }
                            second = (Integer) ((Method) secondMethod).invoke(null, secondArgs);
                        } catch (Throwable invokeError) {
                            error = invokeError;
                            break failure;
                        }
                        // mixProduct uses mix[index % 4], so the first four mix chars cycle across
                        // positions; for example, position 5 uses mix[1].
                        int mixProduct = mix[holder.index % 4] * 32718;
                        char tableChar = table[first];
                        try {
                            Object[] args = new Object[3];
                            args[2] = (int) tableChar;
                            args[1] = mixProduct;
                            args[0] = holder;
                            Object method = MethodCache.valueOf(-187891248);
                            if (method == null) {
                                float pointLength = PointF.length(0.0F, 0.0F);
                                char lookupChar = (char) ((pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1) + 30237);
                                int lookupStart = (android.os.Process.getThreadPriority(0) + 20 >> 6) + 1733;
                                int lookupCount = 20 - (ViewConfiguration.getPressedStateDuration() >> 16);
                                byte literalSeed = (byte) keyBytes.length;
                                byte literalStart = (byte) (literalSeed - 4);
                                method = MethodCache.valueOf(lookupChar, lookupStart, lookupCount, 326227823, false,
                                        decodeLiteral(literalSeed, literalStart, (byte) literalStart),
                                        new Class[]{Object.class, int.class, int.class});
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable invokeError) {
                            error = invokeError;
                            break failure;
                        }
                        int secondProduct = mix[second] * 32718;
                        char secondTableChar = table[first];
                        char charValue;
                        try {
                            Object[] args = new Object[2];
                            args[1] = (int) secondTableChar;
                            args[0] = secondProduct;
                            Object method = MethodCache.valueOf(1711484015);
                            if (method == null) {
                                char lookupChar = (char) (TextUtils.indexOf("", "") + 12867);
                                long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
                                int lookupStart = (zoomTimeout < 0L ? -1 : zoomTimeout == 0L ? 0 : 1) + 1528;
                                int lookupCount = KeyEvent.keyCodeFromString("") + 20;
                                byte literalSeed = (byte) 5;
                                byte literalStart = (byte) (literalSeed - 5);
                                method = MethodCache.valueOf(lookupChar, lookupStart, lookupCount, -2118124848, false,
                                        decodeLiteral(literalSeed, literalStart, (byte) literalStart),
                                        new Class[]{int.class, int.class});
                            }
                            charValue = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable invokeError) {
                            error = invokeError;
                            break failure;
                        }
                        // table[second] and mix[second] are overwritten here, so later positions
                        // see state changed by earlier ones. Decoding must therefore run the
                        // positions in order.
                        table[second] = charValue;
                        // mix[second] takes holder.value as it stands after the cached calls
                        // above, which were each given holder.
                        mix[second] = (char) holder.value;
                        int position = holder.index;
                        char dataChar = data[holder.index];
                        // The output is mix[second] ^ data char ^ loginKey, passwordKey and
                        // softposKey, each unmasked with the same long constant, narrowed to a
                        // char.
                        output[position] = (char) (int) (mix[second] ^ dataChar ^ (loginKey ^ 0x6a5679a76f8bd30eL)
                                ^ (int) (passwordKey ^ 0x6a5679a76f8bd30eL)
                                ^ (char) (int) (softposKey ^ 0x6a5679a76f8bd30eL));
                        holder.index++;
                        continue;
                    }
                    Throwable cause = error.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw error;
                }
                String decoded = new String(output);
                int step = stepB + 109;
                stepA = step % 128;
                int stepParity = step % 2;
                result[0] = decoded;
            } catch (Throwable thrown) {
                throw rethrowUnchecked(thrown);
            }
        }

        // Looks up values through reflection and compares them with the expected ones;
        // the returned array holds a mixed hash, the (possibly flipped) value, null and the original value.
        public static Object[] setStyle(Context context, int value, int seed) {
            // A null Context short-circuits to the unflipped result. Unlike the other paths, this
            // hash mixes value itself rather than a clock or process reading.
            if (context == null) {
                Object[] state = new Object[4];
                int[] hashHolder = (int[]) (state[0] = new int[1]);
                int[] flagHolder = (int[]) (state[1] = new int[1]);
                ((int[]) (state[3] = new int[1]))[0] = value;
                flagHolder[0] = value;
                state[2] = null;
                int mixed = seed + (1398239164 + ~(0xefdefe7b | value) * 623 + (~value | 0x25847841) * -623
                        + (~(value | 0x2dd67843) | (~(0xe78cfe79 | value) | 0x10210184)) * 623);
                int shifted = mixed ^ mixed << 13;
                int folded = shifted ^ shifted >>> 17;
                hashHolder[0] = folded ^ folded << 5;
                return state;
            }
            // Runs the same sequence as onAttackDetected in StyleBase, but the names come from
            // decryptWithKey and decryptString. Early steps break check on failure, and the entry
            // loop sits inside one try whose catch records the error and falls through to the
            // unflipped result.
            check: {
                Object[] expected;
                String firstArgument;
                Throwable error;
                try {
                    int keyShift = TextUtils.lastIndexOf("", '0', 0) + 1;
                    char keyMask = (char) (ViewConfiguration.getKeyRepeatDelay() >> 16);
                    Object[] className = new Object[1];
                    decryptWithKey("", "", keyShift,
                            "",
                            keyMask, className);
                    // expected is a two-element array typed by a decoded class. Its slots receive
                    // the two String-constructed instances built next.
                    expected = (Object[]) Array.newInstance(Class.forName(((String) className[0]).intern()), 2);
                    int argumentShift = -925970592 - View.MeasureSpec.getSize(0);
                    char argumentMask = (char) ((ViewConfiguration.getScrollBarSize() >> 8) + 3046);
                    Object[] argument = new Object[1];
                    decryptWithKey("", "", argumentShift,
                            "",
                            argumentMask, argument);
                    firstArgument = ((String) argument[0]).intern();
                } catch (Throwable caught) {
                    error = caught;
                    break check;
                }
                Object first;
                try {
                    Object[] args = {firstArgument};
                    int keyShift = Color.argb(0, 0, 0, 0);
                    char keyMask = (char) View.resolveSize(0, 0);
                    Object[] className = new Object[1];
                    decryptWithKey("", "", keyShift,
                            "",
                            keyMask, className);
                    // The first expected instance comes from the decoded class's declared String
                    // constructor, fed firstArgument. A wrapped cause is unwrapped and recorded
                    // before breaking check.
                    first = Class.forName(((String) className[0]).intern()).getDeclaredConstructor(String.class)
                            .newInstance(args);
                } catch (Throwable caught) {
                    try {
                        Throwable cause = caught.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw caught;
                    } catch (Throwable rethrown) {
                        error = rethrown;
                        break check;
                    }
                }
                String secondArgument;
                try {
                    expected[0] = first;
                    int rotation = (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 16;
                    int shift = TextUtils.lastIndexOf("", '0', 0, 0) + 285;
                    int count = (ViewConfiguration.getDoubleTapTimeout() >> 16) + 31;
                    Object[] argument = new Object[1];
                    // This String argument comes from decryptString without reversal, so only the
                    // rotation step applies after the per-char transform.
                    decryptString("",
                            false, rotation, shift, count, argument);
                    secondArgument = ((String) argument[0]).intern();
                } catch (Throwable caught) {
                    error = caught;
                    break check;
                }
                Object second;
                try {
                    Object[] args = {secondArgument};
                    int keyShift = ViewConfiguration.getScrollBarSize() >> 8;
                    char keyMask = (char) (ViewConfiguration.getKeyRepeatDelay() >> 16);
                    Object[] className = new Object[1];
                    decryptWithKey("", "", keyShift,
                            "",
                            keyMask, className);
                    second = Class.forName(((String) className[0]).intern()).getDeclaredConstructor(String.class)
                            .newInstance(args);
                } catch (Throwable caught) {
                    try {
                        Throwable cause = caught.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw caught;
                    } catch (Throwable rethrown) {
                        error = rethrown;
                        break check;
                    }
                }
                try {
                    expected[1] = second;
                } catch (Throwable caught) {
                    error = caught;
                    break check;
                }
                Object provider;
                try {
                    int rotation = 13 - TextUtils.getCapsMode("", 0, 0);
                    int shift = 299 - MotionEvent.axisFromString("");
                    int count = Color.alpha(0) + 23;
                    Object[] className = new Object[1];
                    decryptString("",
                            false, rotation, shift, count, className);
                    Class<?> owner = Class.forName(((String) className[0]).intern());
                    int nameKeyShift = TextUtils.getOffsetAfter("", 0) + 680806315;
                    float complexValue = TypedValue.complexToFloat(0);
                    char nameKeyMask = (char) (61541 - (complexValue > 0.0F ? 1 : complexValue == 0.0F ? 0 : -1));
                    Object[] methodName = new Object[1];
                    decryptWithKey("", "", nameKeyShift,
                            "",
                            nameKeyMask, methodName);
                    // A no-argument method on the Context, found by decoded name on a decoded
                    // class, returns the receiver for the (String, int) query below.
                    provider = owner.getMethod(((String) methodName[0]).intern(), null).invoke(context, null);
                } catch (Throwable caught) {
                    try {
                        Throwable cause = caught.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw caught;
                    } catch (Throwable rethrown) {
                        error = rethrown;
                        break check;
                    }
                }
                Object query;
                try {
                    int rotation = 12 - TextUtils.indexOf("", '0');
                    int shift = TextUtils.indexOf("", "") + 300;
                    int count = android.os.Process.getGidForName("") + 24;
                    Object[] className = new Object[1];
                    decryptString("",
                            false, rotation, shift, count, className);
                    Class<?> owner = Class.forName(((String) className[0]).intern());
                    int nameKeyShift = View.combineMeasuredStates(0, 0);
                    char nameKeyMask = (char) (39992 - (ViewConfiguration.getKeyRepeatDelay() >> 16));
                    Object[] methodName = new Object[1];
                    decryptWithKey("", "", nameKeyShift,
                            "", nameKeyMask,
                            methodName);
                    // A second no-argument method on the Context supplies the String argument of
                    // that query.
                    query = owner.getMethod(((String) methodName[0]).intern(), null).invoke(context, null);
                } catch (Throwable caught) {
                    try {
                        Throwable cause = caught.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw caught;
                    } catch (Throwable rethrown) {
                        error = rethrown;
                        break check;
                    }
                }
                Object info;
                try {
                    Object[] args = new Object[2];
                    args[1] = 64;
                    args[0] = query;
                    long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
                    int keyShift = (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1) - 1384619304;
                    char keyMask = (char) View.resolveSize(0, 0);
                    Object[] className = new Object[1];
                    decryptWithKey("", "", keyShift,
                            "",
                            keyMask, className);
                    Class<?> owner = Class.forName(((String) className[0]).intern());
                    int nameKeyShift = ViewConfiguration.getTouchSlop() >> 8;
                    char nameKeyMask = (char) (TextUtils.getOffsetAfter("", 0) + 21992);
                    Object[] methodName = new Object[1];
                    decryptWithKey("", "", nameKeyShift,
                            "", nameKeyMask,
                            methodName);
                    // The query is called on provider with query and the int 64. Its result holds
                    // the array field read next.
                    info = owner.getMethod(((String) methodName[0]).intern(), String.class, int.class)
                            .invoke(provider, args);
                } catch (Throwable caught) {
                    try {
                        Throwable cause = caught.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw caught;
                    } catch (Throwable rethrown) {
                        error = rethrown;
                        break check;
                    }
                }
                try {
                    int keyShift = TextUtils.getOffsetBefore("", 0);
                    char keyMask = (char) ((ViewConfiguration.getDoubleTapTimeout() >> 16) + 58173);
                    Object[] className = new Object[1];
                    decryptWithKey("", "", keyShift,
                            "",
                            keyMask, className);
                    Class<?> owner = Class.forName(((String) className[0]).intern());
                    int nameKeyShift = View.MeasureSpec.makeMeasureSpec(0, 0);
                    char nameKeyMask = (char) KeyEvent.normalizeMetaState(0);
                    Object[] fieldName = new Object[1];
                    decryptWithKey("", "", nameKeyShift,
                            "", nameKeyMask, fieldName);
                    // The entries come from a public field of info, cast to Object[]. For each
                    // entry the factory, bytes and parsed objects are rebuilt, and any exception
                    // escapes to the outer catch, ending the whole scan.
                    for (Object entry : (Object[]) owner.getField(((String) fieldName[0]).intern()).get(info)) {
                        int rotation = (ViewConfiguration.getTouchSlop() >> 8) + 3;
                        int shift = TextUtils.indexOf("", '0') + 258;
                        int count = 5 - (ViewConfiguration.getWindowTouchSlop() >> 8);
                        Object[] argument = new Object[1];
                        // The factory argument is decoded with reverse set, so rotation and then
                        // reversal apply after the per-char transform.
                        decryptString("", true, rotation, shift, count, argument);
                        String factoryArgument = ((String) argument[0]).intern();
                        Object factory;
                        try {
                            Object[] args = {factoryArgument};
                            int classRotation = (android.os.Process.getThreadPriority(0) + 20 >> 6) + 7;
                            int classShift = (byte) KeyEvent.getModifierMetaStateMask() + 300;
                            int classCount = ExpandableListView.getPackedPositionType(0L) + 37;
                            Object[] factoryClassName = new Object[1];
                            decryptString("",
                                    false, classRotation, classShift, classCount, factoryClassName);
                            Class<?> factoryClass = Class.forName(((String) factoryClassName[0]).intern());
                            int nameRotation = TextUtils.getCapsMode("", 0, 0) + 4;
                            int nameShift = (android.os.Process.myPid() >> 22) + 302;
                            int nameCount = TextUtils.indexOf("", '0') + 12;
                            Object[] methodName = new Object[1];
                            decryptString("", false, nameRotation, nameShift, nameCount, methodName);
                            // The factory comes from a static String method, invoked with a null
                            // receiver.
                            factory = factoryClass.getMethod(((String) methodName[0]).intern(), String.class)
                                    .invoke(null, args);
                        } catch (Throwable caught) {
                            Throwable cause = caught.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw caught;
                        }
                        byte[] bytes;
                        try {
                            int entryKeyShift = android.os.Process.getThreadPriority(0) + 20 >> 6;
                            float pointLength = PointF.length(0.0F, 0.0F);
                            char entryKeyMask = (char) ((pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1) + 58132);
                            Object[] entryClassName = new Object[1];
                            decryptWithKey("", "", entryKeyShift,
                                    "",
                                    entryKeyMask, entryClassName);
                            Class<?> entryClass = Class.forName(((String) entryClassName[0]).intern());
                            int methodKeyShift = -1904040432 - TextUtils.getCapsMode("", 0, 0);
                            char methodKeyMask = (char) (TextUtils.lastIndexOf("", '0') + 1);
                            Object[] methodName = new Object[1];
                            decryptWithKey("", "", methodKeyShift,
                                    "", methodKeyMask, methodName);
                            // A no-argument method on the entry must return a byte[]. The cast
                            // fails otherwise, and the outer catch takes over.
                            bytes = (byte[]) entryClass.getMethod(((String) methodName[0]).intern(), null)
                                    .invoke(entry, null);
                        } catch (Throwable caught) {
                            Throwable cause = caught.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw caught;
                        }
                        ByteArrayInputStream stream = new ByteArrayInputStream(bytes);
                        Object parsed;
                        try {
                            Object[] args = {stream};
                            int classRotation = (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 7;
                            long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
                            int classShift = (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1) + 299;
                            float minVolume = AudioTrack.getMinVolume();
                            int classCount = 37 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
                            Object[] factoryClassName = new Object[1];
                            decryptString("",
                                    false, classRotation, classShift, classCount, factoryClassName);
                            Class<?> factoryClass = Class.forName(((String) factoryClassName[0]).intern());
                            int nameRotation = 18 - Color.blue(0);
                            float pointLength = PointF.length(0.0F, 0.0F);
                            int nameShift = (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1) + 302;
                            int nameCount = 19 - KeyEvent.normalizeMetaState(0);
                            Object[] methodName = new Object[1];
                            decryptString("",
                                    false, nameRotation, nameShift, nameCount, methodName);
                            // The factory's InputStream method turns this entry's bytes into
                            // parsed.
                            parsed = factoryClass.getMethod(((String) methodName[0]).intern(), InputStream.class)
                                    .invoke(factory, args);
                        } catch (Throwable caught) {
                            Throwable cause = caught.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw caught;
                        }
                        int expectedCount = expected.length;
                        // The loop checks two slots, matching the array length given to
                        // Array.newInstance above.
                        for (int slot = 0; slot < 2; slot++) {
                            Object candidate = expected[slot];
                            Object actual;
                            try {
                                int parsedKeyShift = TextUtils.indexOf("", '0', 0) + 1;
                                char parsedKeyMask = (char) (ViewConfiguration.getLongPressTimeout() >> 16);
                                Object[] parsedClassName = new Object[1];
                                decryptWithKey("", "", parsedKeyShift,
                                        "",
                                        parsedKeyMask, parsedClassName);
                                Class<?> parsedClass = Class.forName(((String) parsedClassName[0]).intern());
                                int nameRotation = Color.red(0) + 23;
                                int nameShift = TextUtils.lastIndexOf("", '0', 0) + 295;
                                int nameCount = 23 - Drawable.resolveOpacity(0, 0);
                                Object[] methodName = new Object[1];
                                decryptString("",
                                        true, nameRotation, nameShift, nameCount, methodName);
                                // actual is fetched from parsed by a no-argument method whose name
                                // is decoded with reverse set.
                                actual = parsedClass.getMethod(((String) methodName[0]).intern(), null)
                                        .invoke(parsed, null);
                            } catch (Throwable caught) {
                                Throwable cause = caught.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw caught;
                            }
                            // equals runs on the expected instance. The flag flips to value ^ 1
                            // only on a match, and the hash in this path mixes elapsedRealtime.
                            if (candidate.equals(actual)) {
                                Object[] state = new Object[4];
                                state[0] = new int[1];
                                int[] flagHolder = (int[]) (state[1] = new int[1]);
                                ((int[]) (state[3] = new int[1]))[0] = value;
                                flagHolder[0] = value ^ 1;
                                state[2] = null;
                                int realtime = (int) SystemClock.elapsedRealtime();
                                int inverted = ~realtime;
                                int mixed = seed + (-1714323884 + ~(0xd852b3cf | inverted) * 979
                                        + (realtime | 0x1e9c2d99) * -979
                                        + (~(realtime | 0xd852b3cf) | ~(inverted | 0x1e9c2d99)) * 979 + 16);
                                int shifted = mixed << 13 ^ mixed;
                                int folded = shifted ^ shifted >>> 17;
                                ((int[]) state[0])[0] = folded ^ folded << 5;
                                return state;
                            }
                        }
                    }
                } catch (Throwable caught) {
                    error = caught;
                }
            }
            // Fallback for no match or any failure. The flag is value, and the hash mixes the
            // process start time with the same xorshift steps.
            Object[] state = new Object[4];
            state[0] = new int[1];
            int[] flagHolder = (int[]) (state[1] = new int[1]);
            ((int[]) (state[3] = new int[1]))[0] = value;
            flagHolder[0] = value;
            state[2] = null;
            int startTime = (int) android.os.Process.getStartElapsedRealtime();
            int inverted = ~startTime;
            int mixed = seed + ((~(inverted | 0x1a1ea6fa) | (~(0xd3d52d30 | inverted) | 0x24205005)) * -397 + 1024285529
                    + (startTime | 0x36347435) * 397);
            int shifted = mixed ^ mixed << 13;
            int folded = shifted ^ shifted >>> 17;
            ((int[]) state[0])[0] = folded ^ folded << 5;
            return state;
        }

        // Builds a short literal from running sums of the key bytes
        private static String decodeLiteral(short initial, short position, short size) {
            // readIndex starts at 4 - 2 * position and moves forward after each read. The first
            // byte is initial + 113, and each later byte adds the next source byte to the previous
            // one.
            int readIndex = 4 - position * 2;
            int current = initial + 113;
            // The length is 1 - 3 * size, so size 0 gives one byte and size -1 gives four. A
            // positive size makes the length negative, and the array allocation throws.
            int length = 1 - size * 3;
            byte[] source = keyBytes;
            byte[] out = new byte[length];
            int written;
            if (source == null) {
                int start = readIndex;
                written = 0;
                readIndex++;
                current = length + start;
            } else {
                written = 0;
            }
            while (true) {
                out[written] = (byte) current;
                // The loop stops as soon as length bytes are written, so source is read length - 1
                // times.
                if (++written == length) {
                    // The high byte 0 makes each char equal its byte read as an unsigned value.
                    return new String(out, 0);
                }
                byte delta = source[readIndex];
                readIndex++;
                current += delta;
            }
        }

        /**
         * Called from the static block after keyOffset = 0, so keyOffset ends up with the value
         * set here.
         */
        static void initKeys() {
            keyBytes = new byte[]{};
            keyOffset = 153;
        }

        /**
         * The erased cast rethrows the original Throwable unchanged. The RuntimeException return
         * type lets call sites write throw rethrowUnchecked(...).
         */
        private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
