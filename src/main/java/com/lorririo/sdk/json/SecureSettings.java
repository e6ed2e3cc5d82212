/*
 * Wraps a JSON object in a settings model that reads one boolean flag whose key is built at run
 * time instead of being stored as a literal. decodeFlag asks decodeString for the key, and
 * decodeString builds it from a character table, a shift and a length. It maps the table through a
 * reflectively resolved static method, decodes character pairs by their row and column in that
 * table, XORs the result and returns it through a one-element array. Helpers come from
 * MethodCache, and decryptKey supplies the name argument when a lookup misses. The static counters
 * readIndex, writeIndex, typeCursor and typeStep are shared across calls, and their parity picks
 * branches, so results depend on earlier calls in the same process. The nested StringTable repeats
 * the scheme with its own tables and fills its label constant once in its static initializer.
 */
package com.lorririo.sdk.json;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;

import org.json.JSONObject;

import com.lorrivel.aes.IntPair;
import com.lorrivel.aes.MethodCache;
import com.lorrivel.aes.MixedRecord;

/**
 * Wraps a JSONObject through JsonModel and adds one boolean accessor whose key is rebuilt by
 * decodeString on every call.
 */
public class SecureSettings extends JsonModel {

    /**
     * The JSON object is passed to JsonModel unchanged, and decodeFlag reads from it through the
     * inherited getBoolean.
     */
    public SecureSettings(JSONObject object) {
        super(object);
    }

    /**
     * Updates typeCursor from typeStep and uses the parity of typeStep + 55 to choose between two
     * key decodings, with defaults true and false. typeStep is assigned only its initial 1 in this
     * class, so the sum is 56, which is even, and the branch with default false runs.
     */
    public boolean decodeFlag() {
        int typeDelta = 2 % 2;
        int typeNext = typeStep + 55;
        typeCursor = typeNext % 128;
        if (typeNext % 2 != 0) {
            byte dec = (byte) (98 >>> KeyEvent.getDeadChar(0, 1));
            String val = "";
            int ke = ViewConfiguration.getKeyRepeatTimeout() / 73 * 52;
            Object[] defl = new Object[1];
            decodeString(dec, val, ke, defl);
            return getBoolean((((String) defl[0]).intern()), true);
        }
        byte dec = (byte) (KeyEvent.getDeadChar(0, 0) + 36);
        String val = "";
        // Shifting the key repeat timeout right by 16 gives 0 for any timeout under 65536 ms, so
        // the requested length is 16.
        int ke = 16 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
        Object[] defl = new Object[1];
        // decodeString writes its result into defl[0] instead of returning it. Any failure is
        // rethrown before the cast below can run.
        decodeString(dec, val, ke, defl);
        // intern returns the canonical String instance for the decoded key, which is then passed
        // with the default false to the inherited getBoolean.
        return getBoolean((((String) defl[0]).intern()), false);
    }

    // Decodes an obfuscated string into defl[0]; the helper methods are resolved reflectively through MethodCache.
    private static void decodeString(byte sh, String str, int p, Object[] defl) {
        // Every exception, checked or not, including failures from reflective calls, ends in the
        // outer catch, which rethrows it unchanged through rethrow so the method needs no throws
        // clause.
        try {
            int decoyDistance = 2 % 2;
            // step adds 17 to the shared writeIndex, and the result mod 128 is stored in
            // readIndex. On the first call writeIndex is 1, so step is 18 and readIndex becomes
            // 18.
            int step = writeIndex + 17;
            readIndex = step % 128;
            if (step % 2 != 0) {
                ((Object) null).hashCode();
                throw null;
            }
            // With a null str, chars is null, and the first read of chars throws
            // NullPointerException whenever p is positive.
            char[] chars = (char[]) (str != null ? str.toCharArray() : str);
            IntPair pair = new IntPair();
            // Only the reference to the shared table is taken. The mapped characters go into a new
            // array, so the static table is not modified here.
            char[] encTable = SecureSettings.table;
            Throwable failure;
            // Each failing reflective call stores its Throwable in failure and breaks out of this
            // labelled block. The code after the block therefore runs only on failure, and a
            // normal pass returns from inside the block.
            decode: {
                if (encTable != null) {
                    int length = encTable.length;
                    char[] decrypted = new char[length];
                    // Each table character is mapped one to one through a cached static method
                    // that takes an int and returns a Character, so decrypted has the same length
                    // as table. With the empty table set at class load, the loop does not run.
                    for (int i = 0; i < length; i++) {
                        char encoded = encTable[i];
                        char decoded;
                        try {
                            Object[] args = {(int) encoded};
                            // A null from the int lookup is treated as a cache miss. The method is
                            // then obtained from the longer overload using a key character, a
                            // start, a size, an int identifier, a flag, a name from decryptKey and
                            // the parameter types.
                            Object method = MethodCache.valueOf(2087341406);
                            if (method == null) {
                                char keyChar = (char) (ExpandableListView.getPackedPositionChild(0L) + 1);
                                // Color.green(0) is 0, so start is 468 here.
                                int start = Color.green(0) + 468;
                                int size = 18 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
                                // counter is 127 after class initialization, so nameSeed is 1 and
                                // nameLength is 0. That makes decryptKey produce one character
                                // without reading byteTable.
                                byte nameSeed = (byte) (counter & 1);
                                byte nameLength = (byte) (nameSeed - 1);
                                method = MethodCache.valueOf(keyChar, start, size, -1680434207, false,
                                        decryptKey(nameSeed, nameLength, (byte) nameLength), new Class[]{int.class});
                            }
                            // The method is invoked with a null receiver, so it must be static.
                            // Its boxed Character result is unboxed, and a null result would throw
                            // into the catch below.
                            decoded = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable t) {
                            failure = t;
                            break decode;
                        }
                        decrypted[i] = decoded;
                    }
                    encTable = decrypted;
                }
                // c comes from passing fallbackChar through the same mapping and serves below as
                // the table's row width in all row and column arithmetic.
                char fallback = fallbackChar;
                char c;
                try {
                    Object[] args = {(int) fallback};
                    Object method = MethodCache.valueOf(2087341406);
                    if (method == null) {
                        char keyChar = (char) View.combineMeasuredStates(0, 0);
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        // elapsedRealtime is positive once the device has been up for any time,
                        // which gives a sign of 1 and the same start of 468 as the table loop.
                        int start = 469 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1);
                        // resolveOpacity returns its first argument when both arguments are equal,
                        // so size is 18, as in the table loop.
                        int size = 18 - Drawable.resolveOpacity(0, 0);
                        byte nameSeed = (byte) (counter & 1);
                        byte nameLength = (byte) (nameSeed - 1);
                        method = MethodCache.valueOf(keyChar, start, size, -1680434207, false,
                                decryptKey(nameSeed, nameLength, (byte) nameLength), new Class[]{int.class});
                    }
                    c = (Character) ((Method) method).invoke(null, args);
                } catch (Throwable t) {
                    failure = t;
                    break decode;
                }

                // p alone sets the output length, so chars must hold at least p characters for the
                // reads below.
                char[] output = new char[p];
                int end;
                if (p % 2 != 0) {
                    int cursor = writeIndex + 29;
                    readIndex = cursor % 128;
                    if (cursor % 2 != 0) {
                        end = p + 42;
                        output[end] = (char) (chars[end] << sh);
                    } else {
                        // For odd p the last character has no partner, so it is shifted down by sh
                        // on its own and pairing stops at p - 1. For p = 7, pairs 0-1, 2-3 and 4-5
                        // are decoded and index 6 is handled alone.
                        end = p - 1;
                        output[end] = (char) (chars[end] - sh);
                    }
                } else {
                    // An even p is decoded entirely in pairs.
                    end = p;
                }
                // Character pairs are decoded through the table, c being its row width.
                if (end > 1) {
                    pair.index = 0;
                    while (pair.index < end) {
                        pair.first = chars[pair.index];
                        pair.second = chars[pair.index + 1];
                        // Two identical characters bypass the table and are each shifted down by
                        // sh.
                        if (pair.first == pair.second) {
                            output[pair.index] = (char) (pair.first - sh);
                            output[pair.index + 1] = (char) (pair.second - sh);
                        } else {
                            int column;
                            try {
                                Object[] args = {pair, pair, (int) c, pair, pair, (int) c, pair, pair, (int) c,
                                        pair, pair, (int) c, pair};
                                // This lookup receives the pair and c four times over and returns
                                // a column that is compared with pair.secondColumn. The row and
                                // column fields read below are not assigned anywhere in this
                                // method.
                                Object method = MethodCache.valueOf(1664675670);
                                if (method == null) {
                                    char keyChar = (char) ((ViewConfiguration.getWindowTouchSlop() >> 8) + 28413);
                                    int start = 586 - MotionEvent.axisFromString("");
                                    int size = 19 - View.MeasureSpec.getSize(0);
                                    byte nameSeed = (byte) 0;
                                    byte nameLength = (byte) nameSeed;
                                    method = MethodCache.valueOf(keyChar, start, size, -2071709207, false,
                                            decryptKey(nameSeed, nameLength, (byte) nameLength),
                                            new Class[]{Object.class, Object.class, int.class, Object.class,
                                                    Object.class, int.class, Object.class, Object.class, int.class,
                                                    Object.class, Object.class, int.class, Object.class});
                                }
                                column = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable t) {
                                failure = t;
                                break decode;
                            }
                            // When the columns are equal, the first index comes from a third
                            // reflective method, while the partner keeps its own cell at secondRow
                            // * c + secondColumn.
                            if (column == pair.secondColumn) {
                                int cursor = writeIndex + 17;
                                readIndex = cursor % 128;
                                int parity = cursor % 2;
                                int index;
                                try {
                                    Object[] args = {pair, pair, (int) c, (int) c, pair, pair, (int) c, (int) c,
                                            pair, (int) c, pair};
                                    Object method = MethodCache.valueOf(857634660);
                                    if (method == null) {
                                        double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                                        // convertQuartSecToDecDegrees(0) is 0.0, giving key
                                        // character 47140. TextUtils.indexOf on an empty string is
                                        // -1, giving start 134. Color.rgb(0, 0, 0) is -16777216,
                                        // giving size 17.
                                        method = MethodCache.valueOf((char) ((degrees > 0.0 ? 1
                                                        : degrees == 0.0 ? 0 : -1) + 47140),
                                                TextUtils.indexOf("", '0', 0) + 135, -16777199 - Color.rgb(0, 0, 0),
                                                -727539237, false, "",
                                                new Class[]{Object.class, Object.class, int.class, int.class,
                                                        Object.class, Object.class, int.class, int.class, Object.class,
                                                        int.class, Object.class});
                                    }
                                    index = (Integer) ((Method) method).invoke(null, args);
                                } catch (Throwable t) {
                                    failure = t;
                                    break decode;
                                }
                                int rndIndex = pair.secondRow * c + pair.secondColumn;
                                output[pair.index] = encTable[index];
                                output[pair.index + 1] = encTable[rndIndex];
                            } else if (pair.firstRow == pair.secondRow) {
                                pair.firstColumn = (pair.firstColumn + c - 1) % c;
                                pair.secondColumn = (pair.secondColumn + c - 1) % c;
                                int index = pair.firstRow * c + pair.firstColumn;
                                int rndIndex = pair.secondRow * c + pair.secondColumn;
                                output[pair.index] = encTable[index];
                                output[pair.index + 1] = encTable[rndIndex];
                            } else {
                                // When rows and columns both differ, each character takes the
                                // other's column within its own row. With c = 5, rows 0 and 2 and
                                // columns 1 and 3 give indices 0 * 5 + 3 = 3 and 2 * 5 + 1 = 11.
                                int index = pair.firstRow * c + pair.secondColumn;
                                int rndIndex = pair.secondRow * c + pair.firstColumn;
                                output[pair.index] = encTable[index];
                                output[pair.index + 1] = encTable[rndIndex];
                            }
                        }
                        // Characters are consumed two at a time, so pair.index stays even and the
                        // loop stops exactly at end.
                        pair.index += 2;
                    }
                }
                // readIndex is not written inside this loop, so cursor and the chosen branch are
                // the same on every pass. For even p on the first call, readIndex is 18 and cursor
                // is 99, which is odd, so each character is XORed with 0x359a one at a time and
                // writeIndex becomes 99.
                int i = 0;
                while (i < p) {
                    int cursor = readIndex + 81;
                    writeIndex = cursor % 128;
                    if (cursor % 2 == 0) {
                        output[i] ^= 0x6599;
                        i += 48;
                        continue;
                    }
                    output[i] ^= 0x359a;
                    i++;
                }
                String valueOf = new String(output);
                // writeIndex moves on once more before the return, so the next call starts from a
                // different counter. After the first call it is 19.
                int cursor = readIndex + 1;
                writeIndex = cursor % 128;
                if (cursor % 2 == 0) {
                    int trap = 45 / 0;
                    defl[0] = valueOf;
                    return;
                }
                defl[0] = valueOf;
                return;
            }
            // Reflective failures arrive wrapped in InvocationTargetException, so the underlying
            // cause is thrown when present and the wrapper itself otherwise.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Runs from the static block below, after the initializers of counter and byteTable, so its
     * values are the ones that remain: an empty byteTable and counter 127.
     */
    static void initByteTable() {
        byteTable = new byte[]{};
        counter = 1 * 126 + 1;
    }

    /**
     * Declared before the static block. If this initializer came after the block, class
     * initialization would reset counter to 0 after initByteTable had set it.
     */
    private static int counter = 0;
    private static byte[] byteTable;

    static {
        initByteTable();
    }

    /**
     * Builds prefixLength * 3 + 1 bytes, starting from 99 - shortKey and subtracting successive
     * byteTable entries from offset moduloMod * 3 + 4 onward. Every call in this class passes
     * prefixLength 0, so only the starting byte is stored and byteTable is not read.
     */
    private static String decryptKey(short shortKey, short prefixLength, byte moduloMod) {
        int keyLength = prefixLength * 3;
        int offset = moduloMod * 3 + 4 + 0;
        byte[] data = byteTable;
        int decrypted = 99 - shortKey;
        byte[] keyData = new byte[keyLength + 1];
        int keyIndex = 0;
        if (data == null) {
            decrypted += -offset;
            keyIndex = 0;
            offset++;
        }
        while (true) {
            keyData[keyIndex] = (byte) decrypted;
            // The exit test sits between storing and advancing, so keyLength + 1 bytes are written
            // and data is read keyLength times.
            if (keyIndex == keyLength) break;
            keyIndex++;
            decrypted += -data[offset];
            offset++;
        }
        // The String(byte[], int) constructor uses 0 as the high byte, so each byte becomes a
        // character equal to its low eight bits.
        return new String(keyData, 0);
    }

    /**
     * The unchecked cast to the inferred type parameter lets any Throwable, checked ones included,
     * leave a method that has no throws clause. The RuntimeException return type lets callers
     * write throw rethrow(t), so the compiler treats that path as ending, although the method
     * never returns.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * These counters are shared by every decodeString call and their parity steers branch choices.
     * Unsynchronized calls from several threads can interleave these updates.
     */
    private static int readIndex = 0;
    private static int writeIndex = 0 + 1;
    private static int typeCursor = 0;
    private static int typeStep = 1;
    /**
     * Empty at class load and never reassigned here, so the mapping loop in decodeString runs zero
     * times.
     */
    private static char[] table = new char[0];
    /**
     * Passed through the mapping method to give the row width c.
     */
    private static char fallbackChar = (char) 15616;

    /**
     * Keeps its own counters, key bytes and tables, separate from the outer fields with the same
     * names, and computes the label constant once during its class initialization. It cannot be
     * instantiated.
     */
    static class StringTable {
        /**
         * Static final and assigned only in the static block below, from the string that
         * decodeString leaves in defl.
         */
        private static final String label;
        private static int counter = 0;
        private static byte[] byteTable;
        private static char[] charTable;
        private static int seedValue;
        private static boolean useForward;
        private static boolean useReverse;
        /**
         * Declared and initialized before the static block, so writeIndex is already 1 when the
         * block calls decodeString. If placed after the block, they would be reset after the
         * decode ran.
         */
        private static int readIndex = 0;
        private static int writeIndex = 0 + 1;
        private static int searchCursor = 0;
        private static int searchStep = 1;

        static void initByteTable() {
            byteTable = new byte[]{};
            counter = 1 * 126 + 32;
        }

        /**
         * useReverse is true after this and is not reassigned, so decodeString takes its reverse
         * branch over label's bytes and returns from it.
         */
        static void initTables() {
            charTable = new char[]{};
            seedValue = 1124901157;
            useForward = 3 > 2;
            useReverse = -6 < 3;
        }

        static {
            String valueOf;
            initByteTable();
            initTables();
            // getThreadPriority returns a niceness from -20 to 19, so adding 20 and shifting right
            // by 6 gives 0, and the offset is 127.
            int i = 127 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
            Object[] defl = new Object[1];
            // Only the label argument is non-null here, and with useReverse set, the output length
            // comes from label's bytes.
            decodeString(null, null, i, "", defl);
            valueOf = ((String) defl[0]).intern();
            label = valueOf;
            int searchNext = searchStep + 83;
            searchCursor = searchNext % 128;
            if (searchNext % 2 != 0) {
                throw null;
            }
        }

        // Decodes an obfuscated string into defl[0] from the bytes of label, the chars of encoded or the codes.
        private static void decodeString(int[] codes, String encoded, int offset, String label, Object[] defl) {
            // Checked exceptions such as UnsupportedEncodingException from getBytes, and
            // reflective failures, all reach the outer catch and are rethrown unchanged.
            try {
                // The label parameter shadows the StringTable.label constant, so every use below
                // refers to the argument.
                Object bytesSource = label;
                int decoyDistance = 2 % 2;
                int step = writeIndex;
                int entry = step + 59;
                readIndex = entry % 128;
                int entryParity = entry % 2;
                if (label != null) {
                    step += 91;
                    readIndex = step % 128;
                    if (step % 2 != 0) {
                        bytesSource = label.getBytes("ISO-8859-1");
                        int trap = 16 / 0;
                    } else {
                        // ISO-8859-1 maps each character to one byte, so string has exactly as
                        // many bytes as label has characters.
                        bytesSource = label.getBytes("ISO-8859-1");
                    }
                }
                byte[] string = (byte[]) bytesSource;
                Object charsSource;
                if (encoded != null) {
                    int charStep = writeIndex + 13;
                    readIndex = charStep % 128;
                    if (charStep % 2 != 0) {
                        encoded.toCharArray();
                        throw null;
                    }
                    // A null encoded leaves chars null. Only the forward branch reads chars.
                    charsSource = encoded.toCharArray();
                } else {
                    charsSource = encoded;
                }
                char[] chars = (char[]) charsSource;
                MixedRecord record = new MixedRecord();
                char[] encTable = charTable;
                Throwable failure;
                decode: {
                    if (encTable != null) {
                        int length = encTable.length;
                        char[] decrypted = new char[length];
                        int i = 0;
                        // Each charTable entry is mapped one to one through a cached method. With
                        // the empty table from initTables, the loop does not run.
                        while (i < length) {
                            int next = readIndex + 13;
                            writeIndex = next % 128;
                            if (next % 2 == 0) {
                                char encodedChar = encTable[i];
                                char decodedChar;
                                try {
                                    Object[] args = {(int) encodedChar};
                                    Object method = MethodCache.valueOf(1225959897);
                                    if (method == null) {
                                        char keyChar = (char) (ViewConfiguration.getDoubleTapTimeout() >> 16);
                                        int start = 1000 - TextUtils.getCapsMode("", 0, 0);
                                        int size = KeyEvent.normalizeMetaState(0) + 19;
                                        byte nameSeed = (byte) 0;
                                        byte nameLength = (byte) nameSeed;
                                        method = MethodCache.valueOf(keyChar, start, size, -1364295834, false,
                                                decryptKey(nameSeed, nameLength, (byte) (nameLength + 1)),
                                                new Class[]{int.class});
                                    }
                                    decodedChar = (Character) ((Method) method).invoke(null, args);
                                } catch (Throwable t) {
                                    failure = t;
                                    break decode;
                                }
                                decrypted[i] = decodedChar;
                                continue;
                            }
                            char encodedChar = encTable[i];
                            char decodedChar;
                            try {
                                Object[] args = {(int) encodedChar};
                                Object method = MethodCache.valueOf(1225959897);
                                if (method == null) {
                                    char keyChar = (char) (MotionEvent.axisFromString("") + 1);
                                    int start = android.os.Process.getGidForName("") + 1001;
                                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                                    int size = (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 18;
                                    byte nameSeed = (byte) 0;
                                    byte nameLength = (byte) nameSeed;
                                    method = MethodCache.valueOf(keyChar, start, size, -1364295834, false,
                                            decryptKey(nameSeed, nameLength, (byte) (nameLength + 1)),
                                            new Class[]{int.class});
                                }
                                decodedChar = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable t) {
                                failure = t;
                                break decode;
                            }
                            decrypted[i] = decodedChar;
                            i++;
                        }
                        encTable = decrypted;
                    }
                    // rnd is a single value derived from seedValue by another reflective method,
                    // and it is subtracted from every output character below.
                    int seed = seedValue;
                    int rnd;
                    try {
                        Object[] args = {seed};
                        Object method = MethodCache.valueOf(-1717083401);
                        if (method == null) {
                            char keyChar = (char) (50200 - View.resolveSizeAndState(0, 0, 0));
                            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                            int start = (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 2108;
                            int size = 20 - (ViewConfiguration.getFadingEdgeLength() >> 16);
                            byte nameSeed = (byte) 0;
                            byte nameLength = (byte) nameSeed;
                            method = MethodCache.valueOf(keyChar, start, size, 2115744840, false,
                                    decryptKey(nameSeed, nameLength, (byte) (nameLength + 2)), new Class[]{int.class});
                        }
                        rnd = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable t) {
                        failure = t;
                        break decode;
                    }
                    // Walks label's bytes from last to first, shifts each by offset into the
                    // mapped table and subtracts rnd. For a 3-byte label, output 0 comes from byte
                    // 2 and output 2 from byte 0.
                    if (useReverse) {
                        record.length = string.length;
                        char[] output = new char[record.length];
                        record.index = 0;
                        while (record.index < record.length) {
                            output[record.index] = (char) (encTable[string[record.length - 1 - record.index] + offset] - rnd);
                            try {
                                Object[] args = {record, record};
                                // The loop body never changes record.index, so the loop can end
                                // only if this call, which gets the record as both arguments,
                                // moves it forward.
                                Object method = MethodCache.valueOf(-1252592037);
                                if (method == null) {
                                    char keyChar = (char) ((android.os.Process.myPid() >> 22) + 38096);
                                    int start = 1596 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                                    int size = 19 - TextUtils.getCapsMode("", 0, 0);
                                    byte nameSeed = (byte) 0;
                                    byte nameLength = (byte) nameSeed;
                                    method = MethodCache.valueOf(keyChar, start, size, 1391075556, false,
                                            decryptKey(nameSeed, nameLength, (byte) nameLength),
                                            new Class[]{Object.class, Object.class});
                                }
                                ((Method) method).invoke(null, args);
                            } catch (Throwable t) {
                                failure = t;
                                break decode;
                            }
                        }
                        defl[0] = new String(output);
                        return;
                    }
                    int position = 0;
                    if (useForward) {
                        record.length = chars.length;
                        char[] output = new char[record.length];
                        record.index = 0;
                        while (record.index < record.length) {
                            int next = writeIndex + 109;
                            readIndex = next % 128;
                            if (next % 2 != 0) {
                                output[record.index] = (char) (encTable[chars[record.length - record.index] << offset] - rnd);
                                try {
                                    Object[] args = {record, record};
                                    Object method = MethodCache.valueOf(-1252592037);
                                    if (method == null) {
                                        long uptimeMillis = SystemClock.uptimeMillis();
                                        char keyChar = (char) (38097 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1));
                                        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                                        int start = (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 1595;
                                        int size = KeyEvent.keyCodeFromString("") + 19;
                                        byte nameSeed = (byte) 0;
                                        byte nameLength = (byte) nameSeed;
                                        method = MethodCache.valueOf(keyChar, start, size, 1391075556, false,
                                                decryptKey(nameSeed, nameLength, (byte) nameLength),
                                                new Class[]{Object.class, Object.class});
                                    }
                                    ((Method) method).invoke(null, args);
                                } catch (Throwable t) {
                                    failure = t;
                                    break decode;
                                }
                            } else {
                                // Like the reverse branch, this reads chars from the end, but it
                                // subtracts offset from each character before the table lookup.
                                output[record.index] = (char) (encTable[chars[record.length - 1 - record.index] - offset] - rnd);
                                try {
                                    Object[] args = {record, record};
                                    Object method = MethodCache.valueOf(-1252592037);
                                    if (method == null) {
                                        char keyChar = (char) (38096 - View.MeasureSpec.makeMeasureSpec(0, 0));
                                        int start = View.MeasureSpec.makeMeasureSpec(0, 0) + 1596;
                                        // Color.rgb(0, 0, 0) is -16777216, so size is 19, matching
                                        // the literal 19 used at the other lookups of this method.
                                        int size = -16777197 - Color.rgb(0, 0, 0);
                                        byte nameSeed = (byte) 0;
                                        byte nameLength = (byte) nameSeed;
                                        method = MethodCache.valueOf(keyChar, start, size, 1391075556, false,
                                                decryptKey(nameSeed, nameLength, (byte) nameLength),
                                                new Class[]{Object.class, Object.class});
                                    }
                                    ((Method) method).invoke(null, args);
                                } catch (Throwable t) {
                                    failure = t;
                                    break decode;
                                }
                            }
                        }
                        defl[0] = new String(output);
                        return;
                    }
                    // Reads the codes array from its end and subtracts offset before each lookup.
                    // position carries the next index because record.index is reset from it on
                    // every pass.
                    record.length = codes.length;
                    char[] output = new char[record.length];
                    while (true) {
                        record.index = position;
                        if (record.index >= record.length) {
                            break;
                        }
                        output[record.index] = (char) (encTable[codes[record.length - 1 - record.index] - offset] - rnd);
                        position = record.index + 1;
                    }
                    defl[0] = new String(output);
                    return;
                }
                // As in the outer class, a wrapped reflective failure is unwrapped to its cause
                // before it is thrown.
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            } catch (Throwable t) {
                throw rethrow(t);
            }
        }

        /**
         * Produces 1 - shortKey * 4 bytes. The first is 121 - moduloMod, and each later one
         * subtracts a byteTable entry read from offset 4 - prefixLength * 2 onward. Every call
         * passes shortKey 0, so one byte is stored and the method returns before reading
         * byteTable.
         */
        private static String decryptKey(int shortKey, byte prefixLength, byte moduloMod) {
            int offset = 4 - prefixLength * 2;
            byte[] data = byteTable;
            int keyLength = 1 - shortKey * 4;
            int decrypted = 121 - moduloMod;
            byte[] keyData = new byte[keyLength];
            int keyIndex = 0;
            if (data == null) {
                decrypted = -offset + keyLength;
                offset++;
            }
            while (true) {
                int nextIndex = keyIndex + 1;
                keyData[keyIndex] = (byte) decrypted;
                // Returning right after the store means keyLength bytes are written but only
                // keyLength - 1 entries of data are read.
                if (nextIndex == keyLength) {
                    return new String(keyData, 0);
                }
                byte delta = data[offset];
                offset++;
                decrypted = -delta + decrypted;
                keyIndex = nextIndex;
            }
        }

        /**
         * The same unchecked rethrow as the outer class's, used by the nested decodeString.
         */
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }

        /**
         * Private and empty, so no instance can be created outside this class, and all members are
         * static.
         */
        private StringTable() {
        }
    }
}
