/*
 * Converts between byte arrays, hex-style text and big-endian long or int values, and decodes at
 * run time the text constants those conversions need. The static initializer fills the literal
 * bytes, keys and byte table before it decodes the nibble alphabet, so that order is required. The
 * number conversions share one 8-byte ByteBuffer. The string constants come from decodeToString,
 * which reaches helper methods through MethodCache by reflection. Each public method also steps
 * the stateT or stateE counters, whose parity picks a branch in several of them.
 */
package com.lorririo.branch;

import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.lorrivel.aes.CharPair;
import com.lorrivel.aes.MethodCache;

import java.lang.reflect.Method;
import java.nio.Buffer;
import java.nio.ByteBuffer;

public class ValueCipher {
    /**
     * Source of the per-step deltas read by decodeLiteral. It must be non-null before
     * decodeToString runs, because its method lookups read literalBytes.length.
     */
    private static byte[] literalBytes;
    private static int literalSeed;
    /**
     * Integer keys mixed into decodeToString's index and character arithmetic; SoftposApp assigns
     * them.
     */
    private static int keyA;
    private static int keyB;
    private static int keyC;
    /**
     * Counters used only inside decodeToString; each update takes a sum modulo 128, and the sum's
     * parity chooses between branches.
     */
    private static int stateCounterA;
    private static int stateCounterB;
    private static int seedA;
    private static int seedB;
    /**
     * While non-null, decodeToString reads its characters from this table; otherwise it reads
     * shortTable.
     */
    private static byte[] byteTable;
    private static short[] shortTable;
    /**
     * Counters the public methods step in the same modulo-128 way.
     */
    private static int stateT;
    private static int stateE;
    // Lookup table that maps each nibble of a byte to a character.
    private static final char[] nibbleChars;
    /**
     * Shared buffer behind the long and int conversions; each call overwrites its content and
     * position, so calls must not overlap across threads.
     */
    private static ByteBuffer scratchBuffer;
    static {
        // Must run first, because decodeLiteral and the method lookups in decodeToString read
        // literalBytes.
        initLiterals();
        stateCounterA = 0;
        stateCounterB = 1;
        seedA = 0;
        seedB = 1;
        stateT = 0;
        stateE = 1;
        // Sets the keys and byteTable that the decodeToString call below depends on.
        SoftposApp();
        // Eight bytes hold exactly one long, the widest value the conversions read or write.
        scratchBuffer = ByteBuffer.allocate(8);
        int seed = -136830759 - (KeyEvent.getMaxKeyCode() >> 16);
        int lengthKey = -72 - TextUtils.getCapsMode("", 0, 0);
        byte mask = (byte) TextUtils.indexOf("", "");
        int offset = View.resolveSize(0, 0) - 1246489903;
        short delta = (short) (-1 - TextUtils.lastIndexOf("", '0', 0, 0));
        Object[] decoded = new Object[1];
        // The decoded text becomes nibbleChars; SoftposIntegrator indexes it with values 0 to 15,
        // so it must hold at least 16 characters.
        decodeToString(seed, lengthKey, mask, offset, delta, decoded);
        nibbleChars = ((String) decoded[0]).intern().toCharArray();
        int i = seedA + 57;
        seedB = i % 128;
        int j = i % 2;
    }

    /**
     * Writes value big-endian into the shared buffer and returns the backing array rather than a
     * copy, so the next conversion call changes bytes a caller may still hold. For example, 258L
     * gives {0,0,0,0,0,0,1,2}.
     */
    public static byte[] setStyle(long value) {
        int j = 2 % 2;
        int i = stateE + 51;
        stateT = i % 128;
        int m = i % 2;
        scratchBuffer.putLong(0, value);
        byte[] bytes = scratchBuffer.array();
        i = stateE + 45;
        stateT = i % 128;
        m = i % 2;
        return bytes;
    }

    public static byte[] Remove(String value) {
        int j = 2 % 2;
        // These arguments come from platform calls and go unchanged to decodeToString, which
        // yields the substring removed from value below.
        int seed = (ViewConfiguration.getPressedStateDuration() >> 16) - 136830775;
        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
        int lengthKey = -86 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1);
        byte mask = (byte) (-1 - MotionEvent.axisFromString(""));
        int offset = -1246489907 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
        int index = 0;
        short delta = (short) TextUtils.indexOf("", "", 0, 0);
        Object[] decoded = new Object[1];
        decodeToString(seed, lengthKey, mask, offset, delta, decoded);
        // Every occurrence of the decoded substring is removed before parsing, so it may appear
        // anywhere in value.
        String str = value.replace(((String) decoded[0]).intern(), "");
        int k = str.length();
        // Each pair of characters becomes one byte. An odd length makes the last charAt(index + 1)
        // throw, and a non-hex character adds -1 from Character.digit. Example: "1aff" gives
        // {0x1a, (byte) 0xff}.
        byte[] bytes = new byte[k / 2];
        while (index < k) {
            bytes[index / 2] = (byte)((Character.digit(str.charAt(index), 16) << 4) +
                    Character.digit(str.charAt(index + 1), 16));
            index += 2;
            int i = stateE + 57;
            stateT = i % 128;
            if (i % 2 != 0) {
                int n = 5 / 5;
            }
        }
        int i = stateE + 101;
        stateT = i % 128;
        int n = i % 2;
        return bytes;
    }


    /**
     * Reads the last eight bytes of the array as a big-endian long, or left-pads a shorter array
     * with zeros. {0x01, 0x02} gives 258 and an empty array gives 0. A null array makes
     * bytes.length throw, so the method returns -1, which is also what eight 0xFF bytes yield.
     */
    public static long onSoftposInitialized(byte[] bytes) {
        int i = 2 % 2;
        int k = stateE + 65;
        stateT = k % 128;
        int n = k % 2;
        long l;
        try {
            int j;
            byte[] buffer;
            ((Buffer) scratchBuffer).clear();
            buffer = new byte[8];
            j = bytes.length;
            if (j > 8) {
                // Longer arrays keep only their lowest-order eight bytes; a ten-byte array drops
                // its first two.
                System.arraycopy(bytes, j - 8, buffer, 0, 8);
            } else {
                i = stateT + 109;
                stateE = i % 128;
                n = i % 2;
                System.arraycopy(bytes, 0, buffer, 8 - j, j);
            }
            scratchBuffer.put(buffer, 0, 8);
            ((Buffer) scratchBuffer).flip();
            l = scratchBuffer.getLong();
        } catch (Exception exception) {
            return -1L;
        }
        k = stateT + 103;
        stateE = k % 128;
        n = k % 2;
        return l;
    }

    /**
     * Same scheme as onSoftposInitialized, but for four bytes and an int. The last four bytes, or
     * a shorter array right-aligned in zeros, are read big-endian, and any exception yields -1.
     * With the four-byte buffer, {0x01, 0x00} gives 256.
     */
    public static int OnApplicationCreate(byte[] bytes) {
        int j = 2 % 2;
        int k = stateE + 103;
        stateT = k % 128;
        int i = k % 2;
        int value;
        try {
            int m;
            byte[] buffer;
            if (k % 2 != 0) {
                ((Buffer) scratchBuffer).clear();
                buffer = new byte[2];
                m = bytes.length;
                if (m > 4) {
                    System.arraycopy(bytes, m - 4, buffer, 0, 4);
                } else {
                    System.arraycopy(bytes, 0, buffer, 4 - m, m);
                }
            } else {
                ((Buffer) scratchBuffer).clear();
                buffer = new byte[4];
                m = bytes.length;
                if (m > 4) {
                    System.arraycopy(bytes, m - 4, buffer, 0, 4);
                } else {
                    System.arraycopy(bytes, 0, buffer, 4 - m, m);
                }
            }
            scratchBuffer.put(buffer, 0, buffer.length);
            ((Buffer) scratchBuffer).flip();
            value = scratchBuffer.getInt();
        } catch (Exception exception) {
            return -1;
        }
        k = stateE + 89;
        stateT = k % 128;
        i = k % 2;
        return value;
    }

    /**
     * Turns each byte into two characters from nibbleChars, high nibble first, so on the
     * even-parity branch the result is twice as long as the input; null gives an empty string. For
     * example, {0x1f} produces nibbleChars[1] followed by nibbleChars[15].
     */
    public static String SoftposIntegrator(byte[] bytes) {
        int j = 2 % 2;
        int n = stateE;
        int m = n + 75;
        stateT = m % 128;
        int i = m % 2;
        if (bytes != null) {
            n += 51;
            stateT = n % 128;
            char[] chars;
            int k;
            if (n % 2 != 0) {
                chars = new char[bytes.length >>> 4];
                k = 1;
            } else {
                chars = new char[bytes.length * 2];
                k = 0;
            }
            for (; k < bytes.length; k++) {
                m = stateT + 13;
                stateE = m % 128;
                i = m % 2;
                byte value = bytes[k];
                int position = k * 2;
                char[] digits = nibbleChars;
                // The & 0xFF stops sign extension, so a negative byte such as -1 still maps to
                // index 15 rather than a negative index.
                chars[position] = digits[(value & 0xFF) >>> 4];
                chars[position + 1] = digits[value & 0xF];
            }
            return new String(chars);
        }
        return "";
    }

    /**
     * Formats value with a decoded format string, passing only its low 24 bits.
     */
    public static String registerAttackListener(int value) {
        int i = 2 % 2;
        int j = stateT + 29;
        stateE = j % 128;
        int k = j % 2;
        int seed = -136830772 - TextUtils.indexOf("", "");
        int lengthKey = -83 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
        byte mask = (byte) ((elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) - 1);
        int offset = (ViewConfiguration.getPressedStateDuration() >> 16) - 1246489907;
        short delta = (short) TextUtils.getOffsetAfter("", 0);
        Object[] decoded = new Object[1];
        decodeToString(seed, lengthKey, mask, offset, delta, decoded);
        String str = String.format(((String) decoded[0]).intern(),
                new Object[] { Integer.valueOf(value & 0xFFFFFF) });
        j = stateE + 35;
        stateT = j % 128;
        if (j % 2 != 0) {
            int m = 92 / 0;
        }
        return str;
    }

    /**
     * On the path that reaches the comparison, returns true when second matches the start of first
     * byte for byte, including when second is empty. A null array, or a first array shorter than
     * second, returns false.
     */
    public static boolean values(byte[] first, byte[] second) {
        int j = 2 % 2;
        int n = stateT;
        int k = n + 9;
        stateE = k % 128;
        int i = k % 2;
        if (first != null) {
            n += 79;
            int m = n % 128;
            stateE = m;
            if (n % 2 == 0)
                throw null;
            if (second != null) {
                m += 7;
                stateT = m % 128;
                i = m % 2;
                // Only the first second.length bytes of first are compared; extra bytes in first
                // do not affect the result.
                if (first.length >= second.length) {
                    for (int index = 0; index < second.length; index++) {
                        k = stateE + 9;
                        int t = k % 128;
                        stateT = t;
                        if (k % 2 != 0) {
                            byte left = first[index];
                            byte right = second[index];
                            throw null;
                        }
                        if (first[index] != second[index]) {
                            t += 33;
                            stateE = t % 128;
                            i = t % 2;
                            return false;
                        }
                    }
                    k = stateT + 23;
                    stateE = k % 128;
                    if (k % 2 == 0) {
                        ((Object) null).hashCode();
                        throw null;
                    }
                    return true;
                }
            }
        }
        return false;
    }

    // Builds a string of count * 3 + 1 bytes, stepping through literalBytes.
    private static String decodeLiteral(short count, int start, short base) {
        byte[] source = literalBytes;
        // The first output byte is base + 102 cut to a byte; each later byte adds the next source
        // entry to the one before.
        int current = base + 102;
        // Source entries are read from index 4 - 3 * start onward, one per output byte after the
        // first.
        int position = 3 - start * 3;
        int last = count * 3;
        byte[] out = new byte[last + 1];
        int i = -1;
        // With no source, the running value starts from position + last instead of from the base.
        if (source == null) {
            current = position + last;
        }
        while (true) {
            i++;
            out[i] = (byte) current;
            position++;
            // With count zero, last is zero, so one byte is produced and source is never read, as
            // in each call here.
            if (i == last)
                return new String(out, 0);
            current += source[position];
        }
    }

    // Decodes an obfuscated string into result[0], using reflective helpers looked up through MethodCache.
    private static void decodeToString(int seed, int lengthKey, byte mask, int offset, short delta, Object[] result)  {
        try {
            int j = 2 % 2;
            CharPair htdPin = new CharPair();
            StringBuilder htdPinBlock = new StringBuilder();
            int keyBValue = keyB;
            Throwable failure;
            decode: {
                int keyI;
                try {
                    Object[] args = new Object[2];
                    args[1] = keyBValue;
                    args[0] = lengthKey;
                    // Tries a cached method by id first. Only on a miss is it found from lookup
                    // parameters and a one-character name from decodeLiteral. It is then invoked
                    // statically with lengthKey and keyB to get the character count keyI.
                    Object methodHandle = MethodCache.valueOf(-2130399604);
                    if (methodHandle == null) {
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        char lookupChar = (char) ((elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) - 1);
                        int lookupStart = (ViewConfiguration.getLongPressTimeout() >> 16) + 550;
                        float minVolume = AudioTrack.getMinVolume();
                        int lookupLength = 19 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
                        byte zero = (byte) 0;
                        methodHandle = MethodCache.valueOf(
                                lookupChar,
                                lookupStart,
                                lookupLength,
                                1723365427,
                                false,
                                decodeLiteral(zero, zero, (byte) (literalBytes.length)),
                                new Class[]{int.class, int.class});
                    }
                    keyI = (Integer) ((Method) methodHandle).invoke(null, args);
                } catch (Throwable throwable) {
                    failure = throwable;
                    break decode;
                }
                int keyH;
                // A count of -1 means the length must come from the tables, and keyH records that
                // choice for the start adjustment below.
                if (keyI == -1) {
                    keyH = 1;
                } else {
                    keyH = 0;
                }
                if (keyH != 0) {
                    int counter = stateCounterB;
                    int step = counter + 27;
                    stateCounterA = step % 128;
                    int parity = step % 2;
                    byte[] table = byteTable;
                    if (table != null) {
                        counter += 119;
                        stateCounterA = counter % 128;
                        parity = counter % 2;
                        int tableLength = table.length;
                        byte[] mapped = new byte[tableLength];
                        // Each byteTable entry passes through another reflective helper. The
                        // mapped copy is only tested for null; later reads use byteTable itself.
                        for (int index = 0; index < tableLength; index++) {
                            byte value = table[index];
                            byte mappedValue;
                            try {
                                Object[] args = {(int) value};
                                Object methodHandle = MethodCache.valueOf(755101929);
                                if (methodHandle == null) {
                                    float scrollFriction = ViewConfiguration.getScrollFriction();
                                    char lookupChar = (char) (1 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1));
                                    int lookupStart = (ViewConfiguration.getLongPressTimeout() >> 16) + 2029;
                                    int lookupLength = ExpandableListView.getPackedPositionType(0L) + 20;
                                    byte zero = (byte) 0;
                                    methodHandle = MethodCache.valueOf(lookupChar, lookupStart, lookupLength, -893573546, false,
                                            decodeLiteral(zero, zero, zero),
                                            new Class[]{int.class});
                                }
                                mappedValue = (Byte) ((Method) methodHandle).invoke(null, args);
                            } catch (Throwable throwable) {
                                failure = throwable;
                                break decode;
                            }
                            mapped[index] = mappedValue;
                        }
                        step = stateCounterA + 53;
                        stateCounterB = step % 128;
                        parity = step % 2;
                        table = mapped;
                    }
                    // The length becomes the byteTable entry at an index a helper returns for
                    // offset and keyA, XORed and then shifted by keyB. Without a byte table, it
                    // comes from shortTable at offset plus the XORed keyA.
                    if (table != null) {
                        byte[] original = byteTable;
                        int keyAValue = keyA;
                        int tableIndex;
                        try {
                            Object[] args = new Object[2];
                            args[1] = keyAValue;
                            args[0] = offset;
                            Object methodHandle = MethodCache.valueOf(-2130399604);
                            if (methodHandle == null) {
                                long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
                                char lookupChar = (char) (packedPosition < 0L ? -1
                                        : packedPosition == 0L ? 0 : 1);
                                int lookupStart = TextUtils.lastIndexOf("", '0', 0) + 551;
                                int lookupLength = 19 - (ViewConfiguration.getJumpTapTimeout() >> 16);
                                byte zero = (byte) 0;
                                methodHandle = MethodCache.valueOf(lookupChar, lookupStart, lookupLength, 1723365427, false,
                                        decodeLiteral(zero, zero, (byte) (literalBytes.length)),
                                        new Class[]{int.class, int.class});
                            }
                            tableIndex = (Integer) ((Method) methodHandle).invoke(null, args);
                        } catch (Throwable throwable) {
                            failure = throwable;
                            break decode;
                        }
                        keyI = (byte) ((byte) (int) (original[tableIndex] ^ 0x3c49e05e609e1fe2L)
                                + (int) (keyB ^ 0x3c49e05e609e1fe2L));
                    } else {
                        keyI = (short) ((short) (int) (shortTable[offset
                                + (int) (keyA ^ 0x3c49e05e609e1fe2L)] ^ 0x3c49e05e609e1fe2L)
                                + (int) (keyB ^ 0x3c49e05e609e1fe2L));
                    }
                }
                // A count of zero or below skips decoding and leaves result[0] as an empty string.
                if (keyI > 0) {
                    // Start index into the table, which is read backwards from here; when the
                    // count came from the tables, an odd counter step moves it one further.
                    int start = offset + keyI - 2 + (int) (keyA ^ 0x3c49e05e609e1fe2L);
                    int extra;
                    if (keyH != 0) {
                        int step = stateCounterA + 109;
                        stateCounterB = step % 128;
                        if (step % 2 != 0) {
                            extra = 1;
                        } else {
                            extra = 0;
                        }
                    } else {
                        extra = 0;
                    }
                    htdPin.setClientWeb = start + extra;
                    int keyJ = keyC;
                    Object invoke;
                    // The four-argument helper receives htdPin, seed, keyC and the builder, and
                    // sets htdPin.setClientPhone to the first character, which is appended to the
                    // builder it returns.
                    try {
                        Object[] args = new Object[4];
                        args[3] = htdPinBlock;
                        args[2] = keyJ;
                        args[1] = seed;
                        args[0] = htdPin;
                        Object methodHandle = MethodCache.valueOf(-371990273);
                        if (methodHandle == null) {
                            char lookupChar = (char) (-1 - TextUtils.indexOf("", '0'));
                            int lookupStart = 1344 - TextUtils.indexOf("", '0', 0, 0);
                            int lookupLength = 19 - (ViewConfiguration.getWindowTouchSlop() >> 8);
                            byte zero = (byte) 0;
                            methodHandle = MethodCache.valueOf(lookupChar,
                                    lookupStart,
                                    lookupLength,
                                    242169408,
                                    false,
                                    decodeLiteral(zero, zero, (byte) (zero + 3)),
                                    new Class[]{Object.class, int.class, int.class, Object.class});
                        }
                        invoke = ((Method) methodHandle).invoke(null, args);
                    } catch (Throwable throwable) {
                        failure = throwable;
                        break decode;
                    }
                    ((StringBuilder) invoke).append(htdPin.setClientPhone);
                    // getTaxId carries the previous character, because each next character is that
                    // value plus a masked table delta.
                    htdPin.getTaxId = htdPin.setClientPhone;

                    byte[] table = byteTable;
                    if (table != null) {
                        int tableLength = table.length;
                        byte[] unmasked = new byte[tableLength];
                        for (int index = 0; index < tableLength; index++) {
                            unmasked[index] = (byte) (int) (table[index] ^ 0x3c49e05e609e1fe2L);
                        }
                        table = unmasked;
                    }
                    // The XORed copy only decides which table the loop reads; the loop XORs each
                    // entry itself.
                    int useBytes = table != null ? 1 : 0;
                    htdPin.valueOf = 1;
                    // Produces keyI - 1 more characters, reading entries backwards from
                    // setClientWeb. Each is the previous character plus ((entry + delta) ^ mask),
                    // cut to a char. For example, previous char 65, XORed entry 2, delta 0 and
                    // mask 0 give 67.
                    while (htdPin.valueOf < keyI) {
                        int keyL = stateCounterA + 13;
                        stateCounterB = keyL % 128;
                        if (keyL % 2 == 0) {
                            ((Object) null).hashCode();
                            throw null;
                        }
                        if (useBytes != 0) {
                            byte masked = (byte) (int) (byteTable[htdPin.setClientWeb--] ^ 0x3c49e05e609e1fe2L);
                            htdPin.setClientPhone = (char) (htdPin.getTaxId + ((byte) (masked + delta) ^ mask));
                        } else {
                            short masked = (short) (int) (shortTable[htdPin.setClientWeb--] ^ 0x3c49e05e609e1fe2L);
                            htdPin.setClientPhone = (char) (htdPin.getTaxId + ((short) (masked + delta) ^ mask));
                        }
                        htdPinBlock.append(htdPin.setClientPhone);
                        htdPin.getTaxId = htdPin.setClientPhone;
                        htdPin.valueOf++;
                    }
                }
                result[0] = htdPinBlock.toString();
                return;
            }
            // Reflection wraps a helper's exception, so its cause is rethrown when present, and
            // otherwise the failure itself.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable throwable) {
            // Rethrows the throwable unchanged, checked or not, without this method declaring it.
            throw rethrowUnchecked(throwable);
        }
    }

    /**
     * The cast to T erases to nothing, so the original object is thrown as is. T is inferred as an
     * unchecked type at the call site, so no throws clause is needed. The method never returns;
     * its return type lets callers write throw before the call.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Assigns the three keys and an empty but non-null byteTable, which sends decodeToString down
     * the byte-table branches instead of shortTable.
     */
    static void SoftposApp() {
        keyA = 718664401;
        keyB = 1620975546;
        keyC = 1757003957;
        byteTable = new byte[]{};
    }

    /**
     * Sets the literal source to an empty array and sets literalSeed; this must run before
     * anything calls decodeLiteral or reads literalBytes.length.
     */
    static void initLiterals() {
        literalBytes = new byte[]{};
        literalSeed = 20;
    }
}
