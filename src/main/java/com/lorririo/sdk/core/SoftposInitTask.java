/*
 * Runs a background request for the transaction status of one named state and passes the resulting
 * Terminal to abstract subclass hooks. setppl(Context, Void...) loops until getApiConstants()
 * yields constants or the task is cancelled or interrupted, optionally sleeps first, then calls
 * updateTransactionStatus with the state name. The anonymous ResultListener set in the constructor
 * routes the outcome to setStyle, setppl(record, code, message) or setkFin. It also holds static
 * helpers: decryptString turns encoded text into strings via reflectively resolved methods, and
 * deriveState combines several environment probes into a four-element result.
 */
package com.lorririo.sdk.core;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.lorrivel.aes.MethodCache;
import com.lorrivel.aes.MixedRecord;
import com.lorririo.sdk.crypto.ApiConstants;
import com.lorririo.sdk.json.ApiResponse;
import com.lorririo.sdk.json.Terminal;
import com.lorririo.sdk.json.TransactionRecord;
import com.lorririo.sdk.json.UserNotAuthException;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.Reader;
import java.lang.reflect.Method;
import java.util.Random;

public abstract class SoftposInitTask extends SoftposTask {
    /**
     * Set once in the constructor and sent with each status request, so one task instance always
     * queries the same state.
     */
    private final String stateName;
    /**
     * False until setStateDisplay() is called; when true, the background loop sleeps for
     * ApiConstants.setTitleMarginTop before sending the request.
     */
    private boolean subStateDisplay;

    protected final String setState() {
        return stateName;
    }

    protected final boolean setSubStateDisplay() {
        return subStateDisplay;
    }

    /**
     * Returns this so the call can be chained right after construction; it has to run before the
     * background work starts to have any effect on the delay.
     */
    protected final SoftposInitTask setStateDisplay() {
        this.subStateDisplay = true;
        return this;
    }

    protected abstract void setkFin();

    protected abstract void setStyle(TransactionRecord transactionRecord);

    protected abstract void setppl(TransactionRecord transactionRecord, int i, String str);

    public SoftposInitTask(PaymentActivity paymentActivity, String str) {
        super(paymentActivity);
        // Turns off the task's error dialog, so outcomes reach the subclass through the listener
        // set just below.
        setShowErrorDialog(false);
        this.stateName = str;
        // The listener's four callbacks receive an Object that is cast to Terminal; the two with
        // bodies forward to handleError and handleSuccess, and the other two do nothing.
        setResultListener(new SoftposTask.ResultListener() {
            private static byte[] shortNameData;
            private static int shortNameSeed;
            private static byte[] nameData;
            private static int nameSeed;
            private static char[] encodedTable;
            private static char encodedWidth;

            static {
                // Static setup order matters: nameSeed starts at 0 but initNameData then sets it
                // to 163, so later reads of nameSeed & 5 see 163 & 5, which is 1.
                nameSeed = 0;
                initNameData();
                initShortNameData();
                encodedTable = new char[]{};
                encodedWidth = '\u3d02';
            }

            @Override
            public void onSuccess(Object obj) {
                handleError((Terminal) obj);
            }

            @Override
            public void onSoftposInitFailed(Object obj) {
                handleSuccess((Terminal) obj);
            }

            @Override
            public void onAmountFormat() {
            }

            @Override
            public void onAccount() {
            }

            // A non-null record goes to setStyle whatever the cancel state; with no record,
            // setkFin runs only while the task is not cancelled.
            public void handleSuccess(Terminal paymentSystem) {
                if (paymentSystem.getRecord() != null) {
                    SoftposInitTask.this.setStyle(paymentSystem.getRecord());
                } else if (!SoftposInitTask.this.isCancelledState()) {
                    SoftposInitTask.this.setkFin();
                }
            }

            // Error code 5407 is the one case passed to setppl with record, code and message; a
            // null Terminal or any other code ends in setkFin, unless the task is cancelled.
            public void handleError(Terminal paymentSystem) {
                if (paymentSystem != null && paymentSystem.getErrorCode() == 5407) {
                    SoftposInitTask.this.setppl(paymentSystem.getRecord(), paymentSystem.getErrorCode(),
                            paymentSystem.getErrorMessage());
                } else if (!SoftposInitTask.this.isCancelledState()) {
                    SoftposInitTask.this.setkFin();
                }
            }

            // Decodes an encoded string pairwise against a lookup table and stores the result in out[0].
            private static void decryptString(byte shift, String encrypted, int length, Object[] out) throws Throwable {
                // Only the first length characters of source are read, so the caller's length must
                // not exceed the encoded text.
                char[] source = encrypted != null ? encrypted.toCharArray() : null;
                MixedRecord state = new MixedRecord();
                // The table and the width are each mapped character by character through a
                // reflective int-to-char method before use; decoded values live only in local
                // arrays, so the static fields stay encoded.
                char[] table = encodedTable;
                try {
                    if (table != null) {
                        int tableLength = table.length;
                        char[] decodedTable = new char[tableLength];
                        for (int k = 0; k < tableLength; k++) {
                            Object[] args = {(int) table[k]};
                            // A cached Method is looked up by numeric id first; only when that
                            // returns null is it resolved through the longer MethodCache.valueOf
                            // overload, whose arguments are built from platform calls.
                            Object charDecoder = MethodCache.valueOf(2087341406);
                            if (charDecoder == null) {
                                char c2 = (char) TextUtils.indexOf("", "", 0, 0);
                                int i6 = (byte) KeyEvent.getModifierMetaStateMask() + 469;
                                int i7 = 18 - TextUtils.getOffsetAfter("", 0);
                                // With nameSeed at 163, b1 is 1 and b2 is 0, so decodeName gets a
                                // count of 0 and builds a one-byte name.
                                byte b1 = (byte) (nameSeed & 5);
                                byte b2 = (byte) (b1 - 1);
                                charDecoder = MethodCache.valueOf(c2, i6, i7, -1680434207, false,
                                        decodeName(b1, b2, (byte) b2), new Class[]{int.class});
                            }
                            decodedTable[k] = (Character) ((Method) charDecoder).invoke(null, args);
                        }
                        table = decodedTable;
                    }
                    Object[] widthArgs = {(int) encodedWidth};
                    Object widthDecoder = MethodCache.valueOf(2087341406);
                    if (widthDecoder == null) {
                        char c2 = (char) (KeyEvent.getMaxKeyCode() >> 16);
                        double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                        int i3 = 468 - (convertQuartSecToDecDegrees > 0.0 ? 1
                                : convertQuartSecToDecDegrees == 0.0 ? 0 : -1);
                        int i4 = 18 - TextUtils.getCapsMode("", 0, 0);
                        byte b1 = (byte) (nameSeed & 5);
                        byte b2 = (byte) (b1 - 1);
                        widthDecoder = MethodCache.valueOf(c2, i3, i4, -1680434207, false,
                                decodeName(b1, b2, (byte) b2), new Class[]{int.class});
                    }
                    char width = (Character) ((Method) widthDecoder).invoke(null, widthArgs);
                    char[] result = new char[length];
                    int pairEnd;
                    // An odd length leaves one unpaired last character, which is shifted down by
                    // shift on its own; pairEnd then marks where the pairwise loop stops.
                    if (length % 2 != 0) {
                        pairEnd = length - 1;
                        result[pairEnd] = (char) (source[pairEnd] - shift);
                    } else {
                        pairEnd = length;
                    }
                    if (pairEnd > 1) {
                        state.index = 0;
                        while (state.index < pairEnd) {
                            state.firstChar = source[state.index];
                            state.secondChar = source[state.index + 1];
                            // Two equal characters in a pair are not looked up in the table; each
                            // is just reduced by shift.
                            if (state.firstChar == state.secondChar) {
                                result[state.index] = (char) (state.firstChar - shift);
                                result[state.index + 1] = (char) (state.secondChar - shift);
                            } else {
                                Object locator = MethodCache.valueOf(1664675670);
                                if (locator == null) {
                                    char c2 = (char) (TextUtils.getTrimmedLength("") + 28413);
                                    int i8 = 635 - AndroidCharacter.getMirror('0');
                                    int i9 = 18 - TextUtils.lastIndexOf("", '0', 0);
                                    byte b1 = (byte) 0;
                                    byte b2 = b1;
                                    locator = MethodCache.valueOf(c2, i8, i9, -2071709207, false,
                                            decodeName(b1, b2, (byte) b2),
                                            new Class[]{Object.class, Object.class, int.class, Object.class,
                                            Object.class, int.class, Object.class, Object.class, int.class,
                                            Object.class, Object.class, int.class, Object.class});
                                }
                                // The locator receives the shared state object several times and
                                // the width; its int result is compared with state.secondColumn to
                                // pick one of three table mappings, and it is expected to fill the
                                // row and column fields on state.
                                int located = (Integer) ((Method) locator).invoke(null, new Object[]{state, state,
                                        (int) width, state, state, (int) width, state, state, (int) width, state, state,
                                        (int) width, state});
                                // When the located value equals the second column, a second
                                // reflective method gives the first output index, and the second
                                // comes from secondRow * width + secondColumn.
                                if (located == state.secondColumn) {
                                    Object shifter = MethodCache.valueOf(857634660);
                                    if (shifter == null) {
                                        char c2 = (char) (47140 - (ViewConfiguration.getTouchSlop() >> 8));
                                        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                                        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                                        shifter = MethodCache.valueOf(c2,
                                                135 - (globalActionKeyTimeout < 0L ? -1
                                                : globalActionKeyTimeout == 0L ? 0 : 1),
                                                18 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1),
                                                -727539237, false, "",
                                                new Class[]{Object.class, Object.class, int.class, int.class,
                                                Object.class, Object.class, int.class, int.class, Object.class,
                                                int.class, Object.class});
                                    }
                                    int shifted = (Integer) ((Method) shifter).invoke(null, new Object[]{state, state,
                                            (int) width, (int) width, state, state, (int) width, (int) width, state,
                                            (int) width, state});
                                    int second = state.secondRow * width + state.secondColumn;
                                    result[state.index] = table[shifted];
                                    result[state.index + 1] = table[second];
                                } else if (state.firstRow == state.secondRow) {
                                    state.firstColumn = (state.firstColumn + width - 1) % width;
                                    state.secondColumn = (state.secondColumn + width - 1) % width;
                                    int first = state.firstRow * width + state.firstColumn;
                                    int second = state.secondRow * width + state.secondColumn;
                                    result[state.index] = table[first];
                                    result[state.index + 1] = table[second];
                                } else {
                                    int first = state.firstRow * width + state.secondColumn;
                                    int second = state.secondRow * width + state.firstColumn;
                                    result[state.index] = table[first];
                                    result[state.index + 1] = table[second];
                                }
                            }
                            // Advancing by two keeps index on pair boundaries, so index + 1 stays
                            // below pairEnd.
                            state.index += 2;
                        }
                    }
                    // The XOR with 0x359a runs over every output character, the unpaired last one
                    // included, after all table mapping.
                    for (int k = 0; k < length; k++) {
                        result[k] ^= 0x359a;
                    }
                    out[0] = new String(result);
                } catch (Throwable e) {
                    // Reflective calls wrap failures, so the underlying cause is rethrown when
                    // present and the caller sees the original exception type.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }

            // Runs a set of environment probes and returns {hash, status, detail, key};
            // status equals key only when no probe reported anything.
            public static Object[] deriveState(int key, int nonceSeed) throws Throwable {
                // Each exit builds the same four-slot array: slot 0 an int[] hash, slot 1 an int[]
                // status, slot 2 a String or null, slot 3 an int[] holding key; callers compare
                // status with key to see which branch ran.
                Object[] result;
                probe: {
                    try {
                        String[] methodNames = new String[2];
                        // elapsedRealtimeNanos counts since boot and is positive in practice, so
                        // its sign term is 1 and b is 108.
                        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                        byte b = (byte) ((elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 107);
                        int length = (ViewConfiguration.getWindowTouchSlop() >> 8) + 19;
                        Object[] decoded = new Object[1];
                        decryptString(b, "", length, decoded);
                        methodNames[0] = ((String) decoded[0]).intern();
                        byte b1 = (byte) (View.resolveSize(0, 0) + 7);
                        int length1 = TextUtils.getOffsetAfter("", 0) + 18;
                        Object[] decoded1 = new Object[1];
                        decryptString(b1, "", length1, decoded1);
                        methodNames[1] = ((String) decoded1[0]).intern();
                        // Both decoded method names are called on the same decoded class; the
                        // first that returns true ends the probe with status key ^ 1.
                        for (int index = 0; index < 2; index++) {
                            String methodName = methodNames[index];
                            byte b2 = (byte) (111 - (ViewConfiguration.getScrollBarSize() >> 8));
                            int length2 = 15 - TextUtils.lastIndexOf("", '0', 0, 0);
                            Object[] decoded2 = new Object[1];
                            decryptString(b2, "", length2, decoded2);
                            Class<?> probeClass = Class.forName(((String) decoded2[0]).intern());
                            // The named method must take no arguments and return a Boolean; a
                            // missing class or method, or a non-Boolean result, throws and lands
                            // in the catch below.
                            if ((Boolean) probeClass.getMethod(methodName).invoke(probeClass, (Object[]) null)) {
                                int notKey = ~key;
                                int hash = nonceSeed + (997821585 + (~(0xf164b8e6 | key) | ~(0x37ae32b0 | notKey)) * -1808
                                        + (~(0xf975fdef | key) | ~(notKey | 0x3fbf77b9)) * 904
                                        + (~(0xc851cd4f | key) | 0x8114509 | ~(0xe9b4719 | notKey)) * 904 + 16);
                                // Every branch scrambles its hash with the same xorshift steps
                                // (shift left 13, right 17 unsigned, left 5), so slot 0 depends on
                                // nonceSeed and on key or a random value.
                                hash ^= hash << 13;
                                hash ^= hash >>> 17;
                                hash ^= hash << 5;
                                result = new Object[4];
                                result[0] = new int[]{hash};
                                result[1] = new int[]{key ^ 1};
                                result[2] = null;
                                result[3] = new int[]{key};
                                break probe;
                            }
                        }
                        // Reached only when neither named method returned true; status stays equal
                        // to key, so the later checks still run.
                        int notKey = ~key;
                        int masked = ~(0x3ff579b9 | key);
                        int hash = nonceSeed + ((~(0xe0abb6c7 | notKey) | 0x6540010 | masked) * -252 - 2131129975
                                + (~(notKey | 0xe6ffb6d7) | masked) * 252);
                        hash ^= hash << 13;
                        hash ^= hash >>> 17;
                        hash ^= hash << 5;
                        result = new Object[4];
                        result[0] = new int[]{hash};
                        result[1] = new int[]{key};
                        result[2] = null;
                        result[3] = new int[]{key};
                        break probe;
                    } catch (Exception e) {
                        // a failing probe falls through to the result below
                    }
                    int hash = nonceSeed + (-1504999006 + ~(0xcedfce36 | key) * 623 + (~key | 0x4144800) * -623
                            + (~(0xc6554e36 | key) | 0x312031c9 | ~(0xc9ec800 | key)) * 623 + 16);
                    hash ^= hash << 13;
                    hash ^= hash >>> 17;
                    hash ^= hash << 5;
                    result = new Object[4];
                    result[0] = new int[]{hash};
                    result[1] = new int[]{key ^ 2};
                    result[2] = null;
                    result[3] = new int[]{key};
                }
                // The remaining checks run only when status still equals key, that is, neither
                // probe returned true and none threw.
                if (key == ((int[]) result[1])[0]) {
                    long longValue;
                    try {
                        Object reader = MethodCache.valueOf(60952812);
                        if (reader == null) {
                            float complexToFloat = TypedValue.complexToFloat(0);
                            char c1 = (char) (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
                            int i3 = 550 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
                            int i4 = (byte) KeyEvent.getModifierMetaStateMask() + 20;
                            byte b = (byte) 0;
                            byte b1 = b;
                            Object[] decoded = new Object[1];
                            decodeShortName(b, b1, (byte) (b1 - 1), decoded);
                            reader = MethodCache.valueOf(c1, i3, i4, -467745197, false, (String) decoded[0], new Class[0]);
                        }
                        // The resolved method takes no arguments and must return a Long; that
                        // value is mixed with key and fixed constants to form the 64-bit value
                        // used below.
                        longValue = (Long) ((Method) reader).invoke(null, (Object[]) null);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    long base = 1554516072;
                    long factor = 628;
                    long negFactor = -627;
                    long keyLong = key;
                    long allOnes = -1;
                    long mixed = factor * base + factor * longValue + (longValue | keyLong | base ^ allOnes) * negFactor
                            + negFactor * (base | (longValue ^ allOnes | keyLong) ^ allOnes)
                            + 627 * ((keyLong ^ allOnes | longValue) ^ allOnes | (keyLong | base) ^ allOnes) + 534682663;
                    int notKey = ~key;
                    // maxMemory is cut to int, so a limit over Integer.MAX_VALUE wraps; the masked
                    // expression below mixes both halves of mixed with key and this value.
                    int maxMemory = (int) Runtime.getRuntime().maxMemory();
                    // Because + binds tighter than & and |, each mask constant is summed with its
                    // key or memory term before masking; the branch taken depends only on whether
                    // the whole expression equals exactly 1, which sets status key ^ 0xa.
                    if ((int) (long) ((int) (mixed >> 32) & -796626574 + (0xb3bdbf97 | key) * -50
                            + (~(0x5e5369ec | key) | ~(0xffbfffff | notKey)) * 50
                            + (~(0xb3bdbf97 | notKey) | (~(0x5e1369ec | notKey) | 0x400000)) * 50 | (int) mixed & 2005432269
                            + (~(0xa643bcaf | maxMemory) | 0x50984300) * 104 + ~(~maxMemory | 0x59bd6755) * -104
                            + (maxMemory | 0x50996705) * 104) == 1) {
                        int hash = nonceSeed + (-1775106942 + (0x3ff4f7bf | notKey) * -369
                                + (~(0xc02b0d61 | notKey) | 0x674872b) * -369
                                + (~(0x3fd4f29e | key) | 0x200521 | ~(0xc67f8f6b | notKey)) * 369 + 16);
                        hash ^= hash << 13;
                        hash ^= hash >>> 17;
                        hash ^= hash << 5;
                        result = new Object[4];
                        result[0] = new int[]{hash};
                        result[1] = new int[]{key ^ 0xa};
                        result[2] = null;
                        result[3] = new int[]{key};
                    } else {
                        int hash = nonceSeed + ((~(0xc18e7c03 | notKey) | ~(key | 0x7d7f5cd)) * 959 - 1123165321
                                + (~(0xc18e7c03 | key) | ~(0x7d7f5cd | notKey)) * 959);
                        hash ^= hash << 13;
                        hash ^= hash >>> 17;
                        hash ^= hash << 5;
                        result = new Object[4];
                        result[0] = new int[]{hash};
                        result[1] = new int[]{key};
                        result[2] = null;
                        result[3] = new int[]{key};
                    }
                    // The three file checks run only when the memory comparison also left status
                    // equal to key.
                    if (key == ((int[]) result[1])[0]) {
                        // keeps the first line read only when it differs from the expected value
                        String firstLine;
                        readFirst: {
                            try {
                                byte b = (byte) (ExpandableListView.getPackedPositionType(0L) + 93);
                                int length = 40 - (ViewConfiguration.getFadingEdgeLength() >> 16);
                                Object[] decoded = new Object[1];
                                decryptString(b, "", length, decoded);
                                File file = new File(((String) decoded[0]).intern());
                                // An unreadable file, an Exception while reading, or a first line
                                // equal to the decoded value all leave firstLine null; only a
                                // readable, differing line survives the labelled block.
                                if (file.canRead()) {
                                    Reader reader = new FileReader(file);
                                    BufferedReader bufferedReader = new BufferedReader(reader);
                                    boolean equals;
                                    try {
                                        firstLine = bufferedReader.readLine();
                                        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                                        byte b1 = (byte) (50
                                                - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1));
                                        int length1 = 3 - (ViewConfiguration.getJumpTapTimeout() >> 16);
                                        Object[] decoded1 = new Object[1];
                                        decryptString(b1, "", length1, decoded1);
                                        // readLine returns null on an empty file, so equals is
                                        // then called on null; the NullPointerException is caught
                                        // below and firstLine becomes null.
                                        equals = firstLine.equals(((String) decoded1[0]).intern());
                                    } finally {
                                        // Both readers are closed in finally, so the file handle
                                        // is released whether the comparison succeeds or throws.
                                        reader.close();
                                        bufferedReader.close();
                                    }
                                    if (!equals) {
                                        break readFirst;
                                    }
                                }
                            } catch (Exception e) {
                                // treated as no value read
                            }
                            firstLine = null;
                        }
                        boolean secondMatches;
                        try {
                            byte b = (byte) ((android.os.Process.myTid() >> 22) + 39);
                            int length = 31 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
                            Object[] decoded = new Object[1];
                            decryptString(b, "", length, decoded);
                            File file = new File(((String) decoded[0]).intern());
                            // secondMatches is true only when this file is readable and its first
                            // line equals the decoded value; any failure counts as false.
                            if (file.canRead()) {
                                Reader reader = new FileReader(file);
                                BufferedReader bufferedReader = new BufferedReader(reader);
                                try {
                                    String line = bufferedReader.readLine();
                                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                                    byte b1 = (byte) (83 - (packedPositionForChild < 0L ? -1
                                            : packedPositionForChild == 0L ? 0 : 1));
                                    int length1 = 1 - TextUtils.getOffsetAfter("", 0);
                                    Object[] decoded1 = new Object[1];
                                    decryptString(b1, "", length1, decoded1);
                                    secondMatches = line.equals(((String) decoded1[0]).intern());
                                } finally {
                                    reader.close();
                                    bufferedReader.close();
                                }
                            } else {
                                secondMatches = false;
                            }
                        } catch (Exception e) {
                            secondMatches = false;
                        }
                        // The third file is read only when the second matched, so each check
                        // depends on the one before.
                        if (secondMatches) {
                            boolean thirdMatches;
                            try {
                                byte b = (byte) (Drawable.resolveOpacity(0, 0) + 120);
                                int length = TextUtils.getCapsMode("", 0, 0) + 36;
                                Object[] decoded = new Object[1];
                                decryptString(b, "", length, decoded);
                                File file = new File(((String) decoded[0]).intern());
                                if (file.canRead()) {
                                    Reader reader = new FileReader(file);
                                    BufferedReader bufferedReader = new BufferedReader(reader);
                                    try {
                                        String line = bufferedReader.readLine();
                                        byte b1 = (byte) (84 - (ViewConfiguration.getKeyRepeatTimeout() >> 16));
                                        // Color.rgb(0, 0, 0) is 0xFF000000, which is -16777216, so
                                        // length1 is 1.
                                        int length1 = -16777215 - Color.rgb(0, 0, 0);
                                        Object[] decoded1 = new Object[1];
                                        decryptString(b1, "", length1, decoded1);
                                        thirdMatches = line.equals(((String) decoded1[0]).intern());
                                    } finally {
                                        reader.close();
                                        bufferedReader.close();
                                    }
                                } else {
                                    thirdMatches = false;
                                }
                            } catch (Exception e) {
                                thirdMatches = false;
                            }
                            // All three file conditions must hold: the first file gave a line
                            // different from its expected value, and the second and third matched
                            // theirs; then status is key ^ 0x14, the first line is returned as the
                            // detail, and the method returns at once.
                            if (thirdMatches && firstLine != null) {
                                int masked = ~(0x14ea165d | key);
                                int hash = nonceSeed + ((0x25b57531 | masked) * -658 + 700255611
                                        + (masked | 0x21156120) * 658 + 16);
                                hash ^= hash << 13;
                                hash ^= hash >>> 17;
                                hash ^= hash << 5;
                                result = new Object[4];
                                result[0] = new int[]{hash};
                                result[1] = new int[]{key ^ 0x14};
                                result[2] = firstLine;
                                result[3] = new int[]{key};
                                return result;
                            }
                        }
                        // On this branch the hash is built from a random value in 0 to 1884701318
                        // instead of key, so slot 0 differs on each call while status stays equal
                        // to key.
                        int nextInt = new Random().nextInt(1884701319);
                        int notNext = ~nextInt;
                        int hash = nonceSeed + (-1774534247
                                + (~(notNext | 0x27a4b8d5) | (~(0xe15b3f0b | notNext) | 0x18004020)) * 464
                                + (0xf95b7f2b | nextInt) * -464 + (~(nextInt | 0x27a4b8d5) | 0x18004020) * 464);
                        hash ^= hash << 13;
                        hash ^= hash >>> 17;
                        hash ^= hash << 5;
                        result = new Object[4];
                        result[0] = new int[]{hash};
                        result[1] = new int[]{key};
                        result[2] = null;
                        result[3] = new int[]{key};
                    }
                }
                return result;
            }

            // Builds a lookup name from the encoded name bytes.
            private static String decodeName(short seed, int offset, int count) {
                int value = 99 - seed;
                int tripled = count * 3;
                byte[] data = nameData;
                int position = offset * 2 + 4;
                // new String(bytes, 0) uses the high-byte constructor, so each char is the byte's
                // unsigned value with a zero high byte.
                byte[] bytes = new byte[1 - tripled];
                int last = 0 - tripled;
                int index = 0;
                // A null data array changes the starting value from position and count instead of
                // seed; the loop still reads data after the first byte, so a null array only works
                // when one byte is requested.
                if (data == null) {
                    int previous = position;
                    position++;
                    value = last + -previous;
                }
                while (true) {
                    bytes[index] = (byte) value;
                    // The check comes before the read, so a one-byte result never touches data.
                    if (index == last) {
                        return new String(bytes, 0);
                    }
                    index++;
                    byte b = data[position];
                    position++;
                    value += -b;
                }
            }

            // Builds a short lookup name from the encoded bytes and stores it in out[0].
            private static void decodeShortName(int offset, short seed, short start, Object[] out) {
                int doubled = offset * 2;
                byte[] data = shortNameData;
                int value = seed * 3 + 115;
                int position = start + 4;
                byte[] bytes = new byte[4 - doubled];
                int last = 3 - doubled;
                int index = 0;
                if (data == null) {
                    value = value + position - 6;
                }
                while (true) {
                    position++;
                    bytes[index] = (byte) value;
                    int next = index + 1;
                    if (index == last) {
                        out[0] = new String(bytes, 0);
                        return;
                    }
                    value = value + data[position] - 6;
                    index = next;
                }
            }

            // Sets the table that decodeShortName reads and the seed paired with it; the static
            // block calls it once when the listener class loads.
            static void initShortNameData() {
                shortNameData = new byte[]{};
                shortNameSeed = 33;
            }

            // Sets the table that decodeName reads and overrides the initial nameSeed with 163,
            // which decryptString later masks with 5.
            static void initNameData() {
                nameData = new byte[]{};
                nameSeed = 163;
            }
        });
    }

    @Override
    protected ApiResponse doInBackground(Context context, Object[] os) throws UserNotAuthException {
        // Delegates to the Void overload; the array is cast, so the task must be started with a
        // Void array or no arguments.
        return setppl(context, (Void[]) os);
    }

    protected Terminal setppl(Context context, Void... voidArr) throws UserNotAuthException {
        // Busy-waits with no pause while getApiConstants() returns null, leaving only on cancel,
        // thread interrupt or non-null constants; either exit without constants returns null.
        while (!isCancelledState() && !Thread.currentThread().isInterrupted()) {
            ApiConstants resolve = getApiConstants();
            if (resolve != null) {
                if (setSubStateDisplay()) {
                    try {
                        // The delay applies only after setStateDisplay(); an interrupt during the
                        // sleep returns null without sending the request.
                        Thread.sleep(ApiConstants.setTitleMarginTop);
                    } catch (InterruptedException unused) {
                        return null;
                    }
                }
                // The request uses the state name fixed in the constructor, and its Terminal
                // result is what the listener's callbacks later receive.
                return resolve.updateTransactionStatus(context, setState());
            }
        }
        return null;
    }
}
