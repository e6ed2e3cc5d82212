/*
 * Gathers the SDK's screen helpers: unit conversions between dp, px, sp and millimetres, theme
 * attribute reads, window inset padding, fade animations, QR bitmaps with an optional centred
 * logo, cache file paths, card brand logos and the app version code. Several conversions and the
 * QR builder are reached only through dispatch, which public wrappers call with an opcode pair and
 * three nonces from SdkException2. Format templates, folder names and compared brand names are not
 * written in the source but rebuilt at run time by the decode helpers, which call methods looked
 * up in MethodCache. Nearly every method also steps the shared counters stateA and stateB, and in
 * several methods their value picks the branch taken, so results can depend on which calls ran
 * before.
 */
package com.lorririo.sdk;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.VectorDrawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowInsets;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.ExpandableListView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.pm.PackageInfoCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;

import com.lorrivel.aes.CharIntHolder;
import com.lorrivel.aes.CharPair;
import com.lorrivel.aes.IntHolder;
import com.lorrivel.aes.MethodCache;
import com.lorrivel.aes.ValueHolder;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.lorririo.branch.ValueCipher;
import com.lorririo.sdk.env.SdkException2;
import com.lorririo.sdk.core.ErrorReporter;
import com.lorririo.sdk.crypto.BlockDigest;
import com.lorririo.sdk.crypto.internal.checks.guard.IntegrityCheck;
import com.lorririo.sdk.json.TransactionRecord;
import com.lorririo.serial.AmountValidator;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

public class LorriRioHelper {

    /**
     * cipherTableA and cipherTableB are the byte tables that decodeMethodName and decodeLabel walk
     * as running deltas; each offset is set beside its table in initTableA or initTableB.
     */
    private static byte[] cipherTableA;
    private static int cipherOffsetA;
    private static byte[] cipherTableB;
    private static int cipherOffsetB;
    /**
     * stateF and stateE are a separate counter pair, stepped only inside decodeChars and
     * decodeText and kept apart from stateA and stateB.
     */
    private static int stateF;
    private static int stateE;
    /**
     * stateB and stateA are the counters shared by the public helpers: a method adds a constant to
     * one, stores the sum modulo 128 in the other and sometimes branches on the sum's parity, so
     * both stay within 0 to 127.
     */
    private static int stateB;
    private static int stateA;
    /**
     * The three xor keys are each xored with one fixed mask in decodeText and then folded into
     * every output char.
     */
    private static long xorKeyLong;
    private static int xorKeyInt;
    private static char xorKeyChar;
    /**
     * The mix keys are xored with a fixed mask and added into the shifted half in each decodeChars
     * round; the round keys go to the reflected per-half method as its fourth argument.
     */
    private static char mixKeyB;
    private static char roundKeyB;
    private static char mixKeyA;
    private static char roundKeyA;

    static {
        // Class initialisation runs this block before any static method is entered, so the decode
        // helpers never meet unset tables, counters or keys.
        initTableB();
        stateF = 0;
        stateE = 1;
        initTableA();
        stateB = 0;
        stateA = 1;
        xorKeyLong = 7662445576055411470L;
        xorKeyInt = 1871434510;
        xorKeyChar = '\u820e';
        mixKeyB = '\u1f1f';
        roundKeyB = '\u92d3';
        mixKeyA = '\ua642';
        roundKeyA = '\u4b08';
    }

    // Picks one of the unit conversions or the QR builder from the opcode pair.
    public static Object dispatch(int noiseA, int opcodeLow, int noiseB, int opcodeHigh, int noiseC, int noiseD,
            Object[] args) {
        // The opcode is a fixed arithmetic mix of all six integers; the wrappers below pass pairs
        // whose sum is the branch they read back, e.g. qrBitmap's -1409242821 + 1409242825 = 4,
        // the QR builder, and pxToDp's -259861363 + 259861363 = 0, the closing code, with the
        // other three inputs drawn from SdkException2.nextNonce().
        int notLow = ~opcodeLow;
        int termA = ~(notLow | noiseD) | ~(notLow | opcodeHigh);
        int termB = ~noiseD | opcodeLow;
        int termC = ~(termB | opcodeHigh);
        int termD = ~(noiseD | ~opcodeHigh) | ~termB;
        int sum = opcodeLow + opcodeHigh + noiseB + 243328196 * noiseC + 549715570 * noiseA;
        int square = sum * sum;
        int partial = opcodeLow * 1467389705 + 421362043 + opcodeHigh * 1467387837 + termA * -934 + termC * -934
                + termD * 934 + noiseB * 1467388771 + noiseC * -1383267380 + noiseA * 1030937622 + square * 484507648;
        int opcode = -90835549 * opcodeLow + 1264254976 + -1099560353 * opcodeHigh + termA * 1643121246
                + 1643121246 * termC + -1643121246 * termD + 1552285696 * noiseB + 781713408 * noiseC
                + 665583616 * noiseA + 1005256704 * square + partial * partial * 1164771328;
        // Branches: 1 vertical mm to px, 2 sp to px, 3 horizontal mm to px, 4 QR bitmap, 5 px to
        // sp; any other value reaches px to dp at the end. args holds the Context (or null) first,
        // then the value or, for the QR builder, the text, size and logo id.
        if (opcode == 1) {
            return mmToPxVerticalImpl(args);
        }
        if (opcode == 2) {
            Context context = (Context) args[0];
            // Example: 14 sp at a scaledDensity of 2.0 gives 28.0 px; scaledDensity already
            // includes the user's font scale, so the result grows with larger system text.
            float sp = ((Number) args[1]).floatValue();
            int step = stateA + 57;
            stateB = step % 128;
            int parity = step % 2;
            return sp * context.getResources().getDisplayMetrics().scaledDensity;
        }
        if (opcode == 3) {
            return mmToPxHorizontalImpl(args);
        }
        if (opcode == 4) {
            return createQrBitmapImpl(args);
        }
        if (opcode == 5) {
            return pxToSpImpl(args);
        }
        Context context = (Context) args[0];
        int px = ((Number) args[1]).intValue();
        int step = stateB + 85;
        stateA = step % 128;
        int parity = step % 2;
        // densityDpi / 160 is the dp scale factor, 160 dpi being the baseline where 1 dp is 1 px.
        // Example: 90 px at 480 dpi is 90 / 3.0 = 30 dp, and a quotient of 29.5 would round to 30.
        int dp = Math.round(px / (context.getResources().getDisplayMetrics().densityDpi / 160.0F));
        step = stateA + 65;
        stateB = step % 128;
        parity = step % 2;
        return dp;
    }

    /**
     * Formats arg1 into one of three templates rebuilt at run time, picked by pattern. A null
     * pattern takes a template from decodeText whose shift and seed depend on the parity of the
     * counter step; a pattern equal to a rebuilt key takes a template from decodeChars; any other
     * pattern takes a third decodeText template.
     */
    public static String formatMessage(String pattern, String arg1) {
        int step = stateB + 81;
        stateA = step % 128;
        String template;
        if (step % 2 == 0) {
            // The shift and seed are built from platform calls rather than literals; decodeText
            // gets exactly these values, so changing any of the calls changes the template it
            // rebuilds.
            long elapsed = SystemClock.elapsedRealtime();
            int shift = -1 << (elapsed < 1L ? -1 : elapsed == 1L ? 0 : 1);
            char seed = (char) View.MeasureSpec.getMode(1);
            Object[] out = new Object[1];
            decodeText("", "", shift, "", seed, out);
            // intern returns the pooled copy, so equal rebuilt texts end up as one shared String
            // object.
            template = ((String) out[0]).intern();
            if (pattern == null) {
                return String.format(template, arg1);
            }
        } else {
            long elapsed = SystemClock.elapsedRealtime();
            int shift = (elapsed < 0L ? -1 : elapsed == 0L ? 0 : 1) - 1;
            char seed = (char) View.MeasureSpec.getMode(0);
            Object[] out = new Object[1];
            decodeText("", "", shift, "", seed, out);
            template = ((String) out[0]).intern();
            if (pattern == null) {
                return String.format(template, arg1);
            }
        }
        // The hash test is only a cheap filter before equals against the rebuilt text: equal
        // strings always share a hash, but different ones can too, so equals decides.
        if (pattern.hashCode() == 287949029) {
            int length = 8 - (ViewConfiguration.getFadingEdgeLength() >> 16);
            Object[] out = new Object[1];
            decodeChars("", length, out);
            if (pattern.equals(((String) out[0]).intern())) {
                int templateLength = 34 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
                Object[] templateOut = new Object[1];
                decodeChars("", templateLength, templateOut);
                template = ((String) templateOut[0]).intern();
                return String.format(template, arg1);
            }
        }
        // A non-null pattern that fails the checks above falls through to this third template.
        int shift = ViewConfiguration.getMaximumFlingVelocity() >> 16;
        char seed = (char) ((byte) KeyEvent.getModifierMetaStateMask() + 1);
        Object[] out = new Object[1];
        decodeText("", "", shift, "", seed, out);
        template = ((String) out[0]).intern();
        step = stateA + 91;
        stateB = step % 128;
        int parity = step % 2;
        return String.format(template, arg1);
    }

    /**
     * Hex-encodes digest by handing it to ValueCipher.SoftposIntegrator; apart from stepping the
     * counters nothing is added, so the output is exactly that method's.
     */
    public static String encodeHex(byte[] digest) {
        int step = stateA + 53;
        stateB = step % 128;
        int parity = step % 2;
        String hex = ValueCipher.SoftposIntegrator(digest);
        step = stateA + 97;
        stateB = step % 128;
        parity = step % 2;
        return hex;
    }

    /**
     * Turns hex text into bytes through ValueCipher.Remove; how odd lengths or non-hex characters
     * are handled is decided there.
     */
    public static byte[] decodeHex(String hex) {
        int step = stateA + 111;
        stateB = step % 128;
        int parity = step % 2;
        byte[] bytes = ValueCipher.Remove(hex);
        step = stateA + 107;
        stateB = step % 128;
        parity = step % 2;
        return bytes;
    }

    /**
     * Hashes data with BlockDigest.Payment and returns that array as is; encodeValue sends its
     * bytes here.
     */
    public static byte[] digest(byte[] data) {
        int step = stateA + 65;
        stateB = step % 128;
        int parity = step % 2;
        byte[] array = BlockDigest.Payment(data);
        step = stateB + 125;
        stateA = step % 128;
        parity = step % 2;
        return array;
    }

    /**
     * Hashes the text form of value: the toString() bytes go to digest, and a null value passes
     * null to digest. Example: the Integer 42 and the String "42" give the same bytes and so the
     * same digest.
     */
    public static byte[] encodeValue(Object value) {
        byte[] data;
        if (value == null) {
            int step = stateB + 25;
            stateA = step % 128;
            int parity = step % 2;
            data = null;
        } else {
            // getBytes() without a charset uses the platform default, UTF-8 on Android, so
            // non-ASCII text is hashed as its UTF-8 bytes.
            data = value.toString().getBytes();
            int step = stateB + 33;
            stateA = step % 128;
            if (step % 2 == 0) {
                int fault = 2 % 3;
            }
        }
        byte[] result = digest(data);
        int step = stateA + 61;
        stateB = step % 128;
        if (step % 2 != 0) {
            int fault = 6 / 0;
        }
        return result;
    }

    /**
     * Returns a fresh random UUID in upper case: 36 characters, 32 hex digits in groups of
     * 8-4-4-4-12 joined by hyphens.
     */
    public static String randomUuid() {
        int step = stateB + 1;
        stateA = step % 128;
        int parity = step % 2;
        String random = UUID.randomUUID().toString().toUpperCase();
        step = stateA + 75;
        stateB = step % 128;
        if (step % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return random;
    }

    /**
     * Rebuilds a stored string from text two chars at a time: each pair goes through 16 rounds in
     * which each half is mixed with the other half's shifted bits, a running sum and a key, and
     * the final pair is copied into result. The first length chars of result become out[0]; any
     * exception leaves through sneakyThrow.
     */
    private static void decodeChars(String text, int length, Object[] out) {
        try {
            char[] source;
            if (text != null) {
                int step = stateE + 35;
                stateF = step % 128;
                int parity = step % 2;
                source = text.toCharArray();
            } else {
                source = null;
            }
            // cursor is handed to a reflected method that moves its position, and this loop reads
            // that same object, so it must be shared, not copied.
            IntHolder cursor = new IntHolder();
            char[] result = new char[source.length];
            cursor.position = 0;
            char[] pair = new char[2];
            // The loop reads source[position + 1], so text must have an even length; an odd length
            // ends in ArrayIndexOutOfBoundsException.
            while (cursor.position < source.length) {
                pair[0] = source[cursor.position];
                pair[1] = source[cursor.position + 1];
                // The sum starts at 58224 for every pair and drops by 40503 after each round, so
                // after 16 rounds it stands at 58224 - 16 * 40503 = -589824.
                int sum = 58224;
                int round = 0;
                while (true) {
                    Throwable failure;
                    fail: {
                        if (round < 16) {
                            int step = stateF + 29;
                            stateE = step % 128;
                            int parity = step % 2;
                            char low = pair[1];
                            char high = pair[0];
                            // Precedence makes this (high + sum) ^ ((high << 4) + keyTerm):
                            // addition binds tighter than ^, so the two sums are xored, not added.
                            int mixed = high + sum ^ (high << 4) + (char) (int) (mixKeyA ^ 0xc0470276c252f9a7L);
                            int shifted = high >>> 5;
                            char nextLow;
                            try {
                                Object[] params = new Object[4];
                                params[3] = (int) roundKeyA;
                                params[2] = shifted;
                                params[1] = mixed;
                                params[0] = (int) low;
                                // Each reflected step has one pattern: look the Method up in
                                // MethodCache by id and, on a miss, load it with arguments built
                                // from platform calls; later calls reuse the cached Method.
                                // Changing any of those platform calls changes the arguments the
                                // load receives.
                                Object method = MethodCache.get(-302340163);
                                if (method == null) {
                                    char tag = (char) View.getDefaultSize(0, 0);
                                    float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                    method = MethodCache.load(tag,
                                            (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1) + 84,
                                            17 - (ViewConfiguration.getLongPressTimeout() >> 16), 172388610, false, "",
                                            new Class[]{int.class, int.class, int.class, int.class});
                                }
                                // Invoked statically with a null receiver; the boxed Character
                                // result becomes the new low half, and an exception is kept in
                                // failure and leaves the labelled block.
                                nextLow = (Character) ((Method) method).invoke(null, params);
                            } catch (Throwable e) {
                                failure = e;
                                break fail;
                            }
                            // The new low half is stored before the high half is mixed from it, so
                            // within a round the halves update one after the other, not from the
                            // same old values.
                            pair[1] = nextLow;
                            char previousHigh = pair[0];
                            int mixedLow = nextLow + sum ^ (nextLow << 4) + (char) (int) (mixKeyB ^ 0xc0470276c252f9a7L);
                            int shiftedLow = nextLow >>> 5;
                            char nextHigh;
                            try {
                                Object[] params = new Object[4];
                                params[3] = (int) roundKeyB;
                                params[2] = shiftedLow;
                                params[1] = mixedLow;
                                params[0] = (int) previousHigh;
                                Object method = MethodCache.get(-302340163);
                                if (method == null) {
                                    char tag = (char) Color.blue(0);
                                    long nanos = SystemClock.elapsedRealtimeNanos();
                                    method = MethodCache.load(tag,
                                            (nanos < 0L ? -1 : nanos == 0L ? 0 : 1) + 83,
                                            17 - (ViewConfiguration.getWindowTouchSlop() >> 8), 172388610, false, "",
                                            new Class[]{int.class, int.class, int.class, int.class});
                                }
                                nextHigh = (Character) ((Method) method).invoke(null, params);
                            } catch (Throwable e) {
                                failure = e;
                                break fail;
                            }
                            pair[0] = nextHigh;
                            sum -= 40503;
                            round++;
                            continue;
                        }
                        // After round 16 the pair is written to the same positions in result that
                        // it was read from.
                        result[cursor.position] = pair[0];
                        result[cursor.position + 1] = pair[1];
                        try {
                            Object[] params = new Object[2];
                            params[1] = cursor;
                            params[0] = cursor;
                            // Method 1328151190 takes the cursor twice and is the only code that
                            // moves cursor.position on; without it the outer loop would revisit
                            // the same pair forever.
                            Object method = MethodCache.get(1328151190);
                            if (method == null) {
                                long packed = ExpandableListView.getPackedPositionForChild(0, 0);
                                char tag = (char) (5013 - (packed < 0L ? -1 : packed == 0L ? 0 : 1));
                                long uptime = SystemClock.uptimeMillis();
                                int base = (uptime < 0L ? -1 : uptime == 0L ? 0 : 1) + 1614;
                                int span = 20 - View.combineMeasuredStates(0, 0);
                                byte zero = (byte) 0;
                                byte zeroCopy = zero;
                                method = MethodCache.load(tag, base, span, -1466618839, false,
                                        decodeLabel(zero, zeroCopy, zeroCopy), new Class[]{Object.class, Object.class});
                            }
                            ((Method) method).invoke(null, params);
                        } catch (Throwable e) {
                            failure = e;
                            break fail;
                        }
                        int step = stateF + 57;
                        stateE = step % 128;
                        int parity = step % 2;
                        break;
                    }
                    // Reflective calls wrap what they throw; the cause, when present, is rethrown
                    // so callers see the original exception instead of the wrapper.
                    Throwable cause = failure.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw failure;
                }
            }
            // length may be shorter than result, trimming trailing chars of the last pair; a
            // length beyond result's size throws.
            out[0] = new String(result, 0, length);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Multiplies by densityDpi / 160 and rounds: 16 dp at 480 dpi is 16 * 3.0 = 48 px, at 420 dpi
     * 16 * 2.625 = 42 px.
     */
    public static int dpToPx(Context context, int dp) {
        int step = stateA + 53;
        stateB = step % 128;
        int parity = step % 2;
        int px = Math.round(dp * (context.getResources().getDisplayMetrics().densityDpi / 160.0F));
        step = stateA + 75;
        stateB = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return px;
    }

    /**
     * Rebuilds text char by char from a data string, a key and a table: seed is xored into the
     * first key char and shift added to the third table char, then for each position two indices
     * come from reflected methods on the cursor, table and key entries are replaced, and the
     * output char is the input char xored with the new key char and three fixed keys. The key is
     * read at position % 4 and the table at index 2, so shorter arrays throw.
     */
    private static void decodeText(String tableText, String keyText, int shift, String text, char seed, Object[] out) {
        try {
            int step = stateE + 9;
            stateF = step % 128;
            int parity = step % 2;
            char[] data = text != null ? text.toCharArray() : null;
            char[] keyChars = keyText != null ? keyText.toCharArray() : null;
            char[] tableChars = tableText != null ? tableText.toCharArray() : null;
            // CharIntHolder carries the position and a current char between this loop and the
            // reflected methods; key[secondIndex] takes cursor.current after the mixing calls.
            CharIntHolder cursor = new CharIntHolder();
            int keyLength = keyChars.length;
            char[] key = new char[keyLength];
            int tableLength = tableChars.length;
            char[] table = new char[tableLength];
            System.arraycopy(keyChars, 0, key, 0, keyLength);
            System.arraycopy(tableChars, 0, table, 0, tableLength);
            key[0] ^= seed;
            table[2] += (char) shift;
            int dataLength = data.length;
            char[] result = new char[dataLength];
            cursor.position = 0;
            while (cursor.position < dataLength) {
                step = stateF + 85;
                stateE = step % 128;
                parity = step % 2;
                Throwable failure;
                fail: {
                    int firstIndex;
                    int secondIndex;
                    try {
                        Object[] params = {cursor};
                        Object method = MethodCache.get(569921948);
                        if (method == null) {
                            long packed = ExpandableListView.getPackedPositionForChild(0, 0);
                            char tag = (char) ((packed < 0L ? -1 : packed == 0L ? 0 : 1) + 45756);
                            int base = 1404 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                            float distance = PointF.length(0.0F, 0.0F);
                            int span = 20 - (distance > 0.0F ? 1 : distance == 0.0F ? 0 : -1);
                            byte zero = (byte) 0;
                            byte zeroCopy = zero;
                            method = MethodCache.load(tag, base, span, -968587485, false,
                                    decodeLabel(zero, zeroCopy, (byte) (zeroCopy | 6)), new Class[]{Object.class});
                        }
                        firstIndex = (Integer) ((Method) method).invoke(null, params);
                        Object[] secondParams = {cursor};
                        Object secondMethod = MethodCache.get(1749149670);
                        if (secondMethod == null) {
                            char tag = (char) (ViewConfiguration.getPressedStateDuration() >> 16);
                            int base = 67 - TextUtils.indexOf("", '0');
                            long keyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                            secondMethod = MethodCache.load(tag, base,
                                    (keyTimeout < 0L ? -1 : keyTimeout == 0L ? 0 : 1) + 15,
                                    -1879232167, false, "", new Class[]{Object.class});
                        }
                        secondIndex = (Integer) ((Method) secondMethod).invoke(null, secondParams);
                    } catch (Throwable e) {
                        failure = e;
                        break fail;
                    }
                    // The key char at position % 4 times 32718 and the table char at firstIndex go
                    // to method -187891248 along with the cursor; cursor.current is read only
                    // after this call and the next one.
                    int weighted = key[cursor.position % 4] * 32718;
                    char tableChar = table[firstIndex];
                    try {
                        Object[] params = new Object[3];
                        params[2] = (int) tableChar;
                        params[1] = weighted;
                        params[0] = cursor;
                        Object method = MethodCache.get(-187891248);
                        if (method == null) {
                            char tag = (char) (30237 - (ViewConfiguration.getFadingEdgeLength() >> 16));
                            int base = TextUtils.indexOf("", '0', 0, 0) + 1734;
                            int span = Color.green(0) + 20;
                            byte zero = (byte) 0;
                            byte zeroCopy = zero;
                            method = MethodCache.load(tag, base, span, 326227823, false,
                                    decodeLabel(zero, zeroCopy, (byte) (zeroCopy | 7)),
                                    new Class[]{Object.class, int.class, int.class});
                        }
                        ((Method) method).invoke(null, params);
                    } catch (Throwable e) {
                        failure = e;
                        break fail;
                    }
                    int weightedKey = key[secondIndex] * 32718;
                    char tableCharAgain = table[firstIndex];
                    char mixed;
                    try {
                        Object[] params = new Object[2];
                        params[1] = (int) tableCharAgain;
                        params[0] = weightedKey;
                        Object method = MethodCache.get(1711484015);
                        if (method == null) {
                            char tag = (char) (View.MeasureSpec.getSize(0) + 12867);
                            int base = View.getDefaultSize(0, 0) + 1529;
                            float maxVolume = AudioTrack.getMaxVolume();
                            int span = (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 19;
                            byte zero = (byte) 0;
                            byte zeroCopy = zero;
                            method = MethodCache.load(tag, base, span, -2118124848, false,
                                    decodeLabel(zero, zeroCopy, (byte) (zeroCopy | 8)),
                                    new Class[]{int.class, int.class});
                        }
                        mixed = (Character) ((Method) method).invoke(null, params);
                    } catch (Throwable e) {
                        failure = e;
                        break fail;
                    }
                    // The mixed char replaces the table entry at secondIndex and the cursor's
                    // current char the key entry, so every later position decodes with a changed
                    // table and key; chars must be produced in order from position 0.
                    table[secondIndex] = mixed;
                    key[secondIndex] = cursor.current;
                    // The three fixed keys are unmasked with the same 64-bit constant and cast to
                    // char, int and char before the xor; the final cast to char keeps only the low
                    // 16 bits of the combined value.
                    result[cursor.position] = (char) (int) (data[cursor.position] ^ key[secondIndex]
                            ^ (xorKeyLong ^ 0x6a5679a76f8bd30eL)
                            ^ (int) (xorKeyInt ^ 0x6a5679a76f8bd30eL)
                            ^ (char) (int) (xorKeyChar ^ 0x6a5679a76f8bd30eL));
                    // Unlike decodeChars, the position moves on here, in the loop itself.
                    cursor.position++;
                    continue;
                }
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            }
            String decoded = new String(result);
            step = stateF + 89;
            stateE = step % 128;
            parity = step % 2;
            out[0] = decoded;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Divides px by scaledDensity on the branch taken when the counter step is odd: 28 px at 2.0
     * gives 14.0 sp, the inverse of dispatch's sp branch.
     */
    private static Object pxToSpImpl(Object[] args) {
        Context context = (Context) args[0];
        float px = ((Number) args[1]).floatValue();
        int step = stateB + 37;
        stateA = step % 128;
        float sp;
        if (step % 2 == 0) {
            sp = px % context.getResources().getDisplayMetrics().scaledDensity;
        } else {
            sp = px / context.getResources().getDisplayMetrics().scaledDensity;
        }
        step = stateA + 55;
        stateB = step % 128;
        if (step % 2 != 0) {
            int fault = 46 / 0;
            return sp;
        }
        return sp;
    }

    /**
     * Converts millimetres to pixels with the screen's physical dpi: mm / 25.4 gives inches, times
     * xdpi when horizontal or ydpi otherwise. Example: 10 mm at 320 dpi is 10 / 25.4 * 320 =
     * 125.98, rounded to 126. xdpi and ydpi can differ on screens with non-square pixels, hence
     * the flag.
     */
    private static int mmToPixels(Context context, float mm, boolean horizontal) {
        int step = stateB + 41;
        stateA = step % 128;
        DisplayMetrics displayMetrics;
        float currentDpiValue;
        if (step % 2 == 0) {
            displayMetrics = context.getResources().getDisplayMetrics();
            int fault = 88 / 0;
            currentDpiValue = horizontal ? displayMetrics.xdpi : displayMetrics.ydpi;
        } else {
            displayMetrics = context.getResources().getDisplayMetrics();
            currentDpiValue = horizontal ? displayMetrics.xdpi : displayMetrics.ydpi;
        }
        int pixels = Math.round(mm / 25.4F * currentDpiValue);
        step = stateB + 37;
        stateA = step % 128;
        if (step % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return pixels;
    }

    /**
     * Takes the Context and the millimetres, as any Number, from args and measures along the x
     * axis.
     */
    private static Object mmToPxHorizontalImpl(Object[] args) {
        Context context = (Context) args[0];
        float mm = ((Number) args[1]).floatValue();
        int step = stateB + 67;
        stateA = step % 128;
        int parity = step % 2;
        int pixels = mmToPixels(context, mm, true);
        step = stateB + 71;
        stateA = step % 128;
        if (step % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return pixels;
    }

    /**
     * Same as the horizontal form, but measured against ydpi.
     */
    private static Object mmToPxVerticalImpl(Object[] args) {
        Context context = (Context) args[0];
        float mm = ((Number) args[1]).floatValue();
        int step = stateB + 31;
        stateA = step % 128;
        int parity = step % 2;
        int pixels = mmToPixels(context, mm, false);
        step = stateB + 89;
        stateA = step % 128;
        if (step % 2 == 0) {
            int fault = 17 / 0;
            return pixels;
        }
        return pixels;
    }

    /**
     * Fades view from transparent to opaque over duration ms with a decelerating curve. Visibility
     * is set right after startAnimation so a GONE or INVISIBLE view is shown while the animation
     * plays; the alpha is not kept after the end, so the view then stays fully opaque.
     */
    public static void fadeIn(View view, int duration) {
        Animation animation = new AlphaAnimation(0.0F, 1.0F);
        animation.setInterpolator(new DecelerateInterpolator());
        animation.setDuration(duration);
        view.startAnimation(animation);
        view.setVisibility(View.VISIBLE);
        int step = stateA + 5;
        stateB = step % 128;
        if (step % 2 != 0) {
            int fault = 22 / 0;
        }
    }

    /**
     * Starts one shared animation on each view, held back by delay ms through setStartOffset;
     * sharing one Animation object gives all views the same timing, so they finish together. Each
     * view is made VISIBLE as its animation starts.
     */
    public static void fadeInAll(View[] views, int duration, int delay) {
        Animation animation = new AlphaAnimation(0.0F, 1.0F);
        animation.setInterpolator(new DecelerateInterpolator());
        animation.setDuration(duration);
        animation.setStartOffset(delay);
        int count = views.length;
        int index = 0;
        while (index < count) {
            int step = stateB + 93;
            stateA = step % 128;
            if (step % 2 == 0) {
                View view = views[index];
                view.startAnimation(animation);
                view.setVisibility(View.VISIBLE);
                index += 78;
                continue;
            }
            View view = views[index];
            view.startAnimation(animation);
            view.setVisibility(View.VISIBLE);
            index++;
        }
        int step = stateB + 119;
        stateA = step % 128;
        int parity = step % 2;
    }

    /**
     * Fades view out over duration ms and hides it when the animation ends; the listener does the
     * hiding, since an AlphaAnimation alone leaves the view visible at full alpha once it
     * finishes.
     */
    public static void fadeOut(View view, int duration) {
        Animation animation = new AlphaAnimation(1.0F, 0.0F);
        animation.setInterpolator(new DecelerateInterpolator());
        animation.setDuration(duration);
        animation.setAnimationListener(new Animation.AnimationListener() {
            // The listener class carries its own tables, counters and keys for its static decode
            // helpers and buildArgs, independent of LorriRioHelper's.
            private static byte[] nameTable;
            private static int nameSeed;
            private static byte[] labelTable;
            private static int labelSeed;
            private static short[] shortTable;
            private static int counterA;
            private static int counterB;
            private static int counterC;
            private static int counterD;
            private static int offsetKey;
            private static int shiftKey;
            private static int mixKey;
            private static byte[] byteTable;
            private static char[] charTable;

            static {
                // labelTable is filled before counterA and counterB, nameTable before counterC and
                // counterD; class initialisation completes this before any static helper of the
                // listener runs.
                initLabelTable();
                counterA = 0;
                counterB = 1;
                initNameTable();
                counterC = 0;
                counterD = 1;
                offsetKey = -997692677;
                shiftKey = 1620975530;
                mixKey = -286962729;
                byteTable = new byte[]{};
                charTable = new char[]{};
            }

            // Sets a static boolean field of ErrorReporter to true by reflection, then calls a
            // static ErrorReporter method taking a long, with 8, whose name buildName builds from
            // nameTable[4]. Failures are rethrown unchecked, with the reflective wrapper removed.
            public static void reportState(long first, long second) {
                try {
                    int step = counterD + 113;
                    counterC = step % 128;
                    int parity = step % 2;
                    ErrorReporter.class.getField("").setBoolean(null, true);
                    step = counterC + 37;
                    counterD = step % 128;
                    parity = step % 2;
                    try {
                        Object[] params = {8L};
                        byte index = (byte) nameTable[4];
                        byte indexCopy = index;
                        Object[] out = new Object[1];
                        buildName(index, indexCopy, indexCopy, out);
                        Method method = ErrorReporter.class.getMethod((String) out[0], long.class);
                        method.setAccessible(true);
                        method.invoke(null, params);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                } catch (Throwable t) {
                    throw sneakyThrow(t);
                }
            }

            @Override
            public void onAnimationStart(Animation animation) {
                // Steps the listener's counters; nothing is needed when the fade starts.
                int step = counterD + 121;
                counterC = step % 128;
                int parity = step % 2;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Setting GONE after the fade frees the view's layout space and stops it taking
                // touches.
                int step = counterD + 89;
                counterC = step % 128;
                View target;
                int visibility;
                if (step % 2 != 0) {
                    target = view;
                    visibility = 120;
                } else {
                    target = view;
                    visibility = View.GONE;
                }
                target.setVisibility(visibility);
                step = counterD + 119;
                counterC = step % 128;
                int parity = step % 2;
            }

            // Builds a string from a slice of charTable: the whole table is first passed char by
            // char through method 1191986780, then params[1] chars from index params[0] are
            // copied. With a mask, each char is mixed with the previous output char by one of two
            // methods chosen by its mask byte; the slice is then rotated left by params[3],
            // optionally reversed and lowered by params[2].
            private static void decodeTable(boolean reverse, int[] params, String mask, Object[] out) {
                try {
                    byte[] maskBytes = mask != null ? mask.getBytes("") : null;
                    ValueHolder cursor = new ValueHolder();
                    int start = params[0];
                    int length = params[1];
                    int shift = params[2];
                    int rotation = params[3];
                    char[] table = charTable;
                    Throwable failure;
                    fail: {
                        if (table != null) {
                            int tableLength = table.length;
                            char[] decoded = new char[tableLength];
                            int step = counterB + 109;
                            counterA = step % 128;
                            int parity = step % 2;
                            for (int index = 0; index < tableLength; index++) {
                                char current = table[index];
                                char value;
                                try {
                                    Object[] args = {(int) current};
                                    Object method = MethodCache.get(1191986780);
                                    if (method == null) {
                                        method = MethodCache.load(
                                                (char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24),
                                                KeyEvent.normalizeMetaState(0) + 168, 16 - TextUtils.indexOf("", '0'),
                                                -1599041309, false, "", new Class[]{int.class});
                                    }
                                    // Every table char is transformed before the slice is taken,
                                    // so the cost grows with the whole table, not the slice.
                                    value = (Character) ((Method) method).invoke(null, args);
                                } catch (Throwable e) {
                                    failure = e;
                                    break fail;
                                }
                                decoded[index] = value;
                            }
                            table = decoded;
                        }
                        char[] chars = new char[length];
                        // start + length must lie inside the table, or arraycopy throws.
                        System.arraycopy(table, start, chars, 0, length);
                        if (maskBytes != null) {
                            char[] masked = new char[length];
                            cursor.position = 0;
                            int step = counterA + 45;
                            counterB = step % 128;
                            int parity = step % 2;
                            char previous = '\0';
                            while (cursor.position < length) {
                                step = counterA + 11;
                                counterB = step % 128;
                                // Both sides of the parity test compare the same mask byte with 1,
                                // so only the mask byte decides which mixing method runs.
                                if (step % 2 == 0 ? maskBytes[cursor.position] == 1 : maskBytes[cursor.position] == 1) {
                                    int position = cursor.position;
                                    char current = chars[cursor.position];
                                    char value;
                                    try {
                                        Object[] args = new Object[2];
                                        args[1] = (int) previous;
                                        args[0] = (int) current;
                                        Object method = MethodCache.get(1623036347);
                                        if (method == null) {
                                            char tag = (char) (-1 - MotionEvent.axisFromString(""));
                                            int base = TextUtils.getOffsetAfter("", 0) + 1084;
                                            int span = TextUtils.indexOf("", "") + 18;
                                            byte zero = (byte) 0;
                                            byte zeroCopy = zero;
                                            method = MethodCache.load(tag, base, span, -2029959420, false,
                                                    buildLabel(zero, zeroCopy, (byte) (zeroCopy | 0x29)),
                                                    new Class[]{int.class, int.class});
                                        }
                                        value = (Character) ((Method) method).invoke(null, args);
                                    } catch (Throwable e) {
                                        failure = e;
                                        break fail;
                                    }
                                    masked[position] = value;
                                } else {
                                    int position = cursor.position;
                                    char current = chars[cursor.position];
                                    char value;
                                    try {
                                        Object[] args = new Object[2];
                                        args[1] = (int) previous;
                                        args[0] = (int) current;
                                        Object method = MethodCache.get(1692953003);
                                        if (method == null) {
                                            char tag = (char) View.resolveSizeAndState(0, 0, 0);
                                            int base = 854 - TextUtils.lastIndexOf("", '0', 0, 0);
                                            int span = (ViewConfiguration.getJumpTapTimeout() >> 16) + 18;
                                            byte zero = (byte) 0;
                                            byte zeroCopy = zero;
                                            method = MethodCache.load(tag, base, span, -2091598060, false,
                                                    buildLabel(zero, zeroCopy, (byte) (zeroCopy | 0x27)),
                                                    new Class[]{int.class, int.class});
                                        }
                                        value = (Character) ((Method) method).invoke(null, args);
                                    } catch (Throwable e) {
                                        failure = e;
                                        break fail;
                                    }
                                    masked[position] = value;
                                }
                                // Each output char feeds the next one's mixing, so a change in one
                                // char alters all that follow.
                                previous = masked[cursor.position];
                                try {
                                    Object[] args = new Object[2];
                                    args[1] = cursor;
                                    args[0] = cursor;
                                    // Method 1636687716 gets the cursor twice and is what moves
                                    // cursor.position on; this while loop has no increment of its
                                    // own.
                                    Object method = MethodCache.get(1636687716);
                                    if (method == null) {
                                        char tag = (char) (52340 - TextUtils.indexOf("", ""));
                                        int base = (ViewConfiguration.getTouchSlop() >> 8) + 1444;
                                        int span = TextUtils.lastIndexOf("", '0', 0) + 21;
                                        byte zero = (byte) 0;
                                        byte zeroCopy = zero;
                                        method = MethodCache.load(tag, base, span, -2043606565, false,
                                                buildLabel(zero, zeroCopy, (byte) (zeroCopy | 0x28)),
                                                new Class[]{Object.class, Object.class});
                                    }
                                    ((Method) method).invoke(null, args);
                                } catch (Throwable e) {
                                    failure = e;
                                    break fail;
                                }
                            }
                            chars = masked;
                        }
                        // Rotates left by rotation: with length 5 and rotation 2, "abcde" becomes
                        // "cdeab", as copy[0..1] move to the end and copy[2..4] to the front.
                        // rotation must not exceed length.
                        if (rotation > 0) {
                            char[] copy = new char[length];
                            System.arraycopy(chars, 0, copy, 0, length);
                            int split = length - rotation;
                            System.arraycopy(copy, 0, chars, split, rotation);
                            System.arraycopy(copy, rotation, chars, 0, split);
                        }
                        if (reverse) {
                            int step = counterB + 17;
                            counterA = step % 128;
                            char[] reversed;
                            if (step % 2 != 0) {
                                reversed = new char[length];
                                cursor.position = 1;
                            } else {
                                reversed = new char[length];
                                cursor.position = 0;
                            }
                            while (cursor.position < length) {
                                reversed[cursor.position] = chars[length - cursor.position - 1];
                                cursor.position++;
                            }
                            chars = reversed;
                        }
                        // Each char is lowered by the shift: with shift 3, 'd' becomes 'a';
                        // params[2] holds the same value as shift.
                        if (shift > 0) {
                            cursor.position = 0;
                            while (cursor.position < length) {
                                chars[cursor.position] = (char) (chars[cursor.position] - params[2]);
                                cursor.position++;
                            }
                        }
                        out[0] = new String(chars);
                        return;
                    }
                    Throwable cause = failure.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw failure;
                } catch (Throwable t) {
                    throw sneakyThrow(t);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                int step = counterC + 47;
                counterD = step % 128;
                if (step % 2 == 0) {
                    int fault = 92 / 0;
                }
            }

            // Builds a string whose length comes from method -2130399604 applied to lengthKey and
            // shiftKey; a result of -1 means the length is read from byteTable or shortTable at
            // offset instead. The first char is state.current after method -371990273 runs with
            // seed and mixKey; each later char is the previous one plus ((entry + delta) ^
            // xorKey), entries read backward from state.offset.
            private static void decodeString(int seed, int lengthKey, byte xorKey, int offset, short delta,
                    Object[] out) {
                try {
                    CharPair state = new CharPair();
                    StringBuilder builder = new StringBuilder();
                    int shiftKeyCopy = shiftKey;
                    Throwable failure;
                    fail: {
                        int length;
                        try {
                            Object[] args = new Object[2];
                            args[1] = shiftKeyCopy;
                            args[0] = lengthKey;
                            Object method = MethodCache.get(-2130399604);
                            if (method == null) {
                                char tag = (char) (ViewConfiguration.getLongPressTimeout() >> 16);
                                int base = View.MeasureSpec.getSize(0) + 550;
                                int span = 19 - TextUtils.getOffsetAfter("", 0);
                                byte zero = (byte) 0;
                                byte zeroCopy = zero;
                                method = MethodCache.load(tag, base, span, 1723365427, false,
                                        buildLabel(zero, zeroCopy, zeroCopy), new Class[]{int.class, int.class});
                            }
                            length = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break fail;
                        }
                        int fromTable;
                        // -1 is the signal to read the length from a table; fromTable also adds
                        // one to the start offset below.
                        if (length == -1) {
                            fromTable = 1;
                        } else {
                            fromTable = 0;
                        }
                        if (fromTable != 0) {
                            // byteTable is first passed byte by byte through method 755101929
                            // before the length entry is read from it.
                            byte[] bytes = byteTable;
                            if (bytes != null) {
                                int bytesLength = bytes.length;
                                byte[] decoded = new byte[bytesLength];
                                for (int index = 0; index < bytesLength; index++) {
                                    int step = counterB + 69;
                                    counterA = step % 128;
                                    int parity = step % 2;
                                    byte current = bytes[index];
                                    byte value;
                                    try {
                                        Object[] args = {(int) current};
                                        Object method = MethodCache.get(755101929);
                                        if (method == null) {
                                            char tag = (char) ((byte) KeyEvent.getModifierMetaStateMask() + 1);
                                            float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                            int base = (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1) + 2029;
                                            int span = (ViewConfiguration.getFadingEdgeLength() >> 16) + 20;
                                            byte zero = (byte) 0;
                                            method = MethodCache.load(tag, base, span, -893573546, false,
                                                    buildLabel(zero, (byte) zero, (byte) labelTable.length),
                                                    new Class[]{int.class});
                                        }
                                        value = (Byte) ((Method) method).invoke(null, args);
                                    } catch (Throwable e) {
                                        failure = e;
                                        break fail;
                                    }
                                    decoded[index] = value;
                                }
                                bytes = decoded;
                            }
                            if (bytes != null) {
                                byte[] table = byteTable;
                                int offsetKeyCopy = offsetKey;
                                int index;
                                try {
                                    Object[] args = new Object[2];
                                    args[1] = offsetKeyCopy;
                                    args[0] = offset;
                                    Object method = MethodCache.get(-2130399604);
                                    if (method == null) {
                                        char tag = (char) (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                                        int base = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 550;
                                        int span = 19 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
                                        byte zero = (byte) 0;
                                        byte zeroCopy = zero;
                                        method = MethodCache.load(tag, base, span, 1723365427, false,
                                                buildLabel(zero, zeroCopy, zeroCopy),
                                                new Class[]{int.class, int.class});
                                    }
                                    index = (Integer) ((Method) method).invoke(null, args);
                                } catch (Throwable e) {
                                    failure = e;
                                    break fail;
                                }
                                length = (byte) ((byte) (int) (table[index] ^ 0x3c49e05e609e1fe2L)
                                        + (int) (shiftKey ^ 0x3c49e05e609e1fe2L));
                            } else {
                                length = (short) ((short) (int) (shortTable[offset
                                        + (int) (offsetKey ^ 0x3c49e05e609e1fe2L)] ^ 0x3c49e05e609e1fe2L)
                                        + (int) (shiftKey ^ 0x3c49e05e609e1fe2L));
                            }
                        }
                        // A length of zero or less skips the char loop, so the result has no
                        // chars.
                        if (length > 0) {
                            // state.offset starts at the last entry of this string's run, offset +
                            // length - 2 plus the unmasked offsetKey and fromTable, and counts
                            // down as chars are read.
                            state.offset = offset + length - 2 + (int) (offsetKey ^ 0x3c49e05e609e1fe2L) + fromTable;
                            int mixKeyCopy = mixKey;
                            Object appended;
                            try {
                                Object[] args = new Object[4];
                                args[3] = builder;
                                args[2] = mixKeyCopy;
                                args[1] = seed;
                                args[0] = state;
                                Object method = MethodCache.get(-371990273);
                                if (method == null) {
                                    char tag = (char) TextUtils.indexOf("", "");
                                    int base = 1345 - (android.os.Process.myTid() >> 22);
                                    int span = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 19;
                                    byte zero = (byte) 0;
                                    byte zeroCopy = zero;
                                    method = MethodCache.load(tag, base, span, 242169408, false,
                                            buildLabel(zero, zeroCopy, (byte) (zeroCopy + 1)),
                                            new Class[]{Object.class, int.class, int.class, Object.class});
                                }
                                appended = ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                failure = e;
                                break fail;
                            }
                            ((StringBuilder) appended).append(state.current);
                            state.previous = state.current;
                            byte[] bytes = byteTable;
                            if (bytes != null) {
                                int bytesLength = bytes.length;
                                byte[] decoded = new byte[bytesLength];
                                for (int index = 0; index < bytesLength; index++) {
                                    int step = counterB + 21;
                                    counterA = step % 128;
                                    int parity = step % 2;
                                    decoded[index] = (byte) (int) (bytes[index] ^ 0x3c49e05e609e1fe2L);
                                }
                                bytes = decoded;
                            }
                            int useBytes;
                            if (bytes != null) {
                                int step = counterA + 39;
                                counterB = step % 128;
                                if (step % 2 != 0) {
                                    useBytes = 1;
                                } else {
                                    useBytes = 0;
                                }
                            } else {
                                useBytes = 0;
                            }
                            state.count = 1;
                            while (state.count < length) {
                                if (useBytes != 0) {
                                    // Each entry is unmasked, shifted by delta, xored with xorKey
                                    // and added to the previous char: a previous 'a' (97) plus a
                                    // term of 2 gives 'c'. Chars must therefore be produced in
                                    // order.
                                    byte current = (byte) (int) (byteTable[state.offset--] ^ 0x3c49e05e609e1fe2L);
                                    state.current = (char) (state.previous + ((byte) (current + delta) ^ xorKey));
                                } else {
                                    short current = (short) (int) (shortTable[state.offset--] ^ 0x3c49e05e609e1fe2L);
                                    state.current = (char) (state.previous + ((short) (current + delta) ^ xorKey));
                                }
                                builder.append(state.current);
                                state.previous = state.current;
                                state.count++;
                            }
                        }
                        out[0] = builder.toString();
                        return;
                    }
                    Throwable cause = failure.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw failure;
                } catch (Throwable t) {
                    throw sneakyThrow(t);
                }
            }

            // Any failure while looking the values up ends in the default result below.
            public static Object[] buildArgs(Context context, int value, int seed) {
                // Returns four slots: [0] an int[1] scrambled from seed, [1] an int[1] holding
                // value, or value ^ 1 when a compared value matches, [2] null, [3] an int[1]
                // holding value unchanged. A null context skips every lookup.
                if (context == null) {
                    Object[] result = new Object[4];
                    result[0] = new int[1];
                    // Without a context, result[0] mixes seed with terms of Runtime.maxMemory(),
                    // so it can differ between devices and heap sizes.
                    int[] second = (int[]) (result[1] = new int[1]);
                    ((int[]) (result[3] = new int[1]))[0] = value;
                    second[0] = value;
                    result[2] = null;
                    int maxMemory = (int) Runtime.getRuntime().maxMemory();
                    int inverted = ~maxMemory;
                    int mixed = seed + (-66805251 + (~(0x363f5ff7 | inverted) | 0x100a19d2) * 220
                            + (~(inverted | 0x142f5df7) | 0x321a1bd2) * -440 + (maxMemory | 0x363f5ff7) * 220);
                    // Three xorshift steps, x ^= x << 13, x ^= x >>> 17 and x ^= x << 5, scramble
                    // the mixed value into result[0]; each of the three paths first mixes seed
                    // with its own terms.
                    int shifted = mixed ^ mixed << 13;
                    int shiftedAgain = shifted ^ shifted >>> 17;
                    ((int[]) result[0])[0] = shiftedAgain ^ shiftedAgain << 5;
                    return result;
                }
                try {
                    long elapsed = SystemClock.elapsedRealtime();
                    Object[] out = new Object[1];
                    decodeString(TextUtils.indexOf("", '0', 0, 0) + 1904520246, -34 - TextUtils.getTrimmedLength(""),
                            (byte) (1 - (elapsed < 0L ? -1 : elapsed == 0L ? 0 : 1)),
                            1542032102 - TextUtils.indexOf("", '0'), (short) (44 - View.getDefaultSize(0, 0)), out);
                    // expected is a two-slot array of a class named at run time; each slot is
                    // built by a String constructor from a rebuilt value, and these are what the
                    // loop below compares.
                    Object[] expected = (Object[]) Array.newInstance(Class.forName(((String) out[0]).intern()), 2);
                    float friction = ViewConfiguration.getScrollFriction();
                    out = new Object[1];
                    decodeString(Color.red(0) + 1904520206, -40 - (friction > 0.0F ? 1 : friction == 0.0F ? 0 : -1),
                            (byte) (ViewConfiguration.getEdgeSlop() >> 16), Gravity.getAbsoluteGravity(0, 0) + 1542032140,
                            (short) (65 - (android.os.Process.myPid() >> 22)), out);
                    String firstValue = ((String) out[0]).intern();
                    out = new Object[1];
                    decodeString(TextUtils.lastIndexOf("", '0', 0, 0) + 1904520246,
                            (android.os.Process.getThreadPriority(0) + 20 >> 6) - 34,
                            (byte) (android.os.Process.getThreadPriority(0) + 20 >> 6),
                            1542032103 - Color.argb(0, 0, 0, 0), (short) (44 - Color.blue(0)), out);
                    expected[0] = Class.forName(((String) out[0]).intern()).getDeclaredConstructor(String.class)
                            .newInstance(firstValue);
                    out = new Object[1];
                    decodeTable(true, new int[]{}, "", out);
                    String secondValue = ((String) out[0]).intern();
                    out = new Object[1];
                    decodeString((android.os.Process.myPid() >> 22) + 1904520245, -34 - Color.green(0),
                            (byte) (KeyEvent.getMaxKeyCode() >> 16), TextUtils.indexOf("", '0', 0) + 1542032104,
                            (short) ((ViewConfiguration.getJumpTapTimeout() >> 16) + 44), out);
                    expected[1] = Class.forName(((String) out[0]).intern()).getDeclaredConstructor(String.class)
                            .newInstance(secondValue);
                    out = new Object[1];
                    decodeTable(false, new int[]{}, "", out);
                    Class<?> type = Class.forName(((String) out[0]).intern());
                    long keyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    out = new Object[1];
                    decodeString(1904520243 - (keyTimeout < 0L ? -1 : keyTimeout == 0L ? 0 : 1),
                            -55 - View.MeasureSpec.makeMeasureSpec(0, 0), (byte) KeyEvent.getDeadChar(0, 0),
                            1542032169 - TextUtils.lastIndexOf("", '0'), (short) (TextUtils.getTrimmedLength("") - 126),
                            out);
                    // The next calls walk a chain of reflected getters on context, then a lookup
                    // method called with their results and the flag 64, and finally an array field
                    // of its result; every class and member name comes from decodeString or
                    // decodeTable.
                    Object contextResult = type.getMethod(((String) out[0]).intern()).invoke(context);
                    out = new Object[1];
                    decodeTable(false, new int[]{}, "", out);
                    type = Class.forName(((String) out[0]).intern());
                    elapsed = SystemClock.elapsedRealtime();
                    long elapsedAgain = SystemClock.elapsedRealtime();
                    out = new Object[1];
                    decodeString(ImageFormat.getBitsPerPixel(0) + 1904520243,
                            -57 - (elapsed < 0L ? -1 : elapsed == 0L ? 0 : 1), (byte) Color.red(0),
                            1542032187 - (elapsedAgain < 0L ? -1 : elapsedAgain == 0L ? 0 : 1),
                            (short) ((KeyEvent.getMaxKeyCode() >> 16) + 12), out);
                    Object contextValue = type.getMethod(((String) out[0]).intern()).invoke(context);
                    out = new Object[1];
                    decodeTable(false, new int[]{}, "", out);
                    type = Class.forName(((String) out[0]).intern());
                    out = new Object[1];
                    decodeTable(true, new int[]{}, "", out);
                    Object lookupResult = type.getMethod(((String) out[0]).intern(), String.class, int.class)
                            .invoke(contextResult, contextValue, 64);
                    float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    out = new Object[1];
                    decodeString(1904520236 - (ViewConfiguration.getScrollBarSize() >> 8),
                            -42 - (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1),
                            (byte) (ViewConfiguration.getPressedStateDuration() >> 16),
                            (ViewConfiguration.getWindowTouchSlop() >> 8) + 1542032199,
                            (short) (TextUtils.indexOf("", '0', 0) - 60), out);
                    type = Class.forName(((String) out[0]).intern());
                    friction = ViewConfiguration.getScrollFriction();
                    elapsed = SystemClock.elapsedRealtime();
                    keyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    out = new Object[1];
                    decodeString((android.os.Process.getThreadPriority(0) + 20 >> 6) + 1904520254,
                            -61 - (friction > 0.0F ? 1 : friction == 0.0F ? 0 : -1), (byte) Color.alpha(0),
                            (elapsed < 0L ? -1 : elapsed == 0L ? 0 : 1) + 1542032227,
                            (short) ((keyTimeout < 0L ? -1 : keyTimeout == 0L ? 0 : 1) + 24), out);
                    Object[] entries = (Object[]) type.getField(((String) out[0]).intern()).get(lookupResult);
                    // For each array entry, a factory made by a static method from a rebuilt key
                    // parses the entry's bytes from a stream, and a getter on the parsed object is
                    // compared with both expected values.
                    for (Object entry : entries) {
                        out = new Object[1];
                        decodeTable(false, new int[]{}, "", out);
                        String factoryKey = ((String) out[0]).intern();
                        double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                        fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                        out = new Object[1];
                        decodeString(1904520244 - TextUtils.indexOf("", '0', 0),
                                ExpandableListView.getPackedPositionType(0L) - 35,
                                (byte) (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1),
                                (ViewConfiguration.getPressedStateDuration() >> 16) + 1542032237,
                                (short) (34 - (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1)), out);
                        Class<?> factoryType = Class.forName(((String) out[0]).intern());
                        out = new Object[1];
                        decodeTable(true, new int[]{}, "", out);
                        Object factory = factoryType.getMethod(((String) out[0]).intern(), String.class)
                                .invoke(null, factoryKey);
                        out = new Object[1];
                        decodeTable(true, new int[]{}, "", out);
                        Class<?> entryType = Class.forName(((String) out[0]).intern());
                        out = new Object[1];
                        decodeTable(false, new int[]{}, "", out);
                        byte[] encoded = (byte[]) entryType.getMethod(((String) out[0]).intern()).invoke(entry);
                        ByteArrayInputStream stream = new ByteArrayInputStream(encoded);
                        friction = ViewConfiguration.getScrollFriction();
                        out = new Object[1];
                        decodeString((friction > 0.0F ? 1 : friction == 0.0F ? 0 : -1) + 1904520244,
                                (ViewConfiguration.getDoubleTapTimeout() >> 16) - 35,
                                (byte) (ViewConfiguration.getScrollBarSize() >> 8),
                                1542032236 - TextUtils.indexOf("", '0', 0, 0),
                                (short) (34 - View.getDefaultSize(0, 0)), out);
                        type = Class.forName(((String) out[0]).intern());
                        out = new Object[1];
                        decodeString(1904520242 - (ViewConfiguration.getKeyRepeatDelay() >> 16),
                                -53 - (ViewConfiguration.getTouchSlop() >> 8), (byte) View.getDefaultSize(0, 0),
                                KeyEvent.normalizeMetaState(0) + 1542032273,
                                (short) (ExpandableListView.getPackedPositionType(0L) + 80), out);
                        Object parsed = type.getMethod(((String) out[0]).intern(), InputStream.class)
                                .invoke(factory, stream);
                        for (int index = 0; index < 2; index++) {
                            Object expectedValue = expected[index];
                            float distance = PointF.length(0.0F, 0.0F);
                            out = new Object[1];
                            decodeString(1904520245 - View.getDefaultSize(0, 0),
                                    -38 - (ViewConfiguration.getEdgeSlop() >> 16),
                                    (byte) (distance > 0.0F ? 1 : distance == 0.0F ? 0 : -1),
                                    1542032290 - MotionEvent.axisFromString(""),
                                    (short) (-4 - Color.argb(0, 0, 0, 0)), out);
                            type = Class.forName(((String) out[0]).intern());
                            out = new Object[1];
                            decodeString(TextUtils.getOffsetBefore("", 0) + 1904520242, Color.blue(0) - 49,
                                    (byte) TextUtils.getOffsetBefore("", 0), 1542032324 - View.getDefaultSize(0, 0),
                                    (short) (65 - (android.os.Process.getThreadPriority(0) + 20 >> 6)), out);
                            Object actualValue = type.getMethod(((String) out[0]).intern()).invoke(parsed);
                            // The first entry whose value equals either expected value returns at
                            // once with result[1] set to value ^ 1, e.g. 6 becomes 7; later
                            // entries are not examined.
                            if (expectedValue.equals(actualValue)) {
                                Object[] result = new Object[4];
                                int[] first = (int[]) (result[0] = new int[1]);
                                int[] second = (int[]) (result[1] = new int[1]);
                                ((int[]) (result[3] = new int[1]))[0] = value;
                                second[0] = value ^ 1;
                                result[2] = null;
                                int masked = ~(~value | 0x750b31b);
                                int mixed = seed + ((0x1003111 | masked) * -374 - 2097992189
                                        + (masked | 0x650820a) * 374 + 16);
                                int shifted = mixed << 13 ^ mixed;
                                int shiftedAgain = shifted ^ shifted >>> 17;
                                first[0] = shiftedAgain ^ shiftedAgain << 5;
                                return result;
                            }
                        }
                    }
                } catch (Throwable ignored) {
                }
                // Reached when no entry matches or any step above throws. result[1] equals
                // result[3] only on this path and the null-context path; a match makes them differ
                // in the lowest bit.
                Object[] result = new Object[4];
                int[] first = (int[]) (result[0] = new int[1]);
                int[] second = (int[]) (result[1] = new int[1]);
                ((int[]) (result[3] = new int[1]))[0] = value;
                second[0] = value;
                result[2] = null;
                // The default path mixes seed with value rather than with the heap size.
                int inverted = ~value;
                int mixed = seed + (175278531 + (0xdf6aaa76 | inverted) * 494
                        + (~(inverted | 0x156a2230) | 0xda4a8a56) * 494);
                int shifted = mixed ^ mixed << 13;
                int shiftedAgain = shifted ^ shifted >>> 17;
                first[0] = shiftedAgain ^ shiftedAgain << 5;
                return result;
            }

            // Builds count * 2 + 1 bytes: the first is 106 - base and each next one is the
            // previous minus the following labelTable entry, starting at index start * 2 + 4. The
            // String(byte[], int hibyte) constructor turns each byte into a char with the byte as
            // its low 8 bits and hibyte above.
            private static String buildLabel(int count, short start, byte base) {
                int value = 106 - base;
                int index = start * 2 + 4;
                int length = count * 2 + 1;
                byte[] table = labelTable;
                byte[] result = new byte[length];
                int position;
                if (table == null) {
                    value = -value + length;
                    index++;
                    position = 0;
                } else {
                    position = 0;
                }
                while (true) {
                    int next = position + 1;
                    result[position] = (byte) value;
                    if (next == length) {
                        return new String(result, 0);
                    }
                    value = -table[index] + value;
                    index++;
                    position = next;
                }
            }

            // Builds count * 4 + 2 bytes from nameTable, starting at index start * 4 + 4: the
            // first byte is base * 2 + 101 and each next is the previous minus the next table
            // entry minus 52. Bytes become chars with a zero high byte, as in buildLabel.
            private static void buildName(byte count, byte start, byte base, Object[] out) {
                byte[] table = nameTable;
                int length = count * 4;
                int index = start * 4 + 4;
                int delta = base * 2 + 101;
                byte[] result = new byte[length + 2];
                int last = length + 1;
                done: {
                    int position;
                    int value;
                    if (table == null) {
                        position = 0;
                        value = index;
                    } else {
                        value = delta;
                        position = 0;
                        result[position] = (byte) value;
                        if (position == last) {
                            break done;
                        }
                        delta = table[index];
                        position++;
                    }
                    while (true) {
                        index++;
                        value = value + -delta - 52;
                        result[position] = (byte) value;
                        if (position == last) {
                            break;
                        }
                        delta = table[index];
                        position++;
                    }
                }
                out[0] = new String(result, 0);
            }

            // Sets nameTable and nameSeed; the static block runs it before buildName can read the
            // table.
            static void initNameTable() {
                nameTable = new byte[]{};
                nameSeed = 89;
            }

            // Sets labelTable and labelSeed, ahead of any buildLabel call, from the static block.
            static void initLabelTable() {
                labelTable = new byte[]{};
                labelSeed = 160;
            }
        });
        // The listener is attached before startAnimation, so onAnimationEnd is called for this
        // run.
        view.startAnimation(animation);
        int step = stateB + 15;
        stateA = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
    }

    /**
     * Maps a card brand name to a logo drawable id: a name is recognised by its hash and then by
     * equals against a name rebuilt at run time, and the match sets a logo number 0, 1 or 2 for
     * the Visa, Mastercard or Mir drawable. A brand that AmountValidator.isNotEmpty rejects, or an
     * unknown one, gives 0.
     */
    public static int getCardBrandLogo(String brand) {
        if (AmountValidator.isNotEmpty(brand)) {
            int step = stateB + 47;
            stateA = step % 128;
            if (step % 2 == 0) {
                brand.hashCode();
                throw null;
            }
            int hashCode = brand.hashCode();
            int logo = -1;
            // Each hash test is only a filter; the equals check against the rebuilt name decides,
            // as different strings can share a hash.
            if (hashCode != -2038717326) {
                if (hashCode == 108118) {
                    int length = 3 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
                    Object[] out = new Object[1];
                    decodeChars("", length, out);
                    if (brand.equals(((String) out[0]).intern())) {
                        logo = 2;
                    }
                } else if (hashCode == 3619905) {
                    int length = View.MeasureSpec.makeMeasureSpec(0, 0) + 4;
                    Object[] out = new Object[1];
                    decodeChars("", length, out);
                    if (brand.equals(((String) out[0]).intern())) {
                        step = stateA + 49;
                        stateB = step % 128;
                        if (step % 2 == 0) {
                            logo = 0;
                        } else {
                            logo = 1;
                        }
                    }
                }
            } else {
                double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                int shift = degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1;
                char seed = (char) (ViewConfiguration.getScrollBarSize() >> 8);
                Object[] out = new Object[1];
                decodeText("", "", shift, "", seed, out);
                if (brand.equals(((String) out[0]).intern())) {
                    logo = 1;
                }
            }
            // 0 is never a valid Android resource id, so it serves as the no-logo result.
            if (logo == 0) {
                return R.drawable.t2g_ico_visa_text_logo;
            }
            if (logo == 1) {
                return R.drawable.t2g_ico_mastercard_logo;
            }
            if (logo == 2) {
                int mirLogo = R.drawable.t2g_ico_mir_logo;
                step = stateB + 19;
                stateA = step % 128;
                int parity = step % 2;
                return mirLogo;
            }
        }
        int step = stateB + 19;
        stateA = step % 128;
        if (step % 2 == 0) {
            int fault = 27 / 0;
        }
        return 0;
    }

    /**
     * Returns the app's long version code from PackageInfoCompat, which combines versionCodeMajor
     * with versionCode on newer Android, or 0 when the package is not found. First
     * IntegrityCheck.evaluate runs; a nonzero result leads to a reflected call of a static method
     * taking two longs, on a class and method whose names are rebuilt at run time.
     */
    public static long getVersionCode(Application application) {
        try {
            PackageManager pm = application.getPackageManager();
            String packageName = application.getPackageName();
            int checkValue = IntegrityCheck.evaluate(new ArrayList<>());
            if (checkValue != 0) {
                int step = stateB + 95;
                stateA = step % 128;
                int parity = step % 2;
                try {
                    long first = parity == 0 ? ((long) -953516751 << 64) % checkValue
                            : (long) -953516751 << 32 ^ checkValue;
                    long second = -953516752;
                    try {
                        Object[] params = new Object[2];
                        params[1] = second;
                        params[0] = first;
                        int nameLength = 41 - Color.red(0);
                        Object[] classOut = new Object[1];
                        decodeChars("", nameLength, classOut);
                        Class<?> target = Class.forName(((String) classOut[0]).intern());
                        byte zero = (byte) 0;
                        byte zeroCopy = zero;
                        Object[] methodOut = new Object[1];
                        decodeMethodName(zero, zeroCopy, zeroCopy, methodOut);
                        target.getMethod((String) methodOut[0], long.class, long.class).invoke(null, params);
                    } catch (Throwable e) {
                        // The reflected call's own exception is rethrown in place of its wrapper.
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    // A NameNotFoundException from the reflected call also ends in 0, just as a
                    // missing package does below.
                    return 0L;
                }
            }
            long versionCode;
            try {
                versionCode = PackageInfoCompat.getLongVersionCode(pm.getPackageInfo(packageName, 128));
            } catch (PackageManager.NameNotFoundException e) {
                return 0L;
            }
            int step = stateB + 21;
            stateA = step % 128;
            int parity = step % 2;
            return versionCode;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * True only for a large or extra-large screen layout (size class 3 or more in the low four
     * bits of screenLayout) whose width in dp divided by the font scale is at least 480. Example:
     * 600 dp at font scale 1.25 gives 480, large; at 1.3 it gives about 461.5, not large.
     */
    public static boolean isLargeScreen(Context context) {
        Configuration configuration = context.getResources().getConfiguration();
        int layoutSize = configuration.screenLayout & 0x0F;
        boolean wide = true;
        boolean largeByLayout;
        if (layoutSize >= 3) {
            int step = stateA + 117;
            stateB = step % 128;
            int parity = step % 2;
            largeByLayout = true;
        } else {
            largeByLayout = false;
        }
        if (largeByLayout) {
            if (configuration.screenWidthDp / configuration.fontScale >= 480.0F) {
                int step = stateA + 57;
                stateB = step % 128;
                int parity = step % 2;
            } else {
                wide = false;
            }
            largeByLayout = wide;
        }
        int step = stateB + 49;
        stateA = step % 128;
        int parity = step % 2;
        return largeByLayout;
    }

    /**
     * True when isLargeScreen holds and the current orientation is landscape.
     */
    public static boolean isLandscapeTablet(Context context) {
        int step = stateA + 11;
        stateB = step % 128;
        if (step % 2 != 0) {
            isLargeScreen(context);
            throw null;
        }
        if (isLargeScreen(context)) {
            step = stateB + 113;
            stateA = step % 128;
            int parity = step % 2;
            // Orientation comes from the current Configuration, so it reflects the rotation at the
            // time of the call; both parity branches compare with the same constant.
            int orientation = context.getResources().getConfiguration().orientation;
            if (parity == 0 ? orientation == Configuration.ORIENTATION_LANDSCAPE
                    : orientation == Configuration.ORIENTATION_LANDSCAPE) {
                return true;
            }
        }
        step = stateA + 51;
        stateB = step % 128;
        if (step % 2 != 0) {
            int fault = 4 % 4;
        }
        return false;
    }

    /**
     * Resolves one attribute through the context's theme and returns it in pixels, rounded by
     * getDimensionPixelSize; an unset attribute gives 0. new TypedValue().data is 0, so no
     * explicit style resource is passed. recycle must follow the read, as the TypedArray returns
     * to a shared pool.
     */
    public static int getDimensionAttr(Context context, int styleIndex) {
        TypedArray values = context.obtainStyledAttributes(new TypedValue().data, new int[] {
                styleIndex
        });
        int value = values.getDimensionPixelSize(0, 0);
        values.recycle();
        int step = stateB + 63;
        stateA = step % 128;
        int parity = step % 2;
        return value;
    }

    /**
     * Same lookup for a boolean; defaultValue is returned when the theme does not set the
     * attribute.
     */
    public static boolean getBooleanAttr(Context context, int styleIndex, boolean defaultValue) {
        TypedArray values = context.obtainStyledAttributes(new TypedValue().data, new int[] {
                styleIndex
        });
        boolean flag = values.getBoolean(0, defaultValue);
        values.recycle();
        int step = stateB + 7;
        stateA = step % 128;
        int parity = step % 2;
        return flag;
    }

    /**
     * Integer form of the same lookup; getActivityOrientation reads its attribute through here
     * with default 1.
     */
    public static int getIntegerAttr(Context context, int styleIndex, int defaultValue) {
        TypedArray values = context.obtainStyledAttributes(new TypedValue().data, new int[] {
                        styleIndex
                    });
            int integer = values.getInteger(0, defaultValue);
            values.recycle();
        int step = stateA + 115;
        stateB = step % 128;
        int parity = step % 2;
        return integer;
    }

    /**
     * Colour form; an unset attribute gives Color.TRANSPARENT (0). createQrBitmapImpl uses it for
     * the QR foreground and the logo box.
     */
    public static int getColorAttr(Context context, int styleIndex) {
        TypedArray values = context.obtainStyledAttributes(new TypedValue().data, new int[] {
                styleIndex
        });
        int color = values.getColor(0, Color.TRANSPARENT);
        values.recycle();
        int step = stateA + 11;
        stateB = step % 128;
        int parity = step % 2;
        return color;
    }

    /**
     * Reads t2g_activityOrientation, default 1, and maps -1 to 14; 0 and 1 come back as they are,
     * and any other value passes through unchanged.
     */
    public static int getActivityOrientation(Context context) {
        int orientation = getIntegerAttr(context, R.attr.t2g_activityOrientation, 1);
        if (orientation != -1) {
            if (orientation != 0) {
                if (orientation != 1) {
                    return orientation;
                }
                int step = stateA + 9;
                stateB = step % 128;
                int parity = step % 2;
                return 1;
            }
            int step = stateA + 101;
            stateB = step % 128;
            int parity = step % 2;
            return 0;
        }
        return 14;
    }

    /**
     * Returns the view's first-seen padding, stored as a Rect tag under R.id.id_base_padding on
     * the first call; later calls return the stored Rect, so insets are always added to the
     * original padding, not to padding already enlarged by earlier insets.
     */
    private static Rect getBasePadding(View root) {
        int step = stateB + 1;
        stateA = step % 128;
        if (step % 2 == 0) {
            boolean hasPadding = root.getTag(R.id.id_base_padding) instanceof Rect;
            ((Object) null).hashCode();
            throw null;
        }
        if (!(root.getTag(R.id.id_base_padding) instanceof Rect)) {
            root.setTag(R.id.id_base_padding, new Rect(
                                root.getPaddingLeft(),
                                root.getPaddingTop(),
                                root.getPaddingRight(),
                                root.getPaddingBottom()
            ));
            step = stateA + 97;
            stateB = step % 128;
            int parity = step % 2;
        }
        return (Rect) root.getTag(R.id.id_base_padding);
    }

    /**
     * Installs a listener that sets the padding to the base padding plus system bar and display
     * cutout insets on each side. Example: a base top of 16 px with a 63 px status bar and no
     * cutout gives 79 px, and a second insets pass gives 79 again, not 142. CONSUMED is returned
     * so child views receive no further insets.
     */
    public static void applyWindowInsetsPadding(View view) {
        Rect basePadding = getBasePadding(view);
        view.setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
            @Override
            public WindowInsets onApplyWindowInsets(View target, WindowInsets insets) {
                Insets systemBars = WindowInsetsCompat.toWindowInsetsCompat(insets)
                        .getInsets(WindowInsetsCompat.Type.systemBars());
                Insets cutout = WindowInsetsCompat.toWindowInsetsCompat(insets)
                        .getInsets(WindowInsetsCompat.Type.displayCutout());
                // The tag is read on each pass, so a Rect stored there later wins over the one
                // captured at install time.
                Object tag = target.getTag(R.id.id_base_padding);
                Rect padding;
                if (tag instanceof Rect) {
                    padding = (Rect) tag;
                } else {
                    padding = basePadding;
                }
                target.setPadding(padding.left + systemBars.left + cutout.left,
                        padding.top + systemBars.top + cutout.top,
                        padding.right + systemBars.right + cutout.right,
                        padding.bottom + systemBars.bottom + cutout.bottom);
                return Objects.requireNonNull(WindowInsetsCompat.CONSUMED.toWindowInsets());
            }
        });
        int step = stateA + 17;
        stateB = step % 128;
        int parity = step % 2;
    }

    /**
     * Builds a QR bitmap with no Context: createQrBitmapImpl then draws opaque black modules on
     * opaque white and skips the logo drawing, though a nonzero logoRes still raises error
     * correction to H.
     */
    public static Bitmap qrBitmapWithoutContext(String text, int size, int logoRes) {
        int step = stateB + 125;
        stateA = step % 128;
        int parity = step % 2;
        Object[] args = {null, text, size, logoRes};
        int noiseD = SdkException2.nextNonce();
        int noiseB = SdkException2.nextNonce();
        int noiseC = SdkException2.nextNonce();
        Bitmap bitmap = (Bitmap) dispatch(SdkException2.nextNonce(), -1409242821, noiseB,
                1409242825, noiseC, noiseD, args);
        step = stateA + 107;
        stateB = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return bitmap;
    }

    /**
     * Encodes data as a size-by-size QR code with ZXing, paints each module into an ARGB pixel
     * array and, given a Context and a logo, overlays the logo in a box at the centre. Without a
     * Context the colours are opaque black on opaque white; with one, the theme's textColor on
     * transparent. Any exception is printed and gives null, and the BitMatrix is cleared in
     * finally either way.
     */
    private static Object createQrBitmapImpl(Object[] args) {
        Context context = (Context) args[0];
        String data = (String) args[1];
        int size = ((Number) args[2]).intValue();
        int logoRes = ((Number) args[3]).intValue();
        int background;
        if (context == null) {
            int step = stateB + 79;
            stateA = step % 128;
            int parity = step % 2;
            background = -1;
        } else {
            background = 0;
        }
        BitMatrix bitMatrix = null;
        try {
            // -16777216 is 0xFF000000, opaque black; the -1 chosen above for background is
            // 0xFFFFFFFF, opaque white.
            int foreground = context == null ? -16777216 : getColorAttr(context, android.R.attr.textColor);
            Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
            EncodeHintType charsetHint = EncodeHintType.CHARACTER_SET;
            long uptime = SystemClock.uptimeMillis();
            int shift = (uptime < 0L ? -1 : uptime == 0L ? 0 : 1) + 1583136049;
            char seed = (char) ((ViewConfiguration.getScrollDefaultDelay() >> 16) + 30833);
            Object[] out = new Object[1];
            decodeText("", "", shift, "", seed, out);
            hints.put(charsetHint, ((String) out[0]).intern());
            // MARGIN 2 keeps a quiet zone of two modules round the code; level H, set only when a
            // logo will cover the centre, lets a reader recover the code with about 30% of its
            // modules lost.
            hints.put(EncodeHintType.MARGIN, 2);
            if (logoRes != 0) {
                hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            }
            // ZXing scales the code to fill size by size, so the matrix holds output pixels,
            // margin included, not one entry per module.
            bitMatrix = new MultiFormatWriter().encode(data, BarcodeFormat.QR_CODE, size, size, hints);
            int width = bitMatrix.getWidth();
            int height = bitMatrix.getHeight();
            // Pixels are row-major, module (col, row) at row * width + col, the order
            // copyPixelsFromBuffer reads: row 2 of a 300-wide matrix starts at 600.
            int[] pixels = new int[width * height];
            int row = 0;
            while (row < height) {
                int step = stateB + 35;
                stateA = step % 128;
                int parity = step % 2;
                int offset;
                int col;
                if (parity == 0) {
                    offset = row % width;
                    col = 1;
                } else {
                    offset = row * width;
                    col = 0;
                }
                for (; col < width; col++) {
                    pixels[offset + col] = bitMatrix.get(col, row) ? foreground : background;
                }
                row++;
            }
            Bitmap qrCodeBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            qrCodeBitmap.copyPixelsFromBuffer(IntBuffer.wrap(pixels));
            if (logoRes != 0 && context != null) {
                // Draws the logo on a background-coloured box in the centre of the code.
                int logoWidth = (int) (qrCodeBitmap.getWidth() * 0.33F);
                // The box is 33% of the code's width and 25% of its height: 99 by 75 px for a 300
                // px code, placed at x = (300 - 99) / 2 = 100.5 and y = (300 - 75) / 2 = 112.5.
                int logoHeight = (int) (qrCodeBitmap.getHeight() * 0.25F);
                // The cast needs logoRes to be a vector drawable; any other type throws
                // ClassCastException, which the catch turns into a null result.
                VectorDrawable logo = (VectorDrawable) ContextCompat.getDrawable(context, logoRes);
                float aspect = (float) logo.getIntrinsicWidth() / logo.getIntrinsicHeight();
                Bitmap logoBitmap = Bitmap.createBitmap(logoWidth, logoHeight, Bitmap.Config.ARGB_8888);
                // A 10% inset comes off each side of the box width and the height follows the
                // drawable's aspect: for a 99 px box the inset is 9, drawWidth 81, and an aspect
                // of 2.0 gives drawHeight 41 (40.5 rounded); left is (99 - 81) / 2 = 9 and top (75
                // - 41) / 2 = 17.
                int drawWidth = logoWidth - (int) (logoWidth * 0.1F) * 2;
                int drawHeight = Math.round(drawWidth / aspect);
                int left = (logoBitmap.getWidth() - drawWidth) / 2;
                int top = (logoBitmap.getHeight() - drawHeight) / 2;
                Canvas logoCanvas = new Canvas(logoBitmap);
                // The box is filled with the theme's colorBackgroundFloating before the logo is
                // drawn, so the logo sits on a plain patch over the modules.
                logoCanvas.drawColor(getColorAttr(context, R.attr.colorBackgroundFloating));
                logo.setBounds(left, top, logoBitmap.getWidth() - left, logoBitmap.getHeight() - top);
                logo.draw(logoCanvas);
                float x = (qrCodeBitmap.getWidth() - logoBitmap.getWidth()) / 2.0F;
                float y = (qrCodeBitmap.getHeight() - logoBitmap.getHeight()) / 2.0F;
                Bitmap combined = Bitmap.createBitmap(qrCodeBitmap.getWidth(), qrCodeBitmap.getHeight(),
                        qrCodeBitmap.getConfig());
                Canvas canvas = new Canvas(combined);
                canvas.drawBitmap(qrCodeBitmap, new Matrix(), null);
                canvas.drawBitmap(logoBitmap, x, y, null);
                // Both source bitmaps are recycled once drawn into combined, freeing their pixel
                // memory; only combined is returned.
                qrCodeBitmap.recycle();
                logoBitmap.recycle();
                int step = stateB + 41;
                stateA = step % 128;
                int parity = step % 2;
                qrCodeBitmap = combined;
            }
            return qrCodeBitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            // clear turns every module off; bitMatrix stays null when encode throws, hence the
            // check.
            if (bitMatrix != null) {
                bitMatrix.clear();
            }
        }
    }

    /**
     * Prefers the app's external cache directory and falls back to the internal cache when
     * getExternalCacheDir returns null, as when shared storage is not mounted.
     */
    private static String getCacheDirPath(Context context) {
        int step = stateB + 117;
        stateA = step % 128;
        File cacheDir;
        if (step % 2 == 0) {
            cacheDir = context.getExternalCacheDir();
            int fault = 14 / 0;
            if (cacheDir != null) {
                return cacheDir.getAbsolutePath();
            }
        } else {
            cacheDir = context.getExternalCacheDir();
            if (cacheDir != null) {
                return cacheDir.getAbsolutePath();
            }
        }
        step = stateB + 65;
        stateA = step % 128;
        int parity = step % 2;
        cacheDir = context.getCacheDir();
        return cacheDir.getAbsolutePath();
    }

    /**
     * Returns a File in a subfolder of the cache directory, named name (or a random UUID when name
     * is null) plus a rebuilt separator and extension. The subfolder is made if missing, but the
     * file itself is not created; a failure while building the name shows a toast and returns
     * null.
     */
    public static File createCacheFile(Context context, String name, String extension) {
        int step;
        String cacheDirPath = getCacheDirPath(context);
        int shift = ViewConfiguration.getFadingEdgeLength() >> 16;
        char seed = (char) (10289 - (android.os.Process.getThreadPriority(0) + 20 >> 6));
        Object[] out = new Object[1];
        decodeText("", "", shift, "", seed, out);
        String folderName = ((String) out[0]).intern();
        File cacheDir = new File(cacheDirPath, folderName);
        if (!cacheDir.exists()) {
            step = stateA + 111;
            stateB = step % 128;
            if (step % 2 != 0) {
                cacheDir.mkdirs();
                throw null;
            }
            cacheDir.mkdirs();
        }
        String fileName;
        if (name == null) {
            step = stateA + 121;
            stateB = step % 128;
            if (step % 2 != 0) {
                UUID.randomUUID().toString();
                ((Object) null).hashCode();
                throw null;
            }
            fileName = UUID.randomUUID().toString();
        } else {
            step = stateA + 125;
            stateB = step % 128;
            int parity = step % 2;
            fileName = name;
        }
        try {
            String absolutePath = cacheDir.getAbsolutePath();
            int separatorShift = -1061258842 - Color.alpha(0);
            char separatorSeed = (char) (23066 - (android.os.Process.getThreadPriority(0) + 20 >> 6));
            Object[] separatorOut = new Object[1];
            decodeText("", "", separatorShift, "", separatorSeed, separatorOut);
            String fullName = fileName + ((String) separatorOut[0]).intern() + extension;
            return new File(absolutePath, fullName);
        } catch (Exception e) {
            Toast.makeText(context, context.getString(R.string.t2g_common_writing_error), Toast.LENGTH_LONG).show();
            return null;
        }
    }

    /**
     * Returns a File directly in the cache directory, named by formatting a rebuilt template with
     * record.getId(); nothing is written. A failure shows the writing-error toast and gives null.
     */
    public static File createRecordFile(Context context, TransactionRecord record) {
        String cacheDirPath = getCacheDirPath(context);
        File cacheDir = new File(cacheDirPath);
        File file;
        try {
            String absolutePath = cacheDir.getAbsolutePath();
            int shift = -1929257718 - (ViewConfiguration.getFadingEdgeLength() >> 16);
            char seed = (char) (-1 - MotionEvent.axisFromString(""));
            Object[] out = new Object[1];
            decodeText("", "", shift, "", seed, out);
            String fileName = String.format(((String) out[0]).intern(), record.getId());
            file = new File(absolutePath, fileName);
        } catch (Exception e) {
            Toast.makeText(context, context.getString(R.string.t2g_common_writing_error), Toast.LENGTH_LONG).show();
            file = null;
        }
        int step = stateB + 79;
        stateA = step % 128;
        int parity = step % 2;
        return file;
    }

    /**
     * Builds a QR bitmap in theme colours through dispatch branch 4; see createQrBitmapImpl for
     * the null result on failure.
     */
    public static Bitmap qrBitmap(Context context, String text, int size, int logoRes) {
        Object[] args = {context, text, size, logoRes};
        int noiseD = SdkException2.nextNonce();
        int noiseB = SdkException2.nextNonce();
        int noiseC = SdkException2.nextNonce();
        return (Bitmap) dispatch(SdkException2.nextNonce(), -1409242821, noiseB, 1409242825,
                noiseC, noiseD, args);
    }

    /**
     * Branch 1: -1916902920 + 1916902921 = 1, the vertical millimetre conversion.
     */
    public static int mmToPxVertical(Context context, float mm) {
        Object[] args = {context, mm};
        int noiseD = SdkException2.nextNonce();
        int noiseB = SdkException2.nextNonce();
        int noiseC = SdkException2.nextNonce();
        return ((Integer) dispatch(SdkException2.nextNonce(), -1916902920, noiseB, 1916902921,
                noiseC, noiseD, args)).intValue();
    }

    /**
     * Branch 3: -375746126 + 375746129 = 3, the horizontal millimetre conversion.
     */
    public static int mmToPxHorizontal(Context context, float mm) {
        Object[] args = {context, mm};
        int noiseD = SdkException2.nextNonce();
        int noiseB = SdkException2.nextNonce();
        int noiseC = SdkException2.nextNonce();
        return ((Integer) dispatch(SdkException2.nextNonce(), -375746126, noiseB, 375746129,
                noiseC, noiseD, args)).intValue();
    }

    /**
     * Branch 2: 610146011 - 610146009 = 2, sp times scaledDensity.
     */
    public static float spToPx(Context context, float sp) {
        Object[] args = {context, sp};
        int noiseD = SdkException2.nextNonce();
        int noiseB = SdkException2.nextNonce();
        int noiseC = SdkException2.nextNonce();
        return ((Float) dispatch(SdkException2.nextNonce(), 610146011, noiseB, -610146009,
                noiseC, noiseD, args)).floatValue();
    }

    /**
     * Branch 5: -472438209 + 472438214 = 5, handled by pxToSpImpl.
     */
    public static float pxToSp(Context context, float px) {
        Object[] args = {context, px};
        int noiseD = SdkException2.nextNonce();
        int noiseB = SdkException2.nextNonce();
        int noiseC = SdkException2.nextNonce();
        return ((Float) dispatch(SdkException2.nextNonce(), -472438209, noiseB, 472438214,
                noiseC, noiseD, args)).floatValue();
    }

    /**
     * The pair sums to 0, which matches no numbered branch, so dispatch runs its closing px-to-dp
     * code.
     */
    public static int pxToDp(Context context, int px) {
        Object[] args = {context, px};
        int noiseD = SdkException2.nextNonce();
        int noiseB = SdkException2.nextNonce();
        int noiseC = SdkException2.nextNonce();
        return ((Integer) dispatch(SdkException2.nextNonce(), -259861363, noiseB, 259861363,
                noiseC, noiseD, args)).intValue();
    }

    /**
     * Starts from base + 110 and adds each next cipherTableB entry to the running value, one byte
     * per step, beginning after index 3 - start * 3; the bytes become chars with a zero high byte.
     */
    private static String decodeLabel(byte count, short start, byte base) {
        int value = base + 110;
        int length = count * 4;
        int index = 3 - start * 3;
        byte[] table = cipherTableB;
        byte[] result = new byte[1 - length];
        int last = 0 - length;
        int position = -1;
        if (table == null) {
            value = index + value;
        }
        while (true) {
            position++;
            result[position] = (byte) value;
            if (position == last) {
                return new String(result, 0);
            }
            index++;
            value += table[index];
        }
    }

    /**
     * Builds count * 4 + 8 bytes from cipherTableA: the first is base * 3 + 115 and each next adds
     * the table entry at the running index, which starts at 4 - start * 3. getVersionCode uses the
     * result as a method name.
     */
    private static void decodeMethodName(int count, int start, int base, Object[] out) {
        int length = count * 4 + 8;
        int value = base * 3 + 115;
        byte[] table = cipherTableA;
        int index = 4 - start * 3;
        byte[] result = new byte[length];
        int position;
        if (table == null) {
            int previous = index;
            index++;
            value += previous;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            int next = position + 1;
            result[position] = (byte) value;
            if (next == length) {
                out[0] = new String(result, 0);
                return;
            }
            byte delta = table[index];
            index++;
            value += delta;
            position = next;
        }
    }

    /**
     * Sets cipherTableA and cipherOffsetA; the static block calls it before any reader of the
     * table.
     */
    static void initTableA() {
        cipherTableA = new byte[]{};
        cipherOffsetA = 7;
    }

    /**
     * Sets cipherTableB and cipherOffsetB, ahead of any decodeLabel call, from the static block.
     */
    static void initTableB() {
        cipherTableB = new byte[]{};
        cipherOffsetB = 26;
    }

    /**
     * Rethrows any Throwable unchecked: at each call site T is inferred as RuntimeException, so
     * checked exceptions pass without a throws clause, and the cast does nothing at run time. The
     * RuntimeException return type lets callers write throw sneakyThrow(t), which tells the
     * compiler the path ends; the method never returns.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
