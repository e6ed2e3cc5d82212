package com.lorririo.sdk.core;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.activity.ComponentActivity;
import com.lorrivel.aes.CharPair;
import com.lorrivel.aes.MethodCache;
import com.lorririo.sdk.json.ApiResponse;
import com.lorririo.sdk.json.TerminalConfig;
import com.lorririo.sdk.entities.SoftposResult;
import com.lorririo.sdk.entities.params.SendReceiptParams;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.Reader;
import java.lang.reflect.Method;
import java.util.concurrent.CompletableFuture;

public final class SoftposApp {
    private static final byte[] cipherData = null;
    private static final int cipherSalt = 0;
    private static int cursorA;
    private static int cursorB;
    private static int getType;
    private static int getE;

    // Sends the receipt of a finished transaction to the phone number and e-mail given in the params.
    public CompletableFuture<SoftposResult> sendReceipt(ComponentActivity activity, SendReceiptParams params) {
        int noise = 2 % 2;
        CompletableFuture future = setStyle(activity, params.getRegId(), ApiResponse.class,
                new ResultCallback<ApiResponse>() {
            private static byte[] cipherData = null;
            private static int cipherSalt = 0;
            private static byte[] keyTableC = null;
            private static byte[] keyTableD = null;
            private static int keyOffsetD = 0;
            private static int keyOffsetC = 0;
            private static short[] TransactionResult;
            private static int cursorA;
            private static int cursorB;
            private static int getType;
            private static int getE;
            private static int setEmvData;
            private static int getAcquirerTranId;
            private static int getEmvData;
            private static byte[] TransactionReverseMode;

            static {
                initKeyC();
                cursorA = 0;
                cursorB = 1;
                initKeyD();
                initCipher();
                getType = 0;
                getE = 1;
                setEmvData = 405440556;
                getAcquirerTranId = 1620975606;
                getEmvData = 1015626426;
                TransactionReverseMode = new byte[]{};
            }

            public static void setStyle(long value, long shift) throws Throwable {
                int noise = 2 % 2;
                int counter = getE + 1;
                getType = counter % 128;
                if (counter % 2 != 0) {
                    long quotient = value / (shift << 55);
                }
                ErrorReporter.class.getField("setNextFocusUpId").setBoolean(null, true);
                try {
                    Object[] args = {32L};
                    byte first = (byte) keyTableD[4];
                    byte second = (byte) first;
                    Object[] nameOut = new Object[1];
                    decodeSecondTable(first, second, (byte) second, nameOut);
                    Method method = ErrorReporter.class.getMethod((String) nameOut[0], long.class);
                    method.setAccessible(true);
                    method.invoke(null, args);
                } catch (Throwable error) {
                    Throwable cause = error.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw error;
                }
                int nextCounter = getType + 41;
                getE = nextCounter % 128;
                int nextParity = nextCounter % 2;
            }

            // Decodes one string from TransactionReverseMode or TransactionResult into out[0].
            private static void decodeInto(int keyArg, int lengthKey, byte xorMask, int startIndex, short addend,
                    Object[] out) throws Throwable {
                int noise = 2 % 2;
                CharPair state = new CharPair();
                StringBuilder builder = new StringBuilder();
                int acquirerKey = getAcquirerTranId;
                Throwable failure;
                decode: {
                    int count;
                    try {
                        Object[] args = new Object[2];
                        args[1] = acquirerKey;
                        args[0] = lengthKey;
                        Object cached = MethodCache.valueOf(-2130399604);
                        if (cached == null) {
                            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                            char kind = (char) (1
                                    - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1));
                            int id = (ViewConfiguration.getJumpTapTimeout() >> 16) + 550;
                            int width = (ViewConfiguration.getEdgeSlop() >> 16) + 19;
                            byte lo = (byte) 0;
                            byte hi = (byte) lo;
                            cached = MethodCache.valueOf(kind, id, width, 1723365427, false,
                                    decodeWithTable(lo, hi, (byte) hi), new Class[]{int.class, int.class});
                        }
                        count = (Integer) ((Method) cached).invoke(null, args);
                    } catch (Throwable error) {
                        failure = error;
                        break decode;
                    }
                    int marker;
                    if (count == -1) {
                        marker = 1;
                    } else {
                        marker = 0;
                    }
                    if (marker != 0) {
                        byte[] table = TransactionReverseMode;
                        if (table != null) {
                            int step = cursorB + 1;
                            cursorA = step % 128;
                            int parity = step % 2;
                            int length = table.length;
                            byte[] decoded = new byte[length];
                            int index = 0;
                            while (index < length) {
                                int loopStep = cursorA + 41;
                                cursorB = loopStep % 128;
                                if (loopStep % 2 == 0) {
                                    byte raw = table[index];
                                    byte byteValue;
                                    try {
                                        Object[] args = {(int) raw};
                                        Object cached = MethodCache.valueOf(755101929);
                                        if (cached == null) {
                                            char kind = (char) TextUtils.indexOf("", "", 0, 0);
                                            int id = 2028 - TextUtils.lastIndexOf("", '0');
                                            int width = 20 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                                            byte lo = (byte) keyTableC.length;
                                            byte hi = (byte) (lo - 4);
                                            cached = MethodCache.valueOf(kind, id, width, -893573546, false,
                                                    decodeWithTable(lo, hi, (byte) hi), new Class[]{int.class});
                                        }
                                        byteValue = (Byte) ((Method) cached).invoke(null, args);
                                    } catch (Throwable error) {
                                        failure = error;
                                        break decode;
                                    }
                                    decoded[index] = byteValue;
                                    continue;
                                }
                                byte raw = table[index];
                                byte byteValue;
                                try {
                                    Object[] args = {(int) raw};
                                    Object cached = MethodCache.valueOf(755101929);
                                    if (cached == null) {
                                        char kind = (char) Color.argb(0, 0, 0, 0);
                                        int id = 2028 - TextUtils.indexOf("", '0');
                                        long uptimeMillis = SystemClock.uptimeMillis();
                                        int width = (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 19;
                                        byte lo = (byte) keyTableC.length;
                                        byte hi = (byte) (lo - 4);
                                        cached = MethodCache.valueOf(kind, id, width, -893573546, false,
                                                decodeWithTable(lo, hi, (byte) hi), new Class[]{int.class});
                                    }
                                    byteValue = (Byte) ((Method) cached).invoke(null, args);
                                } catch (Throwable error) {
                                    failure = error;
                                    break decode;
                                }
                                decoded[index] = byteValue;
                                index++;
                            }
                            table = decoded;
                        }
                        if (table != null) {
                            byte[] source = TransactionReverseMode;
                            int emvKey = setEmvData;
                            int position;
                            try {
                                Object[] args = new Object[2];
                                args[1] = emvKey;
                                args[0] = startIndex;
                                Object cached = MethodCache.valueOf(-2130399604);
                                if (cached == null) {
                                    char kind = (char) Drawable.resolveOpacity(0, 0);
                                    int id = 550 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
                                    float scrollFriction = ViewConfiguration.getScrollFriction();
                                    int width = 20 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
                                    byte lo = (byte) 0;
                                    byte hi = (byte) lo;
                                    cached = MethodCache.valueOf(kind, id, width, 1723365427, false,
                                            decodeWithTable(lo, hi, (byte) hi), new Class[]{int.class, int.class});
                                }
                                position = (Integer) ((Method) cached).invoke(null, args);
                            } catch (Throwable error) {
                                failure = error;
                                break decode;
                            }
                            count = (byte) ((byte) (int) (source[position] ^ 0x3c49e05e609e1fe2L)
                                    + (int) (getAcquirerTranId ^ 0x3c49e05e609e1fe2L));
                        } else {
                            count = (short) ((short) (int) (TransactionResult[startIndex
                                    + (int) (setEmvData ^ 0x3c49e05e609e1fe2L)] ^ 0x3c49e05e609e1fe2L)
                                    + (int) (getAcquirerTranId ^ 0x3c49e05e609e1fe2L));
                        }
                    }
                    if (count > 0) {
                        state.setClientWeb = startIndex + count - 2 + (int) (setEmvData ^ 0x3c49e05e609e1fe2L) + marker;
                        int emvDataKey = getEmvData;
                        Object result;
                        try {
                            Object[] args = new Object[4];
                            args[3] = builder;
                            args[2] = emvDataKey;
                            args[1] = keyArg;
                            args[0] = state;
                            Object cached = MethodCache.valueOf(-371990273);
                            if (cached == null) {
                                char kind = (char) View.resolveSizeAndState(0, 0, 0);
                                float complexToFloat = TypedValue.complexToFloat(0);
                                int id = 1345 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
                                float scrollFriction = ViewConfiguration.getScrollFriction();
                                int width = 20 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
                                byte lo = (byte) 1;
                                byte hi = (byte) (lo - 1);
                                cached = MethodCache.valueOf(kind, id, width, 242169408, false,
                                        decodeWithTable(lo, hi, (byte) hi),
                                        new Class[]{Object.class, int.class, int.class, Object.class});
                            }
                            result = ((Method) cached).invoke(null, args);
                        } catch (Throwable error) {
                            failure = error;
                            break decode;
                        }
                        ((StringBuilder) result).append(state.setClientPhone);
                        state.getTaxId = state.setClientPhone;
                        byte[] table = TransactionReverseMode;
                        if (table != null) {
                            int length = table.length;
                            byte[] decoded = new byte[length];
                            for (int index = 0; index < length; index++) {
                                decoded[index] = (byte) (int) (table[index] ^ 0x3c49e05e609e1fe2L);
                            }
                            table = decoded;
                        }
                        int hasTable = table != null ? 1 : 0;
                        state.valueOf = 1;
                        while (state.valueOf < count) {
                            int cursor = cursorA;
                            int step = cursor + 125;
                            cursorB = step % 128;
                            int parity = step % 2;
                            if ((hasTable ^ 1) != 1) {
                                cursor += 69;
                                cursorB = cursor % 128;
                                int next;
                                if (cursor % 2 == 0) {
                                    byte[] source = TransactionReverseMode;
                                    int position = state.setClientWeb;
                                    state.setClientWeb = 0;
                                    byte key = (byte) (int) (source[position] ^ 0x3c49e05e609e1fe2L);
                                    next = state.getTaxId / ((byte) (key << addend) ^ xorMask);
                                } else {
                                    byte key = (byte) (int) (TransactionReverseMode[state.setClientWeb--]
                                            ^ 0x3c49e05e609e1fe2L);
                                    next = state.getTaxId + ((byte) (key + addend) ^ xorMask);
                                }
                                state.setClientPhone = (char) next;
                            } else {
                                short key = (short) (int) (TransactionResult[state.setClientWeb--] ^ 0x3c49e05e609e1fe2L);
                                state.setClientPhone = (char) (state.getTaxId + ((short) (key + addend) ^ xorMask));
                            }
                            builder.append(state.setClientPhone);
                            state.getTaxId = state.setClientPhone;
                            state.valueOf++;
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
            }

            @Override
            public ApiResponse values(Context context, TerminalConfig config) throws Exception {
                int noise = 2 % 2;
                int counter = getE + 111;
                getType = counter % 128;
                int parity = counter % 2;
                ApiResponse response = SoftposApp.this.setCurrencyE()
                        .sendReceipt(context, params.getTransactionId(),
                        params.getReceiptPhone(), params.getReceiptEmail(), null);
                int nextCounter = getType + 107;
                getE = nextCounter % 128;
                int nextParity = nextCounter % 2;
                return response;
            }

            @Override
            public SoftposResult setStyle(Context context, ApiResponse response) {
                int noise = 2 % 2;
                SoftposResult result = new SoftposResult().setRegId(params.getRegId());
                int counter = getType + 5;
                getE = counter % 128;
                int parity = counter % 2;
                return result;
            }

            public static Object[] GetInstance(int value, int seed) throws Throwable {
                int noise = 2 % 2;
                Object[] result;
                done: {
                    fallback: {
                        String[] names;
                        int index;
                        Exception failure;
                        try {
                            names = new String[2];
                            int firstKey = -1545020655 - View.getDefaultSize(0, 0);
                            float length = PointF.length(0.0F, 0.0F);
                            int firstLength = (length > 0.0F ? 1 : length == 0.0F ? 0 : -1) - 21;
                            byte firstMask = (byte) ((ViewConfiguration.getScrollBarFadeDuration() >> 16) - 85);
                            int firstStart = (ViewConfiguration.getScrollDefaultDelay() >> 16) - 2025101262;
                            long uptimeMillis = SystemClock.uptimeMillis();
                            short firstAddend = (short) ((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 110);
                            Object[] firstOut = new Object[1];
                            decodeInto(firstKey, firstLength, firstMask, firstStart, firstAddend, firstOut);
                            names[0] = ((String) firstOut[0]).intern();
                            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                            int secondKey = (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)
                                    - 1545020642;
                            int secondLength = Color.red(0) - 21;
                            byte secondMask = (byte) (TextUtils.lastIndexOf("", '0', 0, 0) + 16);
                            int secondStart = -2025101244 - TextUtils.indexOf("", '0', 0, 0);
                            short secondAddend = (short) (-121 - View.resolveSize(0, 0));
                            Object[] secondOut = new Object[1];
                            decodeInto(secondKey, secondLength, secondMask, secondStart, secondAddend, secondOut);
                            names[1] = ((String) secondOut[0]).intern();
                            index = 0;
                        } catch (Exception error) {
                            failure = error;
                            break fallback;
                        }
                        while (true) {
                            next: {
                                try {
                                    if ((index < 2 ? 0 : 1) == 1) {
                                        result = new Object[4];
                                        int[] hashOut = (int[]) (result[0] = new int[1]);
                                        int[] valueOut = (int[]) (result[1] = new int[1]);
                                        ((int[]) (result[3] = new int[1]))[0] = value;
                                        ((int[]) valueOut)[0] = value;
                                        result[2] = null;
                                        int inverted = ~value;
                                        int mixed = seed + (1097824903 + (~(0xd6b2f575 | inverted) | ~(value | 0x1cfc6f3f)) * 333
                                                + (~(inverted | 0x1cfc6f3f) | ~(0xd6b2f575 | value)) * 333);
                                        int shifted = mixed << 13 ^ mixed;
                                        int folded = shifted ^ shifted >>> 17;
                                        ((int[]) hashOut)[0] = folded ^ folded << 5;
                                        break done;
                                    }
                                    String name = names[index];
                                    int classKey = -1545020663 - (ViewConfiguration.getFadingEdgeLength() >> 16);
                                    int classLength = -21 - TextUtils.getOffsetAfter("", 0);
                                    byte classMask = (byte) (TextUtils.indexOf("", "", 0, 0) - 108);
                                    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                                    int classStart = (currentThreadTimeMillis < -1L ? -1
                                            : currentThreadTimeMillis == -1L ? 0 : 1) - 2025101226;
                                    short classAddend = (short) ((ViewConfiguration.getEdgeSlop() >> 16) + 83);
                                    Object[] classOut = new Object[1];
                                    decodeInto(classKey, classLength, classMask, classStart, classAddend, classOut);
                                    Class checker = Class.forName(((String) classOut[0]).intern());
                                    if (!(Boolean) checker.getMethod(name).invoke(checker, null)) {
                                        break next;
                                    }
                                    result = new Object[4];
                                    int[] hashOut = (int[]) (result[0] = new int[1]);
                                    int[] valueOut = (int[]) (result[1] = new int[1]);
                                    ((int[]) (result[3] = new int[1]))[0] = value;
                                    ((int[]) valueOut)[0] = value ^ 1;
                                    result[2] = null;
                                    int masked = ~(0xdd29b5d9 | value) | 0x22520a22;
                                    int mixed = seed + (401441881 + masked * 992 + (masked | ~(~value | 0x23f76fa7)) * -496
                                            + (0x23732fa3 | value) * 496 + 16);
                                    int shifted = mixed << 13 ^ mixed;
                                    int folded = shifted ^ shifted >>> 17;
                                    ((int[]) hashOut)[0] = folded ^ folded << 5;
                                } catch (Exception error) {
                                    failure = error;
                                    break;
                                }
                                int counter = getType + 11;
                                getE = counter % 128;
                                int parity = counter % 2;
                                break done;
                            }
                            index++;
                        }
                    }
                    int flipped = value ^ 2;
                    result = new Object[4];
                    result[0] = new int[1];
                    int[] valueOut = (int[]) (result[1] = new int[1]);
                    ((int[]) (result[3] = new int[1]))[0] = value;
                    ((int[]) valueOut)[0] = flipped;
                    result[2] = null;
                    int totalMemory = (int) Runtime.getRuntime().totalMemory();
                    int inverted = ~totalMemory;
                    int mixed = seed + (-1659677371 + (~(inverted | 0x3e396fb9) | 0x8100a10) * 220
                            + (~(inverted | 0x1a380f98) | 0x2c116a31) * -440 + (totalMemory | 0x3e396fb9) * 220 + 16);
                    int shifted = mixed << 13 ^ mixed;
                    int folded = shifted ^ shifted >>> 17;
                    ((int[]) result[0])[0] = folded ^ folded << 5;
                }
                if (value != ((int[]) result[1])[0]) {
                    int counter = getE + 27;
                    getType = counter % 128;
                    if (counter % 2 != 0) {
                        ((Object) null).hashCode();
                        throw null;
                    }
                } else {
                    long probe;
                    try {
                        Object cached = MethodCache.valueOf(60952812);
                        if (cached == null) {
                            char kind = (char) (TextUtils.indexOf("", '0', 0) + 1);
                            int id = TextUtils.indexOf("", "", 0, 0) + 550;
                            int width = TextUtils.lastIndexOf("", '0', 0) + 20;
                            byte lo = (byte) 0;
                            byte hi = (byte) lo;
                            Object[] nameOut = new Object[1];
                            decodeFirstTable(lo, hi, (byte) (hi - 1), nameOut);
                            cached = MethodCache.valueOf(kind, id, width, -467745197, false, (String) nameOut[0], new Class[0]);
                        }
                        probe = (Long) ((Method) cached).invoke(null, null);
                    } catch (Throwable error) {
                        Throwable cause = error.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw error;
                    }
                    long base = 1578866578;
                    long allBits = -1;
                    long notBase = base ^ allBits;
                    long weight = 184;
                    long notProbe = probe ^ allBits;
                    long notValue = value ^ allBits;
                    long combined = -183 * base + 185 * probe + -368 * (probe | notBase) + (base | notProbe | notValue) * weight
                            + weight * ((notBase | notProbe) ^ allBits | (notValue | base) ^ allBits | (base | probe) ^ allBits) + 510332157;
                    int notFree = ~((int) Runtime.getRuntime().freeMemory() | 0x5cf10715);
                    int notUid = ~android.os.Process.myUid();
                    if ((int) (long) ((int) (combined >> 32) & (0xa4484980 | notFree) * -658 + 1110239146 + (notFree | 0xa0084880) * 658
                            | (int) combined & 1836309647 + (0xddebbaff | notUid) * 494 + (~(notUid | 0x4420b2ef) | 0xddebba76) * 494)
                            == 1) {
                        int counter = getType + 81;
                        getE = counter % 128;
                        int parity = counter % 2;
                        result = new Object[4];
                        result[0] = new int[1];
                        int[] valueOut = (int[]) (result[1] = new int[1]);
                        ((int[]) (result[3] = new int[1]))[0] = value;
                        ((int[]) valueOut)[0] = value ^ 0xa;
                        result[2] = null;
                        int myUid = android.os.Process.myUid();
                        int invertedUid = ~myUid;
                        int masked = ~(0x25d00f1a | invertedUid);
                        int mixed = seed + (1833971761 + (0x2960a5 | masked) * -712
                                + (~(myUid | 0x25f96fbf) | ~(invertedUid | 0xffd69f5a)) * -712 + (0xdf869550 | masked) * 712 + 16);
                        int shifted = mixed << 13 ^ mixed;
                        int folded = shifted ^ shifted >>> 17;
                        ((int[]) result[0])[0] = folded ^ folded << 5;
                    } else {
                        result = new Object[4];
                        int[] hashOut = (int[]) (result[0] = new int[1]);
                        int[] valueOut = (int[]) (result[1] = new int[1]);
                        ((int[]) (result[3] = new int[1]))[0] = value;
                        ((int[]) valueOut)[0] = value;
                        result[2] = null;
                        int inverted = ~value;
                        int mixed = seed + (-556432655 + (value | 0x223110c1) * 988 + (~(0x323d10c1 | inverted) | 0x4006908) * -1976
                                + (0x223110c1 | ~(0xebf396f7 | value) | ~(inverted | 0x140c6908)) * 988);
                        int shifted = mixed << 13 ^ mixed;
                        int folded = shifted ^ shifted >>> 17;
                        ((int[]) hashOut)[0] = folded ^ folded << 5;
                    }
                    if (value == ((int[]) result[1])[0]) {
                        String line;
                        try {
                            int pathKey = -1545020714 - MotionEvent.axisFromString("");
                            float scrollFriction = ViewConfiguration.getScrollFriction();
                            int pathLength = (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) - 22;
                            byte pathMask = (byte) (TextUtils.getCapsMode("", 0, 0) - 61);
                            int pathStart = -2025101209 + TextUtils.indexOf("", "", 0, 0);
                            float complexToFloat = TypedValue.complexToFloat(0);
                            short pathAddend = (short) ((complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 114);
                            Object[] pathOut = new Object[1];
                            decodeInto(pathKey, pathLength, pathMask, pathStart, pathAddend, pathOut);
                            String path = ((String) pathOut[0]).intern();
                            File file = new File(path);
                            if (file.canRead()) {
                                Reader reader = new FileReader(file);
                                BufferedReader lineReader = new BufferedReader(reader);
                                int verdict;
                                try {
                                    line = lineReader.readLine();
                                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                                    int expectedKey = (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1)
                                            - 1545020649;
                                    int expectedLength = -21 - (android.os.Process.myPid() >> 22);
                                    float minVolume = AudioTrack.getMinVolume();
                                    byte expectedMask = (byte) ((minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 26);
                                    int expectedStart = Gravity.getAbsoluteGravity(0, 0) - 2025101169;
                                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                    short expectedAddend = (short) ((zoomControlsTimeout < 0L ? -1
                                            : zoomControlsTimeout == 0L ? 0 : 1) - 81);
                                    Object[] expectedOut = new Object[1];
                                    decodeInto(expectedKey, expectedLength, expectedMask, expectedStart, expectedAddend, expectedOut);
                                    verdict = !line.equals(((String) expectedOut[0]).intern()) ? 75 : 7;
                                } catch (Throwable error) {
                                    reader.close();
                                    lineReader.close();
                                    throw error;
                                }
                                if (verdict == 75) {
                                    reader.close();
                                    lineReader.close();
                                } else {
                                    reader.close();
                                    lineReader.close();
                                    line = null;
                                }
                            } else {
                                line = null;
                            }
                        } catch (Exception error) {
                            line = null;
                        }
                        boolean firstMatch;
                        try {
                            int pathKey = View.getDefaultSize(0, 0) - 1545020713;
                            int pathLength = KeyEvent.normalizeMetaState(0) - 21;
                            float scrollFriction = ViewConfiguration.getScrollFriction();
                            byte pathMask = (byte) (-100 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1));
                            int pathStart = -2025101166 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                            short pathAddend = (short) ((ViewConfiguration.getEdgeSlop() >> 16) - 18);
                            Object[] pathOut = new Object[1];
                            decodeInto(pathKey, pathLength, pathMask, pathStart, pathAddend, pathOut);
                            String path = ((String) pathOut[0]).intern();
                            File file = new File(path);
                            if (file.canRead()) {
                                Reader reader = new FileReader(file);
                                BufferedReader lineReader = new BufferedReader(reader);
                                try {
                                    String contents = lineReader.readLine();
                                    int expectedKey = -1545020712 - TextUtils.indexOf("", '0', 0);
                                    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                                    int expectedLength = -20
                                            - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1);
                                    byte expectedMask = (byte) (-5 - ExpandableListView.getPackedPositionGroup(0L));
                                    int expectedStart = -2025101136 - TextUtils.lastIndexOf("", '0', 0, 0);
                                    short expectedAddend = (short) (51 - Color.red(0));
                                    Object[] expectedOut = new Object[1];
                                    decodeInto(expectedKey, expectedLength, expectedMask, expectedStart, expectedAddend, expectedOut);
                                    firstMatch = contents.equals(((String) expectedOut[0]).intern());
                                } finally {
                                    reader.close();
                                    lineReader.close();
                                }
                            } else {
                                firstMatch = false;
                            }
                        } catch (Exception error) {
                            firstMatch = false;
                        }
                        if (firstMatch) {
                            boolean secondMatch;
                            try {
                                int pathKey = -1545020713 - (android.os.Process.myPid() >> 22);
                                int pathLength = (byte) KeyEvent.getModifierMetaStateMask() - 20;
                                byte pathMask = (byte) (View.resolveSizeAndState(0, 0, 0) + 72);
                                int pathStart = -2025101134 - ExpandableListView.getPackedPositionGroup(0L);
                                short pathAddend = (short) (30 - (ViewConfiguration.getTouchSlop() >> 8));
                                Object[] pathOut = new Object[1];
                                decodeInto(pathKey, pathLength, pathMask, pathStart, pathAddend, pathOut);
                                String path = ((String) pathOut[0]).intern();
                                File file = new File(path);
                                if (file.canRead()) {
                                    Reader reader = new FileReader(file);
                                    BufferedReader lineReader = new BufferedReader(reader);
                                    try {
                                        String contents = lineReader.readLine();
                                        int expectedKey = View.MeasureSpec.makeMeasureSpec(0, 0) - 1545020711;
                                        int expectedLength = -21 - KeyEvent.getDeadChar(0, 0);
                                        byte expectedMask = (byte) (TextUtils.getTrimmedLength("") - 5);
                                        int expectedStart = -2025101136 - ExpandableListView.getPackedPositionChild(0L);
                                        float minVolume = AudioTrack.getMinVolume();
                                        short expectedAddend = (short) ((minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 51);
                                        Object[] expectedOut = new Object[1];
                                        decodeInto(expectedKey, expectedLength, expectedMask, expectedStart, expectedAddend, expectedOut);
                                        secondMatch = contents.equals(((String) expectedOut[0]).intern());
                                    } finally {
                                        reader.close();
                                        lineReader.close();
                                    }
                                } else {
                                    secondMatch = false;
                                }
                            } catch (Exception error) {
                                secondMatch = false;
                            }
                            if (secondMatch) {
                                int counter = getType + 49;
                                getE = counter % 128;
                                int parity = counter % 2;
                                if (line != null) {
                                    result = new Object[4];
                                    result[0] = new int[1];
                                    int[] valueOut = (int[]) (result[1] = new int[1]);
                                    ((int[]) (result[3] = new int[1]))[0] = value;
                                    ((int[]) valueOut)[0] = value ^ 0x14;
                                    result[2] = line;
                                    int uptime = (int) SystemClock.uptimeMillis();
                                    int mixed = seed + (64197796 + (~(uptime | 0x313583a5) | 0xcac8085a) * 305
                                            + (~(~uptime | 0x313583a5) | 0xeaec09db) * 305 + 16);
                                    int shifted = mixed ^ mixed << 13;
                                    int folded = shifted ^ shifted >>> 17;
                                    ((int[]) result[0])[0] = folded ^ folded << 5;
                                    return result;
                                }
                            }
                        }
                        result = new Object[4];
                        result[0] = new int[1];
                        int[] valueOut = (int[]) (result[1] = new int[1]);
                        ((int[]) (result[3] = new int[1]))[0] = value;
                        ((int[]) valueOut)[0] = value;
                        result[2] = null;
                        int myPid = android.os.Process.myPid();
                        int invertedPid = ~myPid;
                        int mixed = seed + (-100829971 + (~(0x3e477965 | invertedPid) | 0x8020064) * 220
                                + (~(invertedPid | 0x3a020065) | 0xc477964) * -440 + (myPid | 0x3e477965) * 220);
                        int shifted = mixed ^ mixed << 13;
                        int folded = shifted ^ shifted >>> 17;
                        ((int[]) result[0])[0] = folded ^ folded << 5;
                    }
                }
                return result;
            }

            // Builds a string from the running differences stored in keyTableC.
            private static String decodeWithTable(int start, byte offset, short halfLength) {
                int current = 106 - start;
                int index = 4 - offset * 3;
                byte[] table = keyTableC;
                int last = halfLength * 2;
                byte[] decoded = new byte[last + 1];
                int position = -1;
                if (table == null) {
                    current += -last;
                    index++;
                }
                while (true) {
                    position++;
                    decoded[position] = (byte) current;
                    if (position == last) {
                        return new String(decoded, 0);
                    }
                    current += -table[index];
                    index++;
                }
            }

            // Builds a string from the running differences stored in keyTableD.
            private static void decodeSecondTable(short start, short lengthKey, int offset, Object[] out) {
                byte[] table = keyTableD;
                int current = start * 3 + 101;
                int scaled = lengthKey * 4;
                int index = 4 - offset * 4;
                byte[] decoded = new byte[2 - scaled];
                int last = 1 - scaled;
                int position;
                if (table == null) {
                    int previous = index;
                    index++;
                    current = previous + -current - 52;
                    position = 0;
                } else {
                    position = 0;
                }
                while (true) {
                    decoded[position] = (byte) current;
                    int nextPosition = position + 1;
                    if (position == last) {
                        out[0] = new String(decoded, 0);
                        return;
                    }
                    byte delta = table[index];
                    index++;
                    current = current + -delta - 52;
                    position = nextPosition;
                }
            }

            // Builds a string from the running differences stored in cipherData.
            private static void decodeFirstTable(short start, byte lengthKey, byte offset, Object[] out) {
                int index = offset + 4;
                int length = 4 - lengthKey * 3;
                int current = start * 4 + 115;
                byte[] table = cipherData;
                byte[] decoded = new byte[length];
                int position;
                if (table == null) {
                    current = index + length - 6;
                    position = 0;
                } else {
                    position = 0;
                }
                while (true) {
                    int nextPosition = position + 1;
                    index++;
                    decoded[position] = (byte) current;
                    if (nextPosition == length) {
                        out[0] = new String(decoded, 0);
                        return;
                    }
                    current = current + table[index] - 6;
                    position = nextPosition;
                }
            }

            static void initCipher() {
                cipherData = new byte[]{};
                cipherSalt = 200;
            }

            static void initKeyD() {
                keyTableD = new byte[]{};
                keyOffsetD = 203;
            }

            static void initKeyC() {
                keyTableC = new byte[]{};
                keyOffsetC = 18;
            }
        });
        int counter = getE + 113;
        getType = counter % 128;
        int parity = counter % 2;
        return future;
    }

    interface ResultCallback<T extends ApiResponse> {
        SoftposResult setStyle(Context activity, T res);

        default void setStyle(Context context, SoftposResult result, T response) {}

        T values(Context activity, TerminalConfig config) throws Exception;
    }
}
