/*
 * Holds five currency display values (sign, currencySignSafe, amount formats with and without
 * currency, and currencyE), filled from a CurrencyFormat or through chained setters. Every
 * accessor also rewrites the shared static counters stateFlag and stateCounter, each kept in
 * 0..127 by taking sums modulo 128. getCurrencyE runs a reflective check before returning its
 * field: it keeps a four-slot state array and a timestamp in static fields reached through
 * MethodCache, rebuilds the state when the timestamp is stale, and calls a reflected static method
 * with two long codes when the state's first and last int slots differ. onAttackDetected compares
 * values obtained by reflection from a Context with two objects built from decoded names and
 * returns a four-slot result array. All member and class names come from the private decoders,
 * which read the static byte and char tables filled by the static initializer, so that initializer
 * must complete before any of them runs.
 */
package com.lorririo.sdk.entities;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.lorrivel.aes.CharIntHolder;
import com.lorrivel.aes.IntPair;
import com.lorrivel.aes.MethodCache;
import com.lorririo.sdk.core.ErrorReporter;
import com.lorririo.sdk.json.CurrencyFormat;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.Serializable;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Only the five instance fields form the serialized state of a Format, because static fields are
 * never serialized; the counters, tables and keys below belong to the class and are shared by
 * every instance and thread.
 */
public final class Format implements Serializable {
    /**
     * Assigned 172 by initStringDataA during static initialization.
     */
    private static int unusedKeyB = 0;
    /**
     * keyF and keyE are zeroed in the static initializer and then set by initStringDataC to 10 and
     * by initStringDataD to 205, so their final values depend on that call order. keyF feeds
     * decodeLiteral arguments, for example keyF - 5 gives 5 and keyF >>> 2 gives 2, and keyE & 3
     * is the seed passed to decodeName in setStyle.
     */
    private static int keyF;
    private static int keyE;
    /**
     * stateFlag and stateCounter are written by nearly every method; each write stores a sum
     * modulo 128, and since they start at 0 and 1 and only non-negative constants are added, they
     * stay in 0..127.
     */
    private static int stateFlag;
    private static int stateCounter;
    /**
     * sequenceSlot10 and sequenceSlot11 play the same role inside the decoders, with each update
     * also taken modulo 128.
     */
    private static int sequenceSlot10;
    private static int sequenceSlot11;
    /**
     * Byte tables for the three byte-driven decoders: stringDataA feeds decodeLookup and
     * getCurrencyE's argument arithmetic, stringDataC feeds decodeLiteral and decodeTable, and
     * stringDataD feeds decodeName and the reporting path of getCurrencyE.
     */
    private static byte[] stringDataA = null;
    private static byte[] stringDataC = null;
    private static byte[] stringDataD = null;
    /**
     * loginKey, passwordKey and softposKey are each XORed with the mask 0x6a5679a76f8bd30eL inside
     * decodeWithKeys, and the three results are XORed into every character that method produces.
     */
    private static long loginKey;
    private static int passwordKey;
    private static char softposKey;
    /**
     * Translation table used by decodeTable; each entry is first mapped through a reflected char
     * function into a fresh array, so this array itself is never changed.
     */
    private static char[] charTable;
    /**
     * Passed to a reflected int function in decodeTable; the result is subtracted from every table
     * character that method emits.
     */
    private static int seedValue;
    /**
     * useFlagB and useFlagA select decodeTable's input source: useFlagB picks the encoded bytes,
     * useFlagA the text characters, and the int codes are used only when both are false. The
     * static initializer sets both true.
     */
    private static boolean useFlagA;
    private static boolean useFlagB;
    private String amountFormat;
    private String amountFormatWithoutCurrency;
    /**
     * Returned by getCurrencyE after its check has run; set through setCurrencyE or the
     * CurrencyFormat constructor.
     */
    private int currencyE;
    private String currencySign;
    private String currencySignSafe;

    /**
     * Leaves the four strings null and currencyE at 0, for callers that fill the object with the
     * chained setters.
     */
    public Format() {
    }

    /**
     * Copies through the setters, not by direct assignment, so building a Format also advances the
     * shared counters; sf must not be null, because its getters are called on it directly.
     */
    public Format(CurrencyFormat sf) {
        setCurrencySign(sf.getCurrencySign());
        setCurrencySignSafe(sf.getCurrencySignSafe());
        setAmountFormat(sf.getAmountFormat());
        setAmountFormatWithoutCurrency(sf.getAmountFormatWithoutCurrency());
        setCurrencyE(sf.getCurrencyE());
    }

    static {
        keyE = 0;
        keyF = 0;
        // The three init calls fill the byte tables and set keyF, keyE and unusedKeyB; they
        // overwrite the zero values stored for keyE and keyF just above.
        initStringDataC();
        sequenceSlot10 = 0;
        sequenceSlot11 = 1;
        initStringDataD();
        initStringDataA();
        stateFlag = 0;
        stateCounter = 1;
        // These three values only matter after the mask XOR applied in decodeWithKeys.
        loginKey = 7662445576055411470L;
        passwordKey = 1871434510;
        softposKey = '\u2bf7';
        // A non-null array, so decodeTable always takes its table-translation branch, whose result
        // has the same length as this array.
        charTable = new char[]{};
        seedValue = 1124900923;
        // With both flags true, decodeTable returns from its encoded-bytes branch before reaching
        // the other two.
        useFlagA = true;
        useFlagB = true;
    }

    public static void setStyle(long style_dark, long style_compact) {
        try {
            int i = 2 % 2;
            // The value written is (stateCounter + 1) % 128, and the next write replaces it with
            // (stateCounter + 57) % 128; for example stateCounter 1 gives 2 and then 58.
            int next = stateCounter + 1;
            stateFlag = next % 128;
            int parity = next % 2;
            // Sets a static boolean field of ErrorReporter, found by reflection, to true before
            // the method call below; a lookup failure goes to the outer catch and is rethrown.
            ErrorReporter.class.getField("").setBoolean(null, true);
            int next2 = stateCounter + 57;
            stateFlag = next2 % 128;
            int parity2 = next2 % 2;
            try {
                Object[] args = {1024L};
                byte first = (byte) 0;
                // decodeName receives start 0, count 0 | 8 = 8 and seed keyE & 3; the name it
                // returns selects a static ErrorReporter method with one long parameter, invoked
                // with 1024L.
                byte third = (byte) (keyE & 3);
                Object[] out = new Object[1];
                decodeName(first, (byte) (first | 8), third, out);
                Method method = ErrorReporter.class.getMethod((String) out[0], long.class);
                // setAccessible lets the call proceed even when the method's access would
                // otherwise block reflection.
                method.setAccessible(true);
                method.invoke(null, args);
                return;
            } catch (Throwable e) {
                // Method.invoke wraps the target's own exception in an InvocationTargetException,
                // so its cause is thrown instead to surface the original failure; an exception
                // with no cause is thrown as is.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
        } catch (Throwable undeclared) {
            // rethrow lets checked exceptions leave a method that declares none, without wrapping
            // them.
            throw rethrow(undeclared);
        }
    }

    /**
     * Returns the field; both counter writes start from the same stateFlag snapshot, so the final
     * stateCounter is (stateFlag + 21) % 128, for example stateFlag 10 leaves stateCounter 31.
     */
    public String getCurrencySign() {
        int i = 2 % 2;
        int j = stateFlag;
        int k = j + 23;
        stateCounter = k % 128;
        int parity = k % 2;
        String currencySign = this.currencySign;
        int l = j + 21;
        stateCounter = l % 128;
        int parity2 = l % 2;
        return currencySign;
    }

    /**
     * Stores the value and returns this for chaining; both writes use the same stateFlag snapshot,
     * so stateCounter ends as (stateFlag + 43) % 128.
     */
    public Format setCurrencySign(String currencySign) {
        int i = 2 % 2;
        int j = stateFlag;
        int k = j + 49;
        stateCounter = k % 128;
        int parity = k % 2;
        this.currencySign = currencySign;
        int l = j + 43;
        stateCounter = l % 128;
        int parity2 = l % 2;
        return this;
    }

    /**
     * Returns the stored value; stateCounter ends as (stateFlag + 17) % 128, computed from one
     * snapshot of stateFlag.
     */
    public String getCurrencySignSafe() {
        int i = 2 % 2;
        int j = stateFlag;
        int k = j + 61;
        stateCounter = k % 128;
        int parity = k % 2;
        String currencySignSafe = this.currencySignSafe;
        int l = j + 17;
        stateCounter = l % 128;
        if (l % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return currencySignSafe;
    }

    /**
     * Chained setter; stateCounter ends as (stateFlag + 73) % 128, for example stateFlag 0 leaves
     * 73.
     */
    public Format setCurrencySignSafe(String currencySignSafe) {
        int i = 2 % 2;
        int j = stateFlag;
        int k = j + 13;
        stateCounter = k % 128;
        int parity = k % 2;
        this.currencySignSafe = currencySignSafe;
        int l = j + 73;
        stateCounter = l % 128;
        if (l % 2 == 0) {
            int crash = 91 / 0;
        }
        return this;
    }

    /**
     * Unlike the currency-sign accessors, the two writes chain: stateFlag becomes (stateCounter +
     * 97) % 128, and stateCounter is then derived from that new value. For example stateCounter 1
     * gives stateFlag 98 and then stateCounter (98 + 61) % 128 = 31.
     */
    public String getAmountFormat() {
        int i = 2 % 2;
        int k = stateCounter + 97;
        int j = stateFlag = k % 128;
        int parity = k % 2;
        String amountFormat = this.amountFormat;
        int l = j + 61;
        stateCounter = l % 128;
        int parity2 = l % 2;
        return amountFormat;
    }

    /**
     * Chained writes: stateCounter becomes (stateFlag + 45) % 128, and stateFlag is then
     * (stateCounter + 23) % 128 using that new value.
     */
    public Format setAmountFormat(String amountFormat) {
        int i = 2 % 2;
        int k = stateFlag + 45;
        int j = stateCounter = k % 128;
        int parity = k % 2;
        this.amountFormat = amountFormat;
        int l = j + 23;
        stateFlag = l % 128;
        if (l % 2 != 0) {
            throw null;
        }
        return this;
    }

    /**
     * A single counter write, stateCounter = (stateFlag + 31) % 128, before the field is returned.
     */
    public String getAmountFormatWithoutCurrency() {
        int i = 2 % 2;
        int j = stateFlag + 31;
        stateCounter = j % 128;
        int parity = j % 2;
        String amountFormatWithoutCurrency = this.amountFormatWithoutCurrency;
        if (parity == 0) {
            int crash = 79 / 0;
        }
        return amountFormatWithoutCurrency;
    }

    /**
     * Chained writes: stateCounter becomes (stateFlag + 47) % 128, then stateFlag becomes
     * (stateCounter + 71) % 128.
     */
    public Format setAmountFormatWithoutCurrency(String amountFormatWithoutCurrency) {
        int i = 2 % 2;
        int k = stateFlag + 47;
        int j = stateCounter = k % 128;
        int parity = k % 2;
        this.amountFormatWithoutCurrency = amountFormatWithoutCurrency;
        int l = j + 71;
        stateFlag = l % 128;
        if (l % 2 != 0) {
            int crash = 33 / 0;
        }
        return this;
    }

    /**
     * Returns currencyE on every path that completes, whether or not the check below finds a
     * mismatch; the check itself only changes static state and may call the reporting method.
     */
    public int getCurrencyE() {
        try {
            int i = 2 % 2;
            // MethodCache.valueOf(int) may yield null here; in that case the member is obtained
            // from the seven-argument valueOf, built from a char key, an offset, a size, an id, a
            // flag, a name from decodeLookup and optional parameter types.
            Object timestampField = MethodCache.valueOf(-1057600623);
            if (timestampField == null) {
                float minVolume = AudioTrack.getMinVolume();
                // The sign of a platform call's result (-1, 0 or 1) is added to a base constant,
                // so each key, offset and size depends on that runtime value; the same pattern
                // recurs throughout this class.
                char cacheKey = (char) ((minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 28413);
                int cacheOffset = 586 - TextUtils.lastIndexOf("", '0', 0, 0);
                float maxVolume = AudioTrack.getMaxVolume();
                int size = (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 18;
                byte[] data = stringDataA;
                // decodeLookup arguments are taken from fixed positions of stringDataA, so
                // changing that table changes every name decoded from it.
                byte first = (byte) (data[25] + 1);
                byte second = (byte) -data[17];
                byte third = (byte) data[24];
                Object[] out = new Object[1];
                decodeLookup(first, second, third, out);
                timestampField = MethodCache.valueOf(cacheKey, cacheOffset, size, 659201326, false, (String) out[0], null);
            }
            // Reads the stored timestamp from a static long field; -1 means no check state has
            // been stored yet and forces a rebuild.
            long lastCheck = ((Field) timestampField).getLong(null);
            Object[] state;
            // Reuses the cached state while the stored timestamp is recent enough, otherwise rebuilds it.
            check: {
                // Reuse is considered only when a timestamp exists; otherwise control falls
                // through to the rebuild code after this block.
                if (lastCheck != -1L) {
                    int shift = ViewConfiguration.getEdgeSlop() >> 16;
                    char key = (char) (-1 - TextUtils.lastIndexOf("", '0', 0, 0));
                    Object[] out = new Object[1];
                    decodeWithKeys("", "", shift,
                            "",
                            key, out);
                    // The clock class and its no-argument static method are both resolved by
                    // decoded names; the method's result is unboxed from a Long.
                    Class<?> clockClass = Class.forName(((String) out[0]).intern());
                    int shift2 = Drawable.resolveOpacity(0, 0) + 600738121;
                    char key2 = (char) (1247 - KeyEvent.keyCodeFromString(""));
                    Object[] out2 = new Object[1];
                    decodeWithKeys("", "", shift2,
                            "", key2,
                            out2);
                    // The cached state is reused while the stored timestamp is at most 1914 behind
                    // the clock value, for example stored 10000 with clock 11500 reuses it, while
                    // clock 12000 rebuilds it.
                    if (lastCheck + 1914L >= (Long) clockClass.getDeclaredMethod(((String) out2[0]).intern()).invoke(null)) {
                        Object cacheField = MethodCache.valueOf(-1486046760);
                        if (cacheField == null) {
                            long threadTime = SystemClock.currentThreadTimeMillis();
                            char cacheKey = (char) ((threadTime < -1L ? -1
                                    : threadTime == -1L ? 0 : 1) + 28412);
                            long packedChild = ExpandableListView.getPackedPositionForChild(0, 0);
                            int cacheOffset = 586 - (packedChild < 0L ? -1 : packedChild == 0L ? 0 : 1);
                            float fraction = TypedValue.complexToFloat(0);
                            int size = (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1) + 19;
                            byte[] data = stringDataA;
                            byte first = (byte) data[25];
                            byte second = (byte) -data[4];
                            byte third = (byte) -data[11];
                            Object[] out3 = new Object[1];
                            decodeLookup(first, second, third, out3);
                            cacheField = MethodCache.valueOf(cacheKey, cacheOffset, size, 1087401831, false, (String) out3[0], null);
                        }
                        // The cached state array is read from a static field and copied into a
                        // fresh four-slot array: slot 0 holds the expected int, slot 1 the name
                        // array, slot 2 a seed int and slot 3 the actual int.
                        Object[] cached = (Object[]) ((Field) cacheField).get(null);
                        state = new Object[4];
                        int[] expectedSlot = (int[]) (state[0] = new int[1]);
                        state[2] = new int[1];
                        int[] actualSlot = (int[]) (state[3] = new int[1]);
                        // The int slots are copied by value into new one-element arrays, while the
                        // name array in slot 1 is shared with the cached state.
                        int cachedActual = ((int[]) cached[3])[0];
                        int cachedExpected = ((int[]) cached[0])[0];
                        String[] cachedNames = (String[]) cached[1];
                        actualSlot[0] = cachedActual;
                        expectedSlot[0] = cachedExpected;
                        state[1] = cachedNames;
                        // The seed slot comes from this object's identity hash, passed through
                        // fixed-constant mixing and then through the shift sequence below, so it
                        // differs between instances.
                        int identityHashCode = System.identityHashCode(this);
                        int inverted = ~identityHashCode;
                        int mixed = -1538695757 + (0xfe71dff8 | identityHashCode) * -676
                                + (~(0x3e71cff8 | inverted) | 0x18e2007) * 676
                                + (~(identityHashCode | 0x3fffefff) | (~(inverted | 0xe4205a68) | 0x1a518590)) * 676
                                + 1426192160;
                        // Xorshift steps with shifts 13, 17 and 5, the well-known 32-bit xorshift
                        // mix; the same sequence finishes every derived seed in this class.
                        int shifted = mixed << 13 ^ mixed;
                        int shifted2 = shifted ^ shifted >>> 17;
                        ((int[]) state[2])[0] = shifted2 ^ shifted2 << 5;
                        int next = stateFlag + 3;
                        stateCounter = next % 128;
                        int parity = next % 2;
                        // Leaves the labeled block early, so the rebuild and the timestamp update
                        // below run only when the stored state is missing or stale.
                        break check;
                    }
                }
                // Rebuild path: a class and a static method taking one Object are resolved by
                // decoded names, and the method maps this object to an int.
                int scrollShift = ViewConfiguration.getScrollBarSize() >> 8;
                char key = (char) (TextUtils.lastIndexOf("", '0', 0, 0) + 20387);
                Object[] out = new Object[1];
                decodeWithKeys("", "", scrollShift,
                        "",
                        key, out);
                Class<?> hashClass = Class.forName(((String) out[0]).intern());
                int offset = 127 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                Object[] out2 = new Object[1];
                decodeTable(null, offset, null,
                        "",
                        out2);
                int hash = (Integer) hashClass.getMethod(((String) out2[0]).intern(), Object.class).invoke(null, this);
                try {
                    // The builder receives the hash, 0 and 1426192160, in that order, and returns
                    // the new four-slot state array.
                    Object[] args = new Object[3];
                    args[2] = 1426192160;
                    args[1] = 0;
                    args[0] = hash;
                    Object builder = MethodCache.valueOf(-1488434576);
                    if (builder == null) {
                        char cacheKey = (char) (28412 - TextUtils.indexOf("", '0', 0, 0));
                        int cacheOffset = 587 - ExpandableListView.getPackedPositionGroup(0L);
                        int size = 19 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                        byte[] data = stringDataA;
                        byte first = (byte) data[24];
                        byte third = (byte) data[20];
                        Object[] out3 = new Object[1];
                        decodeLookup(first, (byte) first, third, out3);
                        builder = MethodCache.valueOf(cacheKey, cacheOffset, size, 1089772751, false, (String) out3[0],
                                new Class[]{int.class, int.class, int.class});
                    }
                    state = (Object[]) ((Method) builder).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // Stores the new state into the same static field that the reuse path reads, so
                // the next call within the time window can reuse it.
                Object cacheField = MethodCache.valueOf(-1486046760);
                if (cacheField == null) {
                    char cacheKey = (char) (View.MeasureSpec.makeMeasureSpec(0, 0) + 28413);
                    int cacheOffset = Color.alpha(0) + 587;
                    long packedGroup = ExpandableListView.getPackedPositionForGroup(0);
                    int size = (packedGroup < 0L ? -1 : packedGroup == 0L ? 0 : 1) + 19;
                    byte[] data = stringDataA;
                    byte first = (byte) data[25];
                    byte second = (byte) -data[4];
                    byte third = (byte) -data[11];
                    Object[] out3 = new Object[1];
                    decodeLookup(first, second, third, out3);
                    cacheField = MethodCache.valueOf(cacheKey, cacheOffset, size, 1087401831, false, (String) out3[0], null);
                }
                ((Field) cacheField).set(null, state);
                // The current clock value is read through the same reflected class and method as
                // in the freshness test; any failure here surfaces as a bare RuntimeException.
                long now;
                try {
                    float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    int fractionSign = complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1;
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    char clockKey = (char) (1 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1));
                    Object[] out3 = new Object[1];
                    decodeWithKeys("", "", fractionSign,
                            "",
                            clockKey, out3);
                    Class<?> clockClass = Class.forName(((String) out3[0]).intern());
                    float minVolume = AudioTrack.getMinVolume();
                    int methodShift = (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 600738121;
                    char methodKey = (char) (Color.rgb(0, 0, 0) + 16778463);
                    Object[] out4 = new Object[1];
                    decodeWithKeys("", "", methodShift,
                            "", methodKey,
                            out4);
                    now = (Long) clockClass.getDeclaredMethod(((String) out4[0]).intern()).invoke(null);
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                // Stores the current clock value as the new timestamp, which starts a new reuse
                // window of 1914.
                Long boxedNow = now;
                Object timeField = MethodCache.valueOf(-1057600623);
                if (timeField == null) {
                    char cacheKey = (char) ((ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 28413);
                    int cacheOffset = 587 - (KeyEvent.getMaxKeyCode() >> 16);
                    int size = TextUtils.getTrimmedLength("") + 19;
                    byte[] data = stringDataA;
                    byte first = (byte) (data[25] + 1);
                    byte second = (byte) -data[17];
                    byte third = (byte) data[24];
                    Object[] out3 = new Object[1];
                    decodeLookup(first, second, third, out3);
                    timeField = MethodCache.valueOf(cacheKey, cacheOffset, size, 659201326, false, (String) out3[0], null);
                }
                ((Field) timeField).set(null, boxedNow);
            }
            // The check passes when slot 3 equals slot 0 of the state, whether that state was
            // reused or rebuilt.
            int expectedValue = ((int[]) state[0])[0];
            int actualValue = ((int[]) state[3])[0];
            if (actualValue == expectedValue) {
                int next = stateFlag + 117;
                stateCounter = next % 128;
                int parity = next % 2;
                // On a match, a copy of the state is built with its seed slot remixed by a random
                // value in 0..189309079, followed by the same xorshift steps.
                Object[] result = new Object[4];
                int[] resultExpected = (int[]) (result[0] = new int[1]);
                result[2] = new int[1];
                int[] resultActual = (int[]) (result[3] = new int[1]);
                int stateSeed = ((int[]) state[2])[0];
                int stateActual = ((int[]) state[3])[0];
                int stateExpected = ((int[]) state[0])[0];
                String[] names = (String[]) state[1];
                resultActual[0] = stateActual;
                resultExpected[0] = stateExpected;
                result[1] = names;
                int nextInt = new Random().nextInt(189309080);
                int masked = ~(~nextInt | 0x352cf4ff);
                int mixed = stateSeed + (-1957331473 + (~(0xcadb1b05 | nextInt) | 0x25248090 | masked) * -470
                        + (~(nextInt | 0xefff9b95) | masked) * 470);
                int shifted = mixed << 13 ^ mixed;
                int shifted2 = shifted ^ shifted >>> 17;
                ((int[]) result[2])[0] = shifted2 ^ shifted2 << 5;
            } else {
                // On a mismatch, the names from slot 1 are copied into a list; a null name array
                // leaves the list empty.
                List list = new ArrayList<>();
                String[] names = (String[]) state[1];
                if (names != null) {
                    for (int index = 0; index < names.length; index++) {
                        int next = stateCounter + 3;
                        stateFlag = next % 128;
                        int parity = next % 2;
                        list.add(names[index]);
                    }
                }
                // The report code puts -1500726789 in the high 32 bits and the XOR of the two
                // slots in the low bits, for example expected 5 and actual 3 give low bits 6. The
                // int XOR is sign-extended before the long XOR, so a negative difference also
                // flips the high bits.
                long reportCode = (long) -1500726789 << 32 ^ (expectedValue ^ actualValue);
                long reportTag = -1500726790;
                try {
                    Object[] args = new Object[2];
                    args[1] = reportTag;
                    args[0] = reportCode;
                    byte[] data = stringDataD;
                    byte first = (byte) (data[2] - 1);
                    byte second = (byte) 0;
                    Object[] out = new Object[1];
                    decodeName(first, second, (byte) second, out);
                    // The reporting class and its static method taking two longs are resolved by
                    // decodeName from stringDataD offsets, then invoked with the code and the tag
                    // -1500726790.
                    Class<?> reportClass = Class.forName((String) out[0]);
                    byte negated = (byte) -data[16];
                    Object[] out2 = new Object[1];
                    decodeName((byte) 7, negated, (byte) (negated + 3), out2);
                    reportClass.getMethod((String) out2[0], long.class, long.class).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // After reporting, the state is copied again with its seed slot remixed from the
                // low 32 bits of elapsedRealtime.
                Object[] result = new Object[4];
                int[] resultExpected = (int[]) (result[0] = new int[1]);
                result[2] = new int[1];
                int[] resultActual = (int[]) (result[3] = new int[1]);
                int stateSeed = ((int[]) state[2])[0];
                int stateActual = ((int[]) state[3])[0];
                int stateExpected = ((int[]) state[0])[0];
                String[] stateNames = (String[]) state[1];
                resultActual[0] = stateActual;
                resultExpected[0] = stateExpected;
                result[1] = stateNames;
                int elapsed = (int) SystemClock.elapsedRealtime();
                int mixed = stateSeed + (100916063 + (~(0xddae7fff | ~elapsed) | ~(0x37fff58f | elapsed)) * -272
                        + (~(0xd82c1e71 | elapsed) | 0x582618e) * -272 + (~(elapsed | 0x27d3e18e) | 0x327d9401) * 272);
                int shifted = mixed << 13 ^ mixed;
                int shifted2 = shifted ^ shifted >>> 17;
                ((int[]) result[2])[0] = shifted2 ^ shifted2 << 5;
            }
            // The field is read only after the check, so any exception from the check prevents the
            // value from being returned.
            return currencyE;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Decodes a string by mixing the input characters with two key tables and the static keys.
    private static void decodeWithKeys(String seedText, String keyText, int shift, String input, char key, Object[] out) {
        try {
            int i = 2 % 2;
            // The decoder keeps its own counters: sequenceSlot10 receives (sequenceSlot11 + 13) %
            // 128 at entry.
            int next = sequenceSlot11 + 13;
            int slot = next % 128;
            sequenceSlot10 = slot;
            if (next % 2 != 0) {
                ((Object) null).hashCode();
                throw null;
            }
            Object inputChars;
            if (input != null) {
                slot += 123;
                sequenceSlot11 = slot % 128;
                if (slot % 2 == 0) {
                    input.toCharArray();
                    throw null;
                }
                inputChars = input.toCharArray();
            } else {
                inputChars = input;
            }
            // Each of the three texts is turned into a char array; keyText must have at least four
            // characters and seedText at least three, because of the fixed indexes used below.
            char[] source = (char[]) inputChars;
            char[] keySource = (char[]) (keyText != null ? keyText.toCharArray() : keyText);
            char[] seedSource = (char[]) (seedText != null ? seedText.toCharArray() : seedText);
            // holder.values serves as the output index and is passed to every reflected helper,
            // which receives the same holder object on each round.
            CharIntHolder holder = new CharIntHolder();
            int keyLength = keySource.length;
            char[] keys = new char[keyLength];
            int seedLength = seedSource.length;
            char[] seeds = new char[seedLength];
            // The key and seed characters are copied so the in-place updates of each round do not
            // affect the caller's strings.
            System.arraycopy(keySource, 0, keys, 0, keyLength);
            System.arraycopy(seedSource, 0, seeds, 0, seedLength);
            // The call's char key is XORed into the first key character and the int shift added to
            // the third seed character, so the same texts decode differently for different keys
            // and shifts.
            keys[0] ^= key;
            seeds[2] += (char) shift;
            int length = source.length;
            char[] result = new char[length];
            holder.values = 0;
            // One round per input character; the output array has exactly the input's length.
            while (holder.values < length) {
                int step = sequenceSlot11 + 33;
                sequenceSlot10 = step % 128;
                int stepParity = step % 2;
                Throwable e;
                round: {
                    int seedIndex;
                    int keyIndex;
                    try {
                        Object[] args = {holder};
                        Object method = MethodCache.valueOf(569921948);
                        if (method == null) {
                            long nanos = SystemClock.elapsedRealtimeNanos();
                            char cacheKey = (char) ((nanos < 0L ? -1 : nanos == 0L ? 0 : 1)
                                    + 45754);
                            int cacheOffset = 1404 - (ViewConfiguration.getFadingEdgeLength() >> 16);
                            int size = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 20;
                            byte first = (byte) 0;
                            byte second = (byte) first;
                            method = MethodCache.valueOf(cacheKey, cacheOffset, size, -968587485, false, decodeLiteral(first, second, (byte) second),
                                    new Class[]{Object.class});
                        }
                        // Two reflected functions of the holder give a seed index and a key index
                        // for this round; both must stay inside the seed and key arrays.
                        seedIndex = (Integer) ((Method) method).invoke(null, args);
                        Object[] args2 = {holder};
                        Object method2 = MethodCache.valueOf(1749149670);
                        if (method2 == null) {
                            char cacheKey = (char) KeyEvent.keyCodeFromString("");
                            int cacheOffset = TextUtils.getOffsetBefore("", 0) + 68;
                            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                            method2 = MethodCache.valueOf(cacheKey, cacheOffset,
                                    17 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1),
                                    -1879232167, false, "", new Class[]{Object.class});
                        }
                        keyIndex = (Integer) ((Method) method2).invoke(null, args2);
                    } catch (Throwable caught) {
                        e = caught;
                        break round;
                    }
                    // The key character at position values % 4 is scaled by 32718, so only the
                    // first four key characters take part here.
                    int mixedKey = keys[holder.values % 4] * 32718;
                    char seedChar = seeds[seedIndex];
                    try {
                        // A third reflected call receives the holder, the scaled key and the
                        // chosen seed character; the key stored below is then read back from
                        // holder.setClientPhone.
                        Object[] args = new Object[3];
                        args[2] = (int) seedChar;
                        args[1] = mixedKey;
                        args[0] = holder;
                        Object method = MethodCache.valueOf(-187891248);
                        if (method == null) {
                            char cacheKey = (char) ((ViewConfiguration.getTapTimeout() >> 16) + 30237);
                            float pointLength = PointF.length(0.0F, 0.0F);
                            int cacheOffset = (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1) + 1733;
                            long elapsedRealtime = SystemClock.elapsedRealtime();
                            int size = 21 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1);
                            byte first = (byte) 1;
                            byte second = (byte) (first - 1);
                            method = MethodCache.valueOf(cacheKey, cacheOffset, size, 326227823, false, decodeLiteral(first, second, (byte) second),
                                    new Class[]{Object.class, int.class, int.class});
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable caught) {
                        e = caught;
                        break round;
                    }
                    // A fourth reflected function turns the scaled key at keyIndex and the seed
                    // character into a char that replaces that seed entry.
                    int keyMix = keys[keyIndex] * 32718;
                    char seedChar2 = seeds[seedIndex];
                    char charValue;
                    try {
                        Object[] args = new Object[2];
                        args[1] = (int) seedChar2;
                        args[0] = keyMix;
                        Object method = MethodCache.valueOf(1711484015);
                        if (method == null) {
                            long packedChild = ExpandableListView.getPackedPositionForChild(0, 0);
                            char cacheKey = (char) ((packedChild < 0L ? -1 : packedChild == 0L ? 0 : 1)
                                    + 12868);
                            long nanos = SystemClock.elapsedRealtimeNanos();
                            int cacheOffset = (nanos < 0L ? -1 : nanos == 0L ? 0 : 1) + 1528;
                            int size = 19 - MotionEvent.axisFromString("");
                            byte first = (byte) (keyF >>> 2);
                            byte second = (byte) (first - 2);
                            method = MethodCache.valueOf(cacheKey, cacheOffset, size, -2118124848, false, decodeLiteral(first, second, (byte) second),
                                    new Class[]{int.class, int.class});
                        }
                        charValue = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable caught) {
                        e = caught;
                        break round;
                    }
                    // Seed and key entries are replaced in place, so each round's result depends
                    // on every earlier round and the characters cannot be decoded independently.
                    seeds[keyIndex] = charValue;
                    keys[keyIndex] = holder.setClientPhone;
                    // Output character = input character XOR updated key XOR the three masked
                    // static keys; the long result is cut to its low 16 bits by the char cast.
                    result[holder.values] = (char) (int) (source[holder.values] ^ keys[keyIndex] ^ (loginKey ^ 0x6a5679a76f8bd30eL)
                            ^ (int) (passwordKey ^ 0x6a5679a76f8bd30eL)
                            ^ (char) (int) (softposKey ^ 0x6a5679a76f8bd30eL));
                    holder.values++;
                    int after = sequenceSlot11 + 57;
                    sequenceSlot10 = after % 128;
                    int afterParity = after % 2;
                    continue;
                }
                // A reflected failure from any of the four calls ends the loop and is surfaced as
                // its own cause.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // Each decoder returns through out[0], which callers read and intern.
            out[0] = new String(result);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Decodes a string from the bytes of stringDataA.
    private static void decodeLookup(short count, int start, byte index, Object[] out) {
        // Produces count + 2 bytes: the first is start * 2 + 101, and each next one is the
        // previous minus the table byte at the current position minus 9, for example 101 - 3 - 9 =
        // 89 for a table byte of 3. Reading starts at index + 4.
        int position = index + 4;
        int value = start * 2 + 101;
        byte[] data = stringDataA;
        byte[] bytes = new byte[count + 2];
        int last = count + 1;
        int i;
        if (data == null) {
            value = value + -position - 9;
            position++;
            i = 0;
        } else {
            i = 0;
        }
        while (true) {
            bytes[i] = (byte) value;
            if (i == last) {
                // The String(byte[], int) constructor makes each byte the low half of a char with
                // high byte 0, so every character lies in 0..255.
                out[0] = new String(bytes, 0);
                return;
            }
            i++;
            value = value + -data[position] - 9;
            position++;
        }
    }

    // Decodes a string from the bytes of stringDataD.
    private static void decodeName(byte start, int count, byte seed, Object[] out) {
        // Produces 18 - 2 * count bytes, for example count 3 gives 12; the first is seed * 2 + 99,
        // and each next one subtracts the following table byte and adds 2.
        int doubled = count * 2;
        int value = seed * 2 + 99;
        byte[] data = stringDataD;
        // position starts at 27 - start and is advanced before each read, so the first table byte
        // used is at 28 - start.
        int position = 27 - start;
        byte[] bytes = new byte[18 - doubled];
        int last = 17 - doubled;
        // i starts at -1 because it is advanced before each write, so the first byte lands at
        // index 0.
        int i = -1;
        if (data == null) {
            value = position + -value + 2;
        }
        while (true) {
            i++;
            bytes[i] = (byte) value;
            position++;
            if (i == last) {
                // As in decodeLookup, each byte becomes a char with high byte 0.
                out[0] = new String(bytes, 0);
                return;
            }
            value = value + -data[position] + 2;
        }
    }

    // Decodes a string by looking its characters up in charTable.
    private static void decodeTable(int[] codes, int offset, String text, String encoded, Object[] out) {
        try {
            int i = 2 % 2;
            byte[] encodedBytes = (byte[]) (encoded != null ? encoded.getBytes("") : encoded);
            char[] textChars = (char[]) (text != null ? text.toCharArray() : text);
            IntPair intPair = new IntPair();
            char[] table = charTable;
            Throwable e;
            decode: {
                // Each table entry is passed through a reflected char function into a new array,
                // and only that translated copy is used for lookups.
                if (table != null) {
                    int length = table.length;
                    char[] decodedTable = new char[length];
                    int next = sequenceSlot11 + 93;
                    sequenceSlot10 = next % 128;
                    int parity = next % 2;
                    for (int index = 0; index < length; index++) {
                        char entry = table[index];
                        char charValue;
                        try {
                            Object[] args = {(int) entry};
                            Object method = MethodCache.valueOf(1225959897);
                            if (method == null) {
                                char cacheKey = (char) Color.alpha(0);
                                int cacheOffset = (ViewConfiguration.getLongPressTimeout() >> 16) + 1000;
                                int size = 19 - (ViewConfiguration.getJumpTapTimeout() >> 16);
                                byte first = (byte) stringDataC.length;
                                byte second = (byte) (first - 4);
                                method = MethodCache.valueOf(cacheKey, cacheOffset, size, -1364295834, false, decodeLiteral(first, second, (byte) second),
                                        new Class[]{int.class});
                            }
                            charValue = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable caught) {
                            e = caught;
                            break decode;
                        }
                        decodedTable[index] = charValue;
                    }
                    table = decodedTable;
                }
                // The reflected int function of seedValue gives one value that is subtracted from
                // every character produced below.
                int seed = seedValue;
                int subtrahend;
                try {
                    Object[] args = {seed};
                    Object method = MethodCache.valueOf(-1717083401);
                    if (method == null) {
                        char cacheKey = (char) ((android.os.Process.getThreadPriority(0) + 20 >> 6) + 50200);
                        int cacheOffset = (ViewConfiguration.getLongPressTimeout() >> 16) + 2109;
                        float minVolume = AudioTrack.getMinVolume();
                        int size = 20 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
                        byte first = (byte) 3;
                        byte second = (byte) (first - 3);
                        method = MethodCache.valueOf(cacheKey, cacheOffset, size, 2115744840, false, decodeLiteral(first, second, (byte) second), new Class[]{int.class});
                    }
                    subtrahend = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable caught) {
                    e = caught;
                    break decode;
                }
                // Encoded-bytes branch: the bytes are read in reverse, so output character i comes
                // from byte n - 1 - i shifted up by offset and looked up in the table; for n = 3,
                // output 0 uses the last byte.
                if (useFlagB) {
                    int next = sequenceSlot11 + 79;
                    sequenceSlot10 = next % 128;
                    char[] decoded;
                    if (next % 2 != 0) {
                        intPair.getBankName = encodedBytes.length;
                        decoded = new char[intPair.getBankName];
                        intPair.values = 1;
                    } else {
                        intPair.getBankName = encodedBytes.length;
                        decoded = new char[intPair.getBankName];
                        intPair.values = 0;
                    }
                    // This loop has no increment of its own; it ends only once the reflected call
                    // below advances intPair.values, which it receives twice, as both arguments.
                    while (intPair.values < intPair.getBankName) {
                        decoded[intPair.values] = (char) (table[encodedBytes[intPair.getBankName - 1 - intPair.values] + offset] - subtrahend);
                        try {
                            Object[] args = new Object[2];
                            args[1] = intPair;
                            args[0] = intPair;
                            Object method = MethodCache.valueOf(-1252592037);
                            if (method == null) {
                                char cacheKey = (char) (38096 - (android.os.Process.myPid() >> 22));
                                int cacheOffset = 1596 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                                int size = KeyEvent.keyCodeFromString("") + 19;
                                byte first = (byte) (keyF - 5);
                                byte second = (byte) (first - 5);
                                method = MethodCache.valueOf(cacheKey, cacheOffset, size, 1391075556, false, decodeLiteral(first, second, (byte) second),
                                        new Class[]{Object.class, Object.class});
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable caught) {
                            e = caught;
                            break decode;
                        }
                    }
                    String decodedText = new String(decoded);
                    int next2 = sequenceSlot11 + 85;
                    sequenceSlot10 = next2 % 128;
                    if (next2 % 2 != 0) {
                        throw null;
                    }
                    out[0] = decodedText;
                    return;
                }
                // Text branch: the same reverse order, but the table index is the character minus
                // offset rather than plus.
                if (useFlagA) {
                    intPair.getBankName = textChars.length;
                    char[] decoded = new char[intPair.getBankName];
                    intPair.values = 0;
                    while (intPair.values < intPair.getBankName) {
                        decoded[intPair.values] = (char) (table[textChars[intPair.getBankName - 1 - intPair.values] - offset] - subtrahend);
                        try {
                            Object[] args = new Object[2];
                            args[1] = intPair;
                            args[0] = intPair;
                            Object method = MethodCache.valueOf(-1252592037);
                            if (method == null) {
                                char cacheKey = (char) (View.MeasureSpec.getSize(0) + 38096);
                                int cacheOffset = 1596 - View.resolveSize(0, 0);
                                int size = 19 - (ViewConfiguration.getFadingEdgeLength() >> 16);
                                byte first = (byte) (keyF - 5);
                                byte second = (byte) (first - 5);
                                method = MethodCache.valueOf(cacheKey, cacheOffset, size, 1391075556, false, decodeLiteral(first, second, (byte) second),
                                        new Class[]{Object.class, Object.class});
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable caught) {
                            e = caught;
                            break decode;
                        }
                    }
                    out[0] = new String(decoded);
                    return;
                }
                // Int-codes branch, reached only when both flags are false; it advances its own
                // index and needs no reflected call.
                intPair.getBankName = codes.length;
                char[] decoded = new char[intPair.getBankName];
                intPair.values = 0;
                while (intPair.values < intPair.getBankName) {
                    decoded[intPair.values] = (char) (table[codes[intPair.getBankName - 1 - intPair.values] - offset] - subtrahend);
                    intPair.values++;
                }
                out[0] = new String(decoded);
                return;
            }
            // A failure in the translation, the subtrahend call or an index advance ends decoding
            // and is surfaced as its own cause.
            Throwable cause = e.getCause();
            if (cause != null) {
                throw cause;
            }
            throw e;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Both counter writes use the same stateCounter snapshot, so the second wins: stateFlag ends
     * as (stateCounter + 17) % 128, for example stateCounter 1 leaves 18.
     */
    public Format setCurrencyE(int currencyE) {
        int i = 2 % 2;
        int j = stateCounter;
        int k = j + 123;
        stateFlag = k % 128;
        int parity = k % 2;
        this.currencyE = currencyE;
        int l = j + 17;
        stateFlag = l % 128;
        if (l % 2 != 0) {
            throw null;
        }
        return this;
    }

    /**
     * Compares two objects built from decoded names with the values derived from the context
     * and returns the mixed result codes.
     */
    public static Object[] onAttackDetected(Context ctx, int code, int seed) {
        // Without a context nothing is looked up: slots 1 and 3 both hold code, slot 2 is null,
        // and slot 0 mixes seed with ~code followed by the xorshift steps.
        if (ctx == null) {
            Object[] result = new Object[4];
            int[] mixedSlot = (int[]) (result[0] = new int[1]);
            int[] codeSlot = (int[]) (result[1] = new int[1]);
            ((int[]) (result[3] = new int[1]))[0] = code;
            codeSlot[0] = code;
            result[2] = null;
            int inverted = ~code;
            int mixed = seed
                    + (-668902519 + (~(inverted | 0x1520e9d4) | 0xcad7100a) * -160 + (~(inverted | 0xced7700a) | 0x1520e9d4) * 160);
            int shifted = mixed ^ mixed << 13;
            int shifted2 = shifted ^ shifted >>> 17;
            mixedSlot[0] = shifted2 ^ shifted2 << 5;
            return result;
        }
        // Each step below catches its own failure and leaves this block; control then reaches the
        // no-match result after it, and the caught exception is not rethrown.
        check: {
            Object[] expected;
            String firstName;
            Throwable e;
            try {
                int alpha = Color.alpha(0);
                char key = (char) (TextUtils.indexOf("", '0') + 1);
                Object[] out = new Object[1];
                decodeWithKeys("", "", alpha,
                        "",
                        key, out);
                // Creates a two-element array whose element type is a class found by decoded name,
                // so only instances of that type can be stored in it.
                expected = (Object[]) Array.newInstance(Class.forName(((String) out[0]).intern()), 2);
                int offset = 127 - TextUtils.indexOf("", "", 0, 0);
                Object[] out2 = new Object[1];
                decodeTable(null, offset, null,
                        "",
                        out2);
                firstName = ((String) out2[0]).intern();
            } catch (Throwable caught) {
                e = caught;
                break check;
            }
            Object firstExpected;
            try {
                Object[] args = {firstName};
                int shift = ViewConfiguration.getKeyRepeatTimeout() >> 16;
                long threadTime = SystemClock.currentThreadTimeMillis();
                char key = (char) (1 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1));
                Object[] out = new Object[1];
                decodeWithKeys("", "", shift,
                        "",
                        key, out);
                // Each expected object comes from a String constructor of a decoded class, called
                // with a decoded name; the two entries use different names.
                firstExpected = Class.forName(((String) out[0]).intern()).getDeclaredConstructor(String.class).newInstance(args);
            } catch (Throwable caught) {
                try {
                    Throwable cause = caught.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw caught;
                } catch (Throwable rethrown) {
                    e = rethrown;
                    break check;
                }
            }
            String secondName;
            try {
                expected[0] = firstExpected;
                int offset = 127 - Gravity.getAbsoluteGravity(0, 0);
                Object[] out = new Object[1];
                decodeTable(null, offset, null,
                        "",
                        out);
                secondName = ((String) out[0]).intern();
            } catch (Throwable caught) {
                e = caught;
                break check;
            }
            Object secondExpected;
            try {
                Object[] args = {secondName};
                int makeMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
                char key = (char) (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                Object[] out = new Object[1];
                decodeWithKeys("", "", makeMeasureSpec,
                        "",
                        key, out);
                secondExpected = Class.forName(((String) out[0]).intern()).getDeclaredConstructor(String.class).newInstance(args);
            } catch (Throwable caught) {
                try {
                    Throwable cause = caught.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw caught;
                } catch (Throwable rethrown) {
                    e = rethrown;
                    break check;
                }
            }
            try {
                expected[1] = secondExpected;
            } catch (Throwable caught) {
                e = caught;
                break check;
            }
            Object contextService;
            try {
                int offset = TextUtils.indexOf("", "") + 127;
                Object[] out = new Object[1];
                decodeTable(null, offset, null,
                        "",
                        out);
                Class<?> ownerClass = Class.forName(((String) out[0]).intern());
                long packedGroup = ExpandableListView.getPackedPositionForGroup(0);
                int shift = (packedGroup < 0L ? -1 : packedGroup == 0L ? 0 : 1) + 1862496189;
                char key = (char) ((KeyEvent.getMaxKeyCode() >> 16) + 3300);
                Object[] out2 = new Object[1];
                decodeWithKeys("", "", shift,
                        "",
                        key, out2);
                // A no-argument method of the decoded owner class is called on ctx; its result is
                // the object used for the lookup further down.
                contextService = ownerClass.getMethod(((String) out2[0]).intern(), null).invoke(ctx, null);
            } catch (Throwable caught) {
                try {
                    Throwable cause = caught.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw caught;
                } catch (Throwable rethrown) {
                    e = rethrown;
                    break check;
                }
            }
            Object contextValue;
            try {
                int offset = KeyEvent.keyCodeFromString("") + 127;
                Object[] out = new Object[1];
                decodeTable(null, offset, null,
                        "",
                        out);
                Class<?> ownerClass = Class.forName(((String) out[0]).intern());
                int offset2 = 127 - View.resolveSizeAndState(0, 0, 0);
                Object[] out2 = new Object[1];
                decodeTable(null, offset2, null,
                        "", out2);
                // A second no-argument method on ctx supplies the first argument of that lookup,
                // which is declared as a String parameter.
                contextValue = ownerClass.getMethod(((String) out2[0]).intern(), null).invoke(ctx, null);
            } catch (Throwable caught) {
                try {
                    Throwable cause = caught.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw caught;
                } catch (Throwable rethrown) {
                    e = rethrown;
                    break check;
                }
            }
            Object lookupResult;
            try {
                Object[] args = new Object[2];
                // 64 is passed as the lookup's int argument, together with the value obtained from
                // ctx.
                args[1] = 64;
                args[0] = contextValue;
                int offset = TextUtils.getOffsetBefore("", 0) + 127;
                Object[] out = new Object[1];
                decodeTable(null, offset, null,
                        "",
                        out);
                Class<?> ownerClass = Class.forName(((String) out[0]).intern());
                int offset2 = -16777089 - Color.rgb(0, 0, 0);
                Object[] out2 = new Object[1];
                decodeTable(null, offset2, null,
                        "", out2);
                lookupResult = ownerClass.getMethod(((String) out2[0]).intern(), String.class, int.class).invoke(contextService, args);
            } catch (Throwable caught) {
                try {
                    Throwable cause = caught.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw caught;
                } catch (Throwable rethrown) {
                    e = rethrown;
                    break check;
                }
            }
            Object[] entries;
            int entryCount;
            int entryIndex;
            try {
                int offset = TextUtils.indexOf("", "", 0) + 127;
                Object[] out = new Object[1];
                decodeTable(null, offset, null,
                        "",
                        out);
                Class<?> ownerClass = Class.forName(((String) out[0]).intern());
                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                int offset2 = 128 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1);
                Object[] out2 = new Object[1];
                decodeTable(null, offset2, null, "", out2);
                // The lookup result exposes an array field, and its elements are scanned one by
                // one; an empty array goes straight to the no-match result.
                entries = (Object[]) ownerClass.getField(((String) out2[0]).intern()).get(lookupResult);
                entryCount = entries.length;
                entryIndex = 0;
            } catch (Throwable caught) {
                e = caught;
                break check;
            }
            // For each entry, a factory is resolved by a static method taking a String, the
            // entry's bytes are read, and the factory turns a stream over those bytes into an
            // object whose derived value is compared with both expected objects.
            scan: while (true) {
                Object entry;
                String factoryName;
                try {
                    if (entryIndex >= entryCount) {
                        break;
                    }
                    entry = entries[entryIndex];
                    int offset = (ViewConfiguration.getDoubleTapTimeout() >> 16) + 127;
                    Object[] out = new Object[1];
                    decodeTable(null, offset, null, "", out);
                    factoryName = ((String) out[0]).intern();
                } catch (Throwable caught) {
                    e = caught;
                    break;
                }
                Object factory;
                try {
                    Object[] args = {factoryName};
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    int offset = 128 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
                    Object[] out = new Object[1];
                    decodeTable(null, offset, null,
                            "",
                            out);
                    Class<?> ownerClass = Class.forName(((String) out[0]).intern());
                    double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                    int offset2 = (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1) + 127;
                    Object[] out2 = new Object[1];
                    decodeTable(null, offset2, null, "", out2);
                    factory = ownerClass.getMethod(((String) out2[0]).intern(), String.class).invoke(null, args);
                } catch (Throwable caught) {
                    try {
                        Throwable cause = caught.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw caught;
                    } catch (Throwable rethrown) {
                        e = rethrown;
                        break;
                    }
                }
                byte[] entryBytes;
                try {
                    int offset = (android.os.Process.myPid() >> 22) + 127;
                    Object[] out = new Object[1];
                    decodeTable(null, offset, null,
                            "",
                            out);
                    Class<?> ownerClass = Class.forName(((String) out[0]).intern());
                    int shift = 563051627 - TextUtils.indexOf("", "");
                    char key = (char) (ViewConfiguration.getTouchSlop() >> 8);
                    Object[] out2 = new Object[1];
                    decodeWithKeys("", "", shift,
                            "", key, out2);
                    // The entry's byte array comes from a no-argument method on the entry and is
                    // wrapped in a ByteArrayInputStream for the factory.
                    entryBytes = (byte[]) ownerClass.getMethod(((String) out2[0]).intern(), null).invoke(entry, null);
                } catch (Throwable caught) {
                    try {
                        Throwable cause = caught.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw caught;
                    } catch (Throwable rethrown) {
                        e = rethrown;
                        break;
                    }
                }
                ByteArrayInputStream stream;
                try {
                    stream = new ByteArrayInputStream(entryBytes);
                } catch (Throwable caught) {
                    e = caught;
                    break;
                }
                Object generated;
                try {
                    Object[] args = {stream};
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    int offset = (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 126;
                    Object[] out = new Object[1];
                    decodeTable(null, offset, null,
                            "",
                            out);
                    Class<?> ownerClass = Class.forName(((String) out[0]).intern());
                    int offset2 = 126 - ImageFormat.getBitsPerPixel(0);
                    Object[] out2 = new Object[1];
                    decodeTable(null, offset2, null,
                            "",
                            out2);
                    // The factory method takes an InputStream; its result is the object tested
                    // against the expected array.
                    generated = ownerClass.getMethod(((String) out2[0]).intern(), InputStream.class).invoke(factory, args);
                } catch (Throwable caught) {
                    try {
                        Throwable cause = caught.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw caught;
                    } catch (Throwable rethrown) {
                        e = rethrown;
                        break;
                    }
                }
                int expectedIndex;
                try {
                    int expectedCount = expected.length;
                    expectedIndex = 0;
                } catch (Throwable caught) {
                    e = caught;
                    break;
                }
                while (true) {
                    Object expectedEntry;
                    try {
                        // The inner loop always tests exactly two expected objects, the size given
                        // to the array above, and then moves on to the next entry.
                        if (expectedIndex >= 2) {
                            entryIndex++;
                            break;
                        }
                        expectedEntry = expected[expectedIndex];
                    } catch (Throwable caught) {
                        e = caught;
                        break scan;
                    }
                    Object derived;
                    try {
                        int offset = Color.argb(0, 0, 0, 0) + 127;
                        Object[] out = new Object[1];
                        decodeTable(null, offset, null,
                                "",
                                out);
                        Class<?> ownerClass = Class.forName(((String) out[0]).intern());
                        int shift = -256369198 - android.os.Process.getGidForName("");
                        char key = (char) Gravity.getAbsoluteGravity(0, 0);
                        Object[] out2 = new Object[1];
                        decodeWithKeys("", "", shift,
                                "",
                                key, out2);
                        // The value compared is a no-argument method's result on the generated
                        // object, fetched again for each expected entry.
                        derived = ownerClass.getMethod(((String) out2[0]).intern(), null).invoke(generated, null);
                    } catch (Throwable caught) {
                        try {
                            Throwable cause = caught.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw caught;
                        } catch (Throwable rethrown) {
                            e = rethrown;
                            break scan;
                        }
                    }
                    try {
                        // A match returns at once: slot 3 holds code and slot 1 holds code ^ 1, so
                        // for code 6 they read 6 and 7, while the null-context and no-match
                        // results hold code in both. Comparing slots 1 and 3 therefore tells a
                        // match apart.
                        if (expectedEntry.equals(derived)) {
                            Object[] matched = new Object[4];
                            int[] mixedSlot = (int[]) (matched[0] = new int[1]);
                            int[] flippedSlot = (int[]) (matched[1] = new int[1]);
                            ((int[]) (matched[3] = new int[1]))[0] = code;
                            flippedSlot[0] = code ^ 1;
                            matched[2] = null;
                            int inverted = ~code;
                            int mixed = seed + (-1223519351 + (~(inverted | 0x2b939344) | 0xc448083a) * -160
                                    + (~(inverted | 0xe54a197a) | 0x2b939344) * 160 + 16);
                            int shifted = mixed << 13 ^ mixed;
                            int shifted2 = shifted ^ shifted >>> 17;
                            mixedSlot[0] = shifted2 ^ shifted2 << 5;
                            return matched;
                        }
                        expectedIndex++;
                    } catch (Throwable caught) {
                        e = caught;
                        break scan;
                    }
                }
            }
        }
        // No-match result, also used after any failure above: slots 1 and 3 both hold code and
        // slot 2 is null.
        Object[] result = new Object[4];
        result[0] = new int[1];
        int[] codeSlot = (int[]) (result[1] = new int[1]);
        ((int[]) (result[3] = new int[1]))[0] = code;
        codeSlot[0] = code;
        result[2] = null;
        // The slot 0 seed here is mixed from seed and the process id, then passed through the same
        // xorshift steps.
        int myPid = android.os.Process.myPid();
        int inverted = ~myPid;
        int mixed = seed + (-1775106942 + (0x45b7f77f | inverted) * -369 + (~(0xff6a39b0 | inverted) | 0x45b3b37a) * -369
                + (~(myPid | 0x95c64f) | 0x45223130 | ~(inverted | 0xfffbbbfa)) * 369);
        int shifted = mixed ^ mixed << 13;
        int shifted2 = shifted ^ shifted >>> 17;
        ((int[]) result[0])[0] = shifted2 ^ shifted2 << 5;
        return result;
    }

    // Decodes a string from the bytes of stringDataC.
    private static String decodeLiteral(byte start, byte index, int count) {
        // Produces count * 4 + 1 bytes, for example count 2 gives 9; the first is start + 116, and
        // each next one adds the following table byte.
        int value = start + 116;
        byte[] data = stringDataC;
        // Reading starts just after 3 - index * 3, because position is advanced before each read.
        int position = 3 - index * 3;
        int last = count * 4;
        byte[] bytes = new byte[last + 1];
        int i;
        if (data == null) {
            value += last;
            i = 0;
        } else {
            i = 0;
        }
        while (true) {
            bytes[i] = (byte) value;
            int nextIndex = i + 1;
            if (i == last) {
                // As in the other byte decoders, each byte becomes a char with high byte 0.
                return new String(bytes, 0);
            }
            position++;
            value += data[position];
            i = nextIndex;
        }
    }

    /**
     * Called from the static initializer; assigns the table read by decodeLookup and the
     * arithmetic in getCurrencyE, and sets unusedKeyB.
     */
    static void initStringDataA()
    {
    	stringDataA = new byte[]{};
        unusedKeyB = 172;
    }

    /**
     * Called from the static initializer; assigns the table read by decodeLiteral and sets keyF,
     * which the decodeLiteral arguments use.
     */
    static void initStringDataC()
    {
    	stringDataC = new byte[]{};
        keyF = 10;
    }

    /**
     * Called from the static initializer, after the reset of keyE; assigns the table read by
     * decodeName and sets keyE, which setStyle uses.
     */
    static void initStringDataD()
    {
    	stringDataD = new byte[]{};
        keyE = 205;
    }

    /**
     * Generic erasure makes the cast to T a no-op at run time, so any Throwable, checked or not,
     * is thrown unchanged. The RuntimeException return type lets callers write throw rethrow(x),
     * although the method never returns normally.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
