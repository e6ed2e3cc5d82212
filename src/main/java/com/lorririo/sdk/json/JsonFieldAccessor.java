/*
 * Reads typed values from the JSONObject held by JsonModel, building each key name at run time
 * with decodeString instead of keeping it as a literal, and returns an empty string or 0.0 when a
 * key is absent, null or unreadable. getName and rotation are plain lookups. getCode returns its
 * key's string when that key is present; otherwise it runs a reflective path that reuses or
 * rebuilds a four-slot state array kept in static fields, re-derives one slot, and returns an
 * empty string. The reflective member names come from decodeFieldName, decodeName and
 * decodeMethodName, which read the byte tables set up in the static initializer. TokenStrings
 * decodes three strings once, at class load, with a round-based pair decoder.
 */
package com.lorririo.sdk.json;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.media.AudioTrack;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.lorrivel.aes.IntHolder;
import com.lorrivel.aes.MethodCache;
import com.lorrivel.aes.PairHolder;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONObject;

public class JsonFieldAccessor extends JsonModel {
    /**
     * Byte table read by decodeFieldName and indexed directly in getCode to choose
     * decodeFieldName's arguments; it is assigned by initFieldNameTable during class
     * initialization.
     */
    private static byte[] fieldNameBytes = null;
    /**
     * Set to 37 by initFieldNameTable alongside the field-name table.
     */
    private static int fieldNameSeed = 0;
    /**
     * Table read by decodeMethodName; assigned by initMethodNameTable in the static initializer.
     */
    private static byte[] methodNameBytes = null;
    /**
     * Table read by decodeName; getCode also reads single entries from it to form decodeName's
     * arguments.
     */
    private static byte[] nameBytes = null;
    /**
     * Set to 8 by initNameTable; getCode passes it as decodeName's start argument when it builds
     * the class name for the slot-mismatch call.
     */
    private static int nameSeed;
    /**
     * Set to 109 by initMethodNameTable; decodeString masks it with 3, which gives 1, as the
     * offset argument of decodeMethodName.
     */
    private static int methodNameSeed;
    private static final long seed = 1524857794529088922L;
    /**
     * decodeFlowCounter and decodeFlowState are rewritten by decodeString on each pass, and each
     * write takes a sum modulo 128, so both stay in 0..127.
     */
    private static int decodeFlowCounter;
    private static int decodeFlowState;
    /**
     * Counter pair shared by getName, rotation and getCode. Each update adds a constant to one of
     * the pair and stores the sum modulo 128 in the other.
     */
    private static int flowCounter;
    private static int flowState;
    /**
     * Mask XORed into every character value that decodeString produces. It holds 0 until the
     * static block assigns it, so decodeString gives different results if it runs before that
     * assignment.
     */
    private static long decodeKey;

    static {
        // Every table, seed and counter is assigned here. No decode helper runs in this block, so
        // by the time any accessor can call one, all the tables and decodeKey are in place.
        nameSeed = 0;
        methodNameSeed = 0;
        initMethodNameTable();
        decodeFlowCounter = 0;
        decodeFlowState = 1;
        initNameTable();
        initFieldNameTable();
        flowCounter = 0;
        flowState = 1;
        decodeKey = 687322987588050513L;
    }

    /**
     * Hands the object to JsonModel; every accessor here reads it back through getJson().
     */
    public JsonFieldAccessor(final JSONObject jsonObject) {
        super(jsonObject);
    }

    /**
     * Returns the string under a run-time-built key. It returns an empty string when the key is
     * absent, when it maps to JSON null, or when any step throws. The has, isNull and getString
     * steps each rebuild the key name with their own decodeString call, and the labelled block
     * 'missing' gathers the absent and null exits into one empty-string return.
     */
    public String getName() {
        int zero = 2 % 2;
        missing: {
            Exception error;
            try {
                JSONObject json = getJson();
                // The sign of the timeout is added to the integer passed to decodeString: a
                // positive value adds 1, zero adds 0 and a negative value subtracts 1. A positive
                // timeout therefore gives 19267.
                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                int key = (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 19266;
                Object[] result = new Object[1];
                // decodeString puts its result in result[0], and the String cast and intern() read
                // that slot. A failure inside decodeString is rethrown as it was raised and lands
                // in the catch below.
                decodeString("", key, result);
                // An absent key leaves through the 'missing' label, which ends in an empty-string
                // return.
                if (!json.has(((String) result[0]).intern())) {
                    break missing;
                }
            } catch (Exception caught) {
                error = caught;
                return "";
            }
            // flowState becomes (flowCounter + 41) mod 128, and the parity of that same sum picks
            // which isNull branch runs. Both branches perform the same isNull test and differ only
            // in how the key integer is computed.
            int next = flowCounter + 41;
            flowState = next % 128;
            int parity = next % 2;
            try {
                if (parity == 0) {
                    JSONObject json = getJson();
                    // Java uses only the low five bits of the returned group id as the shift
                    // distance, so the key is 23558 shifted right by that amount.
                    int key = 23558 >>> android.os.Process.getGidForName("");
                    Object[] result = new Object[1];
                    decodeString("", key, result);
                    // JSON null is reported the same way as a missing key, as an empty string.
                    if (json.isNull(((String) result[0]).intern())) {
                        break missing;
                    }
                } else {
                    JSONObject json = getJson();
                    int key = 19266 - android.os.Process.getGidForName("");
                    Object[] result = new Object[1];
                    decodeString("", key, result);
                    if (json.isNull(((String) result[0]).intern())) {
                        break missing;
                    }
                }
                JSONObject json = getJson();
                // '0' has no mirror character, so getMirror returns it unchanged and the key
                // integer is 48 + 19219 = 19267.
                int key = AndroidCharacter.getMirror('0') + 19219;
                Object[] result = new Object[1];
                decodeString("", key, result);
                // A throw from decoding or from getString falls to the catch below, and the method
                // then returns an empty string.
                return json.getString(((String) result[0]).intern());
            } catch (Exception caught) {
                error = caught;
            }
            return "";
        }
        // Advances the shared counter pair before the empty-string return for an absent or null
        // key.
        int next = flowCounter + 81;
        flowState = next % 128;
        int parity = next % 2;
        return "";
    }

    /**
     * Returns the double under a run-time-built key, or 0.0 when decoding or the read throws.
     * There is no separate has or isNull check. getDouble throws for a missing key and for a value
     * it cannot convert to a number, so both cases also give 0.0.
     */
    public double rotation() {
        int zero = 2 % 2;
        // The counters are stepped once before the read and once after it. A failed read returns
        // before the second step.
        int next = flowState + 101;
        flowCounter = next % 128;
        int parity = next % 2;
        double value;
        try {
            JSONObject json = getJson();
            int key = TextUtils.indexOf("", "", 0) + 29401;
            Object[] result = new Object[1];
            decodeString("", key, result);
            value = json.getDouble(((String) result[0]).intern());
        } catch (Exception e) {
            return 0.0;
        }
        int after = flowCounter + 27;
        flowState = after % 128;
        int afterParity = after % 2;
        return value;
    }

    /**
     * Returns the string under a run-time-built key when it is present and not JSON null.
     * Otherwise it loads or rebuilds a four-slot state array. Slot 0 is an int[1] with a derived
     * value, slots 1 and 3 are int[1] values that get compared, and slot 2 is a String. A saved
     * state is reused while its static timestamp is recent enough; otherwise a new one comes from
     * a reflective call with a Context. This path always ends in an empty string, as does any
     * Exception along the way.
     */
    public String getCode() {
        // The outer catch only passes a Throwable on through rethrow. Errors, and causes unwrapped
        // from reflective calls that are not Exceptions, therefore escape without a throws clause.
        try {
            int zero = 2 % 2;
            String value;
            // The labels route control. 'found' exits with the JSON value, and 'cached' skips the
            // rebuild after a recent saved state was copied. 'resolved' ends the Context lookup,
            // and 'applicationContext' leads to the getApplicationContext call.
            found: {
                Object[] state;
                Exception error;
                cached: {
                    Context context;
                    resolved: {
                        applicationContext: {
                            try {
                                JSONObject json = getJson();
                                int key = 59207 - TextUtils.getOffsetBefore("", 0);
                                Object[] keyName = new Object[1];
                                decodeString("", key, keyName);
                                // Fast path: the key must be present and not JSON null before
                                // getString is tried, and each check decodes the key name again.
                                if (json.has(((String) keyName[0]).intern())) {
                                    JSONObject nullJson = getJson();
                                    int nullKey = 59207 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
                                    Object[] nullName = new Object[1];
                                    decodeString("", nullKey, nullName);
                                    if (!nullJson.isNull(((String) nullName[0]).intern())) {
                                        JSONObject valueJson = getJson();
                                        int valueKey = TextUtils.indexOf("", '0', 0) + 59208;
                                        Object[] valueName = new Object[1];
                                        decodeString("", valueKey, valueName);
                                        value = valueJson.getString(((String) valueName[0]).intern());
                                        // Leaves the whole fallback; the value is returned after
                                        // one more counter update.
                                        break found;
                                    }
                                }
                                // MethodCache.valueOf with a single int is tried first. Only when
                                // it yields null is the seven-argument form called, with a field
                                // name from decodeFieldName, to obtain the Field.
                                Object timestampField = MethodCache.valueOf(-1982769054);
                                if (timestampField == null) {
                                    float scrollFriction = ViewConfiguration.getScrollFriction();
                                    // A positive scroll friction subtracts 1 from the char key,
                                    // giving 7853, the same value the other lookups of the state
                                    // and timestamp fields compute.
                                    char fieldKey = (char) (7854
                                            - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1));
                                    int fieldOffset = android.os.Process.getGidForName("") + 405;
                                    int fieldLength = ExpandableListView.getPackedPositionGroup(0L) + 18;
                                    byte[] table = fieldNameBytes;
                                    byte first = (byte) table[21];
                                    byte second = (byte) table[8];
                                    Object[] fieldName = new Object[1];
                                    decodeFieldName(first, second, (byte) second, fieldName);
                                    timestampField = MethodCache.valueOf(fieldKey, fieldOffset, fieldLength, 1852673757,
                                            false, (String) fieldName[0], null);
                                }
                                // Reads a static long field, so the receiver is null. A value of
                                // -1 skips the age check and forces a rebuild.
                                long timestamp = ((Field) timestampField).getLong(null);
                                if (timestamp != -1L) {
                                    int clockKey = (android.os.Process.myPid() >> 22) + 65123;
                                    Object[] clockName = new Object[1];
                                    decodeString("", clockKey, clockName);
                                    // Loads a class by a decoded name and calls a declared static
                                    // method on it with no arguments. The result is unboxed as a
                                    // Long clock reading, so a null return would throw and lead to
                                    // the empty-string return.
                                    Class<?> clockClass = Class.forName(((String) clockName[0]).intern());
                                    int methodKey = (ViewConfiguration.getTapTimeout() >> 16) + 28319;
                                    Object[] methodName = new Object[1];
                                    decodeString("", methodKey, methodName);
                                    // Reuse test: the saved timestamp plus 1958 must reach the
                                    // current reading. A saved 10000 with a reading of 11500
                                    // passes (11958 >= 11500) and reuses the saved state; a
                                    // reading of 12000 fails and the state is rebuilt.
                                    if (timestamp + 1958L >= (Long) clockClass
                                            .getDeclaredMethod(((String) methodName[0]).intern()).invoke(null)) {
                                        Object stateField = MethodCache.valueOf(1562306039);
                                        if (stateField == null) {
                                            char fieldKey = (char) (View.getDefaultSize(0, 0) + 7853);
                                            int fieldOffset = (KeyEvent.getMaxKeyCode() >> 16) + 404;
                                            int fieldLength = 18 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
                                            byte[] table = fieldNameBytes;
                                            byte first = table[8];
                                            byte second = (byte) table[21];
                                            Object[] fieldName = new Object[1];
                                            decodeFieldName((byte) first, second, (byte) first, fieldName);
                                            stateField = MethodCache.valueOf(fieldKey, fieldOffset, fieldLength,
                                                    -1163775160, false, (String) fieldName[0], null);
                                        }
                                        // The saved array is copied slot by slot into a new
                                        // four-slot array rather than reused. Slots 1, 2 and 3
                                        // keep their values. saved[0] is not copied, because slot
                                        // 0 is recomputed below.
                                        Object[] saved = (Object[]) ((Field) stateField).get(null);
                                        state = new Object[4];
                                        state[0] = new int[1];
                                        int[] slot1 = (int[]) (state[1] = new int[1]);
                                        int[] slot3 = (int[]) (state[3] = new int[1]);
                                        int savedThird = ((int[]) saved[3])[0];
                                        int savedFirst = ((int[]) saved[1])[0];
                                        String savedText = (String) saved[2];
                                        ((int[]) slot3)[0] = savedThird;
                                        ((int[]) slot1)[0] = savedFirst;
                                        state[2] = savedText;
                                        // Slot 0 is recomputed from the process start time. A
                                        // bitwise expression is scaled and offset by constants,
                                        // then one xorshift step spreads the bits: shift left 13,
                                        // unsigned right 17 and left 5, each XORed back in. All of
                                        // this arithmetic wraps in 32 bits.
                                        int startTime = (int) android.os.Process.getStartElapsedRealtime();
                                        int mixed = 185598183 + (~startTime | 0xcfcabafa) * 1444
                                                + (~(startTime | 0xb1e5e67) | (~(0x3b2b1b62 | startTime) | 0xc4c0a098))
                                                        * -1444
                                                + 1562336490;
                                        int shifted = mixed << 13 ^ mixed;
                                        int folded = shifted ^ shifted >>> 17;
                                        ((int[]) state[0])[0] = folded ^ folded << 5;
                                        // Skips the Context lookup and the rebuild and goes
                                        // straight to the slot comparison.
                                        break cached;
                                    }
                                }
                                // Rebuild path: a Context is fetched by invoking a public static
                                // method with no arguments on a class loaded by decoded name.
                                // Method.invoke accepts a null argument array as an empty one. A
                                // null result jumps past getApplicationContext with context left
                                // null.
                                int appKey = (ViewConfiguration.getDoubleTapTimeout() >> 16) + 6883;
                                Object[] appClassName = new Object[1];
                                decodeString("", appKey, appClassName);
                                Class<?> appClass = Class.forName(((String) appClassName[0]).intern());
                                int getterKey = 9349 - (ViewConfiguration.getPressedStateDuration() >> 16);
                                Object[] getterName = new Object[1];
                                decodeString("", getterKey, getterName);
                                context = (Context) appClass.getMethod(((String) getterName[0]).intern()).invoke(null, null);
                                if (context == null) {
                                    break resolved;
                                }
                                // A Context that is not a ContextWrapper goes straight to
                                // getApplicationContext.
                                if (!(context instanceof ContextWrapper)) {
                                    break applicationContext;
                                }
                            } catch (Exception caught) {
                                error = caught;
                                return "";
                            }
                            int next = flowState + 7;
                            flowCounter = next % 128;
                            int parity = next % 2;
                            try {
                                // A ContextWrapper with a non-null base also goes to
                                // getApplicationContext. One whose base is null is replaced by
                                // null, since ContextWrapper.getApplicationContext delegates to
                                // the base and would throw.
                                if (((ContextWrapper) context).getBaseContext() != null) {
                                    break applicationContext;
                                }
                            } catch (Exception caught) {
                                error = caught;
                                return "";
                            }
                            int nextAgain = flowState + 75;
                            flowCounter = nextAgain % 128;
                            int parityAgain = nextAgain % 2;
                            try {
                                context = null;
                                break resolved;
                            } catch (Exception caught) {
                                error = caught;
                                return "";
                            }
                        }
                        try {
                            // Reached for non-wrapper contexts and for wrappers that have a base;
                            // the fetched Context is replaced by its application Context.
                            context = context.getApplicationContext();
                        } catch (Exception caught) {
                            error = caught;
                            return "";
                        }
                    }
                    int objectId;
                    try {
                        // Computes an int for this accessor by calling a static method with one
                        // Object parameter on a decoded class, passing this. The result is unboxed
                        // from Integer, so a null return throws and leads to an empty-string
                        // return.
                        int helperKey = TextUtils.indexOf("", '0', 0) + 35532;
                        Object[] helperName = new Object[1];
                        decodeString("", helperKey, helperName);
                        Class<?> helperClass = Class.forName(((String) helperName[0]).intern());
                        double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                        int methodKey = 44867
                                - (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1);
                        Object[] methodName = new Object[1];
                        decodeString("", methodKey, methodName);
                        objectId = (Integer) helperClass.getMethod(((String) methodName[0]).intern(), Object.class)
                                .invoke(null, this);
                    } catch (Exception caught) {
                        error = caught;
                        return "";
                    }
                    int next = flowCounter + 9;
                    flowState = next % 128;
                    int parity = next % 2;
                    try {
                        // Arguments for the state factory: the Context, which may be null, the int
                        // computed above, 0 and a fixed constant. These match the (Context, int,
                        // int, int) signature that getMethod looks up.
                        Object[] arguments = new Object[4];
                        arguments[3] = 1726133456;
                        arguments[2] = 0;
                        arguments[1] = objectId;
                        arguments[0] = context;
                        byte[] table = nameBytes;
                        byte first = (byte) table[16];
                        byte second = (byte) table[5];
                        Object[] className = new Object[1];
                        // The class and method names come from decodeName, and entries of
                        // nameBytes supply its arguments.
                        decodeName((byte) 37, first, second, className);
                        Class<?> target = Class.forName((String) className[0]);
                        byte third = (byte) table[22];
                        byte fourth = (byte) table[5];
                        Object[] methodName = new Object[1];
                        decodeName(third, fourth, (byte) (fourth + 1), methodName);
                        state = (Object[]) target.getMethod((String) methodName[0], Context.class, int.class, int.class,
                                int.class).invoke(null, arguments);
                    } catch (Throwable caught) {
                        try {
                            Throwable cause = caught.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw caught;
                        } catch (Exception rethrown) {
                            error = rethrown;
                            return "";
                        }
                    }
                    try {
                        // The state and timestamp are stored only when a Context was obtained.
                        // With a null Context the new state is still compared and re-derived
                        // below, but the static fields keep their previous contents.
                        if (context != null) {
                            Object stateField = MethodCache.valueOf(1562306039);
                            if (stateField == null) {
                                char fieldKey = (char) (7853 - KeyEvent.keyCodeFromString(""));
                                float maxVolume = AudioTrack.getMaxVolume();
                                int fieldOffset = (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 403;
                                int fieldLength = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 18;
                                byte[] table = fieldNameBytes;
                                byte first = table[8];
                                byte second = (byte) table[21];
                                Object[] fieldName = new Object[1];
                                decodeFieldName((byte) first, second, (byte) first, fieldName);
                                stateField = MethodCache.valueOf(fieldKey, fieldOffset, fieldLength, -1163775160, false,
                                        (String) fieldName[0], null);
                            }
                            ((Field) stateField).set(null, state);
                            long now;
                            try {
                                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                                int clockKey = 65124
                                        - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1);
                                Object[] clockName = new Object[1];
                                decodeString("", clockKey, clockName);
                                Class<?> clockClass = Class.forName(((String) clockName[0]).intern());
                                int methodKey = View.MeasureSpec.getSize(0) + 28319;
                                Object[] methodName = new Object[1];
                                decodeString("", methodKey, methodName);
                                now = (Long) clockClass.getDeclaredMethod(((String) methodName[0]).intern()).invoke(null);
                            } catch (Exception caught) {
                                // A clock failure becomes a RuntimeException, which the enclosing
                                // catch turns into an empty-string return.
                                throw new RuntimeException();
                            }
                            // Boxed because Field.set takes an Object; for the long-typed field
                            // the value is unboxed again when it is set.
                            Long boxedNow = now;
                            Object timestampField = MethodCache.valueOf(-1982769054);
                            if (timestampField == null) {
                                char fieldKey = (char) (TextUtils.lastIndexOf("", '0') + 7854);
                                int fieldOffset = 404 - TextUtils.getTrimmedLength("");
                                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                                int fieldLength = 18
                                        - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1);
                                byte[] table = fieldNameBytes;
                                byte first = (byte) table[21];
                                byte second = (byte) table[8];
                                Object[] fieldName = new Object[1];
                                decodeFieldName(first, second, (byte) second, fieldName);
                                timestampField = MethodCache.valueOf(fieldKey, fieldOffset, fieldLength, 1852673757, false,
                                        (String) fieldName[0], null);
                            }
                            ((Field) timestampField).set(null, boxedNow);
                        }
                    } catch (Exception caught) {
                        error = caught;
                        return "";
                    }
                }
                // Compares slots 1 and 3 of the current state. When they differ, a static (long,
                // long) method is invoked and slot 0 of a copy is re-derived from total memory.
                // When they are equal, it is re-derived from elapsed CPU time.
                refreshed: {
                    try {
                        int stored = ((int[]) state[1])[0];
                        int current = ((int[]) state[3])[0];
                        if (current != stored) {
                            // The first argument packs the constant into the high 32 bits and the
                            // XOR of the two slots into the low bits. For slots 5 and 3 the low
                            // bits are 6.
                            long mismatch = (long) 1377701411 << 32 ^ (stored ^ current);
                            long code = 1377701415;
                            try {
                                Object[] arguments = new Object[2];
                                arguments[1] = code;
                                arguments[0] = mismatch;
                                byte[] table = nameBytes;
                                byte first = (byte) table[9];
                                int seedValue = nameSeed;
                                byte second = (byte) table[5];
                                Object[] className = new Object[1];
                                decodeName(first, (byte) seedValue, second, className);
                                Class<?> target = Class.forName((String) className[0]);
                                byte third = (byte) table[5];
                                Object[] methodName = new Object[1];
                                decodeName(third, (byte) (third + 3), (byte) seedValue, methodName);
                                target.getMethod((String) methodName[0], long.class, long.class).invoke(null, arguments);
                            } catch (Throwable caught) {
                                Throwable cause = caught.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw caught;
                            }
                            // The copy keeps slots 1 to 3. Its slot 0 mixes the previous slot 0
                            // with the runtime's total memory and then applies the same xorshift
                            // step.
                            Object[] updated = new Object[4];
                            updated[0] = new int[1];
                            int[] slot1 = (int[]) (updated[1] = new int[1]);
                            int[] slot3 = (int[]) (updated[3] = new int[1]);
                            int base = ((int[]) state[0])[0];
                            int savedThird = ((int[]) state[3])[0];
                            int savedFirst = ((int[]) state[1])[0];
                            String savedText = (String) state[2];
                            ((int[]) slot3)[0] = savedThird;
                            ((int[]) slot1)[0] = savedFirst;
                            updated[2] = savedText;
                            int memory = (int) Runtime.getRuntime().totalMemory();
                            int inverted = ~memory;
                            int mixed = base + (-109279264 + (~(0xeeebfdaf | memory) | ~(0xdffffef7 | inverted)) * 497
                                    + (~(memory | 0xdffffef7) | (~(0xeaca898e | inverted) | 0x4217421)) * 497);
                            int shifted = mixed << 13 ^ mixed;
                            int folded = shifted ^ shifted >>> 17;
                            ((int[]) updated[0])[0] = folded ^ folded << 5;
                            break refreshed;
                        }
                    } catch (Exception caught) {
                        error = caught;
                        return "";
                    }
                    // Equal slots: slot 0 of a copy is re-derived instead from the previous slot 0
                    // and the process's elapsed CPU time.
                    int next = flowState + 91;
                    flowCounter = next % 128;
                    int parity = next % 2;
                    try {
                        Object[] updated = new Object[4];
                        updated[0] = new int[1];
                        int[] slot1 = (int[]) (updated[1] = new int[1]);
                        int[] slot3 = (int[]) (updated[3] = new int[1]);
                        int base = ((int[]) state[0])[0];
                        int savedThird = ((int[]) state[3])[0];
                        int savedFirst = ((int[]) state[1])[0];
                        String savedText = (String) state[2];
                        ((int[]) slot3)[0] = savedThird;
                        ((int[]) slot1)[0] = savedFirst;
                        updated[2] = savedText;
                        int cpuTime = (int) android.os.Process.getElapsedCpuTime();
                        int mixed = base + (638684641 + (~(0xee6dbe66 | cpuTime) | 0x10920010) * 336
                                + (~(cpuTime | 0x34b73830) | 0xca488646) * -168
                                + (~(~cpuTime | 0x34b73830) | 0xee6dbe66) * 168);
                        int shifted = mixed << 13 ^ mixed;
                        int folded = shifted ^ shifted >>> 17;
                        ((int[]) updated[0])[0] = folded ^ folded << 5;
                    } catch (Exception caught) {
                        error = caught;
                        return "";
                    }
                }
                // Both comparison outcomes end here with an empty string.
                try {
                    return "";
                } catch (Exception caught) {
                    error = caught;
                }
                return "";
            }
            // Only the fast path reaches this return, after one more counter update.
            int next = flowState + 51;
            flowCounter = next % 128;
            int parity = next % 2;
            return value;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Decodes an obfuscated string with the given key; the result is stored in out[0].
    private static void decodeString(String s, int key, Object[] out) {
        // Works in two passes over the input characters. The first turns each character into a
        // long through a three-argument method, taking the character and the holder twice, and
        // masks it with decodeKey. The second narrows each long to a char. Any failure is
        // unwrapped to its cause and rethrown without a throws clause.
        try {
            int zero = 2 % 2;
            Object chars;
            // A null input stays null, so input.length below throws NullPointerException, which
            // the outer catch rethrows.
            if (s != null) {
                int next = decodeFlowCounter + 19;
                decodeFlowState = next % 128;
                int parity = next % 2;
                chars = s.toCharArray();
            } else {
                chars = s;
            }
            char[] input = (char[]) chars;
            // IntHolder carries the key and the current index into the reflective calls, which
            // receive the holder as both Object arguments.
            IntHolder holder = new IntHolder();
            holder.key = key;
            int length = input.length;
            long[] decoded = new long[length];
            holder.index = 0;
            Throwable error;
            // Neither loop changes holder.index itself. Each iteration relies on the two-argument
            // call on the holder to move the index forward, and the pass ends once the index
            // reaches the input length.
            while (true) {
                // First pass done; the narrowing pass restarts from index 0.
                if (holder.index >= input.length) {
                    char[] output = new char[length];
                    holder.index = 0;
                    int next = decodeFlowCounter + 111;
                    decodeFlowState = next % 128;
                    int parity = next % 2;
                    while (true) {
                        if (holder.index >= input.length) {
                            out[0] = new String(output);
                            return;
                        }
                        int step = decodeFlowState + 51;
                        decodeFlowCounter = step % 128;
                        if (step % 2 != 0) {
                            output[holder.index] = (char) (int) decoded[holder.index];
                            try {
                                Object[] arguments = new Object[2];
                                arguments[1] = holder;
                                arguments[0] = holder;
                                Object advance = MethodCache.valueOf(62482726);
                                if (advance == null) {
                                    char methodKey = (char) (49261 - View.MeasureSpec.getMode(0));
                                    int methodOffset = 1509 - TextUtils.indexOf("", '0');
                                    int methodLength = TextUtils.indexOf("", "") + 19;
                                    byte first = (byte) 0;
                                    byte second = (byte) first;
                                    advance = MethodCache.valueOf(methodKey, methodOffset, methodLength, -469385319, false,
                                            decodeMethodName(first, second, (byte) second),
                                            new Class[]{Object.class, Object.class});
                                }
                                ((Method) advance).invoke(null, arguments);
                            } catch (Throwable caught) {
                                error = caught;
                                break;
                            }
                            ((Object) null).hashCode();
                            throw null;
                        }
                        // The char cast keeps only the low 16 bits of each decoded long.
                        output[holder.index] = (char) (int) decoded[holder.index];
                        try {
                            Object[] arguments = new Object[2];
                            arguments[1] = holder;
                            arguments[0] = holder;
                            Object advance = MethodCache.valueOf(62482726);
                            if (advance == null) {
                                char methodKey = (char) (49261 - ExpandableListView.getPackedPositionGroup(0L));
                                int methodOffset = TextUtils.lastIndexOf("", '0', 0) + 1511;
                                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                                int methodLength = 20
                                        - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1);
                                byte first = (byte) 0;
                                byte second = (byte) first;
                                advance = MethodCache.valueOf(methodKey, methodOffset, methodLength, -469385319, false,
                                        decodeMethodName(first, second, (byte) second),
                                        new Class[]{Object.class, Object.class});
                            }
                            ((Method) advance).invoke(null, arguments);
                        } catch (Throwable caught) {
                            error = caught;
                            break;
                        }
                    }
                    break;
                }
                // The position is captured before the calls, so the result is stored at the index
                // current when this character was read, whatever the calls do to the holder.
                int position = holder.index;
                char current = input[holder.index];
                long mixedValue;
                try {
                    Object[] arguments = new Object[3];
                    arguments[2] = holder;
                    arguments[1] = holder;
                    arguments[0] = (int) current;
                    // The single-int lookup is tried first. When it yields null, the method is
                    // resolved through the seven-argument form, with a name from decodeMethodName
                    // and parameter types (int, Object, Object).
                    Object transform = MethodCache.valueOf(-244716172);
                    if (transform == null) {
                        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                        char methodKey = (char) (21756
                                - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1));
                        int methodOffset = 2009 - Gravity.getAbsoluteGravity(0, 0);
                        int methodLength = 20 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
                        // methodNameSeed is 109, so the masked offset is 109 & 3 = 1 and the start
                        // is 0.
                        byte first = (byte) (methodNameSeed & 3);
                        byte second = (byte) (first - 1);
                        transform = MethodCache.valueOf(methodKey, methodOffset, methodLength, 383073227, false,
                                decodeMethodName(first, second, (byte) second),
                                new Class[]{int.class, Object.class, Object.class});
                    }
                    mixedValue = (Long) ((Method) transform).invoke(null, arguments);
                } catch (Throwable caught) {
                    error = caught;
                    break;
                }
                // decodeKey is combined with a fixed constant and XORed into the 64-bit result.
                // Neither value changes after class initialization, so every character gets the
                // same mask.
                decoded[position] = mixedValue ^ (decodeKey ^ 0x11e9adce4e9a46e6L);
                try {
                    Object[] arguments = new Object[2];
                    arguments[1] = holder;
                    arguments[0] = holder;
                    Object advance = MethodCache.valueOf(62482726);
                    if (advance == null) {
                        char methodKey = (char) ((KeyEvent.getMaxKeyCode() >> 16) + 49261);
                        int methodOffset = Color.blue(0) + 1510;
                        int methodLength = 19 - View.resolveSizeAndState(0, 0, 0);
                        byte first = (byte) 0;
                        byte second = (byte) first;
                        advance = MethodCache.valueOf(methodKey, methodOffset, methodLength, -469385319, false,
                                decodeMethodName(first, second, (byte) second),
                                new Class[]{Object.class, Object.class});
                    }
                    ((Method) advance).invoke(null, arguments);
                    // Moves on to the next character; only a failed reflective call reaches the
                    // break below.
                    continue;
                } catch (Throwable caught) {
                    error = caught;
                }
                break;
            }
            // Reached only after a reflective call failed. An InvocationTargetException is
            // replaced by the exception it wraps before the rethrow.
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Builds a string of 1 - 4*count bytes. The first byte comes from the offset, and each later
     * byte adds the next table entry, starting at index 2*start + 4. new String(bytes, 0) turns
     * each byte into the low half of a char with a zero high byte. Every call site passes count 0,
     * so the length is 1, the loop returns after the first byte and the table is not read.
     */
    private static String decodeMethodName(short offset, int start, int count) {
        int value = 107 - offset * 4;
        byte[] table = methodNameBytes;
        int position = start * 2 + 4;
        int length = 1 - count * 4;
        byte[] result = new byte[length];
        int index;
        if (table == null) {
            value += position;
            position++;
            index = 0;
        } else {
            index = 0;
        }
        while (true) {
            int nextIndex = index + 1;
            result[index] = (byte) value;
            // The length is checked after each write. A positive count gives a negative length,
            // and new byte[] then throws NegativeArraySizeException.
            if (nextIndex == length) {
                return new String(result, 0);
            }
            value += table[position];
            position++;
            index = nextIndex;
        }
    }

    /**
     * Writes 19 - 12*start bytes and puts the resulting string in out[0]. Each byte after the
     * first adds the next table entry minus 3, and reading starts at index 22 - 18*offset because
     * the position is incremented before each read. A start of 0 gives 19 bytes; a start of 1
     * gives 7.
     */
    private static void decodeFieldName(int offset, byte start, short value, Object[] out) {
        int scaled = start * 12;
        int position = 21 - offset * 18;
        byte[] table = fieldNameBytes;
        int current = 115 - value * 4;
        byte[] result = new byte[19 - scaled];
        int last = 18 - scaled;
        int index;
        if (table == null) {
            index = 0;
            current = last + current - 3;
        } else {
            index = 0;
        }
        while (true) {
            result[index] = (byte) current;
            if (index == last) {
                out[0] = new String(result, 0);
                return;
            }
            index++;
            position++;
            // Table entries are signed bytes and can lower the running value. Each write keeps
            // only its low 8 bits.
            current = current + table[position] - 3;
        }
    }

    /**
     * Produces 2*start + 2 bytes and puts the resulting string in out[0]. The first byte is
     * 2*value + 99. Each following byte is the previous one plus a table entry minus 2, with
     * entries read from index 41 - offset upward. For the slot-mismatch call in getCode, start is
     * nameSeed's 8, so the name is 18 bytes long.
     */
    private static void decodeName(short offset, short start, short value, Object[] out) {
        int current = value * 2 + 99;
        int doubled = start * 2;
        int running = 41 - offset;
        byte[] table = nameBytes;
        byte[] result = new byte[doubled + 2];
        int last = doubled + 1;
        done: {
            int cursor;
            int delta;
            int index;
            if (table == null) {
                cursor = running;
                delta = last;
                index = 0;
            } else {
                int written = 0;
                result[written] = (byte) current;
                index = written + 1;
                if (written == last) {
                    break done;
                }
                delta = table[running];
                cursor = running;
                running = current;
            }
            while (true) {
                cursor++;
                running = running + delta - 2;
                int written = index;
                result[written] = (byte) running;
                index = written + 1;
                if (written == last) {
                    break;
                }
                delta = table[cursor];
            }
        }
        out[0] = new String(result, 0);
    }

    /**
     * Assigns the table and seed read by decodeFieldName; called once from the static initializer.
     */
    static void initFieldNameTable() {
        fieldNameBytes = new byte[]{};
        fieldNameSeed = 37;
    }

    /**
     * Assigns the table and seed read by decodeName; called once from the static initializer.
     */
    static void initNameTable() {
        nameBytes = new byte[]{};
        nameSeed = 8;
    }

    /**
     * Assigns the table and seed read by decodeMethodName; called first in the static initializer.
     */
    static void initMethodNameTable() {
        methodNameBytes = new byte[]{};
        methodNameSeed = 109;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so a checked exception passes through with no
        // compile-time check. The declared RuntimeException return type lets callers write throw
        // rethrow(e), which the compiler treats as ending the path.
        throw (T) thrown;
    }

    /**
     * Decodes three strings once at class initialization and keeps them as interned private
     * constants. The private constructor prevents instances.
     */
    static class TokenStrings {
        private static byte[] methodNameBytes = null;
        private static int methodNameSeed = 0;
        /**
         * Round keys set by initRoundKeys. The add keys enter each half-round through the (x << 4)
         * + key term, and the mix keys are passed as the fourth argument of the half-round method.
         */
        private static char rightAddKey;
        private static char rightMixKey;
        private static char leftAddKey;
        private static char leftMixKey;
        private static int decodeFlowCounter;
        private static int decodeFlowState;
        private static int flowCounter;
        private static int flowState;
        /**
         * Interned results of the static initializer; each is cut to the length computed for it
         * below.
         */
        private static final String firstToken;
        private static final String secondToken;
        private static final String thirdToken;

        static {
            // initRoundKeys runs before the first decodeString call, because the rounds read all
            // four key fields.
            initMethodNameTable();
            decodeFlowCounter = 0;
            decodeFlowState = 1;
            flowCounter = 0;
            flowState = 1;
            initRoundKeys();
            // Color.rgb(0, 0, 0) is opaque black, 0xFF000000, which is -16777216 as an int, so the
            // length is 4.
            int length = -16777212 - Color.rgb(0, 0, 0);
            Object[] result = new Object[1];
            decodeString("", length, result);
            firstToken = ((String) result[0]).intern();
            int secondLength = 3 - TextUtils.lastIndexOf("", '0', 0);
            Object[] secondResult = new Object[1];
            decodeString("", secondLength, secondResult);
            secondToken = ((String) secondResult[0]).intern();
            // A thread id below 2^22 shifts to 0, which gives a length of 4.
            int thirdLength = 4 - (android.os.Process.myTid() >> 22);
            Object[] thirdResult = new Object[1];
            decodeString("", thirdLength, thirdResult);
            thirdToken = ((String) thirdResult[0]).intern();
            int next = flowCounter + 125;
            flowState = next % 128;
            if (next % 2 == 0) {
                int trap = 72 / 0;
            }
        }

        private TokenStrings() {}

        // Decodes character pairs over 16 rounds; the first `length` characters are stored in out[0].
        private static void decodeString(String s, int length, Object[] out) {
            // Treats the input as consecutive character pairs and runs each pair through 16
            // Feistel-style rounds. The left half feeds the half-round method, whose result
            // replaces the right half, and the new right half then replaces the left. sum starts
            // at 58224 and drops by 40503 after each round, so the second round uses 17721. The
            // output keeps only the first length characters.
            try {
                int zero = 2 % 2;
                int step = decodeFlowState + 63;
                int state = step % 128;
                decodeFlowCounter = state;
                if (step % 2 != 0) {
                    ((Object) null).hashCode();
                    throw null;
                }
                Object chars;
                if (s != null) {
                    state += 117;
                    decodeFlowState = state % 128;
                    int parity = state % 2;
                    chars = s.toCharArray();
                } else {
                    // A null input stays null, so input.length below throws NullPointerException,
                    // which the outer catch rethrows.
                    chars = s;
                }
                char[] input = (char[]) chars;
                PairHolder holder = new PairHolder();
                // The output has the input's length. A length argument above it makes new
                // String(output, 0, length) throw.
                char[] output = new char[input.length];
                holder.index = 0;
                char[] pair = new char[2];
                while (holder.index < input.length) {
                    int next = decodeFlowCounter + 37;
                    decodeFlowState = next % 128;
                    int parity = next % 2;
                    pair[0] = input[holder.index];
                    // Reads the second character of the pair, so an input of odd length throws
                    // ArrayIndexOutOfBoundsException on its last pair.
                    pair[1] = input[holder.index + 1];
                    int sum = 58224;
                    int round = 0;
                    while (true) {
                        Throwable error;
                        failed: {
                            if (round < 16) {
                                char right = pair[1];
                                char left = pair[0];
                                // Precedence groups this as (left + sum) ^ ((left << 4) + k). k is
                                // leftAddKey XORed with the constant and cut to a char, so only
                                // the constant's low 16 bits matter.
                                int mixed = left + sum ^ (left << 4) + (char) (int) (leftAddKey ^ 0xc0470276c252f9a7L);
                                int shifted = left >>> 5;
                                char mixKey = leftMixKey;
                                char charValue;
                                try {
                                    Object[] arguments = new Object[4];
                                    arguments[3] = (int) mixKey;
                                    arguments[2] = shifted;
                                    arguments[1] = mixed;
                                    arguments[0] = (int) right;
                                    // The half-round method takes the other half, the mixed value,
                                    // the shifted value and the mix key as four ints. The
                                    // Character it returns becomes the new right half.
                                    Object halfRound = MethodCache.valueOf(-302340163);
                                    if (halfRound == null) {
                                        halfRound = MethodCache.valueOf((char) (ViewConfiguration.getKeyRepeatDelay() >> 16),
                                                84 - Color.alpha(0), View.getDefaultSize(0, 0) + 17, 172388610, false,
                                                "", new Class[]{int.class, int.class, int.class, int.class});
                                    }
                                    charValue = (Character) ((Method) halfRound).invoke(null, arguments);
                                } catch (Throwable caught) {
                                    error = caught;
                                    break failed;
                                }
                                pair[1] = charValue;
                                char leftAgain = pair[0];
                                // The same mix is applied to the new right half with rightAddKey;
                                // its result replaces the left half.
                                int mixedAgain = charValue + sum
                                        ^ (charValue << 4) + (char) (int) (rightAddKey ^ 0xc0470276c252f9a7L);
                                int shiftedAgain = charValue >>> 5;
                                char mixKeyAgain = rightMixKey;
                                char charValueAgain;
                                try {
                                    Object[] arguments = new Object[4];
                                    arguments[3] = (int) mixKeyAgain;
                                    arguments[2] = shiftedAgain;
                                    arguments[1] = mixedAgain;
                                    arguments[0] = (int) leftAgain;
                                    Object halfRound = MethodCache.valueOf(-302340163);
                                    if (halfRound == null) {
                                        char methodKey = (char) TextUtils.getOffsetBefore("", 0);
                                        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                                        halfRound = MethodCache.valueOf(methodKey,
                                                (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1)
                                                + 85, 17 - Color.alpha(0), 172388610, false, "",
                                                new Class[]{int.class, int.class, int.class, int.class});
                                    }
                                    charValueAgain = (Character) ((Method) halfRound).invoke(null, arguments);
                                } catch (Throwable caught) {
                                    error = caught;
                                    break failed;
                                }
                                pair[0] = charValueAgain;
                                // sum is a 32-bit int and falls by 648048 over the 16 rounds.
                                sum -= 40503;
                                round++;
                                continue;
                            }
                            // After round 16 the pair is written back at the holder's index. The
                            // outer loop only progresses if the two-argument call moves the index
                            // past the pair.
                            output[holder.index] = pair[0];
                            output[holder.index + 1] = pair[1];
                            try {
                                Object[] arguments = new Object[2];
                                arguments[1] = holder;
                                arguments[0] = holder;
                                Object advance = MethodCache.valueOf(1328151190);
                                if (advance == null) {
                                    char methodKey = (char) (Color.alpha(0) + 5014);
                                    int methodOffset = TextUtils.indexOf("", '0', 0, 0) + 1616;
                                    int methodLength = 20 - (ViewConfiguration.getEdgeSlop() >> 16);
                                    byte first = (byte) 0;
                                    byte second = (byte) first;
                                    advance = MethodCache.valueOf(methodKey, methodOffset, methodLength, -1466618839, false,
                                            decodeMethodName(first, second, (byte) second),
                                            new Class[]{Object.class, Object.class});
                                }
                                ((Method) advance).invoke(null, arguments);
                                break;
                            } catch (Throwable caught) {
                                error = caught;
                            }
                        }
                        // Reached only when a reflective call failed; the wrapped cause is
                        // rethrown when there is one.
                        Throwable cause = error.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw error;
                    }
                }
                // With the length of 4 passed by the static initializer, only the first four
                // characters of the output are kept.
                String decoded = new String(output, 0, length);
                int next = decodeFlowState + 17;
                decodeFlowCounter = next % 128;
                int parity = next % 2;
                out[0] = decoded;
            } catch (Throwable undeclared) {
                throw rethrow(undeclared);
            }
        }

        /**
         * Assigns the four round keys read by decodeString; the static initializer calls it before
         * the first decode.
         */
        static void initRoundKeys() {
            rightAddKey = '\u99e8';
            rightMixKey = '\uea36';
            leftAddKey = '\u3aa4';
            leftMixKey = '\u8465';
        }

        /**
         * Builds count*4 + 1 bytes, starting from a value set by start and adding the next table
         * entry after each write. The only call site passes count 0, so a single byte is written
         * and the table is not read.
         */
        private static String decodeMethodName(byte offset, short start, short count) {
            int position = 3 - offset * 3;
            byte[] table = methodNameBytes;
            int value = 110 - start * 2;
            int last = count * 4;
            byte[] result = new byte[last + 1];
            int index;
            if (table == null) {
                index = 0;
                value = position + last;
            } else {
                index = 0;
            }
            while (true) {
                result[index] = (byte) value;
                position++;
                if (index == last) {
                    return new String(result, 0);
                }
                index++;
                value += table[position];
            }
        }

        /**
         * Assigns the table and seed read by this class's decodeMethodName.
         */
        static void initMethodNameTable() {
            methodNameBytes = new byte[]{};
            methodNameSeed = 171;
        }

        /**
         * Same unchecked-cast rethrow as the enclosing class, used by this class's decodeString.
         */
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
