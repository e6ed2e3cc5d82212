/*
 * Wraps an API response whose payload holds a nested JSON object and exposes that object's fields
 * through getters that return an empty string, null or -1 when it is absent. The constructor runs
 * loadConfig once; it reads the nested object under a key name decoded at run time and keeps it as
 * a FallbackSettings, to which every SettingsWrapper getter delegates. FallbackSettings decodes
 * each field name the same way before reading it through getString, getInt or getDate. Strings
 * come from private decoders: 16-round character-pair mixing in decodeString, int-pair rounds over
 * a key table in TableDecoder.decodeInts, and a shift, rotate and reverse pass in StringDecoder,
 * each fetching helper methods reflectively through MethodCache. Each class also keeps static
 * counters that most of its methods advance modulo 128, and in several methods a counter's parity
 * selects a branch.
 */
package com.lorririo.sdk.json;

import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.lorrivel.aes.IntHolder;
import com.lorrivel.aes.MethodCache;
import com.lorrivel.aes.TableMixer;
import com.lorrivel.aes.TripleState;

import java.lang.reflect.Method;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends ApiResponse, whose getPayload supplies the JSON object that holds the nested settings;
 * those settings are parsed once per instance and kept in fallback.
 */
public class SettingsWrapper extends ApiResponse {
    /**
     * Stays null when the nested object is missing or unreadable; every getter tests it and
     * returns its own default instead of delegating.
     */
    private FallbackSettings fallback;
    /**
     * The four char keys are set once in the static block and read only by decodeString: charKeyC
     * and charKeyA enter the shift-and-add terms of each round, while charKeyD and charKeyB are
     * passed as the fourth argument of the reflected round call.
     */
    private static char charKeyB = 0;
    private static char charKeyD = 0;
    private static char charKeyC = 0;
    private static char charKeyA = 0;
    /**
     * stepNext and stepIndex are shared by all instances and rewritten by the getters, each write
     * reduced modulo 128 so the values stay in 0..127; markA and markB play the same role inside
     * decodeString.
     */
    private static int stepNext = 0;
    private static int markB = 0;
    private static int stepIndex = 0;
    private static int markA = 0;
    /**
     * Byte table from which readKey subtracts as it builds a key; initKeys must assign it before
     * readKey first runs.
     */
    private static byte[] keyBytes3;
    private static int keySeed;

    static {
        // Keys are assigned first, then initKeys runs, then the counters are reset to 0 and 1; all
        // of this finishes before any constructor can call loadConfig, which depends on
        // decodeString and its keys.
        SettingsWrapper.charKeyC = '\ua936';
        SettingsWrapper.charKeyD = '\ua6f3';
        SettingsWrapper.charKeyB = '\u0cea';
        SettingsWrapper.charKeyA = '\u162c';
        SettingsWrapper.initKeys();
        SettingsWrapper.markA = 0;
        SettingsWrapper.markB = 1;
        SettingsWrapper.stepIndex = 0;
        SettingsWrapper.stepNext = 1;
    }

    /**
     * Hands the response to ApiResponse first so getPayload has data, then caches the nested
     * settings; any JSONException seen by callers comes from the superclass constructor, because
     * loadConfig catches its own.
     */
    public SettingsWrapper(final JSONObject object) throws JSONException {
        super(object);
        this.fallback = this.loadConfig();
    }

    /**
     * Parses the nested settings only while fallback is null, so a repeated call returns the
     * cached object; the key name is decoded afresh on each parse.
     */
    private FallbackSettings loadConfig() {
        final int unused = 2 % 2;
        // Entry counter update: stepNext + 81 reduced modulo 128, so from the initial stepNext of
        // 1 it stores 82 in stepIndex.
        final int entryStep = SettingsWrapper.stepNext + 81;
        SettingsWrapper.stepIndex = entryStep % 128;
        final int entryParity = entryStep % 2;
        if (this.fallback == null) {
            try {
                final JSONObject settings = this.getPayload();
                // The shift by 16 drops any jump-tap timeout below 65536 ms to 0, so for such
                // timeouts the decoded key is 7 characters long.
                final int keyLength = (ViewConfiguration.getJumpTapTimeout() >> 16) + 7;
                final Object[] decoded = new Object[1];
                // decodeString hands its result back through the one-element array rather than a
                // return value; decoded[0] holds the String afterwards.
                decodeString("", keyLength, decoded);
                // getJSONObject throws JSONException when the key is absent or its value is not an
                // object, which sends control to the catch below.
                final JSONObject jsonObject = settings.getJSONObject(((String) decoded[0]).intern());
                this.fallback = new FallbackSettings(jsonObject);
            } catch (JSONException ex) {
                // Returning null leaves fallback null, so every getter of this instance then
                // returns its default value.
                return null;
            }
        }
        // Reads the field after the parse step so the same cached instance is returned whether it
        // was built now or earlier.
        final FallbackSettings fallbackSettings = this.fallback;
        final int exitStep = SettingsWrapper.stepNext + 27;
        SettingsWrapper.stepIndex = exitStep % 128;
        final int exitParity = exitStep % 2;
        return fallbackSettings;
    }

    /**
     * Returns the nested value from FallbackSettings.setClipToOutline, or an empty string when no
     * nested settings were loaded; the counter writes around it do not change the result.
     */
    public String setClipToOutline() {
        final int unused = 2 % 2;
        SettingsWrapper.stepNext = (SettingsWrapper.stepIndex + 39) % 128;
        final int entryParity = SettingsWrapper.stepNext % 2;
        String s;
        if (this.fallback == null) {
            s = "";
            // This branch overwrites stepNext with stepIndex + 19 modulo 128, replacing the value
            // stored on entry.
            SettingsWrapper.stepNext = (SettingsWrapper.stepIndex + 19) % 128;
            final int emptyParity = SettingsWrapper.stepIndex % 2;
        } else {
            s = this.fallback.setClipToOutline();
        }
        return s;
    }

    /**
     * Same delegation pattern as setClipToOutline for a different field, again with an empty
     * string as the default.
     */
    public String setContextClickable() {
        final int unused = 2 % 2;
        SettingsWrapper.stepNext = (SettingsWrapper.stepIndex + 69) % 128;
        final int entryParity = SettingsWrapper.stepNext % 2;
        String contextClickable;
        if (this.fallback == null) {
            // Chained assignment: stepNext gets (stepIndex + 95) % 128 and stepIndex gets the same
            // value, since a second % 128 leaves a value below 128 unchanged; e.g. stepIndex 40
            // makes both 7.
            SettingsWrapper.stepIndex = (SettingsWrapper.stepNext = (SettingsWrapper.stepIndex + 95) % 128) % 128;
            final int emptyParity = SettingsWrapper.stepNext % 2;
            // stepIndex then advances by 51 modulo 128, in that example from 7 to 58.
            SettingsWrapper.stepIndex = (SettingsWrapper.stepIndex + 51) % 128;
            final int exitParity = SettingsWrapper.stepIndex % 2;
            contextClickable = "";
        } else {
            contextClickable = this.fallback.setContextClickable();
        }
        return contextClickable;
    }

    /**
     * Delegates to FallbackSettings.getDateTime; without nested settings the result is null, so
     * callers must test for null rather than for an empty value.
     */
    public Date getDateTime() {
        final int unused = 2 % 2;
        // The entry sum is reduced modulo 128 into both step and stepNext; step is reused for the
        // counter update in the empty branch.
        final int entryStep = SettingsWrapper.stepIndex + 63;
        int step = entryStep % 128;
        SettingsWrapper.stepNext = step;
        if (entryStep % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        Date dateTime;
        if (this.fallback == null) {
            step += 75;
            SettingsWrapper.stepIndex = step % 128;
            if (step % 2 != 0) {
                throw null;
            }
            dateTime = null;
        } else {
            // Returns whichever Date the nested getter produced for its field.
            dateTime = this.fallback.getDateTime();
        }
        return dateTime;
    }

    /**
     * Delegates to the nested getter or yields an empty string, and advances stepIndex from
     * stepNext before returning.
     */
    public String setContentCaptureSession() {
        final int unused = 2 % 2;
        final int entryStep = SettingsWrapper.stepIndex + 59;
        int step = entryStep % 128;
        SettingsWrapper.stepNext = step;
        final int entryParity = entryStep % 2;
        String contentCaptureSession;
        if (this.fallback == null) {
            step += 85;
            SettingsWrapper.stepIndex = step % 128;
            if (step % 2 != 0) {
                ((Object) null).hashCode();
                throw null;
            }
            contentCaptureSession = "";
        }
        else {
            contentCaptureSession = this.fallback.setContentCaptureSession();
        }
        // Uses stepNext as written on entry, so e.g. stepIndex 0 becomes stepNext 59 and then
        // stepIndex 70.
        final int exitStep = SettingsWrapper.stepNext + 11;
        SettingsWrapper.stepIndex = exitStep % 128;
        if (exitStep % 2 != 0) {
            throw null;
        }
        return contentCaptureSession;
    }

    /**
     * Here only the branches touch the counters: each writes stepIndex plus 35 or plus 95, modulo
     * 128, into stepNext.
     */
    public String setDrawingCacheBackgroundColor() {
        final int unused = 2 % 2;
        String s;
        if (this.fallback == null) {
            s = "";
            final int emptyStep = (SettingsWrapper.stepIndex + 35) % 128;
            SettingsWrapper.stepNext = emptyStep;
            final int emptyParity = emptyStep % 2;
        } else {
            // Delegates to the nested getter, which supplies its own default for a missing field.
            s = this.fallback.setDrawingCacheBackgroundColor();
            final int exitStep = (SettingsWrapper.stepIndex + 95) % 128;
            SettingsWrapper.stepNext = exitStep;
            final int exitParity = exitStep % 2;
        }
        return s;
    }

    /**
     * Returns an int field; -1 marks a missing nested object and is also the default
     * FallbackSettings passes to getInt, so callers cannot tell a missing object from a missing
     * field.
     */
    public int setDuplicateParentStateEnabled() {
        final int unused = 2 % 2;
        final int entryStep = (SettingsWrapper.stepNext + 55) % 128;
        SettingsWrapper.stepIndex = entryStep;
        final int entryParity = entryStep % 2;
        int duplicateParentStateEnabled;
        if (this.fallback == null) {
            duplicateParentStateEnabled = -1;
        }
        else {
            duplicateParentStateEnabled = this.fallback.setDuplicateParentStateEnabled();
        }
        // The exit update starts from stepNext, not from the entry value just stored, so stepIndex
        // ends as (stepNext + 65) % 128.
        SettingsWrapper.stepIndex = (SettingsWrapper.stepNext + 65) % 128;
        final int exitParity = SettingsWrapper.stepIndex % 2;
        return duplicateParentStateEnabled;
    }

    /**
     * Delegates to the nested string getter, with an empty string when no nested settings were
     * loaded.
     */
    public String setDrawingCacheQuality() {
        final int unused = 2 % 2;
        final int entryStep = (SettingsWrapper.stepIndex + 31) % 128;
        SettingsWrapper.stepNext = entryStep;
        final int entryParity = entryStep % 2;
        String drawingCacheQuality;
        if (this.fallback == null) {
            drawingCacheQuality = "";
        }
        else {
            drawingCacheQuality = this.fallback.setDrawingCacheQuality();
            // Only the delegating branch advances stepNext a second time.
            SettingsWrapper.stepNext = (SettingsWrapper.stepIndex + 83) % 128;
            final int exitParity = SettingsWrapper.stepNext % 2;
        }
        return drawingCacheQuality;
    }

    /**
     * Delegates to the nested string getter, with an empty string when no nested settings were
     * loaded.
     */
    public String setDrawingCacheEnabled() {
        final int unused = 2 % 2;
        String drawingCacheEnabled;
        if (this.fallback == null) {
            // index is read once, so both writes start from the same stepIndex and only the second
            // survives; e.g. index 30 leaves stepNext at 133 % 128 = 5.
            final int index = SettingsWrapper.stepIndex;
            SettingsWrapper.stepNext = (index + 5) % 128;
            final int firstParity = (index + 5) % 2;
            SettingsWrapper.stepNext = (index + 103) % 128;
            final int secondParity = (index + 103) % 2;
            drawingCacheEnabled = "";
        }
        else {
            drawingCacheEnabled = this.fallback.setDrawingCacheEnabled();
        }
        return drawingCacheEnabled;
    }

    // Decodes the character pairs of s and stores the first "length" characters in out[0].
    private static void decodeString(final String s, final int length, final Object[] out) {
        // Any Throwable, including checked ones from reflection, is caught at the bottom and
        // rethrown unchanged through rethrow, so callers see the original exception type.
        try {
            final int unused = 2 % 2;
            // s must not be null: a null s leaves source null, and source.length below then throws
            // NullPointerException, which is rethrown like any other failure.
            final char[] source = (s != null) ? s.toCharArray() : null;
            // IntHolder carries the read position so the reflected advance call can update it in
            // place; the outer loop relies on that call, as nothing else here changes
            // position.values.
            final IntHolder position = new IntHolder();
            // result is as long as the input, so length must not exceed s.length() or the final
            // String constructor throws StringIndexOutOfBoundsException.
            final char[] result = new char[source.length];
            position.values = 0;
            final char[] pair = new char[2];
            // Characters are handled two at a time, so the input needs an even length; with an odd
            // length the last pass reads source[position.values + 1] past the end.
            while (position.values < source.length) {
                final int pairStep = SettingsWrapper.markB + 103;
                SettingsWrapper.markA = pairStep % 128;
                final int pairParity = pairStep % 2;
                pair[0] = source[position.values];
                pair[1] = source[position.values + 1];
                // sum restarts at 58224 for every pair and drops by 40503 after each of the 16
                // rounds, ending at 58224 - 16 * 40503 = -589824.
                int sum = 58224;
                int round = 0;
                while (true) {
                    Throwable failure;
                    failed: {
                        if (round < 16) {
                            final int roundStep = SettingsWrapper.markA + 123;
                            SettingsWrapper.markB = roundStep % 128;
                            final int roundParity = roundStep % 2;
                            final char right = pair[1];
                            final char left = pair[0];
                            // Operator precedence groups this as (left + sum) ^ ((left << 4) + k),
                            // where k is the low 16 bits of charKeyC XORed with the long constant,
                            // taken as a char.
                            final int mixedLeft = left + sum ^ (left << 4) + (char) (int) (SettingsWrapper.charKeyC ^ 0xc0470276c252f9a7L);
                            // left is a char and so never negative; the unsigned shift by 5 keeps
                            // its top 11 bits.
                            final int shiftedLeft = left >>> 5;
                            final char keyD = SettingsWrapper.charKeyD;
                            char newRight;
                            try {
                                // Arguments are filled from index 3 down, but the reflected method
                                // receives them in index order: right, mixedLeft, shiftedLeft,
                                // charKeyD.
                                final Object[] args = new Object[4];
                                args[3] = (int) keyD;
                                args[2] = shiftedLeft;
                                args[1] = mixedLeft;
                                args[0] = (int) right;
                                // The lookup by id alone is tried first; when it yields null, the
                                // seven-argument overload is called with values built from
                                // platform calls, the number 172388610 and a four-int signature.
                                Object method = MethodCache.valueOf(-302340163);
                                if (method == null) {
                                    final long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                                    final long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                    // Each nested conditional is the sign of its long: -1, 0 or 1;
                                    // with positive CPU time and a positive zoom timeout the first
                                    // argument is (char) 0 and the second 84.
                                    method = MethodCache.valueOf((char) ((elapsedCpuTime < 0L ? -1
                                                    : elapsedCpuTime == 0L ? 0 : 1) - 1),
                                            (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 83,
                                            17 - KeyEvent.normalizeMetaState(0), 172388610, false, "",
                                            new Class[]{int.class, int.class, int.class, int.class});
                                }
                                // The result is unboxed as a Character, so the reflected method
                                // must return a char; it becomes the new right half.
                                newRight = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable t) {
                                // A failure breaks out of the labelled block to the
                                // unwrap-and-throw code that follows it.
                                failure = t;
                                break failed;
                            }
                            // The left-half update below reads this new right half, so the two
                            // updates must stay in this order.
                            pair[1] = newRight;
                            final char current = pair[0];
                            // Same shape as mixedLeft, built from the new right half and the low
                            // 16 bits of charKeyA XORed with the long constant.
                            final int mixedRight = newRight + sum ^ (newRight << 4) + (char) (int) (SettingsWrapper.charKeyA ^ 0xc0470276c252f9a7L);
                            final int shiftedRight = newRight >>> 5;
                            final char keyB = SettingsWrapper.charKeyB;
                            char newLeft;
                            try {
                                // Argument order for the left update: current left half,
                                // mixedRight, shiftedRight, charKeyB.
                                final Object[] args = new Object[4];
                                args[3] = (int) keyB;
                                args[2] = shiftedRight;
                                args[1] = mixedRight;
                                args[0] = (int) current;
                                Object method = MethodCache.valueOf(-302340163);
                                if (method == null) {
                                    // Another derivation of the lookup arguments; it requests the
                                    // same number 172388610 and the same four-int signature as the
                                    // right-half lookup.
                                    method = MethodCache.valueOf((char) KeyEvent.keyCodeFromString(""),
                                            83 - TextUtils.lastIndexOf("", '0', 0, 0),
                                            (ViewConfiguration.getLongPressTimeout() >> 16) + 17, 172388610, false, "",
                                            new Class[]{int.class, int.class, int.class, int.class});
                                }
                                newLeft = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable t) {
                                failure = t;
                                break failed;
                            }
                            pair[0] = newLeft;
                            // sum changes only after both halves are updated, so both updates in
                            // one round use the same sum.
                            sum -= 40503;
                            round++;
                            final int nextStep = SettingsWrapper.markB + 89;
                            SettingsWrapper.markA = nextStep % 128;
                            final int nextParity = nextStep % 2;
                            continue;
                        }
                        // After 16 rounds the pair is written back at its own positions, so result
                        // keeps the input order.
                        result[position.values] = pair[0];
                        result[position.values + 1] = pair[1];
                        // This reflected call receives position twice and must move
                        // position.values past the pair for the outer loop to end.
                        try {
                            final Object[] args = new Object[2];
                            args[1] = position;
                            args[0] = position;
                            Object method = MethodCache.valueOf(1328151190);
                            if (method == null) {
                                // A scroll delay below 65536 adds 0 after the shift, giving 5014.
                                final char loaderKey = (char) ((ViewConfiguration.getScrollDefaultDelay() >> 16) + 5014);
                                final int loaderOffset = 1615 - TextUtils.indexOf("", "", 0, 0);
                                final int loaderLength = (ViewConfiguration.getLongPressTimeout() >> 16) + 20;
                                final byte base = (byte) 0;
                                // offset is -1 and offset + 1 is 0, so readKey receives valueSeed
                                // 0, indexSeed -1 and lengthSeed 0, which yields a one-byte key.
                                final byte offset = (byte) (base - 1);
                                method = MethodCache.valueOf(loaderKey, loaderOffset, loaderLength, -1466618839, false,
                                        readKey(base, offset, (byte) (offset + 1)),
                                        new Class[]{Object.class, Object.class});
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable t) {
                            failure = t;
                            break failed;
                        }
                        final int pairEndStep = SettingsWrapper.markB + 3;
                        SettingsWrapper.markA = pairEndStep % 128;
                        final int pairEndParity = pairEndStep % 2;
                        break;
                    }
                    // Method.invoke wraps exceptions thrown by the invoked method in
                    // InvocationTargetException, so the cause is thrown when present to surface
                    // the original exception.
                    final Throwable cause = failure.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw failure;
                }
            }
            // Only the first length characters of the decoded buffer become the result.
            final String decoded = new String(result, 0, length);
            final int exitStep = SettingsWrapper.markB + 105;
            SettingsWrapper.markA = exitStep % 128;
            final int exitParity = exitStep % 2;
            // The String is published only after every pair has been decoded; on failure out[0] is
            // left unchanged.
            out[0] = decoded;
        }
        catch (Throwable thrown) {
            // Writing throw rethrow(...) tells the compiler this path ends, while rethrow itself
            // throws the original Throwable.
            throw rethrow(thrown);
        }
    }

    /**
     * Builds lengthSeed * 4 + 1 bytes: the first is valueSeed * 3 + 110 and each later byte
     * subtracts the next keyBytes3 entry, read from index indexSeed + 5 onward.
     */
    private static String readKey(final short valueSeed, final byte indexSeed, final byte lengthSeed) {
        final byte[] keyBytes3 = SettingsWrapper.keyBytes3;
        // lengthSeed must not be negative, since -1 already makes the array size -3 and throws
        // NegativeArraySizeException.
        final int last = lengthSeed * 4;
        int value = valueSeed * 3 + 110;
        int index = indexSeed + 4;
        final byte[] array = new byte[last + 1];
        int position = -1;
        // A null table instead lowers the start value by indexSeed + 4.
        if (keyBytes3 == null) {
            value += -index;
            position = -1;
        }
        while (true) {
            index++;
            position++;
            array[position] = (byte) value;
            if (position == last) {
                // new String(bytes, 0) is the hibyte constructor: each byte, taken as unsigned,
                // becomes one char whose high byte is zero.
                return new String(array, 0);
            }
            value += -keyBytes3[index];
        }
    }

    /**
     * Called from the static block before any decoding; keyBytes3 must be set here because readKey
     * reads it for each byte after the first.
     */
    static void initKeys() {
        SettingsWrapper.keyBytes3 = new byte[0];
        SettingsWrapper.keySeed = 175;
    }

    /**
     * The unchecked cast to T lets a checked Throwable escape without a throws clause; the
     * RuntimeException return type exists only so callers can write throw rethrow(t), and nothing
     * is ever returned.
     */
    private static <T extends Throwable> RuntimeException rethrow(final Throwable t) throws T {
        throw (T) t;
    }

    /**
     * Reads single fields of the nested settings through JsonModel's getString, getInt and
     * getDate; each getter first decodes its field name and supplies a default where the call
     * takes one.
     */
    static class FallbackSettings extends JsonModel {
        /**
         * These keys and counters belong to FallbackSettings and hide the outer class's fields of
         * the same names, so this class's decodeString works on its own state.
         */
        private static char charKeyB = 0;
        private static char charKeyD = 0;
        private static char charKeyC = 0;
        private static char charKeyA = 0;
        private static int stepNext = 0;
        private static int markB = 0;
        private static int stepIndex = 0;
        private static int markA = 0;
        private static byte[] keyBytes;
        private static int keySeed;

        static {
            // Same initialisation order as the outer class: keys, then initKeys, then the counters
            // at 0 and 1.
            FallbackSettings.charKeyC = '\u667c';
            FallbackSettings.charKeyD = '\u8788';
            FallbackSettings.charKeyB = '\ufb8c';
            FallbackSettings.charKeyA = '\ucff1';
            FallbackSettings.initKeys();
            FallbackSettings.markA = 0;
            FallbackSettings.markB = 1;
            FallbackSettings.stepIndex = 0;
            FallbackSettings.stepNext = 1;
        }

        /**
         * Only hands the object to JsonModel; fields are looked up when each getter is called.
         */
        public FallbackSettings(final JSONObject jsonObject) {
            super(jsonObject);
        }

        /**
         * Reads a string field under a decoded name, with an empty string as default.
         */
        public String setClipToOutline() {
            final int unused = 2 % 2;
            final int entryStep = FallbackSettings.stepIndex + 27;
            FallbackSettings.stepNext = entryStep % 128;
            final int entryParity = entryStep % 2;
            // getScrollBarSize() >> 8 is 0 for any size below 256, giving a 4-character field
            // name.
            final int keyLength = (ViewConfiguration.getScrollBarSize() >> 8) + 4;
            final Object[] decoded = new Object[1];
            decodeString("", keyLength, decoded);
            // The name is interned, so repeated calls pass the same String instance to getString.
            final String reverse = getString(((String) decoded[0]).intern(), "");
            final int exitStep = FallbackSettings.stepNext + 43;
            FallbackSettings.stepIndex = exitStep % 128;
            final int exitParity = exitStep % 2;
            return reverse;
        }

        // Decodes the character pairs of s and stores the first "length" characters in out[0].
        private static void decodeString(final String s, final int length, final Object[] out) {
            // Uses the same 16-round pair scheme and sum schedule as the outer decodeString, but
            // with FallbackSettings' own keys and counters.
            try {
                final int unused = 2 % 2;
                final char[] source;
                // A null s leaves source null, and source.length below then throws
                // NullPointerException, which the outer catch rethrows.
                if (s != null) {
                    source = s.toCharArray();
                    final int textStep = FallbackSettings.markA + 57;
                    FallbackSettings.markB = textStep % 128;
                    final int textParity = textStep % 2;
                } else {
                    source = null;
                }
                final IntHolder position = new IntHolder();
                // result matches the input length, so length must not exceed s.length().
                final char[] result = new char[source.length];
                position.values = 0;
                final char[] pair = new char[2];
                // Pairs are read two characters at a time, so the input must have an even length.
                while (position.values < source.length) {
                    final int pairStep = FallbackSettings.markB + 5;
                    FallbackSettings.markA = pairStep % 128;
                    final int pairParity = pairStep % 2;
                    pair[0] = source[position.values];
                    pair[1] = source[position.values + 1];
                    // sum restarts at 58224 for each pair and drops by 40503 per round, ending at
                    // -589824.
                    int sum = 58224;
                    int round = 0;
                    while (true) {
                        Throwable failure;
                        failed: {
                            if (round < 16) {
                                final char right = pair[1];
                                final char left = pair[0];
                                // Precedence groups this as (left + sum) ^ ((left << 4) + k), k
                                // being the low 16 bits of this class's charKeyC XORed with the
                                // long constant.
                                final int mixedLeft = left + sum ^ (left << 4) + (char) (int) (FallbackSettings.charKeyC ^ 0xc0470276c252f9a7L);
                                final int shiftedLeft = left >>> 5;
                                final char keyD = FallbackSettings.charKeyD;
                                char newRight;
                                try {
                                    final Object[] args = new Object[4];
                                    args[3] = (int) keyD;
                                    args[2] = shiftedLeft;
                                    args[1] = mixedLeft;
                                    args[0] = (int) right;
                                    Object method = MethodCache.valueOf(-302340163);
                                    if (method == null) {
                                        // A double-tap timeout below 65536 gives (char) 0,
                                        // Color.green(0) is 0 so the offset is 84, and a zero
                                        // minimum volume leaves the third argument at 17.
                                        final char loaderKey = (char) (ViewConfiguration.getDoubleTapTimeout() >> 16);
                                        final int loaderOffset = 84 - Color.green(0);
                                        final float minVolume = AudioTrack.getMinVolume();
                                        method = MethodCache.valueOf(loaderKey, loaderOffset,
                                                (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 17, 172388610,
                                                false, "", new Class[]{int.class, int.class, int.class, int.class});
                                    }
                                    // Unboxed as a Character; it becomes the new right half, which
                                    // the left update below depends on.
                                    newRight = (Character) ((Method) method).invoke(null, args);
                                } catch (Throwable t) {
                                    failure = t;
                                    break failed;
                                }
                                // The right half is stored before the left half is computed, so
                                // the left update sees the new value.
                                pair[1] = newRight;
                                final char current = pair[0];
                                final int mixedRight = newRight + sum ^ (newRight << 4) + (char) (int) (FallbackSettings.charKeyA ^ 0xc0470276c252f9a7L);
                                final int shiftedRight = newRight >>> 5;
                                final char keyB = FallbackSettings.charKeyB;
                                char newLeft;
                                try {
                                    final Object[] args = new Object[4];
                                    args[3] = (int) keyB;
                                    args[2] = shiftedRight;
                                    args[1] = mixedRight;
                                    args[0] = (int) current;
                                    Object method = MethodCache.valueOf(-302340163);
                                    if (method == null) {
                                        final long uptimeMillis = SystemClock.uptimeMillis();
                                        // 1 minus the sign of a positive uptime gives (char) 0;
                                        // the lookup requests the same number 172388610 and
                                        // four-int signature as the right-half call.
                                        method = MethodCache.valueOf((char) (1
                                                        - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)),
                                                TextUtils.getCapsMode("", 0, 0) + 84,
                                                17 - (ViewConfiguration.getEdgeSlop() >> 16), 172388610, false, "",
                                                new Class[]{int.class, int.class, int.class, int.class});
                                    }
                                    newLeft = (Character) ((Method) method).invoke(null, args);
                                } catch (Throwable t) {
                                    failure = t;
                                    break failed;
                                }
                                pair[0] = newLeft;
                                // The sum changes after both halves are updated, so one round uses
                                // a single sum value.
                                sum -= 40503;
                                round++;
                                continue;
                            }
                            // Each decoded pair goes back to its own positions in result.
                            result[position.values] = pair[0];
                            result[position.values + 1] = pair[1];
                            // This reflected call must advance position.values past the pair, or
                            // the outer loop never ends.
                            try {
                                final Object[] args = new Object[2];
                                args[1] = position;
                                args[0] = position;
                                Object method = MethodCache.valueOf(1328151190);
                                if (method == null) {
                                    // A zero input converts to 0.0 degrees, so the sign term is 0
                                    // and the key char is 5014.
                                    final double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                                    final char loaderKey = (char) ((convertQuartSecToDecDegrees > 0.0 ? 1
                                            : convertQuartSecToDecDegrees == 0.0 ? 0 : -1) + 5014);
                                    // A process id shifted right by 22 is 0 for ids below 4194304,
                                    // giving 1615.
                                    final int loaderOffset = (android.os.Process.myPid() >> 22) + 1615;
                                    final int loaderLength = 19 - (byte) KeyEvent.getModifierMetaStateMask();
                                    final byte base = (byte) 0;
                                    final byte offset = (byte) base;
                                    // In this readKey the first argument sets the length, so (0,
                                    // 0, 0) asks for a one-byte key.
                                    method = MethodCache.valueOf(loaderKey, loaderOffset, loaderLength, -1466618839, false,
                                            readKey(base, offset, (byte) offset),
                                            new Class[]{Object.class, Object.class});
                                }
                                ((Method) method).invoke(null, args);
                            } catch (Throwable t) {
                                failure = t;
                                break failed;
                            }
                            final int pairEndStep = FallbackSettings.markA + 7;
                            FallbackSettings.markB = pairEndStep % 128;
                            final int pairEndParity = pairEndStep % 2;
                            break;
                        }
                        // Throws the cause when present so the original exception from the invoked
                        // method surfaces instead of its reflection wrapper.
                        final Throwable cause = failure.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw failure;
                    }
                }
                // Publishes only the first length characters; out[0] stays unwritten whenever a
                // step throws.
                out[0] = new String(result, 0, length);
            }
            catch (Throwable thrown) {
                throw rethrow(thrown);
            }
        }

        /**
         * Reads a string field under a decoded name, with an empty string as default.
         */
        public String setContextClickable() {
            final int unused = 2 % 2;
            final int entryStep = FallbackSettings.stepIndex + 85;
            FallbackSettings.stepNext = entryStep % 128;
            // The parity of stepIndex + 85 picks the name length; for an odd sum and a key-repeat
            // timeout below 65536 it is 5.
            final int keyLength = (entryStep % 2 == 0) ?
                    (3 / (ViewConfiguration.getKeyRepeatTimeout() + 102)) :
                    (5 - (ViewConfiguration.getKeyRepeatTimeout() >> 16));
            final Object[] decoded = new Object[1];
            decodeString("", keyLength, decoded);
            return getString(((String) decoded[0]).intern(), "");
        }

        /**
         * Reads a date field through getDate, which takes no default argument here.
         */
        public Date getDateTime() {
            final int unused = 2 % 2;
            final int entryStep = FallbackSettings.stepNext + 13;
            FallbackSettings.stepIndex = entryStep % 128;
            final int entryParity = entryStep % 2;
            final int keyLength = 7 - TextUtils.lastIndexOf("", '0', 0);
            final Object[] decoded = new Object[1];
            decodeString("", keyLength, decoded);
            final Date externalPaymentType = getDate(((String) decoded[0]).intern());
            // The exit update reads stepIndex as written on entry; e.g. stepNext 1 gives stepIndex
            // 14 and then stepNext 109.
            final int exitStep = FallbackSettings.stepIndex + 95;
            FallbackSettings.stepNext = exitStep % 128;
            if (exitStep % 2 == 0) {
                throw null;
            }
            return externalPaymentType;
        }

        /**
         * Reads a string field under a decoded name, with an empty string as default.
         */
        public String setContentCaptureSession() {
            final int unused = 2 % 2;
            final int entryStep = FallbackSettings.stepNext + 103;
            FallbackSettings.stepIndex = entryStep % 128;
            final int entryParity = entryStep % 2;
            final long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
            final Object[] decoded = new Object[1];
            if (entryParity != 0) {
                final int keyLength = 108 % (globalActionKeyTimeout < 1L ? -1 : globalActionKeyTimeout == 1L ? 0 : 1);
                decodeString("", keyLength, decoded);
            }
            else {
                // When the entry sum is even and the global-action timeout is positive, its sign
                // is 1 and the name length is 9.
                decodeString("",
                        10 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1), decoded);
            }
            final String reverse = getString(((String) decoded[0]).intern(), "");
            final int exitStep = FallbackSettings.stepNext + 35;
            FallbackSettings.stepIndex = exitStep % 128;
            final int exitParity = exitStep % 2;
            return reverse;
        }

        /**
         * Reads a string field under a decoded name, with an empty string as default.
         */
        public String setDrawingCacheBackgroundColor() {
            final int unused = 2 % 2;
            final int entryStep = FallbackSettings.stepNext + 113;
            FallbackSettings.stepIndex = entryStep % 128;
            // Color.green(0) is 0, so an odd stepNext + 113 gives length 111 and an even one gives
            // 9.
            final int keyLength = (entryStep % 2 != 0) ? (Color.green(0) + 111) : (9 - Color.green(0));
            final Object[] decoded = new Object[1];
            decodeString("", keyLength, decoded);
            return getString(((String) decoded[0]).intern(), "");
        }

        /**
         * Reads an int field with -1 as default, the same value SettingsWrapper returns when no
         * nested settings exist.
         */
        public int setDuplicateParentStateEnabled() {
            final int unused = 2 % 2;
            final int entryStep = FallbackSettings.stepNext + 101;
            FallbackSettings.stepIndex = entryStep % 128;
            final int entryParity = entryStep % 2;
            final int keyLength = 4 - TextUtils.indexOf("", '0');
            final Object[] decoded = new Object[1];
            decodeString("", keyLength, decoded);
            final int onSoftposInitialized = getInt(((String) decoded[0]).intern(), -1);
            // From stepNext 1 the entry step stores 102 in stepIndex, and this exit step stores
            // 109 in stepNext.
            final int exitStep = FallbackSettings.stepIndex + 7;
            FallbackSettings.stepNext = exitStep % 128;
            final int exitParity = exitStep % 2;
            return onSoftposInitialized;
        }

        /**
         * Reads a string field under a decoded name, with an empty string as default.
         */
        public String setDrawingCacheQuality() {
            final int unused = 2 % 2;
            final int entryStep = FallbackSettings.stepNext + 27;
            FallbackSettings.stepIndex = entryStep % 128;
            final int entryParity = entryStep % 2;
            final long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
            // On an odd sum the length is 111 plus the sign of timeout compared with 1, so a zoom
            // timeout above 1 ms gives 112; on an even sum a positive timeout gives 11 - 1 = 10.
            final int keyLength = (entryParity != 0)
                    ? ((zoomControlsTimeout < 1L ? -1 : zoomControlsTimeout == 1L ? 0 : 1) + 111)
                    : (11 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1));
            final Object[] decoded = new Object[1];
            decodeString("", keyLength, decoded);
            final String reverse = getString(((String) decoded[0]).intern(), "");
            final int exitStep = FallbackSettings.stepIndex + 63;
            FallbackSettings.stepNext = exitStep % 128;
            final int exitParity = exitStep % 2;
            return reverse;
        }

        /**
         * Reads a string field under a decoded name, with an empty string as default.
         */
        public String setDrawingCacheEnabled() {
            final int unused = 2 % 2;
            final int entryStep = FallbackSettings.stepIndex + 83;
            FallbackSettings.stepNext = entryStep % 128;
            // getAbsoluteGravity(0, 0) returns 0 because gravity 0 has no relative bits to
            // resolve, so an even sum gives 73 << 0 = 73 and an odd sum 12.
            final int keyLength = (entryStep % 2 == 0) ?
                    (73 << Gravity.getAbsoluteGravity(0, 0)) :
                    (12 - Gravity.getAbsoluteGravity(0, 0));
            final Object[] decoded = new Object[1];
            decodeString("", keyLength, decoded);
            final String reverse = getString(((String) decoded[0]).intern(), "");
            // The exit update is taken from stepIndex as written on entry, plus 109, modulo 128.
            final int exitStep = FallbackSettings.stepIndex + 109;
            FallbackSettings.stepNext = exitStep % 128;
            if (exitStep % 2 == 0) {
                final int failing = 68 / 0;
            }
            return reverse;
        }

        /**
         * The parameter order differs from the outer readKey: the first argument sets the size, 1
         * - lengthSeed * 4 bytes, so 0 gives one byte, -1 gives five and any positive value makes
         * the size negative.
         */
        private static String readKey(final short lengthSeed, final byte valueSeed, final byte indexSeed) {
            final byte[] keyBytes = FallbackSettings.keyBytes;
            // The first byte is valueSeed * 2 + 110; each later byte subtracts the next keyBytes
            // entry, starting at index indexSeed * 4 + 4.
            int value = valueSeed * 2 + 110;
            int index = indexSeed * 4 + 4;
            final int scaled = lengthSeed * 4;
            final byte[] array = new byte[1 - scaled];
            // last is the final index, so the loop writes exactly 1 - lengthSeed * 4 bytes.
            final int last = 0 - scaled;
            int position;
            // A null table instead sets the first byte to last minus the start index and skips one
            // entry.
            if (keyBytes == null) {
                value = last + -index;
                index++;
                position = 0;
            } else {
                position = 0;
            }
            while (true) {
                array[position] = (byte) value;
                final int next = position + 1;
                if (position == last) {
                    // The hibyte constructor widens each byte, taken as unsigned, to a char with a
                    // zero high byte.
                    return new String(array, 0);
                }
                value += -keyBytes[index];
                index++;
                position = next;
            }
        }

        /**
         * Run from the static block before any decoding, because readKey reads keyBytes for every
         * byte after the first.
         */
        static void initKeys() {
            FallbackSettings.keyBytes = new byte[0];
            FallbackSettings.keySeed = 55;
        }

        /**
         * Throws t unchanged even when it is checked; the RuntimeException return type only lets
         * callers write throw rethrow(t).
         */
        private static <T extends Throwable> RuntimeException rethrow(final Throwable t) throws T {
            throw (T) t;
        }

        /**
         * Has only static members and builds its eight interned strings once at class
         * initialisation, all through decodeInts.
         */
        static class TableDecoder {
            /**
             * Raw key table for decodeInts; it is never modified, since decodeInts writes
             * transformed entries into fresh arrays.
             */
            private static int[] imagePath;
            /**
             * Each of these constants is assigned exactly once, in the static block, from a
             * decodeInts result.
             */
            private static final String activeIndicatorDrawable;
            private static final String activeIndicatorMarginHorizontal;
            private static final String activeIndicatorExpandedMarginHorizontal;
            private static final String activeIndicatorWidth;
            private static final String activeIndicatorExpandedPadding;
            private static final String itemGravity;
            private static final String activeIndicatorExpandedHeight;
            private static final String activeIndicatorExpandedWidth;

            static {
                // initKeys runs first because decodeInts reaches readKey, which reads keyBytes;
                // initPaths must follow before the first decodeInts call, which reads imagePath.
                initKeys();
                // The counters are declared below this block without initialisers, so the values
                // set here are not reset when those declarations are reached.
                TableDecoder.markA = 0;
                TableDecoder.markB = 1;
                TableDecoder.stepIndex = 0;
                TableDecoder.stepNext = 1;
                initPaths();
                final Object[] decoded = new Object[1];
                // getPackedPositionGroup(0L) is 0, so this string is requested with length 12.
                decodeInts(new int[]{}, 12 - ExpandableListView.getPackedPositionGroup(0L), decoded);
                activeIndicatorDrawable = ((String) decoded[0]).intern();
                final Object[] decoded1 = new Object[1];
                // A long-press timeout below 65536 gives length 10.
                decodeInts(new int[]{}, 10 - (ViewConfiguration.getLongPressTimeout() >> 16), decoded1);
                activeIndicatorMarginHorizontal = ((String) decoded1[0]).intern();
                final Object[] decoded2 = new Object[1];
                decodeInts(new int[]{}, 4 - android.os.Process.getGidForName(""), decoded2);
                activeIndicatorExpandedMarginHorizontal = ((String) decoded2[0]).intern();
                final Object[] decoded3 = new Object[1];
                // A scroll-bar fade duration below 65536 gives length 9.
                decodeInts(new int[]{}, 9 - (ViewConfiguration.getScrollBarFadeDuration() >> 16), decoded3);
                activeIndicatorWidth = ((String) decoded3[0]).intern();
                final Object[] decoded4 = new Object[1];
                decodeInts(new int[]{}, 8 - TextUtils.lastIndexOf("", '0', 0, 0), decoded4);
                activeIndicatorExpandedPadding = ((String) decoded4[0]).intern();
                final Object[] decoded5 = new Object[1];
                // Thread priorities run from -20 to 19, so priority + 20 is 0..39, shifting it
                // right by 6 gives 0, and the length is 8.
                decodeInts(new int[]{}, 8 - (android.os.Process.getThreadPriority(0) + 20 >> 6), decoded5);
                itemGravity = ((String) decoded5[0]).intern();
                final long elapsedRealtime = SystemClock.elapsedRealtime();
                final Object[] decoded6 = new Object[1];
                // A positive elapsedRealtime has sign 1, giving length 5.
                decodeInts(new int[]{}, 6 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1), decoded6);
                activeIndicatorExpandedHeight = ((String) decoded6[0]).intern();
                final Object[] decoded7 = new Object[1];
                // This call passes one pair of ints, which decodeInts turns into four chars; a
                // jump-tap timeout below 65536 asks for length 4.
                decodeInts(new int[]{-1110832176, -190546910}, 4 - (ViewConfiguration.getJumpTapTimeout() >> 16), decoded7);
                activeIndicatorExpandedWidth = ((String) decoded7[0]).intern();
                // stepIndex becomes (stepNext + 99) % 128, e.g. 100 from the initial stepNext of
                // 1.
                final int exitStep = TableDecoder.stepNext + 99;
                TableDecoder.stepIndex = exitStep % 128;
                if (exitStep % 2 != 0) {
                    ((Object) null).hashCode();
                    throw null;
                }
            }

            /**
             * Declared after the static block with no initialisers, so they keep the values the
             * block assigned; adding = 0 here would reset them after the block had run.
             */
            private static int stepNext;
            private static int markB;
            private static int stepIndex;
            private static int markA;
            private static byte[] keyBytes;
            private static int keySeed;

            /**
             * Private, so code outside the enclosing classes cannot create instances.
             */
            private TableDecoder() {
            }

            // Decodes pairs of ints with the key table and stores the first "length" characters in out[0].
            private static void decodeInts(final int[] input, final int length, final Object[] out) {
                // Any Throwable is rethrown unchanged through rethrow, so checked reflection
                // errors reach callers without being wrapped.
                try {
                    final int unused = 2 % 2;
                    // TableMixer holds the two 32-bit halves, values and valueOf, plus the pair
                    // index setClientWeb, and the same instance is passed to the reflected calls.
                    final TableMixer mixer = new TableMixer();
                    final char[] block = new char[4];
                    // Each input int yields two chars, so result holds input.length * 2 chars and
                    // length must not exceed that.
                    final char[] result = new char[input.length * 2];
                    int[] imagePath = TableDecoder.imagePath;
                    Throwable failure;
                    failed: {
                        // A null table skips this step; otherwise every entry passes through the
                        // reflected int-to-int method and the transformed copy supplies the key
                        // length.
                        if (imagePath != null) {
                            final int tableLength = imagePath.length;
                            final int[] decodedTable = new int[tableLength];
                            final int tableStep = TableDecoder.markA + 45;
                            TableDecoder.markB = tableStep % 128;
                            final int tableParity = tableStep % 2;
                            for (int i = 0; i < tableLength; i++) {
                                final int entry = imagePath[i];
                                int decodedEntry;
                                try {
                                    final Object[] args = {entry};
                                    Object method = MethodCache.valueOf(-1318608066);
                                    if (method == null) {
                                        final char loaderKey = (char) (KeyEvent.normalizeMetaState(0) + 24415);
                                        final long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                                        final int loaderOffset = (currentThreadTimeMillis < -1L ? -1
                                                : currentThreadTimeMillis == -1L ? 0 : 1) + 1383;
                                        final int loaderLength = 20 - Color.blue(0);
                                        final byte base = (byte) 0;
                                        final byte offset = (byte) base;
                                        method = MethodCache.valueOf(loaderKey, loaderOffset, loaderLength, 1457223041, false,
                                                readKey(base, offset, (byte) (offset + 1)), new Class[]{int.class});
                                    }
                                    decodedEntry = (Integer) ((Method) method).invoke(null, args);
                                } catch (Throwable t) {
                                    failure = t;
                                    break failed;
                                }
                                decodedTable[i] = decodedEntry;
                            }
                            imagePath = decodedTable;
                        }
                        // keyLength must be at least 18, since each block reads workingKey[16] and
                        // workingKey[17] after the 16 rounds.
                        final int keyLength = imagePath.length;
                        final int[] workingKey = new int[keyLength];
                        // The key is transformed again from the static table into a new array, so
                        // TableDecoder.imagePath keeps its raw entries for later calls.
                        int[] keyTable = TableDecoder.imagePath;
                        if (keyTable != null) {
                            final int copyStep = TableDecoder.markB + 109;
                            int step = copyStep % 128;
                            TableDecoder.markA = step;
                            final int copyLength;
                            final int[] copiedTable;
                            if (copyStep % 2 != 0) {
                                copyLength = keyTable.length;
                                copiedTable = new int[copyLength];
                            } else {
                                copyLength = keyTable.length;
                                copiedTable = new int[copyLength];
                            }
                            step += 45;
                            TableDecoder.markB = step % 128;
                            final int stepParity = step % 2;
                            for (int i = 0; i < copyLength; i++) {
                                final int entryStep = TableDecoder.markA + 9;
                                TableDecoder.markB = entryStep % 128;
                                final int entryParity = entryStep % 2;
                                final int entry = keyTable[i];
                                int decodedEntry;
                                try {
                                    final Object[] args = {entry};
                                    Object method = MethodCache.valueOf(-1318608066);
                                    if (method == null) {
                                        final char loaderKey = (char) (Gravity.getAbsoluteGravity(0, 0) + 24415);
                                        final int loaderOffset = TextUtils.getOffsetAfter("", 0) + 1384;
                                        final int loaderLength = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 20;
                                        final byte base = (byte) 0;
                                        final byte offset = (byte) base;
                                        method = MethodCache.valueOf(loaderKey, loaderOffset, loaderLength, 1457223041, false,
                                                readKey(base, offset, (byte) (offset + 1)), new Class[]{int.class});
                                    }
                                    decodedEntry = (Integer) ((Method) method).invoke(null, args);
                                } catch (Throwable t) {
                                    failure = t;
                                    break failed;
                                }
                                copiedTable[i] = decodedEntry;
                            }
                            keyTable = copiedTable;
                        }
                        // Copies exactly keyLength entries into the working key, matching the
                        // length taken from the transformed table.
                        System.arraycopy(keyTable, 0, workingKey, 0, keyLength);
                        // setClientWeb indexes the first int of the current pair and starts at 0.
                        mixer.setClientWeb = 0;
                        rounds: while (true) {
                            // The input must have an even length, since each pass also reads
                            // input[setClientWeb + 1].
                            if (mixer.setClientWeb < input.length) {
                                // Each int is split into its high and low 16-bit chars, and the
                                // two lines below join them back, so values and valueOf equal the
                                // two input ints.
                                block[0] = (char) (input[mixer.setClientWeb] >> 16);
                                block[1] = (char) input[mixer.setClientWeb];
                                block[2] = (char) (input[mixer.setClientWeb + 1] >> 16);
                                block[3] = (char) input[mixer.setClientWeb + 1];
                                mixer.values = (block[0] << 16) + block[1];
                                mixer.valueOf = (block[2] << 16) + block[3];
                                // reverseArray is applied to the working key before the rounds and
                                // once more after them, so each block begins from the same key
                                // order.
                                TableMixer.reverseArray(workingKey);
                                for (int round = 0; round < 16; round++) {
                                    // Each round XORs key word round into values, passes
                                    // lookupWord of it with the mixer to the reflected method,
                                    // then shifts the halves: valueOf moves into values and the
                                    // result into valueOf.
                                    mixer.values ^= workingKey[round];
                                    final int mixed = TableMixer.lookupWord(mixer.values);
                                    int next;
                                    try {
                                        final Object[] args = new Object[4];
                                        args[3] = mixer;
                                        args[2] = mixer;
                                        args[1] = mixed;
                                        args[0] = mixer;
                                        Object method = MethodCache.valueOf(670669023);
                                        if (method == null) {
                                            final char loaderKey = (char) ((ViewConfiguration.getMaximumDrawingCacheSize() >> 24)
                                                    + 21757);
                                            final int loaderOffset = 2009 - View.MeasureSpec.getSize(0);
                                            final long uptimeMillis = SystemClock.uptimeMillis();
                                            final int loaderLength = (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 19;
                                            final byte base = (byte) 0;
                                            final byte offset = (byte) base;
                                            method = MethodCache.valueOf(loaderKey, loaderOffset, loaderLength, -1069199776, false,
                                                    readKey(base, offset, (byte) offset),
                                                    new Class[]{Object.class, int.class, Object.class, Object.class});
                                        }
                                        // The result is unboxed as an Integer, so the reflected
                                        // method must return an int.
                                        next = (Integer) ((Method) method).invoke(null, args);
                                    } catch (Throwable t) {
                                        failure = t;
                                        // break rounds leaves the outer loop with failure set,
                                        // reaching the unwrap-and-throw code after the labelled
                                        // block.
                                        break rounds;
                                    }
                                    mixer.values = mixer.valueOf;
                                    mixer.valueOf = next;
                                }
                                // Undoes the half swap left by the last round, then XORs key words
                                // 16 and 17 into the two halves.
                                final int swapped = mixer.values;
                                mixer.values = mixer.valueOf;
                                mixer.valueOf = swapped;
                                mixer.valueOf ^= workingKey[16];
                                mixer.values ^= workingKey[17];
                                final int left = mixer.values;
                                final int right = mixer.valueOf;
                                // Splits each half back into two chars, high char first, matching
                                // the input layout.
                                block[0] = (char) (mixer.values >>> 16);
                                block[1] = (char) mixer.values;
                                block[2] = (char) (mixer.valueOf >>> 16);
                                block[3] = (char) mixer.valueOf;
                                TableMixer.reverseArray(workingKey);
                                // The pair starting at int index i fills result[2i] to result[2i +
                                // 3], two chars per input int.
                                result[mixer.setClientWeb * 2] = block[0];
                                result[mixer.setClientWeb * 2 + 1] = block[1];
                                result[mixer.setClientWeb * 2 + 2] = block[2];
                                result[mixer.setClientWeb * 2 + 3] = block[3];
                                // This reflected call receives the mixer and must advance
                                // setClientWeb past the pair, since nothing else here moves it;
                                // continue then starts the next pair.
                                try {
                                    final Object[] args = new Object[2];
                                    args[1] = mixer;
                                    args[0] = mixer;
                                    Object method = MethodCache.valueOf(115128817);
                                    if (method == null) {
                                        final double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                                        final char loaderKey = (char) (convertQuartSecToDecDegrees > 0.0 ? 1
                                                : convertQuartSecToDecDegrees == 0.0 ? 0 : -1);
                                        final int loaderOffset = 1102 - TextUtils.getTrimmedLength("");
                                        final int loaderLength = TextUtils.indexOf("", '0', 0, 0) + 20;
                                        final byte base = (byte) 0;
                                        method = MethodCache.valueOf(loaderKey, loaderOffset, loaderLength, -513773746, false,
                                                readKey(base, (byte) base, (byte) TableDecoder.keyBytes.length),
                                                new Class[]{Object.class, Object.class});
                                    }
                                    ((Method) method).invoke(null, args);
                                    continue;
                                } catch (Throwable t) {
                                    failure = t;
                                    break;
                                }
                            }
                            // Reached once setClientWeb is past the input; only the first length
                            // chars are published.
                            out[0] = new String(result, 0, length);
                            return;
                        }
                    }
                    // Throws the cause when present so the original exception from the invoked
                    // method surfaces rather than its reflection wrapper.
                    final Throwable cause = failure.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw failure;
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            /**
             * Must run before decodeInts, which reads imagePath; the static block calls it after
             * initKeys.
             */
            static void initPaths() {
                TableDecoder.imagePath = new int[0];
            }

            /**
             * Builds lengthSeed * 2 + 1 bytes: the first is valueSeed + 108 and each later byte
             * adds, rather than subtracts, the next keyBytes entry, starting at index 4 -
             * indexSeed * 4.
             */
            private static String readKey(final short lengthSeed, final int indexSeed, final byte valueSeed) {
                final int last = lengthSeed * 2;
                int value = valueSeed + 108;
                final byte[] keyBytes = TableDecoder.keyBytes;
                int index = 3 - indexSeed * 4;
                final byte[] array = new byte[last + 1];
                int position = -1;
                // A null table instead adds the start index to the first byte.
                if (keyBytes == null) {
                    value = index + value;
                }
                while (true) {
                    position++;
                    array[position] = (byte) value;
                    if (position == last) {
                        // The hibyte constructor widens each byte, taken as unsigned, to a char
                        // with a zero high byte.
                        return new String(array, 0);
                    }
                    index++;
                    value += keyBytes[index];
                }
            }

            /**
             * Called first in the static block, because readKey reads keyBytes for every byte
             * after the first.
             */
            static void initKeys() {
                TableDecoder.keyBytes = new byte[0];
                TableDecoder.keySeed = 202;
            }

            /**
             * Throws t unchanged even when it is checked; the RuntimeException return type only
             * lets callers write throw rethrow(t).
             */
            private static <T extends Throwable> RuntimeException rethrow(final Throwable t) throws T {
                throw (T) t;
            }
        }
    }

    /**
     * Has only static members and produces the interned iconLabel once at class initialisation by
     * shifting, transforming, rotating and, when asked, reversing characters.
     */
    static class StringDecoder {
        private static final String iconLabel;
        /**
         * Passed as the second argument of every per-character reflected call; initReverseKey
         * replaces the 0 set here before decodeString first runs.
         */
        private static int reverseKey = 0;
        private static int stepNext = 0;
        private static int markB = 0;
        private static int stepIndex = 0;
        private static int markA = 0;
        private static byte[] keyBytes;
        private static int keySeed;

        static {
            StringDecoder.initKeys();
            StringDecoder.markA = 0;
            StringDecoder.markB = 1;
            StringDecoder.stepIndex = 0;
            StringDecoder.stepNext = 1;
            initReverseKey();
            // Color.argb(0, 0, 0, 0) packs to 0, so offset is 205; a maximum fling velocity below
            // 65536 gives rotation 6.
            final int offset = Color.argb(0, 0, 0, 0) + 205;
            final int rotation = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 6;
            final long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
            // The length is 6 minus the sign of the packed child position: 7 if it is negative, 6
            // if zero, 5 if positive.
            final int length = 6 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1);
            final Object[] decoded = new Object[1];
            // reverse is false here, so only the shift, the per-character transform and the
            // rotation apply.
            decodeString(false, offset, rotation, "", length, decoded);
            iconLabel = ((String) decoded[0]).intern();
            // stepIndex becomes (stepNext + 79) % 128, e.g. 80 from the initial stepNext of 1.
            final int exitStep = StringDecoder.stepNext + 79;
            StringDecoder.stepIndex = exitStep % 128;
            final int exitParity = exitStep % 2;
        }

        private StringDecoder() {
        }

        /**
         * Must run before decodeString, whose per-character call reads reverseKey; the static
         * block calls it after the counters are set.
         */
        static void initReverseKey() {
            StringDecoder.reverseKey = 13552628;
        }

        // Shifts and decodes the characters of s, then optionally rotates and reverses them into out[0].
        private static void decodeString(final boolean reverse, final int offset, final int rotation, final String s,
                                         final int length, final Object[] out) {
            // Any Throwable is rethrown unchanged through rethrow, keeping its original type for
            // callers.
            try {
                final int unused = 2 % 2;
                // A null s leaves source null, and the first source[state.valueOf] read then
                // throws NullPointerException, rethrown by the outer catch.
                final char[] source = (s != null) ? s.toCharArray() : null;
                // TripleState carries the index valueOf, the current source char in values and the
                // rotation amount setClientWeb, and the same instance goes to the reflected
                // advance calls.
                final TripleState state = new TripleState();
                // result holds exactly length chars, so s needs at least length characters or
                // source[state.valueOf] goes out of range.
                char[] result = new char[length];
                state.valueOf = 0;
                Throwable failure;
                decode: while (true) {
                    // Characters are decoded until the index reaches length; only then are the
                    // rotation and optional reversal applied.
                    if (state.valueOf >= length) {
                        // Rotates left by rotation places: length 5 with rotation 2 turns abcde
                        // into cdeab; rotation must not exceed length, or length - rotation is
                        // negative and arraycopy throws.
                        if (rotation > 0) {
                            final int rotateStep = StringDecoder.markA + 17;
                            StringDecoder.markB = rotateStep % 128;
                            final int rotateParity = rotateStep % 2;
                            state.setClientWeb = rotation;
                            final char[] copy = new char[length];
                            // The copy keeps the unrotated order, since both arraycopy calls below
                            // read from it while writing into result.
                            System.arraycopy(result, 0, copy, 0, length);
                            System.arraycopy(copy, 0, result, length - state.setClientWeb, state.setClientWeb);
                            System.arraycopy(copy, state.setClientWeb, result, 0, length - state.setClientWeb);
                        }
                        // Reversal comes after the rotation, so in the example cdeab becomes
                        // baedc.
                        if (reverse) {
                            final char[] reversed = new char[length];
                            state.valueOf = 0;
                            while (state.valueOf < length) {
                                final int reverseStep = StringDecoder.markB + 3;
                                StringDecoder.markA = reverseStep % 128;
                                final int reverseParity = reverseStep % 2;
                                // Each step reads the mirrored index; the reflected call below
                                // must advance state.valueOf, since this loop changes nothing
                                // else.
                                reversed[state.valueOf] = result[length - state.valueOf - 1];
                                try {
                                    final Object[] args = new Object[2];
                                    args[1] = state;
                                    args[0] = state;
                                    Object method = MethodCache.valueOf(-918914132);
                                    if (method == null) {
                                        final char loaderKey = (char) (TextUtils.lastIndexOf("", '0', 0, 0) + 1);
                                        final long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                        final int loaderOffset = 1020
                                                - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1);
                                        final float maxVolume = AudioTrack.getMaxVolume();
                                        final int loaderLength = 28 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1);
                                        final byte base = (byte) -1;
                                        final byte shift = (byte) (base + 1);
                                        method = MethodCache.valueOf(loaderKey, loaderOffset, loaderLength, 780578067, false,
                                                readKey(base, shift, (byte) (shift + 1)), new Class[]{Object.class, Object.class});
                                    }
                                    ((Method) method).invoke(null, args);
                                } catch (Throwable t) {
                                    failure = t;
                                    break decode;
                                }
                            }
                            // result now points to the reversed buffer, which becomes the output.
                            result = reversed;
                        }
                        out[0] = new String(result);
                        return;
                    }
                    // Keeps the source char in state, then adds offset; the char cast keeps the
                    // low 16 bits, so e.g. offset 205 with char 100 gives 305.
                    state.values = source[state.valueOf];
                    result[state.valueOf] = (char) (offset + state.values);
                    final int index = state.valueOf;
                    final char current = result[index];
                    // The shifted char and reverseKey go to the reflected int-int method, whose
                    // char result replaces the shifted value.
                    final int reverseKey = StringDecoder.reverseKey;
                    char decodedChar;
                    try {
                        final Object[] args = new Object[2];
                        args[1] = reverseKey;
                        args[0] = (int) current;
                        Object method = MethodCache.valueOf(-931867942);
                        if (method == null) {
                            final char loaderKey = (char) (4538 - Color.green(0));
                            final int loaderOffset = TextUtils.lastIndexOf("", '0', 0, 0) + 1636;
                            final int loaderLength = Color.green(0) + 20;
                            final byte base = (byte) -1;
                            final byte shift = (byte) (base + 1);
                            method = MethodCache.valueOf(loaderKey, loaderOffset, loaderLength, 801637477, false,
                                    readKey(base, shift, (byte) shift), new Class[]{int.class, int.class});
                        }
                        decodedChar = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable t) {
                        failure = t;
                        break;
                    }
                    result[index] = decodedChar;
                    // The advance call must move state.valueOf forward; continue goes to the next
                    // index only after it succeeds.
                    try {
                        final Object[] args = new Object[2];
                        args[1] = state;
                        args[0] = state;
                        Object method = MethodCache.valueOf(-918914132);
                        if (method == null) {
                            final char loaderKey = (char) Color.blue(0);
                            final int loaderOffset = (ViewConfiguration.getJumpTapTimeout() >> 16) + 1019;
                            final int loaderLength = 27 - View.combineMeasuredStates(0, 0);
                            final byte base = (byte) -1;
                            final byte shift = (byte) (base + 1);
                            method = MethodCache.valueOf(loaderKey, loaderOffset, loaderLength, 780578067, false,
                                    readKey(base, shift, (byte) (shift + 1)), new Class[]{Object.class, Object.class});
                        }
                        ((Method) method).invoke(null, args);
                        continue;
                    } catch (Throwable t) {
                        // A failed advance leaves the loop through the break that follows,
                        // reaching the unwrap code.
                        failure = t;
                    }
                    break;
                }
                // Throws the cause when present so the original exception from the invoked method
                // surfaces rather than its reflection wrapper.
                final Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            } catch (Throwable thrown) {
                throw rethrow(thrown);
            }
        }

        /**
         * Builds 1 - lengthSeed * 2 bytes, so lengthSeed must be 0 or negative; the first byte is
         * 114 - valueSeed and each later one adds the next keyBytes entry from index indexSeed +
         * 5.
         */
        private static String readKey(final int indexSeed, final byte lengthSeed, final int valueSeed) {
            final byte[] keyBytes = StringDecoder.keyBytes;
            int value = 114 - valueSeed;
            final int length = 1 - lengthSeed * 2;
            int index = indexSeed + 4;
            final byte[] array = new byte[length];
            int position;
            // A null table instead sets the first byte to the start index plus the length.
            if (keyBytes == null) {
                value = index + length;
                position = 0;
            } else {
                position = 0;
            }
            while (true) {
                final int next = position + 1;
                array[position] = (byte) value;
                index++;
                // The stop test uses next, so exactly length bytes are written before the hibyte
                // constructor turns them into chars.
                if (next == length) {
                    return new String(array, 0);
                }
                value += keyBytes[index];
                position = next;
            }
        }

        /**
         * Called first in the static block, because readKey reads keyBytes for every byte after
         * the first.
         */
        static void initKeys() {
            StringDecoder.keyBytes = new byte[0];
            StringDecoder.keySeed = 81;
        }

        /**
         * Throws t unchanged even when it is checked; the RuntimeException return type only lets
         * callers write throw rethrow(t).
         */
        private static <T extends Throwable> RuntimeException rethrow(final Throwable t) throws T {
            throw (T) t;
        }
    }
}
