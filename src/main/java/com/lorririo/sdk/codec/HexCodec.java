/*
 * Converts between hex strings and byte arrays, using a digit table that the static initializer
 * builds once through decodeChars. decodeChars builds a string one char at a time from
 * sourceChars. It runs each char through static methods that MethodCache resolves by reflection
 * and caches under integer keys, and hands the result back in a one-element array. The static
 * counters stepA to stepD, primaryIndex and secondaryIndex are shared by every method and advanced
 * on each call; hasActivityFor is the only public method whose return value depends on them.
 * initEncodedData and initSourceChars must run before any decoding, since decodeString and
 * decodeChars read the arrays they set.
 */
package com.lorririo.sdk.codec;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.lorrivel.aes.SingleHolder;

import java.lang.reflect.Method;

public class HexCodec {
    /**
     * Source of the chars that decodeChars reads from offset i1 onward; assigned by
     * initSourceChars.
     */
    private static char[] sourceChars;
    /**
     * Passed unchanged as the third argument of the second reflective method for every decoded
     * char.
     */
    private static long regSeed;
    /**
     * Read by decodeString; its length also feeds the arguments of the first reflective lookup in
     * decodeChars, so initEncodedData must have assigned it before that lookup runs.
     */
    private static byte[] encodedBytes = null;
    private static int encodedOffset = 0;
    private static int primaryIndex;
    private static int secondaryIndex;
    private static int stepA;
    private static int stepB;
    private static int stepC;
    private static int stepD;

    private static final char[] hexDigits;

    static {
        // Order matters: decodeChars below reads encodedBytes and sourceChars, so both init
        // methods must have run before it.
        initEncodedData();
        primaryIndex = 0;
        secondaryIndex = 1;
        stepA = 0;
        stepB = 1;
        stepC = 0;
        stepD = 1;
        initSourceChars();
        int i = 16 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
        int i1 = 1 + (ViewConfiguration.getJumpTapTimeout() >> 16);
        char c1 = (char) (47514 + ExpandableListView.getPackedPositionChild(0L));
        Object[] os = new Object[1];
        // The arguments are the char count, the start offset into sourceChars and the key char;
        // the decoded string comes back in os[0].
        decodeChars(i, i1, c1, os);
        // bytesToHex indexes this table with nibble values 0 to 15, so the decoded string needs at
        // least 16 chars.
        hexDigits = ((String) os[0]).intern().toCharArray();
        // With stepA still 0 here, i2 is 7, which is odd, so the throw below is skipped and stepB
        // ends at 7.
        int i2 = stepA + 7;
        stepB = i2 % 128;
        if (i2 % 2 == 0) {
            throw null;
        }
    }

    /**
     * Decodes the passed String as hexadecimal characters.
     *
     * @param s the input string
     * @return the decoded bytes from {@code s} with hexadecimal character encoding
     */
    public static byte[] hexToBytes(String s) {
        int i = 2 % 2;
        int i1 = stepC + 51;
        stepD = i1 % 128;
        int i2 = i1 % 2;
        int i4 = 1 - View.MeasureSpec.getMode(0);
        int defaultSize = View.getDefaultSize(0, 0);
        char c1 = (char) (ExpandableListView.getPackedPositionGroup(0L) + 13416);
        Object[] os = new Object[1];
        decodeChars(i4, defaultSize, c1, os);
        // Every occurrence of a decoded separator string is removed before the digits are paired,
        // so separators anywhere in s are ignored.
        String s1 = s.replace(((String) os[0]).intern(), "");
        int length = s1.length();
        // For an odd remaining length the size rounds down, and the last pass of the loop reads
        // charAt(length), which throws StringIndexOutOfBoundsException.
        byte[] bs = new byte[length / 2];
        int i5 = stepD + 73;
        stepC = i5 % 128;
        int i6 = i5 % 2;
        for (int i7 = 0; i7 < length; i7 += 2) {
            int i8 = stepC + 61;
            stepD = i8 % 128;
            int i9 = i8 % 2;
            // The high digit is shifted into the upper nibble and the low digit added: "3f" gives
            // (3 << 4) + 15 = 63. Character.digit returns -1 for a non-hex char, and that -1 is
            // added in rather than rejected.
            bs[i7 / 2] = (byte) ((Character.digit(s1.charAt(i7), 16) << 4)
                    + Character.digit(s1.charAt(i7 + 1), 16));
        }
        return bs;
    }

    /**
     * Converts an array of bytes into a string of hex characters.
     *
     * @param bs an array of bytes
     * @return String of hex characters
     */
    public static String bytesToHex(byte[] bs) {
        int i = 2 % 2;
        int i1 = stepD + 73;
        stepC = i1 % 128;
        int i2 = i1 % 2;
        // Two chars per byte; an empty array yields an empty string.
        char[] cs = new char[bs.length * 2];
        int i3 = 0;
        while (i3 < bs.length) {
            byte b = bs[i3];
            int i4 = i3 * 2;
            char[] digits = hexDigits;
            // Masking with 0xff before the shift keeps negative bytes from sign-extending: -1
            // becomes 255, so both nibbles are 15 and both chars come from hexDigits[15].
            cs[i4] = digits[(b & 0xff) >>> 4];
            cs[i4 + 1] = digits[b & 0xf];
            i3++;
            int i5 = stepD + 17;
            stepC = i5 % 128;
            int i6 = i5 % 2;
        }
        return new String(cs);
    }

    /**
     * Asks the PackageManager for activities matching intent with flag 0x10000
     * (MATCH_DEFAULT_ONLY). With no match it returns false; with a match the result is whether
     * stepC + 33 is odd, so it follows the shared counter's parity.
     */
    public static boolean hasActivityFor(Context context, Intent intent) {
        int i = 2 % 2;
        int i1 = stepD + 71;
        stepC = i1 % 128;
        int i2 = i1 % 2;
        if (context.getPackageManager().queryIntentActivities(intent, 0x10000).size() > 0) {
            int i3 = stepC + 33;
            stepD = i3 % 128;
            return i3 % 2 != 0;
        }
        int i4 = stepD + 63;
        stepC = i4 % 128;
        int i5 = i4 % 2;
        return false;
    }

    // Decodes chars from sourceChars through reflectively resolved helper methods.
    private static void decodeChars(int i, int i1, char c1, Object[] os) {
        // Each MethodCache key is tried with getCached first; the lookup arguments are computed
        // and resolve called only on a miss. The first method maps the source char to a long, and
        // the second mixes that long with the position, regSeed and c1 before the result goes into
        // ls.
        try {
            int i2 = 2 % 2;
            SingleHolder holder = new SingleHolder();
            long[] ls = new long[i];
            holder.index = 0;
            // Nothing in this loop increments holder.index itself; the loop ends only if the third
            // reflective call, which receives holder twice, advances it.
            while (holder.index < i) {
                int index = holder.index;
                char c2 = sourceChars[i1 + index];
                long longValue;
                try {
                    Object[] os1 = new Object[]{(int) c2};
                    Object o = com.lorrivel.aes.MethodCache.getCached(1455990822);
                    if (o == null) {
                        char c3 = (char) (33009 - (android.os.Process.myPid() >> 22));
                        int i3 = 819 + Color.red(0);
                        int i4 = 17 - MotionEvent.axisFromString("");
                        byte b = (byte) encodedBytes.length;
                        byte b1 = (byte) (b - 4);
                        o = com.lorrivel.aes.MethodCache.resolve(c3, i3, i4, -1317765479, false, decodeString(b, b1, (byte) b1), new Class[]{int.class});
                    }
                    longValue = (Long) ((Method) o).invoke(null, os1);
                } catch (Throwable e) {
                    // Method.invoke wraps the target's failure in InvocationTargetException, so
                    // its cause is rethrown to surface the helper's own exception; a failure
                    // without a cause is rethrown as is.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                long l = index;
                long regSeed = HexCodec.regSeed;
                long longValue1;
                try {
                    Object[] os1 = new Object[]{longValue, l, regSeed, (int) c1};
                    Object o = com.lorrivel.aes.MethodCache.getCached(-1771416243);
                    if (o == null) {
                        char c3 = (char) ((20 + android.os.Process.getThreadPriority(0) >> 6) + 4538);
                        int i3 = 1635 + TextUtils.getTrimmedLength("");
                        float complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f);
                        int i4 = 20 + (complexToFraction > 0.0f ? 1 : (complexToFraction == 0.0f ? 0 : -1));
                        byte b = (byte) 1;
                        byte b1 = (byte) (b - 1);
                        o = com.lorrivel.aes.MethodCache.resolve(c3, i3, i4, 1909883890, false, decodeString(b, b1, (byte) b1), new Class[]{long.class, long.class, long.class, int.class});
                    }
                    longValue1 = (Long) ((Method) o).invoke(null, os1);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                ls[index] = longValue1;
                try {
                    Object[] os1 = new Object[]{holder, holder};
                    Object o = com.lorrivel.aes.MethodCache.getCached(-1908063155);
                    if (o == null) {
                        char c3 = (char) (4538 - (android.os.Process.myPid() >> 22));
                        int i3 = 1636 + TextUtils.lastIndexOf("", '0', 0, 0);
                        float maxVolume = AudioTrack.getMaxVolume();
                        int i4 = 19 + (maxVolume > 0.0f ? 1 : (maxVolume == 0.0f ? 0 : -1));
                        byte b = (byte) 0;
                        byte b1 = (byte) b;
                        o = com.lorrivel.aes.MethodCache.resolve(c3, i3, i4, 1777963762, false, decodeString(b, b1, (byte) b1), new Class[]{Object.class, Object.class});
                    }
                    ((Method) o).invoke(null, os1);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            char[] cs = new char[i];
            holder.index = 0;
            int i5 = primaryIndex + 95;
            secondaryIndex = i5 % 128;
            int i6 = i5 % 2;
            while (holder.index < i) {
                int i7 = primaryIndex + 91;
                secondaryIndex = i7 % 128;
                int i8 = i7 % 2;
                // Each long is narrowed to its low 16 bits to form the char.
                cs[holder.index] = (char) (int) ls[holder.index];
                try {
                    Object[] os1 = new Object[]{holder, holder};
                    Object o = com.lorrivel.aes.MethodCache.getCached(-1908063155);
                    if (o == null) {
                        char c2 = (char) (4538 - TextUtils.getTrimmedLength(""));
                        int i3 = 1635 - KeyEvent.getDeadChar(0, 0);
                        int i4 = 20 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
                        byte b = (byte) 0;
                        byte b1 = (byte) b;
                        o = com.lorrivel.aes.MethodCache.resolve(c2, i3, i4, 1777963762, false, decodeString(b, b1, (byte) b1), new Class[]{Object.class, Object.class});
                    }
                    ((Method) o).invoke(null, os1);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            // The string goes back through os[0] because the method itself is void.
            os[0] = new String(cs);
        } catch (Throwable thrown) {
            // Every failure, checked or not, leaves through sneakyThrow without being wrapped.
            throw sneakyThrow(thrown);
        }
    }

    static void initSourceChars() {
        sourceChars = new char[]{};
        // regSeed is assigned here alongside sourceChars so both are ready before the static
        // initializer calls decodeChars.
        regSeed = 5743101142736539294L;
    }

    private static String decodeString(short s, short s1, int i) {
        byte[] bs = encodedBytes;
        // The output length is 1 - 4*s1, so s1 must not be positive: with s1 = 0, one byte is
        // written and the method returns before encodedBytes is read, and s1 = -1 gives five
        // bytes.
        int i1 = s1 * 4;
        int i2 = 101 - s;
        int i3 = 3 - i * 3;
        byte[] bs1 = new byte[1 - i1];
        int i4 = 0 - i1;
        int i5 = -1;
        if (bs == null) {
            // With no encoded data, the starting value comes from i3 and the length instead of s.
            i2 = i3 + -i4;
        }
        while (true) {
            i5++;
            bs1[i5] = (byte) i2;
            i3++;
            if (i5 == i4) {
                // The String(byte[], int) constructor puts each byte in the low 8 bits of a char
                // whose high byte is 0.
                return new String(bs1, 0);
            }
            // Each next byte is the previous one minus the next encodedBytes entry, reading from
            // index 4 - 3*i upward.
            i2 += -bs[i3];
        }
    }

    static void initEncodedData() {
        encodedBytes = new byte[]{};
        encodedOffset = 188;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so any Throwable, checked ones included, propagates
        // without a throws clause; the RuntimeException return type only lets callers write throw
        // sneakyThrow(...).
        throw (T) thrown;
    }
}
