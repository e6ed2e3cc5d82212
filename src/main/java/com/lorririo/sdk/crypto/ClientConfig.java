/*
 * Holds a client id and eight boolean flags behind fluent setters and checked getters, along with
 * six more package-visible fields that have plain setters and no getters. Every checked getter
 * throws IllegalStateException when its field holds null, and every accessor first updates the
 * static stateA/stateB counters. The static helpers form a separate chain. buildDecodedString
 * builds short strings from encodedBytes, and decodeString and decodeStringWithKey turn input text
 * into names by calling reflective helpers found through MethodCache. createProbe uses those names
 * to load classes and call methods on the given Context, then packs its outcome into a four-slot
 * array.
 */
package com.lorririo.sdk.crypto;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.lorrivel.aes.CharPermuter;
import com.lorrivel.aes.MethodCache;
import com.lorrivel.aes.MixedRecord;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.util.Random;

public final class ClientConfig {
    /**
     * The constructor never assigns this field, so it stays null until setClientId runs, and
     * getClientId2 throws until then.
     */
    private String clientId;

    private Boolean linksClickable;

    private Boolean letterSpacing;

    private Boolean linkTextColor;

    private Boolean lastBaselineToBottomHeight;

    /**
     * Returns clientId, or throws IllegalStateException if it is null. stateB is written twice and
     * the second write wins: with stateA at 10, stateB first becomes 61 and then (10 + 115) % 128
     * = 125.
     */
    public String getClientId2() {
        int i = 2 % 2;
        int state = stateA;
        int next = state + 51;
        stateB = next % 128;
        int parity = next % 2;
        String str = this.clientId;
        // The only way to get a value out is after setClientId has stored a non-null string.
        if (str == null) {
            throw new IllegalStateException();
        }
        state += 115;
        stateB = state % 128;
        int parity2 = state % 2;
        return str;
    }

    /**
     * These four static counters are shared by every ClientConfig and every thread. Each accessor
     * and decoder overwrites one of them with a running sum mod 128, and their parity picks which
     * branch some methods take.
     */
    private static int counterA = 0;
    private static int counterB = 1;
    private static int stateA = 0;
    private static int stateB = 1;

    private Boolean lineBreakStyle;

    private Boolean keyListener;

    /**
     * One Boolean.FALSE reference goes into all eight flag fields, so every flag getter returns
     * false on a new object. clientId and the six fields declared near the end stay null.
     */
    public ClientConfig() {
        Boolean valueOf = Boolean.valueOf(false);
        this.lineBreakStyle = valueOf;
        this.keyListener = valueOf;
        this.letterSpacing = valueOf;
        this.lineBreakWordStyle = valueOf;
        this.lastBaselineToBottomHeight = valueOf;
        this.linkTextColor = valueOf;
        this.linksClickable = valueOf;
        this.lineSpacing = valueOf;
    }

    private Boolean lineBreakWordStyle;

    /**
     * Unboxes the flag and throws IllegalStateException if a setter stored null. Otherwise it
     * returns the stored value, which is false unless a setter changed it.
     */
    public boolean getLineBreakStyle() {
        int i = 2 % 2;
        int state = stateA + 83;
        stateB = state % 128;
        int parity = state % 2;
        Boolean bool = this.lineBreakStyle;
        if (bool == null) {
            throw new IllegalStateException();
        }
        // Unboxing runs only after the null check, so it cannot raise NullPointerException.
        boolean value = bool;
        int state2 = stateB + 19;
        stateA = state2 % 128;
        int parity2 = state2 % 2;
        return value;
    }

    /**
     * Same contract as getLineBreakStyle. It throws IllegalStateException only when setKeyListener
     * was given null.
     */
    public boolean getKeyListener() {
        int i = 2 % 2;
        int state = stateA + 83;
        stateB = state % 128;
        if (state % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        Boolean bool = this.keyListener;
        if (bool == null) {
            throw new IllegalStateException();
        }
        boolean value = bool;
        int state2 = stateB + 113;
        stateA = state2 % 128;
        if (state2 % 2 != 0) {
            int trap = 40 / 0;
        }
        return value;
    }

    /**
     * Same null contract as the other flag getters, applied to letterSpacing.
     */
    public boolean getLetterSpacing() {
        int i = 2 % 2;
        int state = stateA + 107;
        stateB = state % 128;
        if (state % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        Boolean bool = this.letterSpacing;
        if (bool == null) {
            throw new IllegalStateException();
        }
        boolean value = bool;
        int state2 = stateB + 89;
        stateA = state2 % 128;
        if (state2 % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return value;
    }

    /**
     * Reads lineBreakWordStyle with the same null rule. This one starts from stateB rather than
     * stateA.
     */
    public boolean getLineBreakWordStyle() {
        int i = 2 % 2;
        int state = stateB + 95;
        stateA = state % 128;
        int parity = state % 2;
        Boolean bool = this.lineBreakWordStyle;
        if (bool == null) {
            throw new IllegalStateException();
        }
        boolean value = bool;
        int state2 = stateA + 97;
        stateB = state2 % 128;
        if (state2 % 2 == 0) {
            int trap = 10 / 0;
        }
        return value;
    }

    /**
     * Same null rule for lastBaselineToBottomHeight.
     */
    public boolean getLastBaselineToBottomHeight() {
        int i = 2 % 2;
        int state = stateB + 39;
        stateA = state % 128;
        if (state % 2 != 0) {
            throw null;
        }
        Boolean bool = this.lastBaselineToBottomHeight;
        if (bool == null) {
            throw new IllegalStateException();
        }
        boolean value = bool;
        int state2 = stateB + 55;
        stateA = state2 % 128;
        if (state2 % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return value;
    }

    /**
     * Same null rule for linkTextColor. Both counter updates here only store values and do not
     * pick a branch.
     */
    public boolean getLinkTextColor() {
        int i = 2 % 2;
        int state = stateA + 109;
        stateB = state % 128;
        int parity = state % 2;
        Boolean bool = this.linkTextColor;
        if (bool == null) {
            throw new IllegalStateException();
        }
        boolean value = bool;
        int state2 = stateB + 11;
        stateA = state2 % 128;
        int parity2 = state2 % 2;
        return value;
    }

    /**
     * The labelled block lets both parity branches share the single IllegalStateException at the
     * end when linksClickable is null.
     */
    public boolean getLinksClickable() {
        int i = 2 % 2;
        int state = stateB + 79;
        stateA = state % 128;
        check: {
            if (state % 2 != 0) {
                Boolean bool = this.linksClickable;
                int trap = 35 / 0;
                if (bool == null) {
                    break check;
                }
            } else if (this.linksClickable == null) {
                break check;
            }
            // This is reached only when linksClickable is non-null, so the unboxing here cannot
            // fail.
            boolean value = this.linksClickable;
            int state2 = stateA + 57;
            stateB = state2 % 128;
            if (state2 % 2 == 0) {
                throw null;
            }
            return value;
        }
        // This is the common exit for a null field from either branch above.
        throw new IllegalStateException();
    }

    /**
     * Same null rule for lineSpacing, which the constructor sets to false like the other seven
     * flags.
     */
    public boolean getLineSpacing() {
        int i = 2 % 2;
        int state = stateB + 23;
        stateA = state % 128;
        int parity = state % 2;
        Boolean bool = this.lineSpacing;
        if (bool == null) {
            throw new IllegalStateException();
        }
        boolean value = bool;
        int state2 = stateA + 83;
        stateB = state2 % 128;
        int parity2 = state2 % 2;
        return value;
    }

    /**
     * Stores the id without validation, so null is accepted, and returns this so that calls can be
     * chained.
     */
    public ClientConfig setClientId(String str) {
        int i = 2 % 2;
        int state = stateB + 23;
        stateA = state % 128;
        if (state % 2 != 0) {
            this.clientId = str;
            int trap = 9 / 0;
            return this;
        }
        this.clientId = str;
        return this;
    }

    /**
     * Stores the flag, null included, and returns this. Storing null makes getLineBreakStyle throw
     * until a non-null value is set again.
     */
    public ClientConfig setLineBreakStyle(Boolean bool) {
        int i = 2 % 2;
        int state = stateB;
        int next = state + 81;
        stateA = next % 128;
        if (next % 2 != 0) {
            this.lineBreakStyle = bool;
            int trap = 94 / 0;
        } else {
            this.lineBreakStyle = bool;
        }
        state += 93;
        stateA = state % 128;
        if (state % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return this;
    }

    /**
     * Accepts null like the other flag setters, which turns getKeyListener into a throwing call.
     */
    public ClientConfig setKeyListener(Boolean bool) {
        int i = 2 % 2;
        int state = stateB + 103;
        stateA = state % 128;
        if (state % 2 != 0) {
            this.keyListener = bool;
            int trap = 48 / 0;
            return this;
        }
        this.keyListener = bool;
        return this;
    }

    /**
     * Stores letterSpacing. Its branch depends on stateA plus 19 rather than stateB.
     */
    public ClientConfig setLetterSpacing(Boolean bool) {
        int i = 2 % 2;
        int state = stateA + 19;
        stateB = state % 128;
        if (state % 2 == 0) {
            this.letterSpacing = bool;
            int trap = 26 / 0;
            return this;
        }
        this.letterSpacing = bool;
        return this;
    }

    /**
     * Stores lineBreakWordStyle. The same local state is reused for a second update of stateB.
     */
    public ClientConfig setLineBreakWordStyle(Boolean bool) {
        int i = 2 % 2;
        int state = stateA;
        int next = state + 91;
        stateB = next % 128;
        if (next % 2 == 0) {
            this.lineBreakWordStyle = bool;
            throw null;
        }
        this.lineBreakWordStyle = bool;
        state += 71;
        stateB = state % 128;
        if (state % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return this;
    }

    /**
     * Stores lastBaselineToBottomHeight. The stateA value just computed becomes the base for the
     * next stateB.
     */
    public ClientConfig setLastBaselineToBottomHeight(Boolean bool) {
        int i = 2 % 2;
        int next = stateB + 121;
        int state = next % 128;
        stateA = state;
        if (next % 2 != 0) {
            this.lastBaselineToBottomHeight = bool;
            ((Object) null).hashCode();
            throw null;
        }
        this.lastBaselineToBottomHeight = bool;
        state += 81;
        stateB = state % 128;
        if (state % 2 == 0) {
            int trap = 36 / 0;
        }
        return this;
    }

    /**
     * Stores linkTextColor and returns this. The final parity is computed but does not pick a
     * branch.
     */
    public ClientConfig setLinkTextColor(Boolean bool) {
        int i = 2 % 2;
        int next = stateB + 51;
        int state = next % 128;
        stateA = state;
        if (next % 2 != 0) {
            this.linkTextColor = bool;
            throw null;
        }
        this.linkTextColor = bool;
        state += 45;
        stateB = state % 128;
        int parity = state % 2;
        return this;
    }

    /**
     * Stores linksClickable. Both updates here write stateB, and the second overwrites the first.
     */
    public ClientConfig setLinksClickable(Boolean bool) {
        int i = 2 % 2;
        int state = stateA;
        int next = state + 113;
        stateB = next % 128;
        if (next % 2 == 0) {
            this.linksClickable = bool;
            int trap = 59 / 0;
        } else {
            this.linksClickable = bool;
        }
        state += 21;
        stateB = state % 128;
        if (state % 2 == 0) {
            int trap2 = 65 / 0;
        }
        return this;
    }

    /**
     * Stores lineSpacing and returns this for chaining.
     */
    public ClientConfig setLineSpacing(Boolean bool) {
        int i = 2 % 2;
        int state = stateB + 55;
        stateA = state % 128;
        if (state % 2 != 0) {
            this.lineSpacing = bool;
            throw null;
        }
        this.lineSpacing = bool;
        return this;
    }

    /**
     * This is the character grid that decodeStringWithKey reads in rows of `width` characters.
     * Each entry is remapped through a reflective helper before use.
     */
    private static char[] charTable = new char[]{};

    /**
     * decodeStringWithKey passes this through the same remapping helper, and the result becomes
     * the row width of the grid.
     */
    private static char mask = '㴃';

    /**
     * decodeString XORs this with a constant to get the key for permuteChars, and also passes it
     * unchanged to every per-character helper call.
     */
    private static long seedKey = 1010683612036508794L;

    /**
     * Produces a string of 1 - 2*b characters. The first character comes from offset + 68, and
     * each later one subtracts the next byte of encodedBytes, starting at index count*2 + 4. With
     * count 0, b 0 and offset 0, the array has one slot, so 68 is written and the method returns
     * before reading encodedBytes at all.
     */
    private static String buildDecodedString(int count, byte b, byte offset) {
        int value = offset + 68;
        byte[] source = encodedBytes;
        // The length is always odd and never zero: b 0 gives 1, and b -1 gives 3. A b of 1 or more
        // gives a negative length, and new byte[] then throws NegativeArraySizeException.
        int length = 1 - b * 2;
        int position = count * 2 + 4;
        byte[] decoded = new byte[length];
        int index;
        // If encodedBytes were null, the start value would be reflected to length - value and the
        // read position moved one ahead. The static initializer sets it to an empty array, so the
        // other branch runs.
        if (source == null) {
            value = -value + length;
            position++;
            index = 0;
        } else {
            index = 0;
        }
        // Each pass writes the current value and then derives the next one. For example, with a
        // current value of 70 and a next source byte of 3, the following output byte is 67.
        while (true) {
            int next = index + 1;
            decoded[index] = (byte) value;
            if (next == length) {
                // The deprecated String(byte[], int hibyte) constructor makes each char from the
                // byte as its low 8 bits, with hibyte 0 as its high 8 bits.
                return new String(decoded, 0);
            }
            value = -source[position] + value;
            position++;
            index = next;
        }
    }

    // Decodes an obfuscated string; the result is stored in result[0].
    private static void decodeString(String str, int len, Object[] result) {
        // The whole body sits in one try so that any Throwable, checked or not, leaves through
        // rethrow without being declared.
        try {
            int i = 2 % 2;
            int state = counterA + 65;
            counterB = state % 128;
            Object source;
            if (state % 2 == 0) {
                int trap = 97 / 0;
                if (str == null) {
                    source = str;
                } else {
                    source = str.toCharArray();
                }
            } else if (str == null) {
                source = str;
            } else {
                source = str.toCharArray();
            }
            // A null input stays null here and is handed to permuteChars as is.
            char[] chars = (char[]) source;
            CharPermuter permuter = new CharPermuter();
            // permuteChars receives a key derived from seedKey and the caller's len, and returns
            // the array that the loop below rewrites in place.
            char[] perm = CharPermuter.permuteChars(ClientConfig.seedKey ^ 0x6cac8cb4f2bc98e6L, chars, len);
            // Positions 0 to 3 act as key characters and are never overwritten, because the loop
            // starts at 4 and writes only at the current index.
            permuter.index = 4;
            while (permuter.index < perm.length) {
                permuter.offset = permuter.index - 4;
                int current = permuter.index;
                // Each character is XORed with one of the four key characters chosen by index % 4.
                // For example, index 6 uses perm[2] and index 9 uses perm[1].
                long mixed = perm[permuter.index] ^ perm[permuter.index % 4];
                long position = permuter.offset;
                long key = ClientConfig.seedKey;
                Throwable error;
                step: {
                    char decodedChar;
                    try {
                        Object[] args = new Object[3];
                        args[2] = key;
                        args[1] = position;
                        args[0] = mixed;
                        // Looks up a cached Method by id. On a miss it loads one from values
                        // computed from platform calls and a one-character buildDecodedString
                        // result, and that method takes three longs.
                        Object method = MethodCache.find(617016062);
                        if (method == null) {
                            float maxVolume = AudioTrack.getMaxVolume();
                            char tag = (char) ((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) - 1);
                            int start = 550 - (ViewConfiguration.getTouchSlop() >> 8);
                            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                            int size = 19 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1);
                            byte seed = (byte) 0;
                            byte seedCopy = (byte) seed;
                            method = MethodCache.load(tag, start, size, -1015399359, false,
                                    buildDecodedString(seed, seedCopy, (byte) seedCopy),
                                    new Class[]{long.class, long.class, long.class});
                        }
                        // The helper's return value is cast to Character and unboxed into the
                        // replacement character.
                        decodedChar = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        error = e;
                        break step;
                    }
                    perm[current] = decodedChar;
                    // The second helper gets the permuter object in both argument slots. No other
                    // line in this method changes permuter.index, so the loop advances only
                    // through this call.
                    try {
                        Object[] args = new Object[2];
                        args[1] = permuter;
                        args[0] = permuter;
                        Object method = MethodCache.find(256546542);
                        if (method == null) {
                            char tag = (char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
                            int start = 855 - Drawable.resolveOpacity(0, 0);
                            int size = (ViewConfiguration.getDoubleTapTimeout() >> 16) + 18;
                            byte seed = (byte) 0;
                            byte seedCopy = (byte) seed;
                            method = MethodCache.load(tag, start, size, -386514863, false,
                                    buildDecodedString(seed, seedCopy, (byte) (seedCopy + 2)),
                                    new Class[]{Object.class, Object.class});
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        error = e;
                        break step;
                    }
                    int state2 = counterB + 103;
                    counterA = state2 % 128;
                    int parity = state2 % 2;
                    continue;
                }
                // Method.invoke wraps exceptions from the called method in
                // InvocationTargetException, so the underlying cause is rethrown when there is
                // one.
                Throwable cause = error.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw error;
            }
            // The four key characters are dropped from the result. An array shorter than four
            // characters would give a negative count, and String construction would throw.
            result[0] = new String(perm, 4, perm.length - 4);
        } catch (Throwable undeclared) {
            // Passes the Throwable on unchanged through the unchecked-cast helper.
            throw rethrow(undeclared);
        }
    }

    // Decodes a pair-substitution encoded string; the result is stored in result[0].
    private static void decodeStringWithKey(byte len, String str, int index, Object[] result) {
        // As in decodeString, one try routes every failure through rethrow.
        try {
            int i = 2 % 2;
            int state = counterB + 111;
            counterA = state % 128;
            Object source;
            if (state % 2 != 0) {
                int trap = 70 / 0;
                if (str == null) {
                    source = str;
                } else {
                    source = str.toCharArray();
                }
            } else if (str == null) {
                source = str;
            } else {
                source = str.toCharArray();
            }
            char[] strChars = (char[]) source;
            MixedRecord mixedRecord = new MixedRecord();
            // Each grid entry is mapped through helper 2087341406 into a fresh array, which then
            // replaces the table for every lookup below. An empty grid stays empty.
            char[] table = ClientConfig.charTable;
            Throwable error;
            decode: {
                if (table != null) {
                    int charTableLen = table.length;
                    char[] permuted = new char[charTableLen];
                    int z = 0;
                    while (z < charTableLen) {
                        char entry = table[z];
                        char decodedChar;
                        try {
                            Object[] args = {(int) entry};
                            Object method = MethodCache.find(2087341406);
                            if (method == null) {
                                char tag = (char) ExpandableListView.getPackedPositionGroup(0L);
                                int start = KeyEvent.normalizeMetaState(0) + 468;
                                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                int size = 19 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1);
                                byte seed = (byte) 0;
                                byte seedCopy = (byte) seed;
                                method = MethodCache.load(tag, start, size, -1680434207, false,
                                        buildDecodedString(seed, seedCopy, (byte) (seedCopy | 0x1e)),
                                        new Class[]{int.class});
                            }
                            decodedChar = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            error = e;
                            break decode;
                        }
                        permuted[z] = decodedChar;
                        z++;
                        int state2 = counterB + 115;
                        counterA = state2 % 128;
                        int parity2 = state2 % 2;
                    }
                    table = permuted;
                }
                // The mask character goes through the same int-to-Character helper, and the result
                // is the grid's row width used in every row*width + column index.
                char maskChar = mask;
                char width;
                try {
                    Object[] args = {(int) maskChar};
                    Object method = MethodCache.find(2087341406);
                    if (method == null) {
                        float pointLength = PointF.length(0.0F, 0.0F);
                        char tag = (char) (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1);
                        int start = 468 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
                        int size = 18 - View.resolveSize(0, 0);
                        byte seed = (byte) 0;
                        byte seedCopy = (byte) seed;
                        method = MethodCache.load(tag, start, size, -1680434207, false,
                                buildDecodedString(seed, seedCopy, (byte) (seedCopy | 0x1e)),
                                new Class[]{int.class});
                    }
                    width = (Character) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    error = e;
                    break decode;
                }
                // The output length comes from index, not from str's length, so str must supply at
                // least index characters.
                char[] result2 = new char[index];
                int pairEnd;
                // With an odd length, the last character has no partner and is just shifted down
                // by len. For example, index 5 gives pairEnd 4, result2[4] = strChars[4] - len,
                // and pairs at (0,1) and (2,3).
                if (index % 2 != 0) {
                    int state3 = counterA + 13;
                    counterB = state3 % 128;
                    int parity3 = state3 % 2;
                    pairEnd = index - 1;
                    result2[pairEnd] = (char) (strChars[pairEnd] - len);
                } else {
                    pairEnd = index;
                }
                // Pair handling runs only when at least one full pair exists. A pairEnd of 0
                // leaves only the XOR pass below.
                if (pairEnd > 1) {
                    int state4 = counterA + 77;
                    counterB = state4 % 128;
                    int parity4 = state4 % 2;
                    mixedRecord.index = 0;
                    while (mixedRecord.index < pairEnd) {
                        mixedRecord.first = strChars[mixedRecord.index];
                        mixedRecord.second = strChars[mixedRecord.index + 1];
                        // Two identical characters skip the grid and are both shifted down by len.
                        if (mixedRecord.first == mixedRecord.second) {
                            int state5 = counterB + 91;
                            counterA = state5 % 128;
                            int parity5 = state5 % 2;
                            result2[mixedRecord.index] = (char) (mixedRecord.first - len);
                            result2[mixedRecord.index + 1] = (char) (mixedRecord.second - len);
                        } else {
                            int column;
                            try {
                                Object[] args = new Object[13];
                                args[12] = mixedRecord;
                                args[11] = (int) width;
                                args[10] = mixedRecord;
                                args[9] = mixedRecord;
                                args[8] = (int) width;
                                args[7] = mixedRecord;
                                args[6] = mixedRecord;
                                args[5] = (int) width;
                                args[4] = mixedRecord;
                                args[3] = mixedRecord;
                                args[2] = (int) width;
                                args[1] = mixedRecord;
                                args[0] = mixedRecord;
                                Object method = MethodCache.find(1664675670);
                                if (method == null) {
                                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                    char tag = (char) ((zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)
                                            + 28412);
                                    int start = (android.os.Process.myTid() >> 22) + 587;
                                    int size = 19 - View.MeasureSpec.getSize(0);
                                    byte seed = (byte) 0;
                                    byte seedCopy = (byte) seed;
                                    method = MethodCache.load(tag, start, size, -2071709207, false,
                                            buildDecodedString(seed, seedCopy, (byte) (seedCopy | 0x1f)),
                                            new Class[]{Object.class, Object.class, int.class, Object.class,
                                            Object.class, int.class, Object.class, Object.class, int.class,
                                            Object.class, Object.class, int.class, Object.class});
                                }
                                // The 13-argument helper returns a column value. This method never
                                // assigns firstRow, secondRow, firstColumn or secondColumn itself,
                                // so the branches below read whatever these helper calls left in
                                // mixedRecord.
                                column = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                error = e;
                                break decode;
                            }
                            // When the returned column equals secondColumn, a further helper gives
                            // the first index. The second index is computed directly from the
                            // record.
                            if (column == mixedRecord.secondColumn) {
                                int state6 = counterA + 105;
                                counterB = state6 % 128;
                                int parity6 = state6 % 2;
                                int firstIndex;
                                try {
                                    Object[] args = new Object[11];
                                    args[10] = mixedRecord;
                                    args[9] = (int) width;
                                    args[8] = mixedRecord;
                                    args[7] = (int) width;
                                    args[6] = (int) width;
                                    args[5] = mixedRecord;
                                    args[4] = mixedRecord;
                                    args[3] = (int) width;
                                    args[2] = (int) width;
                                    args[1] = mixedRecord;
                                    args[0] = mixedRecord;
                                    Object method = MethodCache.find(857634660);
                                    if (method == null) {
                                        method = MethodCache.load((char) ((ViewConfiguration.getLongPressTimeout() >> 16)
                                                + 47140), (ViewConfiguration.getScrollBarSize() >> 8) + 134,
                                                17 - TextUtils.getOffsetBefore("", 0), -727539237, false, "",
                                                new Class[]{Object.class, Object.class, int.class, int.class,
                                                Object.class, Object.class, int.class, int.class, Object.class,
                                                int.class, Object.class});
                                    }
                                    firstIndex = (Integer) ((Method) method).invoke(null, args);
                                } catch (Throwable e) {
                                    error = e;
                                    break decode;
                                }
                                // For example, width 5, secondRow 2 and secondColumn 3 give grid
                                // index 2*5 + 3 = 13.
                                int secondIndex = mixedRecord.secondRow * width + mixedRecord.secondColumn;
                                result2[mixedRecord.index] = table[firstIndex];
                                result2[mixedRecord.index + 1] = table[secondIndex];
                            } else if (mixedRecord.firstRow == mixedRecord.secondRow) {
                                // Adding width - 1 before the modulo keeps the result
                                // non-negative. With width 5, column 0 becomes (0 + 4) % 5 = 4,
                                // and column 3 becomes 2.
                                mixedRecord.firstColumn = (mixedRecord.firstColumn + width - 1) % width;
                                mixedRecord.secondColumn = (mixedRecord.secondColumn + width - 1) % width;
                                int firstIndex = mixedRecord.firstRow * width + mixedRecord.firstColumn;
                                int secondIndex = mixedRecord.secondRow * width + mixedRecord.secondColumn;
                                result2[mixedRecord.index] = table[firstIndex];
                                result2[mixedRecord.index + 1] = table[secondIndex];
                            } else {
                                int firstIndex = mixedRecord.firstRow * width + mixedRecord.secondColumn;
                                int secondIndex = mixedRecord.secondRow * width + mixedRecord.firstColumn;
                                result2[mixedRecord.index] = table[firstIndex];
                                result2[mixedRecord.index + 1] = table[secondIndex];
                            }
                        }
                        // Moves to the next pair. Counting stops before pairEnd, so the odd
                        // trailing character handled earlier is never read as part of a pair.
                        mixedRecord.index += 2;
                        int state7 = counterB + 111;
                        counterA = state7 % 128;
                        int parity7 = state7 % 2;
                    }
                }
                // A final XOR pass over every output position. Its branch depends on counterB's
                // parity at each step: even XORs with 0x359a and moves one position, and odd uses
                // 0x79a2 and jumps 68 positions.
                int pos = 0;
                while (pos < index) {
                    int state8 = counterB + 125;
                    counterA = state8 % 128;
                    if (state8 % 2 != 0) {
                        result2[pos] ^= 0x79a2;
                        pos += 68;
                        continue;
                    }
                    result2[pos] ^= 0x359a;
                    pos++;
                }
                // The result goes back through the one-element array, as in decodeString.
                result[0] = new String(result2);
                return;
            }
            // Same cause-unwrapping as decodeString before the outer rethrow.
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Compares values reached through reflection on the context with the two expected values
    // and returns a four-slot array whose first slot depends on the outcome.
    public static Object[] createProbe(Context context, int seedBase, int timeOffset) {
        // A null context skips all reflection. Slots 1 and 3 hold seedBase, slot 2 is null, and
        // slot 0 holds a value derived only from seedBase and timeOffset.
        if (context == null) {
            Object[] probe = new Object[4];
            int[] state = (int[]) (probe[0] = new int[1]);
            int[] rnd = (int[]) (probe[1] = new int[1]);
            ((int[]) (probe[3] = new int[1]))[0] = seedBase;
            rnd[0] = seedBase;
            probe[2] = null;
            int value = timeOffset + (64197796 + (~(seedBase | 0x33b9d074) | 0xcc40068a) * 305
                    + (~(~seedBase | 0x33b9d074) | 0xed7056aa) * 305);
            // These three lines mix the value with shifts by 13, 17 and 5. For example, 1 becomes
            // 8193 after the first step, is unchanged by the second, and ends as 270369.
            value ^= value << 13;
            value ^= value >>> 17;
            state[0] = value ^ value << 5;
            return probe;
        }
        // Any Throwable in this block is caught at the end and leads to the random fallback below,
        // so callers never see an exception from this method.
        try {
            byte b = (byte) (1 - View.getDefaultSize(0, 0));
            int length = 38 - TextUtils.getOffsetBefore("", 0);
            Object[] paramMarker = new Object[1];
            decodeStringWithKey(b, "",
                    length, paramMarker);
            // A typed array of exactly two elements of a named class holds the two values that the
            // inner loop compares against. The loop bound of 2 relies on this size.
            Object[] expected = (Object[]) Array.newInstance(Class.forName(((String) paramMarker[0]).intern()), 2);
            byte b1 = (byte) (TextUtils.indexOf("", '0') + 112);
            int tapShift = ViewConfiguration.getTapTimeout() >> 16;
            Object[] firstMarker = new Object[1];
            decodeStringWithKey(b1, "",
                    tapShift + 31, firstMarker);
            String firstValue = ((String) firstMarker[0]).intern();
            Object first;
            try {
                Object[] args = {firstValue};
                long uptimeMillis = SystemClock.uptimeMillis();
                byte key = (byte) (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1);
                int size = Color.argb(0, 0, 0, 0) + 38;
                Object[] classMarker = new Object[1];
                decodeStringWithKey(key, "",
                        size, classMarker);
                // The first expected object is built through that class's one-String constructor,
                // with the decoded string as its argument.
                first = Class.forName(((String) classMarker[0]).intern()).getDeclaredConstructor(String.class).newInstance(args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            expected[0] = first;
            float complexToFloat = TypedValue.complexToFloat(0);
            int shift = complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1;
            Object[] secondMarker = new Object[1];
            decodeString("",
                    shift, secondMarker);
            String secondValue = ((String) secondMarker[0]).intern();
            Object second;
            try {
                Object[] args = {secondValue};
                byte key = (byte) (AndroidCharacter.getMirror('0') - 47);
                int size = 38 - ExpandableListView.getPackedPositionType(0L);
                Object[] classMarker = new Object[1];
                decodeStringWithKey(key, "",
                        size, classMarker);
                // The second expected object is built the same way from a different decoded string
                // and class name.
                second = Class.forName(((String) classMarker[0]).intern()).getDeclaredConstructor(String.class).newInstance(args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            expected[1] = second;
            Object service;
            try {
                float pointLength = PointF.length(0.0F, 0.0F);
                int size = pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1;
                Object[] classMarker = new Object[1];
                decodeString("",
                        size, classMarker);
                Class<?> type = Class.forName(((String) classMarker[0]).intern());
                byte key = (byte) (Color.blue(0) + 9);
                int nameSize = TextUtils.lastIndexOf("", '0', 0, 0) + 18;
                Object[] methodMarker = new Object[1];
                decodeStringWithKey(key, "", nameSize, methodMarker);
                // Passing null to getMethod and invoke means a method with no parameters. It is
                // called on the context, and its result is used as the target of the two-argument
                // call further down.
                service = type.getMethod(((String) methodMarker[0]).intern(), null).invoke(context, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            Object name;
            try {
                int red = Color.red(0);
                Object[] classMarker = new Object[1];
                decodeString("",
                        red, classMarker);
                Class<?> type = Class.forName(((String) classMarker[0]).intern());
                int axis = -1 - MotionEvent.axisFromString("");
                Object[] methodMarker = new Object[1];
                decodeString("",
                        axis, methodMarker);
                // A second no-argument method called on the context supplies the String passed to
                // that two-argument call.
                name = type.getMethod(((String) methodMarker[0]).intern(), null).invoke(context, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            Object info;
            try {
                Object[] args = new Object[2];
                args[1] = 64;
                args[0] = name;
                byte key = (byte) (41 - (KeyEvent.getMaxKeyCode() >> 16));
                int size = TextUtils.getOffsetAfter("", 0) + 33;
                Object[] classMarker = new Object[1];
                decodeStringWithKey(key, "",
                        size, classMarker);
                Class<?> type = Class.forName(((String) classMarker[0]).intern());
                byte nameKey = (byte) (View.combineMeasuredStates(0, 0) + 50);
                int nameSize = Color.red(0) + 14;
                Object[] methodMarker = new Object[1];
                decodeStringWithKey(nameKey, "", nameSize, methodMarker);
                // Calls a (String, int) method on the earlier result with the second context
                // result and 64.
                info = type.getMethod(((String) methodMarker[0]).intern(), String.class, int.class).invoke(service, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            byte b2 = (byte) (View.combineMeasuredStates(0, 0) + 74);
            int length2 = TextUtils.indexOf("", '0', 0, 0) + 31;
            Object[] infoClassMarker = new Object[1];
            decodeStringWithKey(b2, "",
                    length2, infoClassMarker);
            Class<?> infoType = Class.forName(((String) infoClassMarker[0]).intern());
            byte b3 = (byte) (10 - (ViewConfiguration.getKeyRepeatTimeout() >> 16));
            long uptime = SystemClock.uptimeMillis();
            int length3 = (uptime < 0L ? -1 : uptime == 0L ? 0 : 1) + 9;
            Object[] fieldMarker = new Object[1];
            decodeStringWithKey(b3, "", length3, fieldMarker);
            // Reads a public field of the returned object as Object[] and checks each element in
            // turn. A null or non-array value throws and leads to the fallback.
            for (Object entry : (Object[]) infoType.getField(((String) fieldMarker[0]).intern()).get(info)) {
                byte b4 = (byte) (TextUtils.lastIndexOf("", '0', 0) + 3);
                int length4 = Color.alpha(0) + 5;
                Object[] typeMarker = new Object[1];
                decodeStringWithKey(b4, "", length4, typeMarker);
                String typeName = ((String) typeMarker[0]).intern();
                Object factory;
                try {
                    Object[] args = {typeName};
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    int size = 1 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
                    Object[] classMarker = new Object[1];
                    decodeString("",
                            size, classMarker);
                    Class<?> type = Class.forName(((String) classMarker[0]).intern());
                    int deadChar = KeyEvent.getDeadChar(0, 0);
                    Object[] methodMarker = new Object[1];
                    decodeString("",
                            deadChar, methodMarker);
                    // invoke(null, …) means a static method taking one String, called with a name
                    // decoded just above. Its result is the object used to parse the bytes below.
                    factory = type.getMethod(((String) methodMarker[0]).intern(), String.class).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                byte[] encoded;
                try {
                    byte key = (byte) (TextUtils.indexOf("", "") + 54);
                    float minVolume = AudioTrack.getMinVolume();
                    int size = 28 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
                    Object[] classMarker = new Object[1];
                    decodeStringWithKey(key, "",
                            size, classMarker);
                    Class<?> type = Class.forName(((String) classMarker[0]).intern());
                    int defaultSize = View.getDefaultSize(0, 0);
                    Object[] methodMarker = new Object[1];
                    decodeString("",
                            defaultSize, methodMarker);
                    // Each element gives its bytes through a no-argument method.
                    encoded = (byte[]) type.getMethod(((String) methodMarker[0]).intern(), null).invoke(entry, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                ByteArrayInputStream stream = new ByteArrayInputStream(encoded);
                Object parsed;
                try {
                    Object[] args = {stream};
                    int offsetAfter = TextUtils.getOffsetAfter("", 0);
                    Object[] classMarker = new Object[1];
                    decodeString("",
                            offsetAfter, classMarker);
                    Class<?> type = Class.forName(((String) classMarker[0]).intern());
                    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                    byte key = (byte) (43 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1));
                    double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                    int size = (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1) + 19;
                    Object[] methodMarker = new Object[1];
                    decodeStringWithKey(key, "", size,
                            methodMarker);
                    // The bytes are wrapped in a stream and passed to a method of the
                    // parsed-object factory that takes an InputStream.
                    parsed = type.getMethod(((String) methodMarker[0]).intern(), InputStream.class).invoke(factory, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int expectedLength = expected.length;
                // Each of the two expected objects is compared against the result of a no-argument
                // method on the parsed object. That method is looked up and called again for each
                // comparison.
                for (int k = 0; k < 2; k++) {
                    Object candidate = expected[k];
                    Object actual;
                    try {
                        int deadChar = KeyEvent.getDeadChar(0, 0);
                        Object[] classMarker = new Object[1];
                        decodeString("",
                                deadChar, classMarker);
                        Class<?> type = Class.forName(((String) classMarker[0]).intern());
                        int normalizeMetaState = KeyEvent.normalizeMetaState(0);
                        Object[] methodMarker = new Object[1];
                        decodeString("",
                                normalizeMetaState, methodMarker);
                        actual = type.getMethod(((String) methodMarker[0]).intern(), null).invoke(parsed, null);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // candidate comes from a constructor and so is never null, and equals decides
                    // the match. The first match returns at once, and the remaining elements are
                    // not checked.
                    if (candidate.equals(actual)) {
                        Object[] probe = new Object[4];
                        int[] state = (int[]) (probe[0] = new int[1]);
                        int[] rnd = (int[]) (probe[1] = new int[1]);
                        ((int[]) (probe[3] = new int[1]))[0] = seedBase;
                        // This is the only path that sets slot 1 to seedBase ^ 1, so a caller can
                        // tell a match apart: seedBase 6 gives 7 here but stays 6 on every other
                        // path.
                        rnd[0] = seedBase ^ 1;
                        probe[2] = null;
                        int inverted = ~seedBase;
                        int masked = ~(0x227990b0 | inverted);
                        // Slot 0 on a match depends only on seedBase and timeOffset, so equal
                        // inputs give equal values.
                        int value = timeOffset + (1746794961 + (masked | 0x23cfe919) * 764
                                + (~(inverted | 0x23cfe919) | 0x3010a0) * -1528
                                + (0x1b679a9 | masked) * 764 + 16);
                        value ^= value << 13;
                        value ^= value >>> 17;
                        state[0] = value ^ value << 5;
                        return probe;
                    }
                }
            }
        } catch (Throwable e) {
        }
        // This path is reached when no element matches either expected object, or after any
        // Throwable in the block above. Slot 1 stays seedBase, as on the null-context path.
        Object[] probe = new Object[4];
        probe[0] = new int[1];
        int[] rnd = (int[]) (probe[1] = new int[1]);
        ((int[]) (probe[3] = new int[1]))[0] = seedBase;
        rnd[0] = seedBase;
        probe[2] = null;
        // A new Random seeds slot 0 here, so unlike the other two paths this value differs between
        // calls with the same arguments.
        int nextInt = new Random().nextInt();
        int inverted = ~nextInt;
        int value = timeOffset + (638684641 + (~(0xf5326266 | inverted) | 0xa499c10) * 168 + ~(0xf5b663ef | nextInt) * 168
                + (~(nextInt | 0xff7bfe76) | (~(inverted | 0xc48423cf) | 0x31324020)) * 168);
        // Applies the same shift-and-XOR mixing as the other two return paths.
        value ^= value << 13;
        value ^= value >>> 17;
        ((int[]) probe[0])[0] = value ^ value << 5;
        return probe;
    }

    /**
     * Called from the static initializer. It gives encodedBytes a non-null empty array, so
     * buildDecodedString takes its non-null branch.
     */
    static void initKeys() {
        encodedBytes = new byte[]{};
        keyOffset = 60;
    }

    /**
     * The unchecked cast to T is erased at run time, so any Throwable, checked or not, is thrown
     * as is. Its RuntimeException return type lets callers write `throw rethrow(e)` so the
     * compiler treats that path as ending there.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * This field has no initializer. Its default comes from the constructor, like the other seven
     * flags.
     */
    private Boolean lineSpacing;

    /**
     * These six fields are package-visible with no checked getters. Their setters store any value,
     * null included, and the constructor leaves them null.
     */
    Boolean testModeEnabled;
    Boolean testMode;
    String language;
    String sdkVersion;
    String packageName;
    String deviceInfo;

    /**
     * Stores the value without checks and returns this for chaining. The five setters below follow
     * the same pattern.
     */
    public ClientConfig setTestModeEnabled(Boolean testModeEnabled) {
        this.testModeEnabled = testModeEnabled;
        return this;
    }

    public ClientConfig setTestMode(Boolean testMode) {
        this.testMode = testMode;
        return this;
    }

    public ClientConfig setLanguage(String language) {
        this.language = language;
        return this;
    }

    public ClientConfig setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
        return this;
    }

    public ClientConfig setPackageName(String packageName) {
        this.packageName = packageName;
        return this;
    }

    public ClientConfig setDeviceInfo(String deviceInfo) {
        this.deviceInfo = deviceInfo;
        return this;
    }

    /**
     * Static initializers run in textual order, so this 0 and the null below are assigned first
     * and then replaced by initKeys.
     */
    private static int keyOffset = 0;

    /**
     * This null holds only until the static block that follows calls initKeys.
     */
    private static byte[] encodedBytes = null;

    static {
        // This block must stay below the keyOffset and encodedBytes declarations. Moved above
        // them, their initializers would run afterwards and reset the values to 0 and null.
        initKeys();
    }
}
