/*
 * Turns an API response's JSON into a lazily built list of UiLayoutConfig entries, reading the
 * array stored under a key that the nested StringDecryptor produces when the class loads. getItems
 * parses once and caches the list in items, and getFirstItem goes through getItems so it shares
 * that cache. StringDecryptor's static initializer calls initKeyData and initTables before
 * decodeString, because decodeString and decryptText read keyData, byteData, shortData, offsetKey,
 * indexA and indexB. The decoded key is interned into decodedString, and getDecodedString hands it
 * to getItems.
 */
package com.lorririo.sdk.json;

import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.lorrivel.aes.CharPair;
import com.lorrivel.aes.MethodCache;

import java.lang.reflect.Method;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Exposes the item array of the JSON held by ApiResponse as UiLayoutConfig objects.
 */
public class JsonItemList extends ApiResponse {
    /**
     * Stays null until a parse succeeds and is set back to null when a parse fails, so a failed
     * parse is tried again on the next call.
     */
    private ArrayList<UiLayoutConfig> items;

    public JsonItemList(JSONObject json) throws JSONException {
        super(json);
    }

    public ArrayList<UiLayoutConfig> getItems() {
        if (items == null) {
            try {
                // A missing key or a value that is not an array throws JSONException, which the
                // catch below handles.
                JSONArray jsonItems = getJson().getJSONArray(StringDecryptor.getDecodedString());
                items = new ArrayList<>(jsonItems.length());
                for (int i = 0; i < jsonItems.length(); i++) {
                    // getJSONObject throws if an element is not an object, which drops the whole
                    // list rather than skipping that one element.
                    items.add(new UiLayoutConfig(jsonItems.getJSONObject(i)));
                }
            } catch (JSONException e) {
                // Discards a partly filled list so callers never see only some of the items, and
                // getItems returns null.
                items = null;
            }
        }

        return items;
    }

    public UiLayoutConfig getFirstItem() {
        // Returns null both when parsing failed and when the array is empty, so callers cannot
        // tell those cases apart.
        if (getItems() == null || getItems().size() == 0)
            return null;

        return getItems().get(0);
    }

    /**
     * Computes the key string used by getItems once, in its static initializer, from static tables
     * and integer seeds.
     */
    static class StringDecryptor {
        static private int stateA;
        static private int stateB;
        static private int indexA;
        static private int indexB;
        static private int offsetKey;
        static private int flagA;
        static private int flagB;
        static private int indexC;
        static private int indexD;
        /**
         * Entry tables that decodeString walks backward; the byte path runs when byteData is
         * non-null, otherwise shortData is read.
         */
        static private byte[] byteData;
        static private short[] shortData;
        /**
         * Source bytes for decryptText, which subtracts successive entries from a running value.
         */
        static private byte[] keyData;
        static private int keyLength;
        static private String decodedString;
        static {
            keyLength = 0;
            // Must run before decodeString, which passes keyData's length and keyLength into
            // decryptText.
            initKeyData();
            stateA = 0;
            stateB = 1;
            flagA = 0;
            flagB = 1;
            indexC = 0;
            indexD = 1;
            initTables();
            // Each seed subtracts a ViewConfiguration value shifted right by 16 bits, so the base
            // constant moves only when that value reaches 65536 or more.
            int charSeed = 1865895036 - (ViewConfiguration.getJumpTapTimeout() >> 16);
            int lengthSeed = -31 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
            byte xorKey = (byte) (ViewConfiguration.getEdgeSlop() >> 16);
            int startIndex = 107770139 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
            long elapsed = SystemClock.elapsedRealtime();
            // addend is 31 when elapsedRealtime is positive, 30 when it is zero and 29 when it is
            // negative.
            short addend = (short) ((elapsed < 0L ? -1 : elapsed == 0L ? 0 : 1) + 30);
            // decodeString writes its result into out[0] instead of returning it.
            Object[] out = new Object[1];
            StringDecryptor.decodeString(charSeed, lengthSeed, xorKey, startIndex, addend, out);
            decodedString = ((String) out[0]).intern();
            int next = flagA + 121;
            flagB = next % 128;
            int parity = next % 2;
        }

        private StringDecryptor() {
        }

        static String getDecodedString() {
            int zero = 2 % 2;
            int seed = StringDecryptor.indexD;
            int next = seed + 5;
            // indexC is a counter kept modulo 128.
            indexC = next % 128;
            String result;
            if (next % 2 != 0) {
                result = StringDecryptor.decodedString;
                int fail = 75 / 0;
            } else {
                result = StringDecryptor.decodedString;
            }
            seed += 47;
            indexC = seed % 128;
            if (seed % 2 != 0) {
                int fail = 45 / 0;
            }
            return result;
        }

        /**
         * Builds a string one char at a time. A reflective call gives the char count, an optional
         * table lookup replaces it, a second reflective call supplies the first char, and the loop
         * derives each later char from the previous one plus a table entry. Methods come from
         * MethodCache by integer id; on a miss they are built from numeric arguments and a name
         * produced by decryptText.
         */
        private static void decodeString(int charSeed, int lengthSeed, byte xorKey, int startIndex, short addend, Object[] out) {
            try {
                int zero = 2 % 2;
                // charPair carries index, position, previous and current between this method and
                // the reflective char call.
                CharPair charPair = new CharPair();
                StringBuilder sb = new StringBuilder();
                int seedA = indexA;

                try {
                    Object[] lengthArgs = new Object[2];
                    lengthArgs[1] = seedA;
                    lengthArgs[0] = lengthSeed;
                    Object lengthMethod = MethodCache.valueOf(-2130399604);
                    if (lengthMethod == null) {
                        // getMirror returns '0' unchanged because digits have no mirror, so type
                        // is 0.
                        char type = (char) (48 - AndroidCharacter.getMirror('0'));
                        int start = 550 - TextUtils.getOffsetAfter("", 0);
                        // combineMeasuredStates(0, 0) is 0, so span is 19.
                        int span = 19 - View.combineMeasuredStates(0, 0);
                        // The name text depends on keyData's length, so initKeyData must already
                        // have run.
                        byte textStart = (byte) keyData.length;
                        byte textCount = (byte) (textStart - 4);
                        lengthMethod = MethodCache.valueOf(type, start, span, 1723365427, false,
                                decryptText(textStart, textCount, (byte) (textCount - 1)),
                                new Class[]{int.class, int.class});
                    }
                    // The reflective result is the number of chars to produce; -1 selects the
                    // table path below.
                    int charCount = (Integer) ((Method) lengthMethod).invoke(null, lengthArgs);

                    int tableMode;
                    if (charCount == -1) {
                        // tableMode also feeds the starting index below, shifting it by one.
                        tableMode = 1;
                    } else {
                        tableMode = 0;
                    }
                    if (tableMode != 0) {
                        int next = stateB + 65;
                        stateA = next % 128;
                        if (next % 2 != 0) {
                            throw null;
                        }
                        // Maps each byteData entry through a one-int reflective method into a
                        // copy; the reads further down use byteData itself.
                        byte[] data = byteData;
                        if (data != null) {
                            int size = data.length;
                            byte[] mapped = new byte[size];
                            for (int i = 0; i < size; i++) {
                                byte value = data[i];
                                Object[] byteArgs = {(int) value};
                                Object byteMethod = MethodCache.valueOf(755101929);
                                if (byteMethod == null) {
                                    long nanos = SystemClock.elapsedRealtimeNanos();
                                    char type = (char) (1 - (nanos < 0L ? -1 : nanos == 0L ? 0 : 1));
                                    long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                                    int start = 2028 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1);
                                    int span = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 20;
                                    byte textStart = (byte) 0;
                                    byte textCount = (byte) textStart;
                                    byteMethod = MethodCache.valueOf(type, start, span, -893573546, false,
                                            decryptText(textStart, textCount, (byte) (textCount - 1)),
                                            new Class[]{int.class});
                                }
                                // The result is unboxed as Byte, so the cached method must return
                                // a byte.
                                mapped[i] = (Byte) ((Method) byteMethod).invoke(null, byteArgs);
                            }
                            data = mapped;
                        }

                        if (data != null) {
                            byte[] table = byteData;
                            int offset = offsetKey;
                            Object[] indexArgs = new Object[2];
                            indexArgs[1] = offset;
                            indexArgs[0] = startIndex;
                            Object indexMethod = MethodCache.valueOf(-2130399604);
                            if (indexMethod == null) {
                                long elapsed = SystemClock.elapsedRealtime();
                                char type = (char) (1 - (elapsed < 0L ? -1 : elapsed == 0L ? 0 : 1));
                                int start = 549 - android.os.Process.getGidForName("");
                                float minVolume = AudioTrack.getMinVolume();
                                int span = 19 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
                                byte textStart = (byte) keyData.length;
                                byte textCount = (byte) (textStart - 4);
                                indexMethod = MethodCache.valueOf(type, start, span, 1723365427, false,
                                        decryptText(textStart, textCount, (byte) (textCount - 1)),
                                        new Class[]{int.class, int.class});
                            }
                            // Turns startIndex and offsetKey into an index into byteData.
                            int index = (Integer) ((Method) indexMethod).invoke(null, indexArgs);
                            // Narrowing to byte keeps the low 8 bits, so the XOR acts as XOR with
                            // 0xE2; for example, entry 0x05 becomes 0xE7, which is -25 as a byte.
                            charCount = (byte) ((byte) (int) (table[index] ^ 0x3c49e05e609e1fe2L)
                                    + (int) (indexA ^ 0x3c49e05e609e1fe2L));
                        } else {
                            // Without byte data the count comes from shortData; after narrowing to
                            // short, the XOR acts as XOR with 0x1FE2.
                            charCount = (short) ((short) (int) (shortData[startIndex
                                    + (int) (offsetKey ^ 0x3c49e05e609e1fe2L)] ^ 0x3c49e05e609e1fe2L)
                                    + (int) (indexA ^ 0x3c49e05e609e1fe2L));
                        }
                    }

                    // A count of zero or less leaves sb empty, so out[0] becomes the empty string.
                    if (charCount > 0) {
                        // For example, startIndex 10, charCount 5, decoded offset 0 and tableMode
                        // 1 give 10 + 5 − 2 + 0 + 1 = 14, the first entry the loop reads.
                        charPair.index = startIndex + charCount - 2 + (int) (offsetKey ^ 0x3c49e05e609e1fe2L) + tableMode;
                        int seedB = indexB;
                        Object[] charArgs = new Object[4];
                        charArgs[3] = sb;
                        charArgs[2] = seedB;
                        charArgs[1] = charSeed;
                        charArgs[0] = charPair;
                        // This four-argument call fills in the first char; it receives sb, returns
                        // the builder, and charPair.current is appended to that returned builder.
                        Object charMethod = MethodCache.valueOf(-371990273);
                        if (charMethod == null) {
                            long uptime = SystemClock.uptimeMillis();
                            char type = (char) (1 - (uptime < 0L ? -1 : uptime == 0L ? 0 : 1));
                            int start = Color.argb(0, 0, 0, 0) + 1345;
                            int span = 67 - AndroidCharacter.getMirror('0');
                            byte textStart = (byte) (keyLength & 7);
                            byte textCount = (byte) (textStart - 3);
                            charMethod = MethodCache.valueOf(type, start, span, 242169408, false,
                                    decryptText(textStart, textCount, (byte) (textCount - 1)),
                                    new Class[]{Object.class, int.class, int.class, Object.class});
                        }
                        Object result = ((Method) charMethod).invoke(null, charArgs);
                        ((StringBuilder) result).append(charPair.current);

                        // Every later char is built relative to previous, so this seeds the chain.
                        charPair.previous = charPair.current;

                        byte[] data = byteData;
                        if (data != null) {
                            int size = data.length;
                            byte[] mapped = new byte[size];
                            int next = stateB + 25;
                            stateA = next % 128;
                            int parity = next % 2;
                            for (int i = 0; i < size; i++) {
                                mapped[i] = (byte) (int) (data[i] ^ 0x3c49e05e609e1fe2L);
                            }
                            data = mapped;
                        }
                        // Only whether the XORed copy is null picks the path; the loop reads
                        // byteData directly.
                        int useBytes = data != null ? 1 : 0;
                        // The first char is already in sb, so the loop adds charCount − 1 more.
                        charPair.position = 1;

                        while (charPair.position < charCount) {
                            if (useBytes != 0) {
                                int next = stateB + 83;
                                stateA = next % 128;
                                int parity = next % 2;
                                // index moves downward. Each char is previous plus ((entry ^ 0xE2)
                                // + addend, narrowed to byte) XOR xorKey; for example, previous
                                // 65, decoded entry 0, addend 31 and xorKey 0 give 96.
                                byte value = (byte) (int) (byteData[charPair.index--] ^ 0x3c49e05e609e1fe2L);
                                charPair.current = (char) (charPair.previous + ((byte) (value + addend) ^ xorKey));
                            } else {
                                // Same step with 16-bit entries, so the sum keeps the full short
                                // range before the XOR.
                                short value = (short) (int) (shortData[charPair.index--] ^ 0x3c49e05e609e1fe2L);
                                charPair.current = (char) (charPair.previous + ((short) (value + addend) ^ xorKey));
                            }

                            sb.append(charPair.current);
                            charPair.previous = charPair.current;
                            charPair.position++;
                            int next = stateB + 35;
                            stateA = next % 128;
                            int parity = next % 2;
                        }
                    }

                    out[0] = sb.toString();
                } catch (Throwable th8) {
                    // Unwrap exceptions raised by reflective calls
                    Throwable cause = th8.getCause();

                    // A throwable with no cause, such as a ClassCastException from an unexpected
                    // return type, is rethrown as it is.
                    if (cause != null) {
                        throw cause;
                    }

                    throw th8;
                }
            } catch (Throwable th9) {
                // When this runs from the static initializer, the failure stops StringDecryptor
                // from initializing.
                throw rethrowUnchecked(th9);
            }
        }

        static void initTables() {
            // Must run before decodeString, which reads these seeds and the byte table.
            offsetKey = -1727164153;
            indexA = 1620975558;
            indexB = -262755282;
            byteData = new byte[]{};
        }

        // Builds a string by walking the key table, subtracting each entry from a running value
        private static String decryptText(int start, int count, int offset) {
            offset += 4;
            int current = start + 102;
            // Output is count*2+1 bytes; for example, count 3 gives 7 bytes, the first being start
            // + 102.
            int length = (count * 2) + 1;
            byte[] byteArray = StringDecryptor.keyData;
            byte[] result = new byte[length];
            int i;
            // The loop below reads byteArray, so keyData must be non-null whenever more than one
            // byte is produced.
            if (byteArray == null) {
                current += -offset;
                i = 0;
            } else {
                i = 0;
            }
            while (true) {
                int value = i + 1;
                result[i] = (byte) current;
                if (value == length) {
                    // With hibyte 0, this String constructor maps each byte to a char in the range
                    // 0–255.
                    return new String(result, 0);
                }
                // offset is incremented before each read, so the first subtraction uses keyData at
                // the original offset argument plus 5.
                offset++;
                current += -byteArray[offset];
                i = value;
            }
        }

        static void initKeyData() {
            keyData = new byte[]{};
            // decodeString takes keyLength & 7 as a text start; 219 & 7 is 3, so textCount is 0
            // and decryptText produces a single char.
            keyLength = 219;
        }

        // Throws any throwable without declaring it
        private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
            // The cast to T is erased, so the throwable leaves unchanged without a catch or throws
            // clause; the RuntimeException return type lets callers write throw
            // rethrowUnchecked(...).
            throw (T) thrown;
        }
    }
}
