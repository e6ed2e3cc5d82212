/*
 * Wraps a parsed JSON response and offers getters that each read one value from a nested object,
 * returning a string, an int or a date, or the fallback "", -1 or null on any exception. Each
 * getter first builds a section name and a field name with decodeKey, then looks up the nested
 * JSONObject and reads the field from it. decodeKey turns a slice of the static encodedChars table
 * into a string, using helper methods that MethodCache supplies and that are invoked reflectively,
 * with regKey as the seed. The helpers' names come from decodeString, which reads cipherBytes, so
 * initCipher has to run first. The nested StringDecoder does a similar table-and-key
 * transformation in its static initializer to fill five interned constants. The counters typeSeq,
 * eSeq, stateHead and stateTail are static, shared by all instances and rewritten by every call.
 */
package com.lorririo.sdk.json;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.lorrivel.aes.CharIntHolder;
import com.lorrivel.aes.MethodCache;
import com.lorrivel.aes.SingleHolder;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The parsed object comes from ApiResponse through getJson; all decoding state below is static and
 * shared by every instance.
 */
public class JsonResponse2 extends ApiResponse {
    /**
     * Byte table read by decodeString; its position indices count from the start of this array.
     */
    private static byte[] cipherBytes = null;
    private static int cipherOffset = 0;
    /**
     * Counters rewritten modulo 128 by decodeKey; since they start at 0 and 1 and only grow by
     * positive steps, they stay within 0..127.
     */
    private static int stateHead;
    private static int stateTail;
    /**
     * Counters rewritten modulo 128 by the getters, before and after each lookup.
     */
    private static int typeSeq;
    private static int eSeq;
    /**
     * Source characters for decodeKey; a call with a given offset and length reads
     * encodedChars[offset] through encodedChars[offset + length - 1].
     */
    private static char[] encodedChars;
    /**
     * Passed unchanged as the seed argument of the per-character transform helper, for every
     * character of every decoded name.
     */
    private static long regKey;

    static {
        // decodeString reads cipherBytes, so initCipher must run before any decode; putting it
        // first in the static block makes sure of that.
        initCipher();
        stateHead = 0;
        stateTail = 1;
        typeSeq = 0;
        eSeq = 1;
        encodedChars = new char[]{};
        regKey = -3942908057043326840L;
    }

    /**
     * Parsing is left to ApiResponse; this class only adds read accessors over the object that
     * getJson returns.
     */
    public JsonResponse2(JSONObject jsonObject) throws JSONException {
        super(jsonObject);
    }

    /**
     * Returns the string at section.field. value starts as "" and is assigned only by the last
     * getString, so any failure while decoding a name or looking it up returns "".
     */
    public String getSessionString() {
        String value = "";
        int zero = 2 % 2;
        int seq = typeSeq + 83;
        eSeq = seq % 128;
        int parity = seq % 2;
        try {
            JSONObject json = getJson();
            // The length, start offset and key character given to decodeKey are computed from
            // platform calls, not literals; changing any of them selects a different slice of
            // encodedChars and yields a different name.
            int keyLength = ImageFormat.getBitsPerPixel(0) + 13;
            int keyOffset = -1 - TextUtils.indexOf("", '0');
            char keyChar = (char) ((android.os.Process.myTid() >> 22) + 16705);
            Object[] keyOut = new Object[1];
            decodeKey(keyLength, keyOffset, keyChar, keyOut);
            // intern only canonicalises the decoded name, and the lookup works the same without
            // it; getJSONObject throws JSONException when the section is missing or is not an
            // object, and the catch below handles that.
            JSONObject section = json.getJSONObject(((String) keyOut[0]).intern());
            int fieldLength = (ViewConfiguration.getEdgeSlop() >> 16) + 9;
            int fieldOffset = 12 - KeyEvent.normalizeMetaState(0);
            float length = PointF.length(0.0F, 0.0F);
            char fieldChar = (char) (length > 0.0F ? 1 : length == 0.0F ? 0 : -1);
            Object[] fieldOut = new Object[1];
            decodeKey(fieldLength, fieldOffset, fieldChar, fieldOut);
            // getString throws JSONException when the field is absent, which leaves value as "".
            value = section.getString(((String) fieldOut[0]).intern());
        } catch (Exception e) {
            return value;
        }
        int nextSeq = eSeq + 11;
        typeSeq = nextSeq % 128;
        if (nextSeq % 2 != 0) {
            int trap = 97 / 0;
        }
        return value;
    }

    /**
     * Same two-step lookup as getSessionString with different decode parameters; value has no
     * default here, so the catch returns the literal "".
     */
    public String getStringValue() {
        int zero = 2 % 2;
        int seq = eSeq + 1;
        typeSeq = seq % 128;
        int parity = seq % 2;
        String value;
        try {
            JSONObject json = getJson();
            int keyLength = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 12;
            int keyOffset = android.os.Process.myPid() >> 22;
            float maxVolume = AudioTrack.getMaxVolume();
            char keyChar = (char) (16706 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1));
            Object[] keyOut = new Object[1];
            decodeKey(keyLength, keyOffset, keyChar, keyOut);
            // A missing section or field raises JSONException inside the try, so the result is ""
            // and not an exception.
            JSONObject section = json.getJSONObject(((String) keyOut[0]).intern());
            int fieldLength = View.getDefaultSize(0, 0) + 9;
            long uptimeMillis = SystemClock.uptimeMillis();
            int fieldOffset = 22 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1);
            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
            char fieldChar = (char) ((packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 44476);
            Object[] fieldOut = new Object[1];
            decodeKey(fieldLength, fieldOffset, fieldChar, fieldOut);
            value = section.getString(((String) fieldOut[0]).intern());
        } catch (Exception e) {
            return "";
        }
        int nextSeq = typeSeq + 95;
        eSeq = nextSeq % 128;
        int nextParity = nextSeq % 2;
        return value;
    }

    /**
     * Reads an int field; -1 is also the failure value, so a stored -1 cannot be told apart from a
     * missing or unreadable field.
     */
    public int getIntValue() {
        int zero = 2 % 2;
        int seq = eSeq + 13;
        typeSeq = seq % 128;
        int parity = seq % 2;
        int value;
        try {
            JSONObject json = getJson();
            int keyLength = 12 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
            int keyOffset = ViewConfiguration.getTouchSlop() >> 8;
            char keyChar = (char) (View.MeasureSpec.makeMeasureSpec(0, 0) + 16705);
            Object[] keyOut = new Object[1];
            decodeKey(keyLength, keyOffset, keyChar, keyOut);
            JSONObject section = json.getJSONObject(((String) keyOut[0]).intern());
            int fieldLength = KeyEvent.normalizeMetaState(0) + 5;
            int fieldOffset = (ViewConfiguration.getDoubleTapTimeout() >> 16) + 30;
            char fieldChar = (char) (ViewConfiguration.getKeyRepeatDelay() >> 16);
            Object[] fieldOut = new Object[1];
            decodeKey(fieldLength, fieldOffset, fieldChar, fieldOut);
            // getInt throws JSONException when the field is missing or cannot be coerced to an
            // int; the catch maps both cases to -1.
            value = section.getInt(((String) fieldOut[0]).intern());
        } catch (Exception e) {
            return -1;
        }
        int nextSeq = eSeq + 63;
        typeSeq = nextSeq % 128;
        if (nextSeq % 2 != 0) {
            int trap = 2 / 0;
        }
        return value;
    }

    /**
     * Reads a date string from section.field and parses it; a failure in decoding, lookup or
     * parsing returns null.
     */
    public Date getDate() {
        int zero = 2 % 2;
        int seq = eSeq + 1;
        typeSeq = seq % 128;
        int parity = seq % 2;
        Date date;
        try {
            // DATE_FORMAT is not declared in this class, so the name resolves to a static field
            // inherited from ApiResponse, and its pattern decides which strings parse.
            SimpleDateFormat format = JsonResponse2.DATE_FORMAT;
            JSONObject json = getJson();
            int keyLength = 12 - View.MeasureSpec.makeMeasureSpec(0, 0);
            int keyOffset = TextUtils.indexOf("", "", 0);
            char keyChar = (char) ((ViewConfiguration.getJumpTapTimeout() >> 16) + 16705);
            Object[] keyOut = new Object[1];
            decodeKey(keyLength, keyOffset, keyChar, keyOut);
            JSONObject section = json.getJSONObject(((String) keyOut[0]).intern());
            int fieldLength = TextUtils.indexOf("", '0') + 11;
            long elapsedRealtime = SystemClock.elapsedRealtime();
            int fieldOffset = 36 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1);
            char fieldChar = (char) ((android.os.Process.getThreadPriority(0) + 20 >> 6) + 22190);
            Object[] fieldOut = new Object[1];
            decodeKey(fieldLength, fieldOffset, fieldChar, fieldOut);
            // SimpleDateFormat.parse(String) throws ParseException when no date can be read from
            // the start of the text, and that is caught below.
            date = format.parse(section.getString(((String) fieldOut[0]).intern()));
        } catch (Exception e) {
            return null;
        }
        int nextSeq = eSeq + 125;
        typeSeq = nextSeq % 128;
        if (nextSeq % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return date;
    }

    // Decodes a slice of encodedChars through reflectively resolved helpers and stores the string in out[0].
    private static void decodeKey(int length, int offset, char key, Object[] out) {
        // Works in two passes over one shared cursor: the first fills decoded[] with one
        // transformed long per character, and the second narrows those longs to chars and builds
        // the string placed in out[0]. Any helper failure breaks out of the loops and is rethrown.
        try {
            int zero = 2 % 2;
            // This method only ever resets holder.index to 0; moving it forward is left to the
            // helper invoked with (holder, holder), so each pass ends only once that helper has
            // brought index up to length.
            SingleHolder holder = new SingleHolder();
            // Holds one long per output character; only the low 16 bits of each survive the second
            // pass.
            long[] decoded = new long[length];
            holder.index = 0;
            Throwable error;
            while (true) {
                // The first pass is complete here, so the cursor is reset and the chars are
                // assembled.
                if (holder.index >= length) {
                    char[] chars = new char[length];
                    holder.index = 0;
                    int seq = stateTail + 13;
                    stateHead = seq % 128;
                    int parity = seq % 2;
                    while (true) {
                        if (holder.index >= length) {
                            // With length 0, both passes end at once and out[0] receives an empty
                            // string.
                            String result = new String(chars);
                            int endSeq = stateHead + 47;
                            stateTail = endSeq % 128;
                            if (endSeq % 2 == 0) {
                                int trap = 90 / 0;
                                out[0] = result;
                                return;
                            }
                            out[0] = result;
                            return;
                        }
                        int stepSeq = stateHead + 75;
                        stateTail = stepSeq % 128;
                        if (stepSeq % 2 == 0) {
                            chars[holder.index] = (char) (int) decoded[holder.index];
                            try {
                                Object[] args = new Object[2];
                                args[1] = holder;
                                args[0] = holder;
                                Object method = MethodCache.valueOf(-1908063155);
                                if (method == null) {
                                    char methodKey = (char) ((byte) KeyEvent.getModifierMetaStateMask() + 4539);
                                    int methodOffset = Color.red(0) + 1635;
                                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                                    int methodLength = 19
                                            - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1);
                                    byte size = (byte) cipherBytes.length;
                                    method = MethodCache.valueOf(methodKey, methodOffset, methodLength, 1777963762, false,
                                            decodeString((byte) 0, size, (byte) (size - 4)), new Class[]{Object.class, Object.class});
                                }
                                ((Method) method).invoke(null, args);
                            } catch (Throwable thrown) {
                                error = thrown;
                                break;
                            }
                            int trap = 57 / 0;
                            continue;
                        }
                        // Narrowing keeps the low 16 bits, so a decoded 0x10041 becomes the char
                        // 0x41.
                        chars[holder.index] = (char) (int) decoded[holder.index];
                        try {
                            Object[] args = new Object[2];
                            args[1] = holder;
                            args[0] = holder;
                            // The same advancing helper as in the first pass, looked up under the
                            // same id, -1908063155.
                            Object method = MethodCache.valueOf(-1908063155);
                            if (method == null) {
                                float scrollFriction = ViewConfiguration.getScrollFriction();
                                char methodKey = (char) ((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 4537);
                                int methodOffset = TextUtils.getOffsetAfter("", 0) + 1635;
                                int methodLength = 20 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
                                byte size = (byte) cipherBytes.length;
                                method = MethodCache.valueOf(methodKey, methodOffset, methodLength, 1777963762, false,
                                        decodeString((byte) 0, size, (byte) (size - 4)),
                                        new Class[]{Object.class, Object.class});
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            error = thrown;
                            break;
                        }
                    }
                    // Reached only after a failed invoke has set error; control falls through to
                    // the rethrow below.
                    break;
                }
                int index = holder.index;
                // offset + index must stay within encodedChars, or ArrayIndexOutOfBoundsException
                // escapes to the outer catch and is rethrown as is.
                char encoded = encodedChars[offset + index];
                long mixed;
                try {
                    // The char is widened to int and boxed as an Integer, to match the helper's
                    // int.class parameter.
                    Object[] args = {(int) encoded};
                    // The method is looked up by numeric id first; only when that returns null is
                    // the longer MethodCache.valueOf overload called, with a name built by
                    // decodeString and the parameter types.
                    Object method = MethodCache.valueOf(1455990822);
                    if (method == null) {
                        char methodKey = (char) (TextUtils.indexOf("", '0') + 33010);
                        int methodOffset = 818 - ImageFormat.getBitsPerPixel(0);
                        int methodLength = 18 - TextUtils.getCapsMode("", 0, 0);
                        byte zeroByte = (byte) 0;
                        byte sameByte = (byte) zeroByte;
                        method = MethodCache.valueOf(methodKey, methodOffset, methodLength, -1317765479, false,
                                decodeString(zeroByte, sameByte, (byte) sameByte), new Class[]{int.class});
                    }
                    // The helper's result is unboxed as a Long; any other return type would throw
                    // ClassCastException, which the catch below records.
                    mixed = (Long) ((Method) method).invoke(null, args);
                } catch (Throwable thrown) {
                    error = thrown;
                    break;
                }
                long position = index;
                long seed = JsonResponse2.regKey;
                long value;
                try {
                    // The argument order (mixed, position, seed, key) must match the resolved
                    // parameter types long, long, long and int, or invoke fails with
                    // IllegalArgumentException.
                    Object[] args = new Object[4];
                    args[3] = (int) key;
                    args[2] = seed;
                    args[1] = position;
                    args[0] = mixed;
                    Object method = MethodCache.valueOf(-1771416243);
                    if (method == null) {
                        char methodKey = (char) (4538 - Color.alpha(0));
                        int methodOffset = 1635 - ExpandableListView.getPackedPositionGroup(0L);
                        int methodLength = (ViewConfiguration.getTouchSlop() >> 8) + 20;
                        byte zeroByte = (byte) 0;
                        byte shifted = (byte) (zeroByte + 3);
                        method = MethodCache.valueOf(methodKey, methodOffset, methodLength, 1909883890, false,
                                decodeString(zeroByte, shifted, (byte) (shifted - 3)),
                                new Class[]{long.class, long.class, long.class, int.class});
                    }
                    value = (Long) ((Method) method).invoke(null, args);
                } catch (Throwable thrown) {
                    error = thrown;
                    break;
                }
                // The transformed value is stored before the cursor moves, so the second pass
                // finds one entry per index.
                decoded[index] = value;
                try {
                    Object[] args = new Object[2];
                    args[1] = holder;
                    args[0] = holder;
                    Object method = MethodCache.valueOf(-1908063155);
                    if (method == null) {
                        char methodKey = (char) (Color.argb(0, 0, 0, 0) + 4538);
                        int methodOffset = 1683 - AndroidCharacter.getMirror('0');
                        int methodLength = 20 - (ViewConfiguration.getWindowTouchSlop() >> 8);
                        byte size = (byte) cipherBytes.length;
                        method = MethodCache.valueOf(methodKey, methodOffset, methodLength, 1777963762, false,
                                decodeString((byte) 0, size, (byte) (size - 4)),
                                new Class[]{Object.class, Object.class});
                    }
                    ((Method) method).invoke(null, args);
                    // The loop continues only when the advancing helper succeeded; a failure falls
                    // through to the break below.
                    continue;
                } catch (Throwable thrown) {
                    error = thrown;
                }
                break;
            }
            // Method.invoke wraps an exception thrown inside the helper in
            // InvocationTargetException; rethrowing getCause surfaces the helper's own exception,
            // while an error without a cause, such as one from the lookup, is rethrown unchanged.
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable undeclared) {
            // sneakyThrow lets checked throwables leave without a throws clause; the getters catch
            // Exception, so they receive those as well as runtime exceptions.
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Builds a count*3+1 byte string: the first byte is base+97, and each next byte adds
     * source[position] to a running sum, with position starting at 3 - start*4 and incremented
     * before each read. Every call in this class passes 0 as count, so each result is a single
     * character.
     */
    private static String decodeString(byte count, byte base, short start) {
        int current = base + 97;
        int last = count * 3;
        int position = 3 - start * 4;
        byte[] source = cipherBytes;
        byte[] result = new byte[last + 1];
        int index;
        // When source is null the first byte is shifted by position; with count 0 the method
        // returns before source is ever indexed.
        if (source == null) {
            current += position;
            index = 0;
        } else {
            index = 0;
        }
        while (true) {
            position++;
            result[index] = (byte) current;
            if (index == last) {
                // The String(byte[], int hibyte) constructor makes each char from a byte's low 8
                // bits with a high byte of 0, so no charset is involved.
                return new String(result, 0);
            }
            index++;
            // The sum is narrowed to a byte when stored, so it wraps modulo 256.
            current = source[position] + current;
        }
    }

    /**
     * Sets the byte table that decodeString reads; the static initializer calls this before
     * anything else.
     */
    static void initCipher() {
        cipherBytes = new byte[]{};
        cipherOffset = 22;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because of erasure the cast is unchecked and T is inferred as RuntimeException at each
        // call, so any throwable passes through undeclared; the return type only lets callers
        // write throw sneakyThrow(...).
        throw (T) thrown;
    }

    /**
     * Holds five string constants decrypted once, when the class is initialized; the class has its
     * own cipher table, counters and helpers, separate from the outer class's.
     */
    static class StringDecoder {
        /**
         * Shadows the outer cipherBytes; the decodeString nested here reads this copy.
         */
        private static byte[] cipherBytes = null;
        private static int cipherOffset = 0;
        /**
         * The three XOR keys mixed into every decrypted character; initXorKeys sets them.
         */
        private static char xorKeyC;
        private static long xorKeyA;
        private static int xorKeyB;
        private static int stateHead;
        private static int stateTail;
        private static int seqA;
        private static int seqB;
        /**
         * Final constants assigned exactly once in the static block below, each from the out array
         * of one decrypt call.
         */
        private static final String decodedA;
        private static final String decodedB;
        private static final String decodedC;
        private static final String decodedD;
        private static final String decodedE;

        static {
            initCipher();
            stateHead = 0;
            stateTail = 1;
            seqA = 0;
            seqB = 1;
            // decrypt mixes the XOR keys into every output char, so initXorKeys must come before
            // the first decrypt; before it runs, the keys hold their default zeros.
            initXorKeys();
            int shiftA = ViewConfiguration.getMaximumDrawingCacheSize() >> 24;
            char keyA = (char) (android.os.Process.getThreadPriority(0) + 20 >> 6);
            Object[] outA = new Object[1];
            // Each decrypt call writes into its own one-element array, which is then read and
            // interned into the matching constant.
            decrypt("\0\0\0\0", "", shiftA, "",
                    keyA, outA);
            decodedA = ((String) outA[0]).intern();
            int shiftB = -296073919 - TextUtils.getTrimmedLength("");
            char keyB = (char) (40562 - KeyEvent.getDeadChar(0, 0));
            Object[] outB = new Object[1];
            decrypt("\0\0\0\0", "", shiftB, "", keyB, outB);
            decodedB = ((String) outB[0]).intern();
            int shiftC = -1877468487 - View.resolveSize(0, 0);
            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
            char keyC = (char) ((elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) - 1);
            Object[] outC = new Object[1];
            decrypt("\0\0\0\0", "", shiftC, "", keyC,
                    outC);
            decodedC = ((String) outC[0]).intern();
            int shiftD = (android.os.Process.getThreadPriority(0) + 20 >> 6) + 342064864;
            char keyD = (char) (ViewConfiguration.getLongPressTimeout() >> 16);
            Object[] outD = new Object[1];
            decrypt("\0\0\0\0", "", shiftD, "", keyD,
                    outD);
            decodedD = ((String) outD[0]).intern();
            int mode = View.MeasureSpec.getMode(0);
            char keyE = (char) (ViewConfiguration.getEdgeSlop() >> 16);
            Object[] outE = new Object[1];
            decrypt("\0\0\0\0", "", mode,
                    "", keyE, outE);
            decodedE = ((String) outE[0]).intern();
            int seq = seqB + 19;
            seqA = seq % 128;
            int parity = seq % 2;
        }

        /**
         * Private, so no instances exist; everything here is used through static members.
         */
        private StringDecoder() {
        }

        // Decrypts data with the given key and table through reflectively resolved helpers; the result goes to out[0].
        private static void decrypt(String table, String keyText, int shift, String data, char key, Object[] out) {
            // Copies the key and the table, perturbs them with key and shift, then for each data
            // character derives two indices from state, updates the table and key copies through
            // helpers, and XORs the result with the data character.
            try {
                int zero = 2 % 2;
                int seq = stateTail;
                int step = seq + 45;
                stateHead = step % 128;
                int parity = step % 2;
                Object dataValue;
                if (data != null) {
                    seq += 109;
                    stateHead = seq % 128;
                    if (seq % 2 != 0) {
                        data.toCharArray();
                        ((Object) null).hashCode();
                        throw null;
                    }
                    dataValue = data.toCharArray();
                } else {
                    dataValue = data;
                }
                // A null data or keyText gives a null array, and its .length below throws
                // NullPointerException, which reaches the outer catch and is rethrown.
                char[] dataChars = (char[]) dataValue;
                Object keyValue;
                if (keyText != null) {
                    keyValue = keyText.toCharArray();
                    int keySeq = stateTail + 107;
                    stateHead = keySeq % 128;
                    int keyParity = keySeq % 2;
                } else {
                    keyValue = keyText;
                }
                char[] keyChars = (char[]) keyValue;
                char[] tableChars = (char[]) (table != null ? table.toCharArray() : table);
                CharIntHolder state = new CharIntHolder();
                // Preconditions come from the indexing below: the key needs at least 4 chars, for
                // keyCopy[index % 4] and keyCopy[0], and the table at least 3, for tableCopy[2].
                int keyLength = keyChars.length;
                char[] keyCopy = new char[keyLength];
                int tableLength = tableChars.length;
                char[] tableCopy = new char[tableLength];
                // The inputs are copied so that the per-step changes to the key and table never
                // touch the caller's arrays.
                System.arraycopy(keyChars, 0, keyCopy, 0, keyLength);
                System.arraycopy(tableChars, 0, tableCopy, 0, tableLength);
                // Only the first key char takes the key XOR, and only table entry 2 takes the
                // shift; the added shift wraps modulo 65536 because the field is a char.
                keyCopy[0] ^= key;
                tableCopy[2] += (char) shift;
                int dataLength = dataChars.length;
                char[] result = new char[dataLength];
                state.index = 0;
                // Unlike decodeKey, this loop advances state.index itself, at the end of each
                // successful step.
                while (state.index < dataLength) {
                    int loopSeq = stateHead + 9;
                    stateTail = loopSeq % 128;
                    int loopParity = loopSeq % 2;
                    Throwable error;
                    failed: {
                        int first;
                        int second;
                        try {
                            Object[] args = {state};
                            Object method = MethodCache.valueOf(569921948);
                            if (method == null) {
                                char methodKey = (char) (45755 - TextUtils.indexOf("", ""));
                                int methodOffset = 1404 - (ViewConfiguration.getScrollBarSize() >> 8);
                                int methodLength = Color.argb(0, 0, 0, 0) + 20;
                                byte zeroByte = (byte) 0;
                                byte sameByte = (byte) zeroByte;
                                method = MethodCache.valueOf(methodKey, methodOffset, methodLength, -968587485, false,
                                        decodeString(zeroByte, sameByte, (byte) sameByte), new Class[]{Object.class});
                            }
                            // first must be a valid index into tableCopy, and second, below, into
                            // both keyCopy and tableCopy.
                            first = (Integer) ((Method) method).invoke(null, args);
                            Object[] secondArgs = {state};
                            Object secondMethod = MethodCache.valueOf(1749149670);
                            if (secondMethod == null) {
                                secondMethod = MethodCache.valueOf((char) TextUtils.getOffsetBefore("", 0), 68 - Color.alpha(0),
                                        (ViewConfiguration.getPressedStateDuration() >> 16) + 16, -1879232167, false,
                                        "", new Class[]{Object.class});
                            }
                            second = (Integer) ((Method) secondMethod).invoke(null, secondArgs);
                        } catch (Throwable thrown) {
                            error = thrown;
                            break failed;
                        }
                        // The key char is scaled in int arithmetic; with the 32718 factor, a char
                        // up to 65535 gives at most about 2.1e9, which still fits in an int.
                        int mixedKey = keyCopy[state.index % 4] * 32718;
                        char tableChar = tableCopy[first];
                        try {
                            Object[] args = new Object[3];
                            args[2] = (int) tableChar;
                            args[1] = mixedKey;
                            args[0] = state;
                            Object method = MethodCache.valueOf(-187891248);
                            if (method == null) {
                                char methodKey = (char) (Color.alpha(0) + 30237);
                                int methodOffset = 1733 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
                                int methodLength = 20 - Color.red(0);
                                byte zeroByte = (byte) 0;
                                byte sameByte = (byte) zeroByte;
                                method = MethodCache.valueOf(methodKey, methodOffset, methodLength, 326227823, false,
                                        decodeString(zeroByte, sameByte, (byte) (sameByte + 1)),
                                        new Class[]{Object.class, int.class, int.class});
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            error = thrown;
                            break failed;
                        }
                        // The same table entry, tableCopy[first], feeds both helpers; only the key
                        // position changes, from index % 4 to second.
                        int nextKey = keyCopy[second] * 32718;
                        char nextTableChar = tableCopy[first];
                        char replacement;
                        try {
                            Object[] args = new Object[2];
                            args[1] = (int) nextTableChar;
                            args[0] = nextKey;
                            Object method = MethodCache.valueOf(1711484015);
                            if (method == null) {
                                float minVolume = AudioTrack.getMinVolume();
                                char methodKey = (char) ((minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 12867);
                                int methodOffset = Drawable.resolveOpacity(0, 0) + 1529;
                                int methodLength = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 20;
                                byte zeroByte = (byte) 0;
                                byte sameByte = (byte) zeroByte;
                                method = MethodCache.valueOf(methodKey, methodOffset, methodLength, -2118124848, false,
                                        decodeString(zeroByte, sameByte, (byte) (sameByte + 2)),
                                        new Class[]{int.class, int.class});
                            }
                            replacement = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            error = thrown;
                            break failed;
                        }
                        // The table and key copies change on every step, so each output char
                        // depends on all earlier ones, and decrypting must run in order from index
                        // 0.
                        tableCopy[second] = replacement;
                        // nextChar is read from state after the helpers above have run, so it
                        // reflects whatever they set during this step.
                        keyCopy[second] = state.nextChar;
                        int position = state.index;
                        char dataChar = dataChars[state.index];
                        // The XOR is done in long arithmetic, and only its low 16 bits survive the
                        // final casts to int and then char.
                        result[position] = (char) (int) (keyCopy[second] ^ dataChar ^ (xorKeyA ^ 0x6a5679a76f8bd30eL)
                                ^ (int) (xorKeyB ^ 0x6a5679a76f8bd30eL)
                                ^ (char) (int) (xorKeyC ^ 0x6a5679a76f8bd30eL));
                        state.index++;
                        continue;
                    }
                    Throwable cause = error.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw error;
                }
                // Written only once the whole data array has been processed; any failure exits
                // through a throw, and out[0] stays unset.
                out[0] = new String(result);
            } catch (Throwable undeclared) {
                throw sneakyThrow(undeclared);
            }
        }

        /**
         * Called from the static block before any decrypt; the stored values are XORed with a
         * fixed mask at each use.
         */
        static void initXorKeys() {
            xorKeyA = 7662445576055411470L;
            xorKeyB = 1871434510;
            xorKeyC = '\uf826';
        }

        /**
         * Like the outer decodeString, but it builds count*2+1 bytes, starts from base+116, sets
         * position to 3 - start*3 and subtracts each source byte; every call passes 0 as count, so
         * it returns one character without reading source.
         */
        private static String decodeString(byte count, int start, int base) {
            int position = 3 - start * 3;
            byte[] source = cipherBytes;
            int last = count * 2;
            int current = base + 116;
            byte[] result = new byte[last + 1];
            int index;
            if (source == null) {
                // With a null source the first byte becomes last - position, which count 0 returns
                // at once.
                current = -position + last;
                index = 0;
            } else {
                index = 0;
            }
            while (true) {
                position++;
                result[index] = (byte) current;
                int next = index + 1;
                if (index == last) {
                    return new String(result, 0);
                }
                // The subtraction wraps modulo 256 when stored as a byte, the mirror image of the
                // outer class's running sum.
                current = -source[position] + current;
                index = next;
            }
        }

        /**
         * Fills this class's own table; the static block runs it first, because decodeString reads
         * cipherBytes.
         */
        static void initCipher() {
            cipherBytes = new byte[]{};
            cipherOffset = 196;
        }

        // Rethrows any throwable without declaring it.
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            // Same unchecked rethrow as in the outer class; the copy here is what the nested
            // class's own catch blocks call.
            throw (T) thrown;
        }
    }
}
