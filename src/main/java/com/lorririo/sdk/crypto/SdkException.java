package com.lorririo.sdk.crypto;

import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.lorrivel.aes.IntHolder;
import com.lorrivel.aes.MethodCache;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.Reader;
import java.lang.reflect.Method;
import java.util.Locale;

public class SdkException extends Exception {
    private static byte[] encodedA = null;
    private static int seedA = 0;
    private static byte[] encodedC = null;
    private static int seedC = 0;
    private int errorCode;

    public SdkException(String message) {
        super(message);
        this.errorCode = -1;
    }

    public SdkException(int code, String message) {
        super(String.format(Locale.ENGLISH, template(), message, code));
        this.errorCode = code;
    }

    // Decodes the format used for the message of a coded exception.
    private static String template() {
        int length = View.MeasureSpec.getMode(0) + 6;
        Object[] out = new Object[1];
        decodeString("", length, out);
        return ((String) out[0]).intern();
    }

    public int getErrorCode() {
        int parity = 2 % 2;
        int next = stateIndexA + 75;
        stateIndexB = next % 128;
        parity = next % 2;
        int code = errorCode;
        next = stateIndexB + 111;
        stateIndexA = next % 128;
        parity = next % 2;
        return code;
    }


    private static char charKeyA;
    private static char charKeyB;
    private static char charKeyC;
    private static char charKeyD;

    static {
        initStringsC();
        stateA = 0;
        stateB = 1;
        initStringsA();
        stateIndexA = 0;
        stateIndexB = 1;

        charKeyA = '\u3b0f';
        charKeyB = '\ueadd';
        charKeyC = '\uee3d';
        charKeyD = '\ucd78';
    }

    // Decodes data pairwise in 16 rounds and stores the first length chars in data2[0].
    private static void decodeString(String data, int length, Object[] data2) {
        try {
            int parity = 2 % 2;
            int next = stateB + 5;
            stateA = next % 128;
            parity = next % 2;
            char[] chars;
            if (data != null) {
                chars = data.toCharArray();
                next = stateB + 53;
                stateA = next % 128;
                parity = next % 2;
            } else {
                chars = null;
            }
            IntHolder intHolder = new IntHolder();
            char[] decoded = new char[chars.length];
            intHolder.values = 0;
            char[] pair = new char[2];
            while (intHolder.values < chars.length) {
                pair[0] = chars[intHolder.values];
                pair[1] = chars[intHolder.values + 1];
                int sum = 58224;
                for (int round = 0; round < 16; round++) {
                    char right = pair[1];
                    char left = pair[0];
                    int mixedLeft = left + sum ^ (left << 4) + (char) (int) (charKeyC ^ 0xc0470276c252f9a7L);
                    int shiftedLeft = left >>> 5;
                    char keyD = charKeyD;
                    char newRight;
                    try {
                        Object[] args = new Object[4];
                        args[3] = (int) keyD;
                        args[2] = shiftedLeft;
                        args[1] = mixedLeft;
                        args[0] = (int) right;
                        Object method = MethodCache.valueOf(-302340163);
                        if (method == null) {
                            char key = (char) KeyEvent.normalizeMetaState(0);
                            long threadTime = SystemClock.currentThreadTimeMillis();
                            method = MethodCache.valueOf(key,
                                    85 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1),
                                    Color.rgb(0, 0, 0) + 16777233,
                                    172388610, false, "",
                                    new Class[]{int.class, int.class, int.class, int.class});
                        }
                        newRight = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    pair[1] = newRight;
                    char oldLeft = pair[0];
                    int mixedRight = newRight + sum ^ (newRight << 4) + (char) (int) (charKeyA ^ 0xc0470276c252f9a7L);
                    int shiftedRight = newRight >>> 5;
                    char keyB = charKeyB;
                    char newLeft;
                    try {
                        Object[] args = new Object[4];
                        args[3] = (int) keyB;
                        args[2] = shiftedRight;
                        args[1] = mixedRight;
                        args[0] = (int) oldLeft;
                        Object method = MethodCache.valueOf(-302340163);
                        if (method == null) {
                            char key = (char) (-1 - (byte) KeyEvent.getModifierMetaStateMask());
                            long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                            method = MethodCache.valueOf(key,
                                    (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1) + 85,
                                    (android.os.Process.myPid() >> 22) + 17,
                                    172388610, false, "",
                                    new Class[]{int.class, int.class, int.class, int.class});
                        }
                        newLeft = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    pair[0] = newLeft;
                    sum -= 40503;
                    next = stateA + 113;
                    stateB = next % 128;
                    parity = next % 2;
                }
                decoded[intHolder.values] = pair[0];
                decoded[intHolder.values + 1] = pair[1];
                try {
                    Object[] args = new Object[2];
                    args[1] = intHolder;
                    args[0] = intHolder;
                    Object method = MethodCache.valueOf(1328151190);
                    if (method == null) {
                        char key = (char) (KeyEvent.normalizeMetaState(0) + 5014);
                        int second = 1615 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
                        int third = 20 - TextUtils.getOffsetAfter("", 0);
                        byte zero = (byte) 0;
                        method = MethodCache.valueOf(key, second, third, -1466618839, false,
                                decodeBytesC(zero, zero, zero),
                                new Class[]{Object.class, Object.class});
                    }
                    ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            data2[0] = new String(decoded, 0, length);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    // Result layout: [0] mixed seed, [1] status, [2] data or null, [3] the given value.
    public static Object[] GetInstance(int value, int seed) {
        try {
            int parity = 2 % 2;
            Object[] result;
            try {
                String[] methodNames = new String[2];
                Object[] out = new Object[1];
                decodeString("", 19 - Color.alpha(0), out);
                methodNames[0] = ((String) out[0]).intern();
                long nanos = SystemClock.elapsedRealtimeNanos();
                out = new Object[1];
                decodeString("", 19 - (nanos < 0L ? -1 : nanos == 0L ? 0 : 1), out);
                methodNames[1] = ((String) out[0]).intern();
                boolean detected = false;
                for (int index = 0; index < 2; index++) {
                    String name = methodNames[index];
                    long uptime = SystemClock.uptimeMillis();
                    out = new Object[1];
                    decodeString("", 17 - (uptime < 0L ? -1 : uptime == 0L ? 0 : 1), out);
                    Class<?> checker = Class.forName(((String) out[0]).intern());
                    if ((Boolean) checker.getMethod(name).invoke(checker, (Object[]) null)) {
                        detected = true;
                        break;
                    }
                }
                if (!detected) {
                    int notStart = ~(int) android.os.Process.getStartUptimeMillis();
                    result = newResult(value, value, null, seed + (-1547871351
                            + (~(notStart | 0x3b71024a) | 0xc4068880) * -160
                            + (~(notStart | 0xf5278880) | 0x3b71024a) * 160));
                } else {
                    int next = stateIndexA + 75;
                    stateIndexB = next % 128;
                    parity = next % 2;
                    result = newResult(value, value ^ 1, null, seed
                            + ((~(0xf470bf49 | value) | 0x10540a4) * -566 - 2014944159
                            + ~(0xf575ffed | value) * 566 + 16));
                }
            } catch (Exception e) {
                int start = (int) android.os.Process.getStartElapsedRealtime();
                int notStart = ~start;
                result = newResult(value, value ^ 2, null, seed + (309462616
                        + ~(0xbd737885 | notStart) * 979 + (start | 0x3bcf24f) * -979
                        + (~(start | 0xbd737885) | ~(notStart | 0x3bcf24f)) * 979 + 16));
            }
            if (value == ((int[]) result[1])[0]) {
                long probed;
                try {
                    Object method = MethodCache.valueOf(60952812);
                    if (method == null) {
                        float minVolume = AudioTrack.getMinVolume();
                        char key = (char) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
                        int second = 549 - MotionEvent.axisFromString("");
                        int third = Gravity.getAbsoluteGravity(0, 0) + 19;
                        byte zero = (byte) 0;
                        Object[] out = new Object[1];
                        decodeBytesA(zero, zero, zero, out);
                        method = MethodCache.valueOf(key, second, third, -467745197, false, (String) out[0],
                                new Class[0]);
                    }
                    probed = (Long) ((Method) method).invoke(null, (Object[]) null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                long constant = 1215376366;
                long factor = 868;
                long allOnes = -1;
                long notConstant = constant ^ allOnes;
                long wide = value;
                long notWide = wide ^ allOnes;
                long notProbed = probed ^ allOnes;
                long either = notConstant | notProbed;
                long mixed = factor * constant + factor * probed
                        + -867 * ((notConstant | notWide) ^ allOnes | (notProbed | notWide) ^ allOnes)
                        + -1734 * (either ^ allOnes | (notConstant | wide) ^ allOnes | (notProbed | wide) ^ allOnes)
                        + 867 * ((either | notWide) ^ allOnes | (notConstant | probed | wide) ^ allOnes
                        | (wide | (notProbed | constant)) ^ allOnes) + 873822369;
                int inverted = ~value;
                if ((int) (long) ((int) (mixed >> 32) & -818884594 + (0x5802aa30 | inverted) * 1324
                        + (~(0x5907aa78 | value) | ~(0xfca2ab32 | value)) * -1324 + 1488016732 | (int) mixed & 1812786333
                        + (~(0x5b0191dc | inverted) | ~(0xfaa8c3cd | value)) * 217 + (~(0x5b0191dc | value) | 0x4562c22) * 217
                        + (~(0xfaa8c3cd | inverted) | 0xa4fe6e23) * 217) == 1) {
                    int next = stateIndexA + 89;
                    stateIndexB = next % 128;
                    parity = next % 2;
                    result = newResult(value, value ^ 0xa, null, seed + (-1279721061
                            + (~(0xdff57fdf | value) | ~(0x263ef9a9 | inverted)) * -318
                            + (~(0x222a99a9 | value) | 0x4146000) * -318
                            + (~(0xddd56656 | value) | 0xdbe11fdf) * 318 + 16));
                } else {
                    int masked = ~(0xdf316399 | value) | 0x204a9c62;
                    result = newResult(value, value, null, seed + (401441881 + masked * 992
                            + (masked | ~(0x25fedd67 | inverted)) * -496 + (0x257add63 | value) * 496));
                }
                if (value == ((int[]) result[1])[0]) {
                    String firstLine = null;
                    boolean abort = false;
                    try {
                        long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
                        Object[] out = new Object[1];
                        decodeString("", (zoomTimeout < 0L ? -1 : zoomTimeout == 0L ? 0 : 1) + 39, out);
                        File file = new File(((String) out[0]).intern());
                        if (file.canRead()) {
                            Reader reader = new FileReader(file);
                            BufferedReader bufferedReader = new BufferedReader(reader);
                            String line;
                            boolean matches;
                            try {
                                line = bufferedReader.readLine();
                                long elapsed = SystemClock.elapsedRealtime();
                                Object[] expected = new Object[1];
                                decodeString("", 4 - (elapsed < 0L ? -1 : elapsed == 0L ? 0 : 1), expected);
                                matches = line.equals(((String) expected[0]).intern());
                            } catch (Throwable t) {
                                reader.close();
                                bufferedReader.close();
                                throw t;
                            }
                            if (matches) {
                                reader.close();
                                bufferedReader.close();
                            } else {
                                int next = stateIndexB + 95;
                                stateIndexA = next % 128;
                                reader.close();
                                bufferedReader.close();
                                if (next % 2 != 0) {
                                    abort = true;
                                } else {
                                    firstLine = line;
                                }
                            }
                        } else {
                            int next = stateIndexA + 73;
                            stateIndexB = next % 128;
                            parity = next % 2;
                        }
                    } catch (Exception e) {
                        firstLine = null;
                    }
                    if (abort) {
                        throw new NullPointerException();
                    }
                    boolean secondMatches;
                    try {
                        Object[] out = new Object[1];
                        decodeString("", 31 - KeyEvent.getDeadChar(0, 0), out);
                        File file = new File(((String) out[0]).intern());
                        if (file.canRead()) {
                            Reader reader = new FileReader(file);
                            BufferedReader bufferedReader = new BufferedReader(reader);
                            try {
                                String line = bufferedReader.readLine();
                                Object[] expected = new Object[1];
                                decodeString("", 1 - (android.os.Process.getThreadPriority(0) + 20 >> 6), expected);
                                secondMatches = line.equals(((String) expected[0]).intern());
                            } finally {
                                reader.close();
                                bufferedReader.close();
                            }
                        } else {
                            int next = stateIndexA + 49;
                            stateIndexB = next % 128;
                            secondMatches = next % 2 == 0;
                        }
                    } catch (Exception e) {
                        secondMatches = false;
                    }
                    if (secondMatches) {
                        boolean thirdMatches;
                        try {
                            Object[] out = new Object[1];
                            decodeString("", (android.os.Process.myPid() >> 22) + 36, out);
                            File file = new File(((String) out[0]).intern());
                            if (file.canRead()) {
                                Reader reader = new FileReader(file);
                                BufferedReader bufferedReader = new BufferedReader(reader);
                                try {
                                    String line = bufferedReader.readLine();
                                    Object[] expected = new Object[1];
                                    decodeString("", 1 - View.getDefaultSize(0, 0), expected);
                                    thirdMatches = line.equals(((String) expected[0]).intern());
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
                        if (thirdMatches && firstLine != null) {
                            int next = stateIndexA + 93;
                            stateIndexB = next % 128;
                            parity = next % 2;
                            int masked = ~(0xe02163d8 | value);
                            return newResult(value, value ^ 0x14, firstLine, seed + (-1315591547
                                    + (0x19940005 | masked) * -280 + (masked | ~(0xd995225d | value)) * 140
                                    + (~(0xf9b563dd | value) | ~(0xe66bfffa | inverted) | ~(0xdfdfbe7f | inverted)) * 140
                                    + 16));
                        }
                    }
                    result = newResult(value, value, null, seed + (-1590435298
                            + (~(0xbaac2e09 | inverted) | 0xf5a7d3) * -90
                            + (~(0xbaac2e09 | value) | 0xba080808) * -45
                            + (~(value | 0xff0a582c) | 0xbaac2e09 | ~(inverted | 0xf5a7d3)) * 45));
                }
            }
            return result;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    // Builds a result array, scrambling the seed with an xorshift step.
    private static Object[] newResult(int value, int status, String data, int seed) {
        int mixed = seed << 13 ^ seed;
        mixed = mixed ^ mixed >>> 17;
        mixed = mixed ^ mixed << 5;
        Object[] result = new Object[4];
        result[0] = new int[]{mixed};
        result[1] = new int[]{status};
        result[2] = data;
        result[3] = new int[]{value};
        return result;
    }

    static void initStringsA() {
        encodedA = new byte[]{};
        seedA = 170;
    }

    static void initStringsC() {
        encodedC = new byte[]{};
        seedC = 44;
    }

    private static String decodeBytesC(int offset, byte count, short start) {
        int index = offset * 3 + 4;
        int doubled = count * 2;
        byte[] source = encodedC;
        int current = start * 2 + 110;
        byte[] bytes = new byte[1 - doubled];
        int last = 0 - doubled;
        int position;
        if (source == null) {
            position = 0;
            current = index + -current;
            index++;
        } else {
            position = 0;
        }
        while (true) {
            bytes[position] = (byte) current;
            if (position == last) {
                return new String(bytes, 0);
            }
            position++;
            current += -source[index];
            index++;
        }
    }

    private static void decodeBytesA(byte offset, byte start, byte base, Object[] out) {
        int current = 115 - base * 3;
        int tripled = offset * 3;
        byte[] source = encodedA;
        int index = start * 4 + 4;
        byte[] bytes = new byte[4 - tripled];
        int last = 3 - tripled;
        decode:
        {
            int delta;
            int position;
            if (source == null) {
                delta = current;
                position = 0;
                current = last;
            } else {
                int written = 0;
                bytes[written] = (byte) current;
                position = written + 1;
                if (written == last) {
                    break decode;
                }
                delta = source[index];
            }
            while (true) {
                current = current + delta - 6;
                index++;
                int written = position;
                bytes[written] = (byte) current;
                position = written + 1;
                if (written == last) {
                    break;
                }
                delta = source[index];
            }
        }
        out[0] = new String(bytes, 0);
    }

    // Throws any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private static int stateA;
    private static int stateB;
    private static int stateIndexA;
    private static int stateIndexB;
}
