/*
 * Builds and parses tag-length-value records: each Tlv holds one tag and a growing value buffer,
 * the append methods add raw, hex, digit-string, date or nested-record bytes, and toBytes prefixes
 * the tag and a short or long length header. The static parse method walks a byte array back into
 * a list of records and wraps it in a FiscalInfoIndex. Getters read the same buffer back as hex
 * text, numbers, dates, decimals or nested records. Charset names and date patterns come from
 * decodeString, which the static initializer and some instance methods call after initKeyBytes and
 * initDecodeTable have filled the shared tables.
 */
package com.lorririo.grouping;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.lorrivel.aes.MethodCache;
import com.lorrivel.aes.MixedRecord;
import com.lorririo.sdk.codec.HexCodec;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class Tlv {

    /**
     * Holds only the value bytes; the tag and length header are added only when toBytes is called.
     */
    private final ByteArrayOutputStream buffer;
    /**
     * Despite its name, this holds the record's tag, returned by getValue.
     */
    private final int value;
    /**
     * Both formatters are shared by every instance and built once in the static initializer from
     * decoded patterns.
     */
    private static final SimpleDateFormat dateFormat;
    private static final SimpleDateFormat dateTimeFormat;
    private static final String keyString;
    /**
     * Filled by initDecodeTable and initKeyBytes; decodeString reads decodeTable and
     * displayModeChar, and buildKeyString reads keyBytes.
     */
    private static char[] decodeTable;
    private static char displayModeChar;
    private static byte[] keyBytes;
    private static int keySeed;

    public Tlv(int tag) {
        value = tag;
        buffer = new ByteArrayOutputStream();
    }

    /**
     * Used by parse to rebuild a record from a tag and an already-read value.
     */
    private Tlv(int tag, byte[] value) {
        this(tag);
        buffer.write(value, 0, value.length);
    }

    public Tlv(Tlv source) {
        // getBytes returns a copy of the buffer, so later appends to either record do not affect
        // the other.
        this(source.getValue(), source.getBytes());
    }

    static {
        // These must run first because the decodeString calls below read the tables they fill.
        initKeyBytes();
        initDecodeTable();

        byte b = (byte) (119 - MotionEvent.axisFromString(""));
        Object[] decoded = new Object[1];
        // The decoded string comes back through slot 0 of the one-element array.
        decodeString(b, "", (ViewConfiguration.getLongPressTimeout() >> 16) + 5, decoded);
        keyString = ((String) decoded[0]).intern();

        String dateFormatString;
        b = (byte) (5 - TextUtils.indexOf("", '0', 0, 0));
        decoded = new Object[1];
        decodeString(b, "", 6 - (ViewConfiguration.getDoubleTapTimeout() >> 16), decoded);
        dateFormatString = ((String) decoded[0]).intern();
        dateFormat = new SimpleDateFormat(dateFormatString);

        byte a = (byte) (81 - View.combineMeasuredStates(0, 0));
        decoded = new Object[1];
        decodeString(a, "", TextUtils.indexOf("", "") + 6, decoded);
        dateTimeFormat = new SimpleDateFormat(((String) decoded[0]).intern());
    }

    private byte[] toUnsignedBytes(int intValue) {
        // BigInteger adds a leading zero sign byte for values whose top bit is set, which is
        // removed here: 200 gives [0x00, 0xC8] and becomes [0xC8], while 5 stays [0x05].
        final byte[] signedBytes = BigInteger.valueOf(intValue).toByteArray();
        return signedBytes[0] == 0 ? Arrays.copyOfRange(signedBytes, 1, signedBytes.length) : signedBytes;
    }

    public int getValue() {
        return value;
    }

    public byte[] toBytes() {
        byte[] value = buffer.toByteArray();

        byte[] tagBytes = toUnsignedBytes(this.value);
        // A first byte whose low five bits are all set marks a multi-byte tag; if it is the only
        // byte, or the last byte still has its high bit set, one zero byte is appended, so tag
        // 0x1F becomes [0x1F, 0x00], while 0x9F02 stays [0x9F, 0x02].
        if ((tagBytes[0] & 0x1F) == 0x1F) {
            byte[] newTagBytes = new byte[tagBytes.length + (tagBytes.length == 0 ? 1 : 0)
                    + (tagBytes.length <= 1 || (tagBytes[tagBytes.length - 1] & 0x80) != 0 ? 1 : 0)];
            System.arraycopy(tagBytes, 0, newTagBytes, 0, tagBytes.length);
            tagBytes = newTagBytes;
        }

        byte[] lengthBytes;
        // Values under 128 bytes get a one-byte length; longer ones get 0x80 plus the count of
        // length bytes, so 300 becomes [0x82, 0x01, 0x2C] and 128 becomes [0x81, 0x80].
        if (value.length < 0x80) {
            lengthBytes = new byte[]{(byte) (value.length)};
        } else {
            byte[] lengthOfLength = toUnsignedBytes(value.length);
            lengthBytes = new byte[lengthOfLength.length + 1];
            lengthBytes[0] = (byte) (0x80 | lengthOfLength.length);
            System.arraycopy(lengthOfLength, 0, lengthBytes, 1, lengthOfLength.length);
        }

        // Output is tag bytes, then length bytes, then the value, with no padding.
        final ByteBuffer data = ByteBuffer.allocate(tagBytes.length + lengthBytes.length
                + value.length);

        data.put(tagBytes);
        data.put(lengthBytes);
        data.put(value);

        return data.array();
    }

    public Tlv append(byte item) {
        buffer.write(item);
        return this;
    }

    public Tlv append(byte[] bytes) {
        buffer.write(bytes, 0, bytes.length);
        return this;
    }

    public Tlv append(String string) {
        // The string is read as hex, so "0A1B" appends the two bytes 0x0A and 0x1B.
        return append(HexCodec.hexToBytes(string));
    }

    public Tlv appendLong(long x) {
        /* pad with leading zeros to an even number of digits */
        final StringBuilder str = new StringBuilder(String.valueOf(x));
        // Hex conversion needs digit pairs, so 123 becomes "0123", which appends 0x01 0x23;
        // getLong reverses this.
        while ((str.length() % 2) != 0) {
            str.insert(0, '0');
        }
        return append(str.toString());
    }

    /**
     * Appends the string encoded with the given charset.
     */
    public Tlv appendEncoded(String content, Charset encoding) {
        final byte[] data = content.getBytes(encoding);
        buffer.write(data, 0, data.length);
        return this;
    }

    /**
     * Appends the string encoded with the class's fixed charset.
     */
    public Tlv appendDigits(String number) {
        // The charset name is decoded again on every call rather than cached.
        byte shift = (byte) (KeyEvent.keyCodeFromString("") + 120);
        int length = KeyEvent.normalizeMetaState(0) + 5;
        Object[] decoded = new Object[1];
        decodeString(shift, "", length, decoded);
        return appendEncoded(number, Charset.forName(((String) decoded[0]).intern()));
    }

    public Tlv appendDate(Date value) {
        // The formatted date text goes through hex conversion here, and getDate turns the bytes
        // back into hex text before parsing, so both sides use the same pattern.
        return append(dateFormat.format(value));
    }

    public Tlv appendDateTime(Date value) {
        return append(dateTimeFormat.format(value));
    }

    public Tlv appendDecimal(BigDecimal amount) {
        // Only the unscaled digits are stored, so 12.34 is written as "1234" and the scale is
        // lost; getDecimal needs the fraction digit count from the caller.
        String integerRepesentation = amount.unscaledValue().toString();
        return appendDigits(integerRepesentation);
    }

    public Tlv append(Tlv tlv) {
        // The nested record is written in full, with its tag and length, as part of this record's
        // value.
        return append(tlv.toBytes());
    }

    public byte[] getBytes() {
        return buffer.toByteArray();
    }

    public byte getKeyByte() {
        // Throws ArrayIndexOutOfBoundsException when the value is empty.
        return getBytes()[0];
    }

    public String getString() {
        return HexCodec.bytesToHex(getBytes());
    }

    public long getLong() {
        // The value bytes are read as hex text and then parsed in base ten, matching appendLong:
        // 0x01 0x23 gives "0123" and then 123.
        return Long.parseLong(getString());
    }

    public String getString(Charset encoding) {
        return new String(getBytes(), encoding);
    }

    public String getKeyString() {
        // The charset name is decoded at each call in the same way as in appendDigits.
        byte a = (byte) (120 - ExpandableListView.getPackedPositionGroup(0L));
        int length = 5 - Drawable.resolveOpacity(0, 0);
        Object[] decoded = new Object[1];
        decodeString(a, "", length, decoded);
        return getString(Charset.forName(((String) decoded[0]).intern()));
    }

    public Date getDate() throws ParseException {
        return dateFormat.parse(getString());
    }

    public Date getDateTime() throws ParseException {
        return dateTimeFormat.parse(getString());
    }

    public BigDecimal getDecimal(int fractionDigits) {
        // The stored digits are taken as an unscaled long, so "1234" with 2 fraction digits gives
        // 12.34; setScale then keeps that same scale.
        BigDecimal amount = BigDecimal.valueOf(Long.parseLong(getKeyString()), fractionDigits);
        return amount.setScale(fractionDigits, RoundingMode.HALF_UP);
    }

    public List<Tlv> getList() {
        // The value is parsed as a sequence of nested records; malformed content yields whatever
        // parse returns for an empty list.
        return parse(getBytes()).getAllEntries();
    }

    public static FiscalInfoIndex parse(byte[] bytes) {
        final ArrayList<Tlv> tlv = new ArrayList<>();
        try {
            final ByteBuffer buffer = ByteBuffer.wrap(bytes);
            // Each pass reads one complete record; the loop ends when the position reaches the
            // array end.
            while (buffer.position() < bytes.length) {
                /* parse tag */
                int tag = 0xFF & buffer.get();
                // After a first byte with all five low bits set, bytes are read while their high
                // bit is set; 1F 81 05 reads 81, then stops after 05, giving tag 0x1F8105.
                if ((0x1F & tag) == 0x1F) {
                    final ByteArrayOutputStream qTag = new ByteArrayOutputStream();
                    qTag.write((byte) tag);
                    byte next;
                    do {
                        next = buffer.get();
                        qTag.write(next);
                    } while ((next & 0x80) != 0);
                    tag = new BigInteger(1, qTag.toByteArray()).intValue();
                }

                /* parse length */
                int length = 0xFF & buffer.get();
                // With the high bit set, the low seven bits give the number of following length
                // bytes, read as an unsigned big-endian number.
                if ((length & 0x80) != 0) {
                    length -= 0x80;
                    final byte[] dataLengthBytes = new byte[Math.abs(length)];
                    buffer.get(dataLengthBytes, 0, dataLengthBytes.length);
                    length = new BigInteger(1, dataLengthBytes).intValue();
                }

                /* integrity check */
                if (length > 100000) {
                    throw new IllegalArgumentException();
                }

                /* get value */
                byte[] q = new byte[length];
                // A zero length keeps the empty array and reads nothing more.
                if (length != 0) {
                    buffer.get(q, 0, q.length);
                }

                tlv.add(new Tlv(tag, q));
            }
        } catch (Exception e) {
            // Any failure, including running out of bytes, discards every record read so far, so
            // the result is either fully parsed or empty.
            tlv.clear();
        }
        return new FiscalInfoIndex(tlv);
    }

    private static void decodeString(byte shiftOffset, String encodedData, int length, Object[] result) {
        try {
            // The decoded text comes from a pair-wise table lookup: table characters are first
            // mapped through a reflected method, row and column data are then found for each pair,
            // and every output character is finally XORed with a fixed constant.
            char[] cipherData = encodedData != null ? encodedData.toCharArray() : null;
            MixedRecord decodeState = new MixedRecord();
            char[] baseChars = decodeTable;
            // Each table character is replaced by the result of a reflected method, so lookups
            // below use the mapped table.
            if (baseChars != null) {
                char[] mappedChars = new char[baseChars.length];
                for (int charIndex = 0; charIndex < baseChars.length; charIndex++) {
                    char mapped;
                    try {
                        // The method is first looked up in MethodCache by id; only when absent is
                        // it built from the computed arguments, and the same id is used again
                        // below.
                        Object method = MethodCache.valueOf(2087341406);
                        if (method == null) {
                            byte one = (byte) 1;
                            byte zero = (byte) (one - 1);
                            method = MethodCache.valueOf((char) ((byte) KeyEvent.getModifierMetaStateMask() + 1),
                                    468 - (android.os.Process.myPid() >> 22),
                                    17 - TextUtils.lastIndexOf("", '0'), -1680434207, false,
                                    buildKeyString(one, zero, zero), new Class[]{int.class});
                        }
                        mapped = (Character) ((Method) method).invoke(null, new Object[]{(int) baseChars[charIndex]});
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        // A reflective call wraps the target's exception, so the cause is rethrown
                        // when present.
                        throw cause != null ? cause : e;
                    }
                    mappedChars[charIndex] = mapped;
                }
                baseChars = mappedChars;
            }

            char width;
            try {
                Object method = MethodCache.valueOf(2087341406);
                if (method == null) {
                    byte one = (byte) 1;
                    byte zero = (byte) (one - 1);
                    method = MethodCache.valueOf((char) ExpandableListView.getPackedPositionType(0L),
                            TextUtils.indexOf("", "") + 468, Color.alpha(0) + 18, -1680434207, false,
                            buildKeyString(one, zero, zero), new Class[]{int.class});
                }
                // The width, the number of columns per table row, is derived from displayModeChar
                // through the same reflected method.
                width = (Character) ((Method) method).invoke(null, new Object[]{(int) displayModeChar});
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                throw cause != null ? cause : e;
            }

            char[] plainText = new char[length];
            int evenLength = length;
            // An odd final character is not paired; it is only shifted down by shiftOffset.
            if (evenLength % 2 != 0) {
                evenLength--;
                plainText[evenLength] = (char) (cipherData[evenLength] - shiftOffset);
            }

            if (evenLength > 1) {
                for (decodeState.index = 0; decodeState.index < evenLength; decodeState.index += 2) {
                    decodeState.first = cipherData[decodeState.index];
                    decodeState.second = cipherData[decodeState.index + 1];
                    // Two equal characters in a pair are each just shifted down by shiftOffset.
                    if (decodeState.first == decodeState.second) {
                        plainText[decodeState.index] = (char) (decodeState.first - shiftOffset);
                        plainText[decodeState.index + 1] = (char) (decodeState.second - shiftOffset);
                    } else {
                        int columnResult;
                        try {
                            Object[] args = {decodeState, decodeState, (int) width, decodeState, decodeState,
                                    (int) width, decodeState, decodeState, (int) width, decodeState, decodeState,
                                    (int) width, decodeState};
                            // This reflected call receives decodeState in several arguments and
                            // fills its row and column fields; its result is compared with
                            // secondColumn below.
                            Object method = MethodCache.valueOf(1664675670);
                            if (method == null) {
                                byte zero = (byte) 0;
                                method = MethodCache.valueOf((char) (28413 - KeyEvent.getDeadChar(0, 0)),
                                        587 - Drawable.resolveOpacity(0, 0),
                                        19 - (ViewConfiguration.getMinimumFlingVelocity() >> 16), -2071709207, false,
                                        buildKeyString(zero, zero, zero),
                                        new Class[]{Object.class, Object.class, int.class, Object.class,
                                                Object.class, int.class, Object.class, Object.class, int.class,
                                                Object.class, Object.class, int.class, Object.class});
                            }
                            columnResult = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            throw cause != null ? cause : e;
                        }
                        // When the result matches the second column, the first output position
                        // comes from another reflected call and the second from row times width
                        // plus column.
                        if (columnResult == decodeState.secondColumn) {
                            int firstPosition;
                            try {
                                Object[] args = {decodeState, decodeState, (int) width, (int) width, decodeState,
                                        decodeState, (int) width, (int) width, decodeState, (int) width,
                                        decodeState};
                                Object method = MethodCache.valueOf(857634660);
                                if (method == null) {
                                    double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                                    method = MethodCache.valueOf((char) ((KeyEvent.getMaxKeyCode() >> 16) + 47140),
                                            ExpandableListView.getPackedPositionChild(0L) + 135,
                                            (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1) + 17, -727539237, false,
                                            "",
                                            new Class[]{Object.class, Object.class, int.class, int.class,
                                                    Object.class, Object.class, int.class, int.class, Object.class,
                                                    int.class, Object.class});
                                }
                                firstPosition = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                throw cause != null ? cause : e;
                            }
                            int secondPosition = decodeState.secondRow * width + decodeState.secondColumn;
                            plainText[decodeState.index] = baseChars[firstPosition];
                            plainText[decodeState.index + 1] = baseChars[secondPosition];
                        } else if (decodeState.firstRow == decodeState.secondRow) {
                            // Same row: each column moves one step left with wrap-around, so with
                            // width 5 column 0 becomes 4 and column 3 becomes 2.
                            decodeState.firstColumn = (decodeState.firstColumn + width - 1) % width;
                            decodeState.secondColumn = (decodeState.secondColumn + width - 1) % width;
                            int currentValue = decodeState.firstRow * width + decodeState.firstColumn;
                            int subsequentValue = decodeState.secondRow * width + decodeState.secondColumn;
                            plainText[decodeState.index] = baseChars[currentValue];
                            plainText[decodeState.index + 1] = baseChars[subsequentValue];
                        } else {
                            // Different rows and columns: each character takes the other's column
                            // in its own row.
                            int currentValue = decodeState.firstRow * width + decodeState.secondColumn;
                            int subsequentValue = decodeState.secondRow * width + decodeState.firstColumn;
                            plainText[decodeState.index] = baseChars[currentValue];
                            plainText[decodeState.index + 1] = baseChars[subsequentValue];
                        }
                    }
                }
            }
            for (int i3 = 0; i3 < length; i3++) {
                // Every output character, including unpaired or shifted ones, is XORed with the
                // same constant as the last step.
                plainText[i3] ^= 0x359a;
            }
            result[0] = new String(plainText);
        } catch (Throwable e) {
            // Checked exceptions are passed on unchanged without being declared.
            throw rethrow(e);
        }
    }

    static void initDecodeTable() {
        // The table and displayModeChar are set together because decodeString uses both.
        decodeTable = new char[]{
        };
        displayModeChar = 15616;
    }

    static void initKeyBytes() {
        keyBytes = new byte[]{
        };
        keySeed = 218;
    }

    private static String buildKeyString(byte step, int seed, byte length) {
        // The output has length*2 + 1 bytes; starting from 99 - step, each next byte is the
        // previous one minus keyBytes at the pre-incremented index, so with length 0 only the
        // first byte is stored and keyBytes is not read.
        int index = 3 - seed * 3;
        int current = 99 - step;
        int lastIndex = length * 2;
        byte[] source = keyBytes;
        byte[] keyStringBuffer = new byte[lastIndex + 1];
        if (source == null) {
            current = index - lastIndex;
        }
        int i = 0;
        while (true) {
            index++;
            keyStringBuffer[i] = (byte) current;
            if (i == lastIndex) {
                // The high-byte constructor maps each byte to a char with high byte 0.
                return new String(keyStringBuffer, 0);
            }
            current -= source[index];
            i++;
        }
    }

    /* throws a checked throwable without declaring it */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred at the call site, so the unchecked cast lets a checked throwable escape;
        // the declared return type lets callers write throw rethrow(e).
        throw (T) thrown;
    }
}
