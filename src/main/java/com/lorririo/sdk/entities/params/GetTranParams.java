/*
 * Holds the query for a transaction search: a search criterion, a page number that is clamped to
 * at least 1, a page size that defaults to 100, and an optional search id. Each setter stores one
 * value and returns this, so calls can be chained before the object is handed on as a
 * SoftposParams. Every accessor and the decoding helpers rewrite the static counters flowKey,
 * flowIndex, decodeKey and decodeIndex modulo 128, so these counters are shared by all instances.
 * The class's static initializer fills the byte table before any helper reads it. setStyle uses
 * decodeString and invokeReflective to produce class and method names at run time, calls them
 * reflectively on a Context, and returns a four-slot result whose slot 1 depends on whether a
 * match was found.
 */
package com.lorririo.sdk.entities.params;

import android.content.Context;
import android.graphics.Color;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.lorrivel.aes.MethodCache;
import com.lorrivel.aes.IntHolder;
import com.lorrivel.aes.IntPair;
import com.lorririo.sdk.entities.SearchTranBy;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.lang.reflect.Method;

public class GetTranParams  extends SoftposParams<GetTranParams> {

    public SearchTranBy getSearchBy() {
        // Returns the stored criterion, which stays null until setSearchBy is called; the only
        // side effect is that flowIndex is moved to (flowKey + 95) % 128.
        int i = 2 % 2;
        int i2 = flowKey + 95;
        flowIndex = i2 % 128;
        int i3 = i2 % 2;
        SearchTranBy searchBy = this.searchBy;
        if (i3 != 0) {
            int i4 = 84 / 0;
        }
        return searchBy;
    }

    /**
     * These static counters are shared by every instance and helper. Each update takes a sum
     * modulo 128, so their values always stay within 0..127.
     */
    private static int decodeIndex = 0;
    private static int decodeKey = 1;
    private static int flowIndex = 0;
    private static int flowKey = 1;

    /***
     * Sets search by options
     * @param searchBy one of {@link SearchTranBy} values
     * @return param builder
     */
    public GetTranParams setSearchBy(SearchTranBy searchBy) {
        int i = 2 % 2;
        flowKey = (flowIndex + 19) % 128;
        int i2 = 2 % 2;
        // Any value is accepted, including null. No check is made against the SearchTranBy values.
        this.searchBy = searchBy;
        int i3 = (flowKey + 3) % 128;
        flowIndex = i3;
        int i4 = i3 % 2;
        return this;
    }

    /**
     * Read by getSearchBy; unset (null) by default.
     */
    private SearchTranBy searchBy;

    ///////////////////////////////////////////////////////////////////////////
    // Paging params
    ///////////////////////////////////////////////////////////////////////////

    /***
     * Gets current page number
     * Starts from 1
     * @return page number
     */
    public int getPage() {
        int i = 2 % 2;
        int i2 = flowIndex;
        flowKey = (i2 + 99) % 128;
        int i3 = 2 % 2;
        // Reads the instance field. The surrounding lines only advance the shared static counters
        // and do not change the value returned.
        int i4 = this.page;
        flowKey = (i2 + 7) % 128;
        int i5 = 2 % 2;
        return i4;
    }

    /***
     * Sets desired page number. Starts from 1
     * @param page page number
     * @return param builder
     */
    public GetTranParams setPage(int page) {
        int i = 2 % 2;
        flowIndex = (flowKey + 77) % 128;
        int i2 = 2 % 2;
        // Clamps to the first page: setPage(0) and setPage(-5) both store 1, while setPage(3)
        // stores 3.
        this.page = Math.max(page, 1);
        int i3 = (flowIndex + 21) % 128;
        flowKey = i3;
        int i4 = i3 % 2;
        return this;
    }

    /**
     * Starts at 1, so a builder on which setPage is never called requests the first page.
     */
    private int page = 1;

    /***
     * Sets page size
     * @param pageSize page size (number of records)
     * @return param builder
     */
    public GetTranParams setPageSize(int pageSize) {
        int i = 2 % 2;
        int i2 = flowKey;
        flowIndex = (i2 + 27) % 128;
        int i3 = 2 % 2;
        // Unlike page, this value is stored as given, so zero or negative sizes are kept
        // unchanged.
        this.pageSize = pageSize;
        int i4 = i2 + 97;
        flowIndex = i4 % 128;
        if (i4 % 2 != 0) {
            throw null;
        }
        return this;
    }

    /***
     * Get current page size
     *
     * @return size of the page
     */
    public int getPageSize() {
        int i = 2 % 2;
        int i2 = flowKey + 41;
        flowIndex = i2 % 128;
        if (i2 % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return this.pageSize;
    }

    /**
     * Default of 100 records, used when setPageSize is never called.
     */
    private int pageSize = 100;

    public String getSearchId() {
        int i = 2 % 2;
        int i2 = flowIndex;
        int i3 = i2 + 63;
        flowKey = i3 % 128;
        if (i3 % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        // Returns null unless setSearchId was called, because the field has no initial value.
        String str = this.searchId;
        flowKey = (i2 + 125) % 128;
        int i4 = 2 % 2;
        return str;
    }

    public GetTranParams setSearchId(String str) {
        int i = 2 % 2;
        int i2 = flowIndex;
        flowKey = (i2 + 39) % 128;
        int i3 = 2 % 2;
        // Stored as given; null or empty strings are not rejected.
        this.searchId = str;
        int i4 = i2 + 33;
        flowKey = i4 % 128;
        if (i4 % 2 == 0) {
            throw null;
        }
        return this;
    }

    private String searchId;

    /**
     * The static state below is read by the decoding helpers. charTable starts empty, so the
     * table-copy step in invokeReflective has nothing to transform.
     */
    private static char[] charTable = new char[]{};
    private static int shiftSeed = 1124901356;
    /**
     * Flags that select the input path in invokeReflective. Because useByteInput is checked first
     * and both flags are true, the byte-array path is the one taken.
     */
    private static boolean useCharInput = true;
    private static boolean useByteInput = true;
    /**
     * Keys mixed into the left and right half-rounds of decodeString: the add keys inside the
     * shifted sum, and the shift keys as the fourth argument of the cached method.
     */
    private static char rightAddKey = '\ucda2';
    private static char rightShiftKey = '\uf577';
    private static char leftAddKey = '\u1bf6';
    private static char leftShiftKey = '\u645d';
    /**
     * Assigned only by initCipherTables, which runs from the static initializer.
     */
    private static byte[] stringBytes;
    private static int stringSeed;

    static {
        // Runs once when the class is loaded, so stringBytes is non-null before any call to
        // buildString.
        initCipherTables();
    }

    /**
     * Decodes pairs of chars in 16 rounds; each half-round runs through a cached reflective method.
     */
    private static void decodeString(String str, int i, Object[] objArr) {
        try {
            int i2 = 2 % 2;
            int i3 = (decodeKey + 57) % 128;
            decodeIndex = i3;
            int i4 = i3 % 2;
            Object source = str;
            // With a null string, source stays null and the cast below yields a null array. Its
            // length access then throws, and the outer catch passes that exception on through
            // rethrow.
            if (str != null) {
                i3 += 119;
                decodeKey = i3 % 128;
                if (i3 % 2 == 0) {
                    str.toCharArray();
                    ((Object) null).hashCode();
                    throw null;
                }
                source = str.toCharArray();
            }
            char[] charArray = (char[]) source;
            IntHolder intHolder = new IntHolder();
            // The input is processed two chars at a time and written back to the same positions.
            // An input of odd length would therefore read one element past the end of the array.
            char[] cArr = new char[charArray.length];
            intHolder.index = 0;
            char[] cArr2 = new char[2];
            while (intHolder.index < charArray.length) {
                cArr2[0] = charArray[intHolder.index];
                cArr2[1] = charArray[intHolder.index + 1];
                // The round constant starts at 58224 and is lowered by 40503 after each of the 16
                // rounds. For example, it is 17721 after the first round and -22782 after the
                // second.
                int i5 = 58224;
                for (int i6 = 0; i6 < 16; i6++) {
                    char c = cArr2[1];
                    char c2 = cArr2[0];
                    // The left half-round mixes the current left char, the round constant and the
                    // left add key. The cached method combines this mix, the left char shifted
                    // right by 5, and leftShiftKey with the right char to produce the new right
                    // char.
                    int i7 = c2 + i5 ^ (c2 << 4) + (char) (int) (leftAddKey ^ 0xc0470276c252f9a7L);
                    int i8 = c2 >>> 5;
                    try {
                        Object[] args = {(int) c, i7, i8, (int) leftShiftKey};
                        // MethodCache.valueOf(id) returns a cached Method or null. On null, the
                        // long overload builds the method from the numbers and parameter types
                        // given, and later calls find it cached.
                        Object method = MethodCache.valueOf(-302340163);
                        if (method == null) {
                            char c4 = (char) ExpandableListView.getPackedPositionGroup(0L);
                            int i11 = TextUtils.lastIndexOf("", '0') + 85;
                            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                            method = MethodCache.valueOf(c4, i11,
                                    (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 17,
                                    172388610, false, "",
                                    new Class[]{int.class, int.class, int.class, int.class});
                        }
                        cArr2[1] = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable th) {
                        Throwable cause = th.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw th;
                    }
                    // The right half-round mirrors the left one, but it works on the right char
                    // that was just updated and uses the right keys. This order means each round
                    // depends on the previous half-round.
                    char c3 = cArr2[0];
                    int i9 = cArr2[1] + i5 ^ (cArr2[1] << 4) + (char) (int) (rightAddKey ^ 0xc0470276c252f9a7L);
                    int i10 = cArr2[1] >>> 5;
                    try {
                        Object[] args = {(int) c3, i9, i10, (int) rightShiftKey};
                        Object method = MethodCache.valueOf(-302340163);
                        if (method == null) {
                            method = MethodCache.valueOf((char) View.MeasureSpec.getSize(0),
                                    84 - (ViewConfiguration.getDoubleTapTimeout() >> 16),
                                    17 - View.MeasureSpec.getSize(0), 172388610, false, "",
                                    new Class[]{int.class, int.class, int.class, int.class});
                        }
                        cArr2[0] = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable th) {
                        Throwable cause = th.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw th;
                    }
                    i5 -= 40503;
                }
                // After all 16 rounds, the pair is written to the same two positions in the
                // output, so the output keeps the length of the input.
                cArr[intHolder.index] = cArr2[0];
                cArr[intHolder.index + 1] = cArr2[1];
                // Advances the holder's index through a cached reflective method.
                try {
                    Object[] args = {intHolder, intHolder};
                    Object method = MethodCache.valueOf(1328151190);
                    if (method == null) {
                        char c = (char) ((ViewConfiguration.getDoubleTapTimeout() >> 16) + 5014);
                        int i6 = 1615 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
                        int i7 = View.MeasureSpec.getMode(0) + 20;
                        byte b = (byte) 0;
                        byte b1 = (byte) b;
                        method = MethodCache.valueOf(c, i6, i7, -1466618839, false, buildString(b, b1, (byte) b1),
                                new Class[]{Object.class, Object.class});
                    }
                    ((Method) method).invoke(null, args);
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
            }
            // Only the first i chars are kept, so i must not exceed the input length. The method
            // returns void and delivers its result through objArr[0].
            String str2 = new String(cArr, 0, i);
            int i9 = decodeKey + 97;
            decodeIndex = i9 % 128;
            if (i9 % 2 != 0) {
                int i10 = 27 / 0;
                objArr[0] = str2;
                return;
            }
            objArr[0] = str2;
        } catch (Throwable th) {
            // Passes any failure, checked or not, to the caller unchanged and without a throws
            // clause.
            throw rethrow(th);
        }
    }

    /**
     * Decodes a string by looking up shifted entries of the char table, indexed by the bytes,
     * chars or ints given.
     */
    private static void invokeReflective(int[] iArr, String str, int i, String str2, Object[] objArr) {
        try {
            Object source = str2;
            int i2 = 2 % 2;
            if (str2 != null) {
                int i3 = decodeKey + 87;
                decodeIndex = i3 % 128;
                int i4 = i3 % 2;
                source = str2.getBytes("");
            }
            byte[] bArr = (byte[]) source;
            // A null str gives a null charArray. That is acceptable only because the char path is
            // skipped whenever useByteInput is true.
            char[] charArray = (char[]) (str != null ? str.toCharArray() : (Object) str);
            IntPair intPair = new IntPair();
            char[] table = charTable;
            // Each entry of the static charTable is passed through a cached single-int method into
            // a fresh array. Lookups then use that copy, and charTable itself is never modified.
            if (table != null) {
                int length = table.length;
                char[] cArr = new char[length];
                int i5 = decodeKey + 43;
                decodeIndex = i5 % 128;
                int i6 = i5 % 2;
                int i7 = 0;
                while (i7 < length) {
                    int i8 = decodeIndex + 57;
                    decodeKey = i8 % 128;
                    if (i8 % 2 == 0) {
                        try {
                            Object[] args = {(int) table[i7]};
                            Object method = MethodCache.valueOf(1225959897);
                            if (method == null) {
                                long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                                char c = (char) ((elapsedRealtimeNanos < 0L ? -1
                                        : elapsedRealtimeNanos == 0L ? 0 : 1) - 1);
                                int i9 = (android.os.Process.myTid() >> 22) + 1000;
                                int i10 = 19 - ExpandableListView.getPackedPositionType(0L);
                                byte b = (byte) 0;
                                method = MethodCache.valueOf(c, i9, i10, -1364295834, false,
                                        buildString(b, (byte) (b | 0xa), b), new Class[]{int.class});
                            }
                            cArr[i7] = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable th) {
                            Throwable cause = th.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw th;
                        }
                        continue;
                    }
                    try {
                        Object[] args = {(int) table[i7]};
                        Object method = MethodCache.valueOf(1225959897);
                        if (method == null) {
                            char c = (char) TextUtils.getOffsetAfter("", 0);
                            int i9 = 1000 - KeyEvent.keyCodeFromString("");
                            int i10 = TextUtils.lastIndexOf("", '0', 0) + 20;
                            byte b = (byte) 0;
                            method = MethodCache.valueOf(c, i9, i10, -1364295834, false,
                                    buildString(b, (byte) (b | 0xa), b), new Class[]{int.class});
                        }
                        cArr[i7] = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable th) {
                        Throwable cause = th.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw th;
                    }
                    i7++;
                }
                int i9 = decodeKey + 65;
                decodeIndex = i9 % 128;
                int i10 = i9 % 2;
                table = cArr;
            }
            int currentPidPrefix;
            try {
                // shiftSeed is turned by a cached method into the amount subtracted from every
                // char looked up below.
                Object[] args = {shiftSeed};
                Object method = MethodCache.valueOf(-1717083401);
                if (method == null) {
                    char c = (char) (50200 - Color.green(0));
                    int i3 = TextUtils.indexOf("", "", 0) + 2109;
                    int i4 = (ViewConfiguration.getKeyRepeatDelay() >> 16) + 20;
                    byte b = (byte) 0;
                    method = MethodCache.valueOf(c, i3, i4, 2115744840, false, buildString(b, (byte) (b | 9), b),
                            new Class[]{int.class});
                }
                currentPidPrefix = (Integer) ((Method) method).invoke(null, args);
            } catch (Throwable th) {
                Throwable cause = th.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw th;
            }
            // Only one input path runs. Bytes are used if useByteInput is set, chars if
            // useCharInput is set, and the int array otherwise.
            if (useByteInput) {
                intPair.length = bArr.length;
                char[] cArr2 = new char[intPair.length];
                intPair.index = 0;
                while (intPair.index < intPair.length) {
                    int i11 = decodeIndex + 65;
                    decodeKey = i11 % 128;
                    int i12 = i11 % 2;
                    // The input is read in reverse: output position k uses input element
                    // length-1-k, added to the offset i, as an index into the table. For example,
                    // with three bytes, position 0 reads bArr[2]. Java bytes are signed, so a
                    // negative byte lowers the index.
                    cArr2[intPair.index] = (char) (table[i + bArr[(intPair.length - 1) - intPair.index]] - currentPidPrefix);
                    // Advances the pair's index through a cached reflective method.
                    try {
                        Object[] args = {intPair, intPair};
                        Object method = MethodCache.valueOf(-1252592037);
                        if (method == null) {
                            char c = (char) (38095 - TextUtils.indexOf("", '0'));
                            int i3 = View.getDefaultSize(0, 0) + 1596;
                            int i4 = 19 - TextUtils.indexOf("", "", 0);
                            byte b = (byte) 0;
                            method = MethodCache.valueOf(c, i3, i4, 1391075556, false,
                                    buildString(b, (byte) (b | 0xb), b), new Class[]{Object.class, Object.class});
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable th) {
                        Throwable cause = th.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw th;
                    }
                    int i13 = decodeKey + 21;
                    decodeIndex = i13 % 128;
                    int i14 = i13 % 2;
                }
                objArr[0] = new String(cArr2);
                return;
            } else if (useCharInput) {
                intPair.length = charArray.length;
                char[] cArr3 = new char[intPair.length];
                intPair.index = 0;
                while (intPair.index < intPair.length) {
                    // Same reversed lookup as the byte path, except that the offset i is
                    // subtracted from the input char rather than added to it.
                    cArr3[intPair.index] = (char) (table[charArray[(intPair.length - 1) - intPair.index] - i] - currentPidPrefix);
                    try {
                        Object[] args = {intPair, intPair};
                        Object method = MethodCache.valueOf(-1252592037);
                        if (method == null) {
                            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                            char c = (char) (38096
                                    - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1));
                            int i3 = 1596 - KeyEvent.keyCodeFromString("");
                            int i4 = 19 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                            byte b = (byte) 0;
                            method = MethodCache.valueOf(c, i3, i4, 1391075556, false,
                                    buildString(b, (byte) (b | 0xb), b), new Class[]{Object.class, Object.class});
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable th) {
                        Throwable cause = th.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw th;
                    }
                }
                objArr[0] = new String(cArr3);
                return;
            } else {
                intPair.length = iArr.length;
                char[] cArr4 = new char[intPair.length];
                intPair.index = 0;
                while (intPair.index < intPair.length) {
                    int i15 = decodeIndex + 41;
                    decodeKey = i15 % 128;
                    if (i15 % 2 == 0) {
                        cArr4[intPair.index] = (char) (table[(iArr[(intPair.length + 1) % intPair.index] * i)] << currentPidPrefix);
                        intPair.index <<= 1;
                    } else {
                        // Reversed lookup as on the char path, with the index advanced directly
                        // instead of through the cached method.
                        cArr4[intPair.index] = (char) (table[iArr[(intPair.length - 1) - intPair.index] - i] - currentPidPrefix);
                        intPair.index++;
                    }
                }
                objArr[0] = new String(cArr4);
            }
        } catch (Throwable th) {
            // Any failure, including a lookup outside the table, reaches the caller unchanged.
            throw rethrow(th);
        }
    }

    /**
     * Returns four slots: slot 0 holds a derived int, slot 1 holds j (or j ^ 1 when values read
     * reflectively through the context match one of two reflectively built values), slot 3 holds j.
     */
    static public Object[] setStyle(Context context, int j, int i) {
        // Every return path fills slots 0, 1 and 3 with single-element int arrays and leaves slot
        // 2 null. Only the value in slot 1 and the formula for slot 0 differ between paths.
        Object[] objArr = new Object[4];
        // With no Context there is nothing to query. Slot 1 keeps j unchanged, and slot 0 is
        // derived from i and j alone.
        if (context == null) {
            objArr[0] = new int[1];
            objArr[1] = new int[1];
            objArr[3] = new int[1];
            ((int[]) objArr[3])[0] = j;
            ((int[]) objArr[1])[0] = j;
            objArr[2] = null;
            // A bit mix of j and constants is added to i. The sum then goes through an xorshift of
            // 13, 17 and 5. For example, an input of 1 becomes 8193, stays 8193 after the right
            // shift, and ends as 270369.
            int i2 = i + (650222919 + (~(~j | 0xd75e8ade) | ~(0x3ff57779 | j)) * -302 + ~(0xd75e8ade | j) * -604
                    + (~(j | 0x17540258) | 0x11000008) * 302);
            int i3 = i2 ^ (i2 << 13);
            int i4 = i3 ^ (i3 >>> 17);
            ((int[]) objArr[0])[0] = i4 ^ (i4 << 5);
            return objArr;
        }
        try {
            Object[] out = new Object[1];
            // Each class or method name used from here on is produced at run time by
            // invokeReflective or decodeString and passed to Class.forName or getMethod. Any name
            // that fails to resolve throws, and the method then ends in the default path.
            invokeReflective(null, null, TextUtils.indexOf("", "", 0, 0) + 127, "", out);
            // Two-element array of the decoded class. Each element is built through that class's
            // String constructor, from a decoded string.
            Object[] expected = (Object[]) Array.newInstance(Class.forName(((String) out[0]).intern()), 2);
            out = new Object[1];
            decodeString("", TextUtils.getCapsMode("", 0, 0) + 31, out);
            String firstSource = ((String) out[0]).intern();

            out = new Object[1];
            invokeReflective(null, null, TextUtils.indexOf("", '0', 0) + 128, "", out);
            expected[0] = Class.forName(((String) out[0]).intern()).getDeclaredConstructor(String.class)
                    .newInstance(firstSource);

            float complexToFloat = TypedValue.complexToFloat(0);
            out = new Object[1];
            invokeReflective(null, null, (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 127, "", out);
            String secondSource = ((String) out[0]).intern();

            long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
            out = new Object[1];
            invokeReflective(null, null,
                    (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 126, "", out);
            expected[1] = Class.forName(((String) out[0]).intern()).getDeclaredConstructor(String.class)
                    .newInstance(secondSource);

            out = new Object[1];
            invokeReflective(null, null, (ViewConfiguration.getEdgeSlop() >> 16) + 127, "", out);
            Class<?> sourceClass = Class.forName(((String) out[0]).intern());
            out = new Object[1];
            invokeReflective(null, null, KeyEvent.getDeadChar(0, 0) + 127, "", out);
            // A decoded no-argument method is invoked on the Context, and its result is the object
            // on which the two-argument lookup is later called.
            Object service = sourceClass.getMethod(((String) out[0]).intern(), (Class[]) null)
                    .invoke(context, (Object[]) null);

            out = new Object[1];
            invokeReflective(null, null, 126 - MotionEvent.axisFromString(""), "", out);
            Class<?> valueClass = Class.forName(((String) out[0]).intern());
            out = new Object[1];
            invokeReflective(null, null, ExpandableListView.getPackedPositionChild(0L) + 128, "", out);
            // A second no-argument call on the Context supplies the String argument for that
            // lookup.
            Object contextValue = valueClass.getMethod(((String) out[0]).intern(), (Class[]) null)
                    .invoke(context, (Object[]) null);

            out = new Object[1];
            invokeReflective(null, null, (ViewConfiguration.getWindowTouchSlop() >> 8) + 127, "", out);
            Class<?> serviceClass = Class.forName(((String) out[0]).intern());
            out = new Object[1];
            invokeReflective(null, null, (ViewConfiguration.getFadingEdgeLength() >> 16) + 127, "", out);
            // The lookup is invoked with contextValue and the int 64. Its result is read below
            // through an array-valued field.
            Object lookupResult = serviceClass.getMethod(((String) out[0]).intern(), String.class, int.class)
                    .invoke(service, contextValue, 64);

            out = new Object[1];
            decodeString("", (byte) KeyEvent.getModifierMetaStateMask() + 31, out);
            Class<?> resultClass = Class.forName(((String) out[0]).intern());
            out = new Object[1];
            invokeReflective(null, null, (ViewConfiguration.getFadingEdgeLength() >> 16) + 127, "", out);
            // Each element of the field's array is processed in turn. Its bytes are obtained,
            // wrapped in a stream, parsed by a factory, and compared with both expected objects.
            for (Object entry : (Object[]) resultClass.getField(((String) out[0]).intern()).get(lookupResult)) {
                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                out = new Object[1];
                decodeString("", (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 5, out);
                String factoryArg = ((String) out[0]).intern();

                out = new Object[1];
                decodeString("", View.MeasureSpec.getMode(0) + 37, out);
                Class<?> factoryClass = Class.forName(((String) out[0]).intern());
                out = new Object[1];
                decodeString("", 11 - (ViewConfiguration.getScrollBarSize() >> 8), out);
                // The factory is obtained from a static method of a decoded class, which takes a
                // decoded String argument.
                Object factory = factoryClass.getMethod(((String) out[0]).intern(), String.class)
                        .invoke(null, factoryArg);

                out = new Object[1];
                invokeReflective(null, null, 127 - (ViewConfiguration.getFadingEdgeLength() >> 16), "", out);
                Class<?> entryClass = Class.forName(((String) out[0]).intern());
                out = new Object[1];
                invokeReflective(null, null, 127 - KeyEvent.keyCodeFromString(""), "", out);
                byte[] entryBytes = (byte[]) entryClass.getMethod(((String) out[0]).intern(), (Class[]) null)
                        .invoke(entry, (Object[]) null);

                ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(entryBytes);
                out = new Object[1];
                decodeString("", 37 - (ViewConfiguration.getMinimumFlingVelocity() >> 16), out);
                Class<?> factoryType = Class.forName(((String) out[0]).intern());
                out = new Object[1];
                invokeReflective(null, null, 127 - View.combineMeasuredStates(0, 0), "", out);
                // The factory parses the entry's bytes through a ByteArrayInputStream, and the
                // parsed object is then queried for the value to compare.
                Object parsed = factoryType.getMethod(((String) out[0]).intern(), InputStream.class)
                        .invoke(factory, byteArrayInputStream);

                int length = expected.length;
                for (int i5 = 0; i5 < length; i5++) {
                    Object candidate = expected[i5];
                    out = new Object[1];
                    invokeReflective(null, null, 127 - ExpandableListView.getPackedPositionType(0L), "", out);
                    Class<?> parsedClass = Class.forName(((String) out[0]).intern());
                    double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                    out = new Object[1];
                    decodeString("", (convertQuartSecToDecDegrees > 0.0 ? 1
                            : convertQuartSecToDecDegrees == 0.0 ? 0 : -1) + 23, out);
                    Object actual = parsedClass.getMethod(((String) out[0]).intern(), (Class[]) null)
                            .invoke(parsed, (Object[]) null);
                    // Uses equals on the expected object. The first match across all entries and
                    // both candidates returns at once; later entries are not examined.
                    if (candidate.equals(actual)) {
                        objArr[0] = new int[1];
                        objArr[1] = new int[1];
                        objArr[3] = new int[1];
                        ((int[]) objArr[3])[0] = j;
                        ((int[]) objArr[1])[0] = j ^ 1;
                        objArr[2] = null;
                        // Slot 0 on this path mixes i with j through different constants, followed
                        // by the same 13, 17, 5 xorshift as the other paths.
                        int i6 = ~(~j | 0x28b985c8);
                        int i7 = i + ((0x203001c8 | i6) * -970 - 484306535 + (i6 | 0x8898400) * 970 + 16);
                        int i8 = (i7 << 13) ^ i7;
                        int i9 = i8 ^ (i8 >>> 17);
                        ((int[]) objArr[0])[0] = i9 ^ (i9 << 5);
                        return objArr;
                    }
                }
            }
        } catch (Throwable th) {
            // Any failure falls through to the default result below.
        }
        // Reached when no entry matched, or when any step above threw and the exception was
        // swallowed. In this case slot 1 equals j.
        objArr[0] = new int[1];
        objArr[1] = new int[1];
        objArr[3] = new int[1];
        ((int[]) objArr[3])[0] = j;
        ((int[]) objArr[1])[0] = j;
        objArr[2] = null;
        // The process start time, cast to int, takes the place of j in the mix. Slot 0 can
        // therefore vary between processes even when i and j are the same.
        int startTime = (int) android.os.Process.getStartElapsedRealtime();
        int i7 = i + (173972113 + (0xc67989de | startTime) * 376 + (~(~startTime | 0xee397f4) | 0xc018080a) * -376
                + (~(startTime | 0xf11c680b) | 0x3765e1d5) * 376);
        int i8 = i7 ^ (i7 << 13);
        int i9 = i8 ^ (i8 >>> 17);
        ((int[]) objArr[0])[0] = i9 ^ (i9 << 5);
        return objArr;
    }

    /**
     * Builds a string from the byte table, starting at an offset derived from the arguments.
     */
    private static String buildString(int i, int i2, byte b) {
        // The first output byte is i2 + 110, and the output length is 1 - 4*b. With b 0, the
        // length is one and the loop returns right after its first write, so the result is the
        // single char (i2 + 110) & 0xff.
        int i3 = i2 + 110;
        int i4 = b * 4;
        int i5 = 3 - (i * 2);
        byte[] bArr = stringBytes;
        byte[] bArr2 = new byte[1 - i4];
        int i6 = 0 - i4;
        int i7 = 0;
        // If stringBytes were null, the starting byte would instead be taken from i and b, as (3 -
        // 2*i) + 4*b.
        if (bArr == null) {
            i3 = i5 + -i6;
        }
        while (true) {
            i5++;
            bArr2[i7] = (byte) i3;
            int i9 = i7 + 1;
            if (i7 == i6) {
                // The hibyte of 0 makes each char equal to its byte value masked with 0xff.
                return new String(bArr2, 0);
            }
            // Bytes after the first subtract successive entries of stringBytes. This is reached
            // only when b is negative, which makes the output longer than one byte.
            i3 += -bArr[i5];
            i7 = i9;
        }
    }

    static void initCipherTables() {
        // Called from the static initializer. It sets an empty byte table and a seed of 48.
        stringBytes = new byte[]{};
        stringSeed = 48;
    }

    /**
     * Rethrows any throwable without declaring it.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown unchanged. Callers write
        // throw rethrow(th) so the compiler treats the catch block as exiting.
        throw (T) thrown;
    }

}
