/*
 * JsonRequest keeps a request as a JSONObject held by its JsonModel superclass: valueOf and
 * fromMap build that object, and the getters read it back. Reads go first through getFieldMap,
 * which lazily turns the JSON into a map from integer field codes to strings, and fall back to
 * named JSON properties when a code is absent. Every named property, alias and error message is
 * produced at runtime by decrypt, which, like StringTable.decodeString, routes its inner steps
 * through reflective methods fetched from MethodCache. getFieldMap and getFiscalTypes each cache
 * their result in an instance field, and getFieldMap may call getFiscalTypes while it is still
 * filling its map. Static counters are rewritten on most calls and are shared by every instance.
 */
package com.lorririo.sdk.json;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.lorrivel.aes.IntPair;
import com.lorrivel.aes.MethodCache;
import com.lorrivel.aes.TableMixer;
import com.lorririo.sdk.crypto.Request.FiscalType;

/**
 * Besides the JSON held by JsonModel, each instance carries two lazily built caches, fieldMap and
 * fiscalCodes, which start null and are filled on first read.
 */
public class JsonRequest extends JsonModel {

    /**
     * Byte data read by decodeName; it is assigned in initNameKey, which the static block calls
     * before any static method can run.
     */
    private static byte[] nameKey = null;
    private static int nameOffset = 0;
    private static final long SEED = 3770918817467324675L;
    /**
     * Step counters for decrypt: each update adds a constant to one of them and stores the sum
     * modulo 128 in the other, so both stay in 0 to 127; for example decodeToggle 1 plus 95 gives
     * 96 for decodeState.
     */
    private static int decodeState;
    private static int decodeToggle;
    /**
     * The same kind of counter pair, updated by the factories, the getters and getFieldMap; being
     * static, they are shared by all instances and threads.
     */
    private static int flowState;
    private static int flowToggle;
    /**
     * Source words for decrypt's round keys; decrypt reads and copies it through a reflective
     * transform but never writes to it.
     */
    private static int[] keySchedule;

    static {
        // Static field initializers and this block run in textual order, so the values set here
        // and in initNameKey are the ones every static method sees.
        initNameKey();
        decodeState = 0;
        decodeToggle = 1;
        flowState = 0;
        flowToggle = 1;
        keySchedule = new int[] {};
    }

    /**
     * Holder whose static initializer fills the five keyName constants by calling decodeString
     * once each; as a nested class it is initialized on its first active use, not when JsonRequest
     * itself is initialized.
     */
    static class StringTable {
        private static byte[] stringKey = null;
        private static int keyOffset = 0;
        private static char[] keyChars;
        private static boolean useReverse;
        private static int xorKey;
        private static boolean useForward;
        private static int stateHigh;
        private static int stateLow;
        private static int searchIndex;
        private static int searchLimit;

        /**
         * Each keyName constant is the interned result of one decodeString call in the static
         * block, so it is assigned exactly once.
         */
        private static final String keyNameA;

        private static final String keyNameB;

        private static final String keyNameC;

        private static final String keyNameD;

        private static final String keyNameE;

        static {
            // Order matters here: initStatics sets the bytes decodeKey reads and initSettings sets
            // the table, the mask source and the branch flags decodeString reads, so both must run
            // before the first decodeString call below.
            initStatics();
            stateHigh = 0;
            stateLow = 1;
            searchIndex = 0;
            searchLimit = 1;
            initSettings();
            Object[] result = new Object[1];
            // Each call passes null codes and chars, an empty encodedBytes and an offset computed
            // from platform calls, and receives its text through the one-element result array,
            // which is how decodeString hands back its value.
            decodeString(null, null, 127 - (ViewConfiguration.getScrollBarFadeDuration() >> 16), "", result);
            keyNameA = ((String) result[0]).intern();
            Object[] result1 = new Object[1];
            decodeString(null, null, 127 - KeyEvent.getDeadChar(0, 0), "", result1);
            keyNameB = ((String) result1[0]).intern();
            Object[] result2 = new Object[1];
            decodeString(null, null, 128 - Long.compare(ViewConfiguration.getGlobalActionKeyTimeout(), 0L), "", result2);
            keyNameC = ((String) result2[0]).intern();
            Object[] result3 = new Object[1];
            decodeString(null, null, Color.red(0) + 127, "", result3);
            keyNameD = ((String) result3[0]).intern();
            Object[] result4 = new Object[1];
            decodeString(null, null, (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 127, "", result4);
            keyNameE = ((String) result4[0]).intern();
            int flow = searchLimit + 81;
            searchIndex = flow % 128;
            if (flow % 2 != 0) {
                ((Object) null).hashCode();
                throw null;
            }
        }

        /**
         * Private, so only StringTable itself could create an instance, and it creates none; all
         * of its state is static.
         */
        private StringTable() {}

        /**
         * Throws any Throwable, checked or not, without declaring it: the cast to T is erased, so
         * the compiler accepts the throw, and callers write throw rethrow(e) to satisfy flow
         * analysis even though this method never returns.
         */
        private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
            throw (T) t;
        }

        /**
         * Sets the byte data that decodeKey reads.
         */
        static void initStatics() {
            stringKey = new byte[] {};
            keyOffset = 174;
        }

        /**
         * Builds a string of count * 2 + 1 chars: the first byte is seed + 119 and each following
         * byte is the previous one minus the next stringKey byte; new String(bytes, 0) puts each
         * byte, read unsigned, in the low half of a char with a zero high half.
         */
        private static String decodeKey(byte offset, byte count, byte seed) {
            int last = count * 2;
            // position is incremented before each read, so the first stringKey byte read is at 4 -
            // offset * 4; offset 0 starts at index 4 and offset 1 at index 0.
            int position = 3 - offset * 4;
            byte[] dataBuffer = stringKey;
            int value = seed + 119;
            byte[] output = new byte[last + 1];
            int index = 0;
            // When stringKey is null the first byte is lowered by last before the loop starts.
            if (dataBuffer == null) {
                value += -last;
            }
            while (true) {
                output[index] = (byte) value;
                int next = index + 1;
                // The check follows the store, so index last is written before returning; with
                // count 0 only output[0] is written and stringKey is never read.
                if (index == last) {
                    return new String(output, 0);
                }
                position++;
                value += -dataBuffer[position];
                index = next;
            }
        }

        // Maps reversed codes through the decoded character table.
        private static void decodeString(int[] codes, String encodedChars, int offset, String encodedBytes, Object[] result) {
            try {
                // encodedBytes supplies the byte codes for the useReverse branch and encodedChars
                // the chars for the useForward branch; the remaining branch reads codes, so
                // whichever array the chosen branch needs must be non-null.
                byte[] origKey = encodedBytes == null ? null : encodedBytes.getBytes("");
                char[] chars;
                if (encodedChars != null) {
                    int flow = stateHigh + 77;
                    stateLow = flow % 128;
                    if (flow % 2 == 0) {
                        encodedChars.toCharArray();
                        throw null;
                    }
                    chars = encodedChars.toCharArray();
                } else {
                    chars = null;
                }
                // counter carries the loop index and length, and is shared with the reflective
                // step method, which receives it as both of its arguments.
                IntPair counter = new IntPair();
                // When keyChars is set, every char is first passed through a reflective
                // int-to-Character method, and the mapped copy replaces the table for this call
                // only; keyChars itself stays unchanged.
                char[] table = keyChars;
                Throwable failure;
                decode:
                {
                    if (table != null) {
                        int length = table.length;
                        char[] replaceArr = new char[length];
                        int repIndex = 0;
                        while (repIndex < length) {
                            int flow = stateLow + 111;
                            stateHigh = flow % 128;
                            boolean odd = flow % 2 != 0;
                            char value;
                            try {
                                Object[] args = {(int) table[repIndex]};
                                // getCached is asked first by the method's id; only when it yields
                                // null is lookupMethod called, with arguments computed from
                                // platform calls and a name from decodeKey. The same pattern
                                // fetches every reflective method in this file.
                                Object method = MethodCache.getCached(1225959897);
                                if (method == null) {
                                    byte zero = (byte) 0;
                                    if (odd) {
                                        long timeout = ViewConfiguration.getZoomControlsTimeout();
                                        method = MethodCache.lookupMethod((char) (1 - Long.compare(timeout, 0L)),
                                                1000 - View.MeasureSpec.makeMeasureSpec(0, 0), Color.green(0) + 19,
                                                -1364295834, false, decodeKey(zero, zero, (byte) (zero + 1)),
                                                new Class[] {int.class});
                                    } else {
                                        long timeout = ViewConfiguration.getGlobalActionKeyTimeout();
                                        method = MethodCache.lookupMethod((char) (1 - Long.compare(timeout, 0L)),
                                                (android.os.Process.myTid() >> 22) + 1000,
                                                19 - (ViewConfiguration.getJumpTapTimeout() >> 16),
                                                -1364295834, false, decodeKey(zero, zero, (byte) (zero + 1)),
                                                new Class[] {int.class});
                                    }
                                }
                                // The method is invoked with a null receiver, so it must be
                                // static, and the unboxing cast requires it to return a Character.
                                value = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable t) {
                                // Any failure, including the InvocationTargetException that
                                // reflection wraps around the callee's own exception, leaves the
                                // labelled block and is rethrown after it.
                                failure = t;
                                break decode;
                            }
                            replaceArr[repIndex] = value;
                            if (odd) {
                                repIndex %= 0;
                            } else {
                                repIndex++;
                            }
                        }
                        table = replaceArr;
                    }
                    // The mask is xorKey passed through another reflective int-to-Integer method;
                    // it is subtracted from every table char in the branches below.
                    int mask;
                    try {
                        Object[] args = {xorKey};
                        Object method = MethodCache.getCached(-1717083401);
                        if (method == null) {
                            byte zero = (byte) 0;
                            method = MethodCache.lookupMethod((char) ((ViewConfiguration.getScrollBarSize() >> 8) + 50200),
                                    2109 - TextUtils.getCapsMode("", 0, 0), Color.green(0) + 20, 2115744840, false,
                                    decodeKey(zero, zero, zero), new Class[] {int.class});
                        }
                        mask = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable t) {
                        failure = t;
                        break decode;
                    }
                    // useReverse is tested first, so when it is set this branch decides the result
                    // and the later flags are not consulted.
                    if (useReverse) {
                        counter.length = origKey.length;
                        char[] extKey = new char[counter.length];
                        counter.index = 0;
                        // The loop never increments counter.index itself: progress depends
                        // entirely on the reflective call below, which receives counter twice.
                        while (counter.index < counter.length) {
                            // Codes are read from the end, shifted up by offset to index the
                            // table, then reduced by mask; for example with length 3 and offset 2,
                            // position 0 reads origKey[2], looks up table[origKey[2] + 2] and
                            // subtracts mask.
                            extKey[counter.index] = (char) (table[origKey[counter.length - 1 - counter.index] + offset] - mask);
                            try {
                                Object method = MethodCache.getCached(-1252592037);
                                if (method == null) {
                                    byte zero = (byte) 0;
                                    method = MethodCache.lookupMethod((char) ((ViewConfiguration.getKeyRepeatTimeout() >> 16) + 38096),
                                            1596 - TextUtils.indexOf("", ""), (KeyEvent.getMaxKeyCode() >> 16) + 19,
                                            1391075556, false, decodeKey(zero, zero, (byte) (zero + 2)),
                                            new Class[] {Object.class, Object.class});
                                }
                                ((Method) method).invoke(null, counter, counter);
                            } catch (Throwable t) {
                                failure = t;
                                break decode;
                            }
                        }
                        String text = new String(extKey);
                        int flow = stateLow + 113;
                        stateHigh = flow % 128;
                        result[0] = text;
                        return;
                    }
                    int position = 0;
                    // Reached only when useReverse is false; it works like the branch above but
                    // over encodedChars, and offset is subtracted from each code instead of added.
                    if (useForward) {
                        counter.length = chars.length;
                        char[] extKey = new char[counter.length];
                        counter.index = 0;
                        while (counter.index < counter.length) {
                            // Example: with chars of length 2 and offset 5, position 0 uses
                            // table[chars[1] - 5] - mask; a code below offset gives a negative
                            // index and throws ArrayIndexOutOfBoundsException.
                            extKey[counter.index] = (char) (table[chars[counter.length - 1 - counter.index] - offset] - mask);
                            try {
                                Object method = MethodCache.getCached(-1252592037);
                                if (method == null) {
                                    byte zero = (byte) 0;
                                    double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                                    method = MethodCache.lookupMethod((char) (Drawable.resolveOpacity(0, 0) + 38096),
                                            1595 - android.os.Process.getGidForName(""),
                                            (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1) + 19,
                                            1391075556, false, decodeKey(zero, zero, (byte) (zero + 2)),
                                            new Class[] {Object.class, Object.class});
                                }
                                ((Method) method).invoke(null, counter, counter);
                            } catch (Throwable t) {
                                failure = t;
                                break decode;
                            }
                        }
                        result[0] = new String(extKey);
                        return;
                    }
                    // Used when neither flag is set: the same reversed mapping over codes with
                    // offset subtracted, but here counter.index is advanced directly, with no
                    // reflective step.
                    counter.length = codes.length;
                    char[] copyKey = new char[counter.length];
                    while (true) {
                        counter.index = position;
                        if (counter.index >= counter.length) {
                            break;
                        }
                        copyKey[counter.index] = (char) (table[codes[counter.length - 1 - counter.index] - offset] - mask);
                        position = counter.index + 1;
                    }
                    result[0] = new String(copyKey);
                    return;
                }
                // Reflection reports the callee's exception as the cause, so that cause is
                // rethrown in preference to its wrapper; with no cause the failure itself is
                // thrown.
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            } catch (Throwable e) {
                // Everything, including the checked UnsupportedEncodingException that getBytes
                // declares, leaves as an undeclared throw through rethrow.
                throw rethrow(e);
            }
        }

        /**
         * Sets the character table, the xorKey mask source and both branch flags that decodeString
         * reads; with both flags true, the useReverse branch is the one that runs.
         */
        static void initSettings() {
            keyChars = new char[] {};
            xorKey = 1124901245;
            useForward = true;
            useReverse = true;
        }
    }

    /**
     * Integer field codes used as fieldMap keys: the getters read 1030 as the primary text, 1079
     * as the amount, 1023 as the alternative amount, 1043 as the optional amount and 1199 as the
     * fiscal type.
     */
    static class FieldKeys {
        private static final int FIELD_1079 = 1079;
        private static final int FIELD_1199 = 1199;
        private static final int FIELD_1043 = 1043;
        private static final int FIELD_1023 = 1023;
        private static final int FIELD_1030 = 1030;

        private FieldKeys() {}
    }

    /**
     * Lazily built by getFieldMap; null before the first call and again after a JSONException, so
     * a failed build is retried on the next call.
     */
    private HashMap<Integer, String> fieldMap;

    /**
     * Cache for getFiscalTypes; the same list object is returned to every caller, so a caller's
     * change to it shows in later calls.
     */
    private ArrayList<String> fiscalCodes;

    /**
     * Only hands the JSON to JsonModel; both caches stay null until a getter builds them.
     */
    public JsonRequest(JSONObject json) {
        super(json);
    }

    /**
     * Returns null instead of throwing when any put fails; org.json rejects NaN and infinite
     * doubles, so such an amount or amountAlt also yields null.
     */
    public static JsonRequest valueOf(String primaryText, double amount, double amountAlt, Double optionalAmount, List<String> fiscalTypes) {
        JSONObject json;
        try {
            // Each decrypt call writes a property name into its result array, which is interned
            // and used as the key; the getters look their properties up by decrypt-produced names
            // in the same way.
            json = new JSONObject();
            Object[] result = new Object[1];
            decrypt(new int[] {}, 5 - Drawable.resolveOpacity(0, 0), result);
            json.put(((String) result[0]).intern(), primaryText);
            Object[] result1 = new Object[1];
            decrypt(new int[] {}, (android.os.Process.myTid() >> 22) + 5, result1);
            json.put(((String) result1[0]).intern(), amount);
            Object[] result2 = new Object[1];
            decrypt(new int[] {}, 9 - Long.compare(android.os.Process.getElapsedCpuTime(), 0L), result2);
            json.put(((String) result2[0]).intern(), amountAlt);
        } catch (JSONException e) {
            return null;
        }

        // The optional amount is stored only when given, so an absent value leaves no property at
        // all rather than a JSON null.
        if (optionalAmount != null) {
            int flow = flowState + 49;
            flowToggle = flow % 128;
            try {
                Object[] result = new Object[1];
                decrypt(new int[] {}, (ViewConfiguration.getKeyRepeatDelay() >> 16) + 11, result);
                json.put(((String) result[0]).intern(), optionalAmount);
            } catch (JSONException e) {
                return null;
            }
            flow = flowState + 101;
            flowToggle = flow % 128;
        }

        try {
            Object[] result = new Object[1];
            decrypt(new int[] {}, TextUtils.indexOf("", "") + 7, result);
            // The list is wrapped in a JSONArray of its elements; getFiscalTypes reads such an
            // array back with getJSONArray.
            json.put(((String) result[0]).intern(), new JSONArray(fiscalTypes));
            return new JsonRequest(json);
        } catch (JSONException e) {
            // falls through to null
        }
        return null;
    }

    /**
     * Keys become their decimal text, so {1079: 12.5} is stored as "1079": 12.5, which getFieldMap
     * later maps back to code 1079 with the text "12.5" and getAmount parses to 12.5.
     */
    public static JsonRequest fromMap(Map<Integer, Object> fields) throws IllegalArgumentException {
        int flow = flowToggle + 81;
        flowState = flow % 128;
        if (flow % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }

        // A null map returns null rather than an empty request.
        if (fields != null) {
            try {
                JSONObject json = new JSONObject();
                for (Map.Entry<Integer, Object> entry : fields.entrySet()) {
                    flow = flowToggle + 85;
                    flowState = flow % 128;
                    // A null key throws NullPointerException here, and it is not caught.
                    String key = entry.getKey().toString();
                    Object obj = entry.getValue();
                    // Only String, Integer and Double values are accepted; a null value or any
                    // other type, such as a Long or Boolean, throws IllegalArgumentException with
                    // a decoded message, and the JSON built so far is dropped.
                    if (obj instanceof String) {
                        flow = flowToggle + 121;
                        flowState = flow % 128;
                        json.put(key, (String) obj);
                    } else if (obj instanceof Integer) {
                        json.put(key, (int) obj);
                    } else if (obj instanceof Double) {
                        json.put(key, (double) obj);
                    } else {
                        Object[] result = new Object[1];
                        decrypt(new int[] {}, (ViewConfiguration.getScrollBarSize() >> 8) + 17, result);
                        throw new IllegalArgumentException(((String) result[0]).intern());
                    }
                }
                // Reached only when every entry was stored; an empty map gives a request with an
                // empty JSON object.
                return new JsonRequest(json);
            } catch (JSONException e) {
                // falls through to null
            }
        }
        return null;
    }

    /**
     * Returns the field map text for 1030 when present, otherwise the named property, with "" as
     * the default handed to getString.
     */
    public String getPrimaryText() {
        int flow = flowToggle + 35;
        flowState = flow % 128;
        // getFieldMap is called up to three times here, but after a successful first call it
        // returns the cached map, so the map is built once.
        if (getFieldMap() != null && getFieldMap().containsKey(FieldKeys.FIELD_1030)) {
            flow = flowState + 53;
            flowToggle = flow % 128;
            try {
                return getFieldMap().get(FieldKeys.FIELD_1030);
            } catch (Exception e) {
                return "";
            }
        }
        // Used when the map is missing or lacks 1030: the value is read from the JSON under a
        // decoded property name.
        Object[] result = new Object[1];
        decrypt(new int[] {}, -16777211 - Color.rgb(0, 0, 0), result);
        return getString(((String) result[0]).intern(), "");
    }

    // Decrypts an obfuscated string packed into 32-bit words.
    private static void decrypt(int[] data, int length, Object[] result) {
        // Inner steps report failures by leaving the labelled block with the exception in failure;
        // in that case nothing is written to result.
        try {
            // mixer carries the block index and the two 32-bit halves between this loop and the
            // reflective round and step methods; block holds the current four 16-bit chars.
            TableMixer mixer = new TableMixer();
            char[] block = new char[4];
            // Each input int yields two 16-bit chars, so output has twice as many chars as data
            // has ints; the returned string is its first length chars.
            char[] output = new char[data.length * 2];
            // Round keys come from keySchedule, passed element by element through a reflective
            // int-to-Integer method; the length of this first pass sets count, the number of round
            // keys.
            int[] schedule = keySchedule;
            Throwable failure;
            decode:
            {
                if (schedule != null) {
                    int flow = decodeToggle + 95;
                    decodeState = flow % 128;
                    int count = schedule.length;
                    int[] transformed = new int[count];
                    for (int index = 0; index < count; index++) {
                        flow = decodeState + 65;
                        decodeToggle = flow % 128;
                        int value;
                        try {
                            Object[] args = {schedule[index]};
                            Object method = MethodCache.getCached(-1318608066);
                            if (method == null) {
                                byte zero = (byte) 0;
                                method = MethodCache.lookupMethod((char) ((ViewConfiguration.getScrollBarSize() >> 8) + 24415),
                                        1384 - TextUtils.indexOf("", "", 0), (ViewConfiguration.getEdgeSlop() >> 16) + 20,
                                        1457223041, false, decodeName(zero, zero, (byte) (zero + 3)),
                                        new Class[] {int.class});
                            }
                            value = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable t) {
                            failure = t;
                            break decode;
                        }
                        transformed[index] = value;
                    }
                    schedule = transformed;
                }
                int count = schedule.length;
                int[] roundKeys = new int[count];
                // A second pass transforms keySchedule again, and its copy becomes roundKeys; the
                // rounds read roundKeys[0] to [15] and the final step [16] and [17], so the
                // schedule must hold at least 18 words whenever data is non-empty.
                int[] source = keySchedule;
                if (source != null) {
                    int flow = decodeState + 15;
                    decodeToggle = flow % 128;
                    int sourceCount = source.length;
                    int[] transformed = new int[sourceCount];
                    for (int index = 0; index < sourceCount; index++) {
                        int value;
                        try {
                            Object[] args = {source[index]};
                            Object method = MethodCache.getCached(-1318608066);
                            if (method == null) {
                                byte zero = (byte) 0;
                                method = MethodCache.lookupMethod((char) (24415 - View.resolveSize(0, 0)),
                                        1383 - android.os.Process.getGidForName(""), 19 - TextUtils.indexOf("", '0', 0),
                                        1457223041, false, decodeName(zero, zero, (byte) (zero + 3)),
                                        new Class[] {int.class});
                            }
                            value = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable t) {
                            failure = t;
                            break decode;
                        }
                        transformed[index] = value;
                    }
                    source = transformed;
                }
                System.arraycopy(source, 0, roundKeys, 0, count);
                // As in decodeString, mixer.index is never advanced by this loop itself; the
                // reflective call at the end of each block receives mixer twice and is what moves
                // on to the next pair of ints.
                mixer.index = 0;
                // Data is read two ints per block, so it must hold an even number of ints.
                while (mixer.index < data.length) {
                    // The shifts split each int into its high and low 16 bits and the next lines
                    // join them again, so left equals the original int: 0x00410042 gives block[0]
                    // 0x0041 and block[1] 0x0042, and left is 0x00410042 again.
                    block[0] = (char) (data[mixer.index] >> 16);
                    block[1] = (char) data[mixer.index];
                    block[2] = (char) (data[mixer.index + 1] >> 16);
                    block[3] = (char) data[mixer.index + 1];
                    mixer.left = (block[0] << 16) + block[1];
                    mixer.right = (block[2] << 16) + block[3];
                    // TableMixer.reverseArray is applied to roundKeys here and again after the
                    // block is written, and the rounds index roundKeys as it stands between those
                    // two calls.
                    TableMixer.reverseArray(roundKeys);
                    int round = 0;
                    // Each round XORs the left half with its round key, passes the result through
                    // TableMixer.lookupWord and then a reflective method that gets mixer and that
                    // word, then moves right into left and the method's result into right.
                    while (round < 16) {
                        int flow = decodeState + 49;
                        decodeToggle = flow % 128;
                        boolean longStep = flow % 2 == 0;
                        mixer.left ^= roundKeys[round];
                        int mixed = TableMixer.lookupWord(mixer.left);
                        int value;
                        try {
                            Object[] args = {mixer, mixed, mixer, mixer};
                            Object method = MethodCache.getCached(670669023);
                            if (method == null) {
                                byte zero = (byte) 0;
                                if (longStep) {
                                    long packed = ExpandableListView.getPackedPositionForChild(0, 0);
                                    method = MethodCache.lookupMethod((char) (Long.compare(packed, 0L) + 21758),
                                            2009 - KeyEvent.normalizeMetaState(0), (android.os.Process.myTid() >> 22) + 20,
                                            -1069199776, false, decodeName(zero, zero, (byte) nameKey.length),
                                            new Class[] {Object.class, int.class, Object.class, Object.class});
                                } else {
                                    method = MethodCache.lookupMethod((char) (21757 - (ViewConfiguration.getDoubleTapTimeout() >> 16)),
                                            (ViewConfiguration.getFadingEdgeLength() >> 16) + 2009,
                                            android.os.Process.getGidForName("") + 21,
                                            -1069199776, false, decodeName(zero, zero, (byte) nameKey.length),
                                            new Class[] {Object.class, int.class, Object.class, Object.class});
                                }
                            }
                            value = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable t) {
                            failure = t;
                            break decode;
                        }
                        mixer.left = mixer.right;
                        mixer.right = value;
                        round += longStep ? 23 : 1;
                    }
                    // After the rounds the last exchange of halves is undone, then the two
                    // remaining round keys are XORed in: roundKeys[16] into the right half and
                    // roundKeys[17] into the left.
                    int swap = mixer.left;
                    mixer.left = mixer.right;
                    mixer.right = swap;
                    mixer.right ^= roundKeys[16];
                    mixer.left ^= roundKeys[17];
                    // The unsigned shifts split each half back into two chars, high part first,
                    // matching the order in which the input was read.
                    block[0] = (char) (mixer.left >>> 16);
                    block[1] = (char) mixer.left;
                    block[2] = (char) (mixer.right >>> 16);
                    block[3] = (char) mixer.right;
                    TableMixer.reverseArray(roundKeys);
                    // The block at mixer.index writes output positions index * 2 to index * 2 + 3,
                    // which relies on mixer.index rising by 2 per block so that consecutive blocks
                    // don't overlap.
                    output[mixer.index * 2] = block[0];
                    output[mixer.index * 2 + 1] = block[1];
                    output[mixer.index * 2 + 2] = block[2];
                    output[mixer.index * 2 + 3] = block[3];
                    try {
                        Object method = MethodCache.getCached(115128817);
                        if (method == null) {
                            byte zero = (byte) 0;
                            method = MethodCache.lookupMethod((char) (android.os.Process.myTid() >> 22),
                                    1101 - TextUtils.indexOf("", '0', 0, 0),
                                    Long.compare(android.os.Process.getElapsedCpuTime(), 0L) + 18,
                                    -513773746, false, decodeName(zero, zero, zero),
                                    new Class[] {Object.class, Object.class});
                        }
                        ((Method) method).invoke(null, mixer, mixer);
                    } catch (Throwable t) {
                        failure = t;
                        break decode;
                    }
                }
                // Only the first length chars become the result, so any trailing chars of the last
                // block are dropped.
                String decoded = new String(output, 0, length);
                int flow = decodeState + 55;
                decodeToggle = flow % 128;
                if (flow % 2 == 0) {
                    int trap = 37 / 0;
                }
                result[0] = decoded;
                return;
            }
            // Same unwrapping as in decodeString: the callee's exception from a reflective call is
            // thrown in place of its wrapper.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable t) {
            // Turns any failure, checked or not, into an undeclared throw through sneakyThrow.
            throw sneakyThrow(t);
        }
    }

    /**
     * Prefers the text stored for code 1079, parsed as a double; text that does not parse gives
     * 0.0 rather than an exception.
     */
    public double getAmount() {
        int flow = flowState + 97;
        flowToggle = flow % 128;
        if (flow % 2 == 0) {
            getFieldMap();
            ((Object) null).hashCode();
            throw null;
        }
        if (getFieldMap() != null && getFieldMap().containsKey(FieldKeys.FIELD_1079)) {
            flow = flowState + 89;
            flowToggle = flow % 128;
            try {
                return Double.parseDouble(getFieldMap().get(FieldKeys.FIELD_1079));
            } catch (Exception e) {
                return 0.0;
            }
        }
        // Without a 1079 entry the named amount property is read, with 0.0 as the default handed
        // to getDouble.
        long packed = ExpandableListView.getPackedPositionForChild(0, 0);
        Object[] result = new Object[1];
        decrypt(new int[] {}, Long.compare(packed, 0L) + 6, result);
        return getDouble(((String) result[0]).intern(), 0.0);
    }

    /**
     * Same rule as getAmount, but for code 1023: parsed map text first, 0.0 when that text does
     * not parse, then the named property with 0.0 as its default.
     */
    public double getAmountAlt() {
        if (getFieldMap() != null && getFieldMap().containsKey(FieldKeys.FIELD_1023)) {
            int flow = flowState + 7;
            flowToggle = flow % 128;
            double parsed;
            try {
                parsed = Double.parseDouble(getFieldMap().get(FieldKeys.FIELD_1023));
            } catch (Exception e) {
                return 0.0;
            }
            flow = flowToggle + 49;
            flowState = flow % 128;
            return parsed;
        }
        float complex = TypedValue.complexToFloat(0);
        Object[] result = new Object[1];
        decrypt(new int[] {}, 8 - (complex > 0.0F ? 1 : complex == 0.0F ? 0 : -1), result);
        return getDouble(((String) result[0]).intern(), 0.0);
    }

    /**
     * Unlike the two amount getters, a missing, JSON-null or unreadable value yields null here
     * instead of 0.0, and every exception inside the try is turned into null.
     */
    public Double getOptionalDouble() {
        int flow = flowToggle + 81;
        flowState = flow % 128;
        Double amount;
        try {
            if (flow % 2 != 0) {
                getFieldMap();
                return null;
            }
            if (getFieldMap() != null) {
                flow = flowToggle + 111;
                flowState = flow % 128;
                boolean present = flow % 2 != 0
                        ? getFieldMap().containsKey(32296)
                        : getFieldMap().containsKey(FieldKeys.FIELD_1043);
                if (present) {
                    flow = flowState + 9;
                    flowToggle = flow % 128;
                    // The map text is parsed directly; text that does not parse throws
                    // NumberFormatException, which the catch below turns into null.
                    return Double.parseDouble(flow % 2 == 0
                            ? getFieldMap().get(26644)
                            : getFieldMap().get(FieldKeys.FIELD_1043));
                }
            }

            // Three checks in order: the property must exist, must not be JSON null, and must be
            // readable by getDouble; failing any of them gives null.
            JSONObject json = getJson();
            Object[] result = new Object[1];
            decrypt(new int[] {}, (ViewConfiguration.getPressedStateDuration() >> 16) + 11, result);
            if (!json.has(((String) result[0]).intern())) {
                return null;
            }

            flow = flowState + 49;
            flowToggle = flow % 128;
            JSONObject json2 = getJson();
            long nanos = SystemClock.elapsedRealtimeNanos();
            Object[] result1 = new Object[1];
            if (flow % 2 == 0) {
                decrypt(new int[] {}, 18 / Long.compare(nanos, 0L), result1);
            } else {
                decrypt(new int[] {}, 12 - Long.compare(nanos, 0L), result1);
            }
            if (json2.isNull(((String) result1[0]).intern())) {
                return null;
            }
            JSONObject json3 = getJson();
            Object[] result2 = new Object[1];
            decrypt(new int[] {}, (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 11, result2);
            // getDouble throws JSONException for a value it cannot read as a number, and the catch
            // maps that to null as well.
            amount = json3.getDouble(((String) result2[0]).intern());
        } catch (Exception e) {
            return null;
        }
        flow = flowState + 21;
        flowToggle = flow % 128;
        return amount;
    }

    /**
     * Computes the list once and caches it in fiscalCodes; after a JSONException the cache stays
     * null, so the next call tries again.
     */
    public List<String> getFiscalTypes() {
        if (this.fiscalCodes == null) {
            int flow = flowToggle + 77;
            flowState = flow % 128;
            if (flow % 2 != 0) {
                getFieldMap();
                ((Object) null).hashCode();
                throw null;
            }
            // The single-code branch needs both a map entry 1199 and a raw "1199" JSON property;
            // an entry that getFieldMap made from the named fiscal-type alias has no such
            // property, so that case takes the array branch instead.
            if (getFieldMap() != null && getFieldMap().containsKey(FieldKeys.FIELD_1199) && getJson().has(String.valueOf(FieldKeys.FIELD_1199))) {
                this.fiscalCodes = new ArrayList<>(1);
                // The map text must be an integer; otherwise Integer.parseInt throws
                // NumberFormatException, which nothing here catches.
                FiscalType type = FiscalType.fromCode(Integer.parseInt(getFieldMap().get(FieldKeys.FIELD_1199)));
                // When fromCode returns null the cached list stays empty rather than null.
                if (type != null) {
                    this.fiscalCodes.add(type.getCode());
                }
            } else {
                try {
                    JSONObject json = getJson();
                    int i = 0;
                    Object[] result = new Object[1];
                    decrypt(new int[] {}, 7 - TextUtils.getCapsMode("", 0, 0), result);
                    // Reads the named array property and copies each element as a string; a
                    // missing property or a non-array value throws JSONException.
                    JSONArray fiscalTypes = json.getJSONArray(((String) result[0]).intern());
                    this.fiscalCodes = new ArrayList<>(fiscalTypes.length());
                    flow = flowToggle + 61;
                    flowState = flow % 128;
                    while (i < fiscalTypes.length()) {
                        flow = flowState + 25;
                        flowToggle = flow % 128;
                        this.fiscalCodes.add(fiscalTypes.getString(i));
                        i += flow % 2 == 0 ? 60 : 1;
                    }
                } catch (JSONException e) {
                    // Leaves the cache null, so a later call retries instead of returning a partly
                    // filled list.
                    this.fiscalCodes = null;
                }
            }
        }
        // The cached list itself is returned, not a copy.
        return this.fiscalCodes;
    }

    // Maps numeric keys, and the named aliases of some of them, to their values.
    public HashMap<Integer, String> getFieldMap() {
        // fieldMap is assigned before the loop, so when the fiscal-type alias below calls
        // getFiscalTypes, which calls back into getFieldMap, it gets this partly filled map
        // instead of starting a second build.
        if (this.fieldMap == null) {
            try {
                this.fieldMap = new HashMap<>();
                Iterator<String> keys = getJson().keys();
                while (keys.hasNext()) {
                    int flow = flowState + 87;
                    flowToggle = flow % 128;
                    String key = keys.next();
                    // Keys whose value is JSON null are skipped and get no entry.
                    if (getJson().isNull(key)) {
                        continue;
                    }
                    int intKey;
                    resolve:
                    {
                        try {
                            // A numeric key is used as it stands; its value is stored
                            // unconditionally, so it replaces any value an alias put under the
                            // same code earlier.
                            intKey = Integer.parseInt(key);
                            break resolve;
                        } catch (NumberFormatException e) {
                            // not numeric: check the named aliases below
                        }
                        Object[] result = new Object[1];
                        decrypt(new int[] {}, View.MeasureSpec.getMode(0) + 5, result);
                        // Each alias is matched case-insensitively and claims its code only while
                        // that code is still free; so with a numeric "1030" key and the
                        // primary-text alias present, in either order, the numeric key's value is
                        // the one kept.
                        if (key.equalsIgnoreCase(((String) result[0]).intern())
                                && !this.fieldMap.containsKey(FieldKeys.FIELD_1030)) {
                            intKey = FieldKeys.FIELD_1030;
                            break resolve;
                        }
                        Object[] result1 = new Object[1];
                        decrypt(new int[] {}, Long.compare(ViewConfiguration.getGlobalActionKeyTimeout(), 0L) + 4, result1);
                        if (key.equalsIgnoreCase(((String) result1[0]).intern())) {
                            flow = flowToggle + 79;
                            flowState = flow % 128;
                            boolean present = flow % 2 != 0
                                    ? this.fieldMap.containsKey(21362)
                                    : this.fieldMap.containsKey(FieldKeys.FIELD_1079);
                            if (!present) {
                                intKey = FieldKeys.FIELD_1079;
                                break resolve;
                            }
                        }
                        Object[] result2 = new Object[1];
                        // Same rule for the alternative-amount alias and code 1023.
                        decrypt(new int[] {}, Long.compare(SystemClock.currentThreadTimeMillis(), -1L) + 7, result2);
                        if (key.equalsIgnoreCase(((String) result2[0]).intern())
                                && !this.fieldMap.containsKey(FieldKeys.FIELD_1023)) {
                            intKey = FieldKeys.FIELD_1023;
                            break resolve;
                        }
                        Object[] result3 = new Object[1];
                        // Same rule for the optional-amount alias and code 1043.
                        decrypt(new int[] {}, 11 - Gravity.getAbsoluteGravity(0, 0), result3);
                        if (key.equalsIgnoreCase(((String) result3[0]).intern())) {
                            flow = flowToggle + 39;
                            flowState = flow % 128;
                            if (!this.fieldMap.containsKey(FieldKeys.FIELD_1043)) {
                                intKey = FieldKeys.FIELD_1043;
                                break resolve;
                            }
                        }
                        float friction = ViewConfiguration.getScrollFriction();
                        Object[] result4 = new Object[1];
                        // The fiscal-type alias holds an array, so instead of its raw text the id
                        // of the first listed type, found through FiscalType.fromName, is stored
                        // under 1199.
                        decrypt(new int[] {}, (friction > 0.0F ? 1 : friction == 0.0F ? 0 : -1) + 6, result4);
                        if (key.equalsIgnoreCase(((String) result4[0]).intern())) {
                            flow = flowState + 25;
                            flowToggle = flow % 128;
                            if (!this.fieldMap.containsKey(FieldKeys.FIELD_1199)) {
                                flow = flowToggle + 123;
                                flowState = flow % 128;
                                List<String> fiscalTypes = getFiscalTypes();
                                if (fiscalTypes == null || fiscalTypes.size() <= 0) {
                                    continue;
                                }
                                flow = flowToggle + 37;
                                flowState = flow % 128;
                                Iterator<String> iterator = fiscalTypes.iterator();
                                // Only the first element is looked at; a name that fromName does
                                // not recognize leaves 1199 unset.
                                if (iterator.hasNext()) {
                                    FiscalType type = FiscalType.fromName(iterator.next());
                                    if (type != null) {
                                        this.fieldMap.put(FieldKeys.FIELD_1199, String.valueOf(type.getId()));
                                    }
                                }
                                // Skips the store below, since the value for this key has already
                                // been handled.
                                continue;
                            }
                        }
                        // Unmatched names, and aliases whose code is already taken, end with code
                        // 0 and are dropped.
                        intKey = 0;
                    }
                    // Only positive codes are stored, so numeric keys such as "0" or "-5" are
                    // dropped too; getString turns numbers into their text form, for example 12.5
                    // into "12.5".
                    if (intKey > 0) {
                        this.fieldMap.put(intKey, getJson().getString(key));
                        flow = flowState + 67;
                        flowToggle = flow % 128;
                    }
                }
            } catch (JSONException e) {
                // A JSONException discards the partial map, so the next call rebuilds it from the
                // start.
                this.fieldMap = null;
            }
        }
        return this.fieldMap;
    }

    /**
     * Builds a string of 1 - count * 3 chars, each byte being the previous one minus the next
     * nameKey byte; only a count of zero or below gives a valid array size, and count zero writes
     * one byte and returns without reading nameKey.
     */
    private static String decodeName(int offset, short count, int seed) {
        int value = 112 - seed;
        int span = count * 3;
        byte[] key = nameKey;
        // Reads start at nameKey[offset * 2 + 4] and move up one byte per char; with a null
        // nameKey the start moves one further and the first value becomes last minus the starting
        // value.
        int position = offset * 2 + 4;
        byte[] output = new byte[1 - span];
        int last = 0 - span;
        int index = 0;
        if (key == null) {
            position++;
            value = -value + last;
        }
        while (true) {
            output[index] = (byte) value;
            if (index == last) {
                return new String(output, 0);
            }
            index++;
            byte next = key[position];
            position++;
            value = -next + value;
        }
    }

    /**
     * Sets the nameKey bytes that decodeName reads.
     */
    static void initNameKey() {
        nameKey = new byte[] {};
        nameOffset = 196;
    }

    /**
     * Same undeclared rethrow as StringTable.rethrow, used by decrypt.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
