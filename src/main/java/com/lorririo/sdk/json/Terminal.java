/*
 * Terminal wraps a JSON API response and exposes a nested TransactionRecord, whose key is rebuilt
 * at run time by decode. decode gets a string length from a reflective method given lengthIndex
 * and lengthKey. When that returns -1, it instead reads the length from byteTable or shortTable at
 * a position computed from tableIndex and indexKey. A reflective step given the shared CharPair
 * produces the first char. Each further char is the previous char plus a transformed table entry,
 * read while state.position moves downward. The static initializer must run initNameBytes and
 * initKeys before decode, since decode and buildName read the tables and keys they set.
 */
package com.lorririo.sdk.json;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.media.AudioTrack;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;

import org.json.JSONException;
import org.json.JSONObject;

import com.lorrivel.aes.CharPair;
import com.lorrivel.aes.MethodCache;

public class Terminal extends ApiResponse {
    private static byte[] nameBytes = null;
    private static int nameSeed;
    /**
     * Alternative char source that decode reads only when byteTable is null.
     */
    private static short[] shortTable;
    private static byte[] byteTable;
    /**
     * Keys passed to the reflective length and index calls, or XORed with the long constant and
     * added to table reads. initKeys sets them.
     */
    private static int lengthKey;
    private static int charKey;
    private static int indexKey;
    private static int decodeCounter;
    private static int decodeCounterAlt;
    private static int initCounter;
    private static int initCounterAlt;
    private static int callCounter;
    private static int callCounterAlt;
    private static final String iconSizeKey;
    /**
     * Cached record. It stays null until getRecord first succeeds.
     */
    private TransactionRecord transactionRecord;

    static {
        initNameBytes();
        decodeCounter = 0;
        decodeCounterAlt = 1;
        initCounter = 0;
        initCounterAlt = 1;
        callCounter = 0;
        callCounterAlt = 1;
        initKeys();
        int seed = 1884129660 - TextUtils.indexOf("", '0', 0);
        // Color.alpha(0) is 0, so lengthIndex is -111, the same value getRecord passes.
        int lengthIndex = -111 - Color.alpha(0);
        // Touch slop values below 256 shift to 0, so xorMask is 0 in that case and the XOR in
        // decode leaves chars unchanged.
        byte xorMask = (byte) (ViewConfiguration.getTouchSlop() >> 8);
        int tableIndex = (ViewConfiguration.getTouchSlop() >> 8) + 2013032572;
        float maxVolume = AudioTrack.getMaxVolume();
        // AudioTrack.getMaxVolume() returns 1.0f, so its sign is 1 and addend is -39, the same
        // value getRecord computes.
        short addend = (short) (-38 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1));
        Object[] result = new Object[1];
        decode(seed, lengthIndex, xorMask, tableIndex, addend, result);
        iconSizeKey = ((String) result[0]).intern();
        int counter = initCounter + 45;
        initCounterAlt = counter % 128;
        if (counter % 2 == 0) {
            int unused = 77 / 0;
        }
    }

    public Terminal(JSONObject data) throws JSONException {
        super(data);
    }

    /**
     * Builds the record lazily: decodes a key, reads the nested object under it from getJson(),
     * wraps it and caches it. Any Exception, such as a missing key, returns null and leaves the
     * cache null, so the next call tries again.
     */
    public TransactionRecord getRecord() {
        int zero = 2 % 2;
        int counter = callCounterAlt + 113;
        callCounter = counter % 128;
        int parity = counter % 2;
        TransactionRecord record;
        try {
            if (this.transactionRecord == null) {
                JSONObject object = getJson();
                // For fading edge lengths below 65536 the shift gives 0, so seed is 1884129661.
                int seed = 1884129661 - (ViewConfiguration.getFadingEdgeLength() >> 16);
                int lengthIndex = -111 - TextUtils.indexOf("", "", 0);
                // MeasureSpec.getSize(0) is 0, so xorMask is 0 here too.
                byte xorMask = (byte) View.MeasureSpec.getSize(0);
                int tableIndex = (ViewConfiguration.getKeyRepeatDelay() >> 16) + 2013032572;
                short addend = (short) (-39 - (ViewConfiguration.getMinimumFlingVelocity() >> 16));
                Object[] result = new Object[1];
                decode(seed, lengthIndex, xorMask, tableIndex, addend, result);
                JSONObject jsonObject = object.getJSONObject(((String) result[0]).intern());
                this.transactionRecord = new TransactionRecord(jsonObject);
            }
            record = this.transactionRecord;
        } catch (Exception e) {
            return null;
        }
        int counterAfter = callCounter + 123;
        callCounterAlt = counterAfter % 128;
        if (counterAfter % 2 == 0) {
            throw null;
        }
        return record;
    }

    // Rebuilds a string char by char from the byte or short table and stores it in result[0].
    private static void decode(int seed, int lengthIndex, byte xorMask, int tableIndex, short addend,
            Object[] result) {
        try {
            int zero = 2 % 2;
            // state is shared with the reflective char step: the code appends state.currentChar
            // right after that call, so the call supplies the first char through it. The loop
            // below then uses position, count and previousChar.
            CharPair state = new CharPair();
            StringBuilder builder = new StringBuilder();
            int lengthKeyValue = Terminal.lengthKey;
            int length;
            // The length comes from the method at ID -2130399604, given lengthIndex and lengthKey.
            // A result of -1 means the length must be read from a table instead.
            try {
                Object[] args = new Object[2];
                args[1] = lengthKeyValue;
                args[0] = lengthIndex;
                Object method = MethodCache.lookup(-2130399604);
                if (method == null) {
                    char kind = (char) (ViewConfiguration.getKeyRepeatDelay() >> 16);
                    int offset = 550 - ExpandableListView.getPackedPositionGroup(0L);
                    int size = 19 - Color.green(0);
                    byte start = (byte) 0;
                    byte half = (byte) start;
                    method = MethodCache.resolve(kind, offset, size, 1723365427, false,
                            buildName(start, half, (byte) half), new Class[]{int.class, int.class});
                }
                length = (Integer) ((Method) method).invoke(null, args);
            } catch (Throwable thrown) {
                Throwable cause = thrown.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw thrown;
            }
            int fromTable;
            if (length == -1) {
                fromTable = 1;
            } else {
                fromTable = 0;
            }
            if (fromTable != 0) {
                byte[] bytes = byteTable;
                if (bytes != null) {
                    int counter = decodeCounter + 87;
                    decodeCounterAlt = counter % 128;
                    int parity = counter % 2;
                    int count = bytes.length;
                    byte[] decoded = new byte[count];
                    int index = 0;
                    // Each byte of byteTable goes through the method at ID 755101929 into a new
                    // array, and bytes then points at that converted copy.
                    while (index < count) {
                        int loopCounter = decodeCounter + 25;
                        decodeCounterAlt = loopCounter % 128;
                        if (loopCounter % 2 == 0) {
                            byte value = bytes[index];
                            byte converted;
                            try {
                                Object[] args = {(int) value};
                                Object method = MethodCache.lookup(755101929);
                                if (method == null) {
                                    char kind = (char) (ImageFormat.getBitsPerPixel(0) + 1);
                                    int offset = TextUtils.lastIndexOf("", '0', 0, 0) + 2030;
                                    int size = 19 - TextUtils.indexOf("", '0');
                                    byte start = (byte) 0;
                                    method = MethodCache.resolve(kind, offset, size, -893573546, false,
                                            buildName(start, (byte) start, (byte) nameBytes.length),
                                            new Class[]{int.class});
                                }
                                converted = (Byte) ((Method) method).invoke(null, args);
                            } catch (Throwable thrown) {
                                Throwable cause = thrown.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw thrown;
                            }
                            decoded[index] = converted;
                            index >>= 1;
                            continue;
                        }
                        byte value = bytes[index];
                        byte converted;
                        try {
                            Object[] args = {(int) value};
                            Object method = MethodCache.lookup(755101929);
                            if (method == null) {
                                double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                                char kind = (char) (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1);
                                long packed = ExpandableListView.getPackedPositionForGroup(0);
                                int offset = 2029 - (packed < 0L ? -1 : packed == 0L ? 0 : 1);
                                int size = TextUtils.lastIndexOf("", '0', 0) + 21;
                                byte start = (byte) 0;
                                method = MethodCache.resolve(kind, offset, size, -893573546, false,
                                        buildName(start, (byte) start, (byte) nameBytes.length),
                                        new Class[]{int.class});
                            }
                            converted = (Byte) ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            Throwable cause = thrown.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw thrown;
                        }
                        decoded[index] = converted;
                        index++;
                    }
                    bytes = decoded;
                }
                // A non-null byteTable supplies the length byte; otherwise shortTable is indexed
                // by tableIndex plus the low 32 bits of indexKey XOR the constant.
                if (bytes != null) {
                    int counter = decodeCounter + 109;
                    decodeCounterAlt = counter % 128;
                    int shifted;
                    if (counter % 2 == 0) {
                        byte[] table = byteTable;
                        int indexKeyValue = Terminal.indexKey;
                        int position;
                        try {
                            Object[] args = new Object[2];
                            args[1] = indexKeyValue;
                            args[0] = tableIndex;
                            Object method = MethodCache.lookup(-2130399604);
                            if (method == null) {
                                char kind = (char) TextUtils.indexOf("", "", 0);
                                int offset = KeyEvent.getDeadChar(0, 0) + 550;
                                int size = 19 - Color.red(0);
                                byte start = (byte) 0;
                                byte half = (byte) start;
                                method = MethodCache.resolve(kind, offset, size, 1723365427, false,
                                        buildName(start, half, (byte) half), new Class[]{int.class, int.class});
                            }
                            // The table position comes from the same two-int method, this time
                            // given tableIndex and indexKey.
                            position = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            Throwable cause = thrown.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw thrown;
                        }
                        shifted = (byte) (int) (table[position] - 4344250011528077282L)
                                << (int) (Terminal.lengthKey | 0x3c49e05e609e1fe2L);
                    } else {
                        byte[] table = byteTable;
                        int indexKeyValue = Terminal.indexKey;
                        int position;
                        try {
                            Object[] args = new Object[2];
                            args[1] = indexKeyValue;
                            args[0] = tableIndex;
                            Object method = MethodCache.lookup(-2130399604);
                            if (method == null) {
                                char kind = (char) (ViewConfiguration.getScrollBarSize() >> 8);
                                int offset = TextUtils.indexOf("", '0') + 551;
                                int size = (ViewConfiguration.getWindowTouchSlop() >> 8) + 19;
                                byte start = (byte) 0;
                                byte half = (byte) start;
                                method = MethodCache.resolve(kind, offset, size, 1723365427, false,
                                        buildName(start, half, (byte) half), new Class[]{int.class, int.class});
                            }
                            position = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            Throwable cause = thrown.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw thrown;
                        }
                        // The casts apply to the XOR before the + runs. The sum is then cut to a
                        // byte, so a table length falls in -128..127.
                        shifted = (byte) (int) (table[position] ^ 0x3c49e05e609e1fe2L)
                                + (int) (Terminal.lengthKey ^ 0x3c49e05e609e1fe2L);
                    }
                    length = (byte) shifted;
                } else {
                    length = (short) ((short) (int) (shortTable[tableIndex
                            + (int) (Terminal.indexKey ^ 0x3c49e05e609e1fe2L)] ^ 0x3c49e05e609e1fe2L)
                            + (int) (Terminal.lengthKey ^ 0x3c49e05e609e1fe2L));
                }
            }
            // A length of zero or less skips all reads, and result gets an empty string.
            if (length > 0) {
                int counter = decodeCounterAlt + 105;
                decodeCounter = counter % 128;
                int firstIndex;
                int adjust;
                if (counter % 2 != 0) {
                    firstIndex = (tableIndex << length >> 5) / (int) (Terminal.indexKey & 0x3c49e05e609e1fe2L);
                    if ((fromTable ^ 1) == 1) {
                        adjust = 0;
                    } else {
                        adjust = 1;
                    }
                } else {
                    // The read starts near the end of the slice. For example, length 5 gives
                    // tableIndex + 3 plus the low 32 bits of indexKey XOR the constant, and adjust
                    // adds 1 when the length came from a table.
                    firstIndex = tableIndex + length - 2 + (int) (Terminal.indexKey ^ 0x3c49e05e609e1fe2L);
                    if (fromTable == 0) {
                        adjust = 0;
                    } else {
                        adjust = 1;
                    }
                }
                state.position = firstIndex + adjust;
                int charKeyValue = Terminal.charKey;
                Object appended;
                try {
                    Object[] args = new Object[4];
                    args[3] = builder;
                    args[2] = charKeyValue;
                    args[1] = seed;
                    args[0] = state;
                    Object method = MethodCache.lookup(-371990273);
                    if (method == null) {
                        char kind = (char) Gravity.getAbsoluteGravity(0, 0);
                        int offset = 1345 - (KeyEvent.getMaxKeyCode() >> 16);
                        int size = TextUtils.lastIndexOf("", '0') + 20;
                        byte start = (byte) 0;
                        byte half = (byte) start;
                        method = MethodCache.resolve(kind, offset, size, 242169408, false,
                                buildName(start, half, (byte) (half + 1)),
                                new Class[]{Object.class, int.class, int.class, Object.class});
                    }
                    appended = ((Method) method).invoke(null, args);
                } catch (Throwable thrown) {
                    Throwable cause = thrown.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw thrown;
                }
                ((StringBuilder) appended).append(state.currentChar);
                state.previousChar = state.currentChar;
                byte[] bytes = byteTable;
                if (bytes != null) {
                    int count = bytes.length;
                    byte[] decoded = new byte[count];
                    int copyCounter = decodeCounterAlt + 23;
                    decodeCounter = copyCounter % 128;
                    if (copyCounter % 2 != 0) {
                        int unused = 4 / 3;
                    }
                    for (int index = 0; index < count; index++) {
                        decoded[index] = (byte) (int) (bytes[index] ^ 0x3c49e05e609e1fe2L);
                    }
                    int doneCounter = decodeCounterAlt + 87;
                    decodeCounter = doneCounter % 128;
                    int doneParity = doneCounter % 2;
                    bytes = decoded;
                }
                int useBytes;
                // Only whether byteTable is non-null decides between the byte and short tables.
                // The loop reads byteTable directly, not the XORed copy.
                if (bytes != null) {
                    int flagCounter = decodeCounterAlt + 23;
                    decodeCounter = flagCounter % 128;
                    int flagParity = flagCounter % 2;
                    useBytes = 1;
                } else {
                    useBytes = 0;
                }
                // count starts at 1 because the first char is already appended. The loop adds
                // length - 1 more, so the result has exactly length chars.
                state.count = 1;
                while (state.count < length) {
                    if (useBytes != 0) {
                        int stepCounter = decodeCounterAlt + 75;
                        decodeCounter = stepCounter % 128;
                        int stepParity = stepCounter % 2;
                        // Each entry is read and position moves down by one, so chars come from
                        // the table in reverse order. For example, with previousChar 100, a value
                        // of 5, addend -39 and xorMask 0, (byte)(5 - 39) is -34, which gives char
                        // 66.
                        byte value = (byte) (int) (byteTable[state.position--] ^ 0x3c49e05e609e1fe2L);
                        state.currentChar = (char) (state.previousChar + ((byte) (value + addend) ^ xorMask));
                    } else {
                        // Same rule over shortTable, but the sum is cut to a short instead of a
                        // byte, so it keeps a wider range.
                        short value = (short) (int) (shortTable[state.position--] ^ 0x3c49e05e609e1fe2L);
                        state.currentChar = (char) (state.previousChar + ((short) (value + addend) ^ xorMask));
                    }
                    builder.append(state.currentChar);
                    state.previousChar = state.currentChar;
                    state.count++;
                }
            }
            // Stored in result[0] because the caller passes a one-element array as the output
            // slot.
            result[0] = builder.toString();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * byteTable is set non-null here, even though it is empty, so decode's null checks choose the
     * byte-table branches over shortTable.
     */
    static void initKeys() {
        indexKey = -392327066;
        lengthKey = 1620975512;
        charKey = -282302155;
        byteTable = new byte[]{};
    }

    // Builds a method name from the running sums over nameBytes.
    private static String buildName(short start, byte half, byte base) {
        // value starts at 106 - base. Calls with base 0, 1 or nameBytes.length give one-byte names
        // (half is 0), with starting values 106, 105 and 106.
        int value = 106 - base;
        byte[] table = nameBytes;
        int last = half * 2;
        int index = 4 - start * 4;
        byte[] bytes = new byte[last + 1];
        int i = -1;
        // When table is null, index is added to value once and index advances by one before the
        // loop.
        if (table == null) {
            int next = index;
            next++;
            value = index + value;
            index = next;
            i = -1;
        }
        while (true) {
            i++;
            bytes[i] = (byte) value;
            if (i == last) {
                return new String(bytes, 0);
            }
            // Here index is read before it is incremented, so the first added step is nameBytes[4
            // - 4 * start]. When i reaches last, the method returns before reading.
            byte step = table[index];
            index++;
            value = step + value;
        }
    }

    static void initNameBytes() {
        nameBytes = new byte[]{};
        nameSeed = 126;
    }

    /**
     * T is inferred as RuntimeException at throw rethrow(x), so checked exceptions from the
     * reflective calls leave decode without wrapping.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
