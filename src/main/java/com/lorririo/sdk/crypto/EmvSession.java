package com.lorririo.sdk.crypto;

import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.lorrivel.aes.CharIntHolder;
import com.lorrivel.aes.MethodCache;
import com.lorririo.sdk.json.Item;
import com.lorririo.sdk.json.JsonRecord;
import com.lorririo.sdk.json.TransactionRecord;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class EmvSession implements Serializable {
    private static byte[] nameTable = null;
    private static int nameSeed;
    private static byte[] shortTable = null;
    private static byte[] methodNameTable = null;
    private static int methodNameSeed;
    private static int shortSeed;
    private static final long SERIAL_TAG = 610843875195884412L;
    // counters driving the string decoder's flow checks
    private static int decodeCounter;
    private static int decodeToggle;
    // counters driving the accessors' flow checks
    private static int flowCounter;
    private static int flowToggle;
    private static long keyLong;
    private static int keyInt;
    private static char keyChar;
    private String unlinkTag;
    private TransactionRecord transactionRecord;
    private HashMap<String, String> emvData;
    private boolean workSourceFlag;
    private Item styleItem;
    private JsonRecord jsonRecord;
    private String terminalName;
    private String linkValue;
    private String fallbackValue;

    static {
        initShortTable();
        decodeCounter = 0;
        decodeToggle = 1;
        initMethodNameTable();
        initNameTable();
        flowCounter = 0;
        flowToggle = 1;
        keyLong = -7151818367708396125L;
        keyInt = 1871434510;
        keyChar = '\ud30e';
    }

    public String getRecordValue() {
        int pad = 2 % 2;
        int step = flowToggle + 87;
        flowCounter = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        TransactionRecord transactionRecord = this.transactionRecord;
        if (transactionRecord == null) {
            return fallbackValue;
        }
        String value = transactionRecord.getRecordValue();
        int next = flowToggle + 17;
        flowCounter = next % 128;
        int nextParity = next % 2;
        return value;
    }

    public String getLinkValue() {
        int pad = 2 % 2;
        int step = flowToggle + 21;
        int counter = flowCounter = step % 128;
        int parity = step % 2;
        String linkValue = this.linkValue;
        int next = counter + 111;
        flowToggle = next % 128;
        int nextParity = next % 2;
        return linkValue;
    }

    EmvSession setLinkValue(String linkValue) {
        int pad = 2 % 2;
        int step = flowCounter + 21;
        int counter = step % 128;
        flowToggle = counter;
        if (step % 2 == 0) {
            this.linkValue = linkValue;
            int trap = 26 / 0;
        } else {
            this.linkValue = linkValue;
        }
        counter += 75;
        flowCounter = counter % 128;
        if (counter % 2 != 0) {
            int trap = 32 / 0;
        }
        return this;
    }

    EmvSession setFallbackValue(String fallbackValue) {
        int pad = 2 % 2;
        int step = flowCounter + 71;
        int counter = flowToggle = step % 128;
        int parity = step % 2;
        this.fallbackValue = fallbackValue;
        int next = counter + 39;
        flowCounter = next % 128;
        if (next % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return this;
    }

    public TransactionRecord getTransactionRecord() {
        int pad = 2 % 2;
        int step = flowToggle + 79;
        int counter = flowCounter = step % 128;
        int parity = step % 2;
        TransactionRecord transactionRecord = this.transactionRecord;
        int next = counter + 31;
        flowToggle = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return transactionRecord;
    }

    void setTransactionRecord(TransactionRecord transactionRecord) {
        int pad = 2 % 2;
        int step = flowCounter + 119;
        flowToggle = step % 128;
        if (step % 2 == 0) {
            this.transactionRecord = transactionRecord;
            throw null;
        }
        this.transactionRecord = transactionRecord;
        if (transactionRecord != null) {
            setWorkSourceFlag(transactionRecord.isWorkSourceFlag());
            setTerminalName(transactionRecord.getTerminalName());
            setEmvData(transactionRecord.getEmvData());
            if (transactionRecord.setLayoutDirection() != null) {
                int next = flowToggle + 51;
                flowCounter = next % 128;
                int nextParity = next % 2;
                setUnlinkTag(transactionRecord.setLayoutDirection().getPanHash());
                int after = flowCounter + 67;
                flowToggle = after % 128;
                int afterParity = after % 2;
            }
        }
    }

    public JsonRecord getJsonRecord() {
        int pad = 2 % 2;
        int step = flowCounter + 81;
        int counter = step % 128;
        flowToggle = counter;
        JsonRecord jsonRecord;
        if (step % 2 == 0) {
            jsonRecord = this.jsonRecord;
            int trap = 58 / 0;
        } else {
            jsonRecord = this.jsonRecord;
        }
        counter += 21;
        flowCounter = counter % 128;
        int parity = counter % 2;
        return jsonRecord;
    }

    void setJsonRecord(JsonRecord jsonRecord) {
        int pad = 2 % 2;
        int step = flowToggle + 111;
        flowCounter = step % 128;
        if (step % 2 != 0) {
            this.jsonRecord = jsonRecord;
            int trap = 67 / 0;
            return;
        }
        this.jsonRecord = jsonRecord;
    }

    public boolean isWorkSourceFlag() {
        int pad = 2 % 2;
        int step = flowCounter + 31;
        int counter = step % 128;
        flowToggle = counter;
        if (step % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        boolean workSourceFlag = this.workSourceFlag;
        counter += 3;
        flowCounter = counter % 128;
        int parity = counter % 2;
        return workSourceFlag;
    }

    void setWorkSourceFlag(boolean workSourceFlag) {
        int pad = 2 % 2;
        int toggle = EmvSession.flowToggle;
        int step = toggle + 81;
        flowCounter = step % 128;
        int parity = step % 2;
        this.workSourceFlag = workSourceFlag;
        int next = toggle + 7;
        flowCounter = next % 128;
        int nextParity = next % 2;
    }

    public String getTerminalName() {
        int pad = 2 % 2;
        int step = flowToggle + 79;
        flowCounter = step % 128;
        int parity = step % 2;
        String terminalName = this.terminalName;
        if (parity != 0) {
            int trap = 67 / 0;
        }
        return terminalName;
    }

    void setTerminalName(String terminalName) {
        int pad = 2 % 2;
        int step = flowCounter + 43;
        int counter = flowToggle = step % 128;
        int parity = step % 2;
        this.terminalName = terminalName;
        int next = counter + 109;
        flowCounter = next % 128;
        int nextParity = next % 2;
    }

    public HashMap<String, String> getEmvData() {
        int pad = 2 % 2;
        int step = flowToggle + 19;
        int counter = flowCounter = step % 128;
        int parity = step % 2;
        HashMap<String, String> emvData = this.emvData;
        int next = counter + 7;
        flowToggle = next % 128;
        int nextParity = next % 2;
        return emvData;
    }

    void setEmvData(HashMap<String, String> emvData) {
        int pad = 2 % 2;
        int step = flowCounter + 55;
        int counter = flowToggle = step % 128;
        int parity = step % 2;
        this.emvData = emvData;
        int next = counter + 23;
        flowCounter = next % 128;
        int nextParity = next % 2;
    }

    // Decodes an obfuscated string into out[0].
    private static void decodeString(String tableKey, String seedKey, int offset, String data, char mask,
            Object[] out) {
        try {
            int pad = 2 % 2;
            int counter = decodeCounter;
            int step = counter + 37;
            decodeToggle = step % 128;
            int parity = step % 2;
            Object dataChars;
            if (data != null) {
                counter += 111;
                decodeToggle = counter % 128;
                if (counter % 2 == 0) {
                    dataChars = data.toCharArray();
                    int trap = 83 / 0;
                } else {
                    dataChars = data.toCharArray();
                }
            } else {
                dataChars = data;
            }
            char[] input = (char[]) dataChars;
            Object seedChars;
            if (seedKey != null) {
                int next = decodeToggle + 65;
                decodeCounter = next % 128;
                int nextParity = next % 2;
                seedChars = seedKey.toCharArray();
                int after = decodeCounter + 57;
                decodeToggle = after % 128;
                int afterParity = after % 2;
            } else {
                seedChars = seedKey;
            }
            char[] seed = (char[]) seedChars;
            Object tableChars;
            if (tableKey != null) {
                int next = decodeToggle + 37;
                decodeCounter = next % 128;
                int nextParity = next % 2;
                tableChars = tableKey.toCharArray();
            } else {
                tableChars = tableKey;
            }
            char[] table = (char[]) tableChars;
            CharIntHolder holder = new CharIntHolder();
            int seedLength = seed.length;
            char[] seedCopy = new char[seedLength];
            int tableLength = table.length;
            char[] tableCopy = new char[tableLength];
            System.arraycopy(seed, 0, seedCopy, 0, seedLength);
            System.arraycopy(table, 0, tableCopy, 0, tableLength);
            seedCopy[0] ^= mask;
            tableCopy[2] += (char) offset;
            int length = input.length;
            char[] result = new char[length];
            holder.index = 0;
            while (holder.index < length) {
                int next = decodeCounter + 59;
                decodeToggle = next % 128;
                int nextParity = next % 2;
                Throwable error;
                failed: {
                    int first;
                    int second;
                    try {
                        Object[] args = {holder};
                        Object method = MethodCache.lookup(569921948);
                        if (method == null) {
                            char tag = (char) (Color.alpha(0) + 45755);
                            int from = 1404 - KeyEvent.getDeadChar(0, 0);
                            int size = 20 - Color.blue(0);
                            byte low = (byte) 0;
                            byte high = (byte) low;
                            method = MethodCache.resolve(tag, from, size, -968587485, false,
                                    decodeShort(low, high, (byte) (high + 2)), new Class[]{Object.class});
                        }
                        first = (Integer) ((Method) method).invoke(null, args);
                        Object[] secondArgs = {holder};
                        Object secondMethod = MethodCache.lookup(1749149670);
                        if (secondMethod == null) {
                            char tag = (char) (48 - AndroidCharacter.getMirror('0'));
                            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                            secondMethod = MethodCache.resolve(tag,
                                    69 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1),
                                    16 - TextUtils.getOffsetAfter("", 0), -1879232167, false, "",
                                    new Class[]{Object.class});
                        }
                        second = (Integer) ((Method) secondMethod).invoke(null, secondArgs);
                    } catch (Throwable t) {
                        error = t;
                        break failed;
                    }
                    int weight = seedCopy[holder.index % 4] * 32718;
                    char tableChar = tableCopy[first];
                    try {
                        Object[] args = new Object[3];
                        args[2] = (int) tableChar;
                        args[1] = weight;
                        args[0] = holder;
                        Object method = MethodCache.lookup(-187891248);
                        if (method == null) {
                            char tag = (char) (View.MeasureSpec.getMode(0) + 30237);
                            double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                            int from = 1733 - (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1);
                            int size = 20 - (ViewConfiguration.getLongPressTimeout() >> 16);
                            byte low = (byte) 0;
                            byte high = (byte) low;
                            method = MethodCache.resolve(tag, from, size, 326227823, false,
                                    decodeShort(low, high, (byte) (high + 1)),
                                    new Class[]{Object.class, int.class, int.class});
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable t) {
                        error = t;
                        break failed;
                    }
                    int secondWeight = seedCopy[second] * 32718;
                    char secondTableChar = tableCopy[first];
                    char charValue;
                    try {
                        Object[] args = new Object[2];
                        args[1] = (int) secondTableChar;
                        args[0] = secondWeight;
                        Object method = MethodCache.lookup(1711484015);
                        if (method == null) {
                            char tag = (char) (Drawable.resolveOpacity(0, 0) + 12867);
                            int from = View.MeasureSpec.makeMeasureSpec(0, 0) + 1529;
                            float complexToFloat = TypedValue.complexToFloat(0);
                            int size = (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 20;
                            byte low = (byte) 0;
                            byte high = (byte) low;
                            method = MethodCache.resolve(tag, from, size, -2118124848, false,
                                    decodeShort(low, high, (byte) high), new Class[]{int.class, int.class});
                        }
                        charValue = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable t) {
                        error = t;
                        break failed;
                    }
                    tableCopy[second] = charValue;
                    seedCopy[second] = holder.charResult;
                    result[holder.index] = (char) (int) (input[holder.index] ^ seedCopy[second]
                            ^ (keyLong ^ 0x6a5679a76f8bd30eL)
                            ^ (int) (keyInt ^ 0x6a5679a76f8bd30eL)
                            ^ (char) (int) (keyChar ^ 0x6a5679a76f8bd30eL));
                    holder.index++;
                    continue;
                }
                Throwable cause = error.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw error;
            }
            out[0] = new String(result);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    public Item getStyleItem() {
        int pad = 2 % 2;
        int step = flowToggle + 37;
        flowCounter = step % 128;
        int parity = step % 2;
        Item styleItem = this.styleItem;
        if (parity != 0) {
            int trap = 0 / 0;
        }
        return styleItem;
    }

    public void setStyle(Item styleItem) {
        try {
            int pad = 2 % 2;
            Object stampField = MethodCache.lookup(-1057600623);
            if (stampField == null) {
                char tag = (char) (28413 - (ViewConfiguration.getMaximumFlingVelocity() >> 16));
                int from = TextUtils.indexOf("", '0') + 588;
                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                int size = (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 19;
                byte[] table = nameTable;
                byte first = table[17];
                byte second = (byte) table[1];
                Object[] name = new Object[1];
                decodeName((byte) -first, (byte) first, second, name);
                stampField = MethodCache.resolve(tag, from, size, 659201326, false, (String) name[0], null);
            }
            long stamp = ((Field) stampField).getLong(null);
            Object[] state;
            // reuse the stored state while its time stamp is recent enough
            cached: {
                if (stamp != -1L) {
                    int defaultSize = View.getDefaultSize(0, 0);
                    char mask = (char) View.MeasureSpec.makeMeasureSpec(0, 0);
                    Object[] className = new Object[1];
                    decodeString("", "", defaultSize,
                            "",
                            mask, className);
                    Class<?> clockClass = Class.forName(((String) className[0]).intern());
                    int offset = (ViewConfiguration.getDoubleTapTimeout() >> 16) + 1520275505;
                    float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    char methodMask = (char) ((complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1)
                            + 65328);
                    Object[] methodName = new Object[1];
                    decodeString("", "", offset,
                            "",
                            methodMask, methodName);
                    if (stamp + 2042L >= (Long) clockClass.getDeclaredMethod(((String) methodName[0]).intern())
                            .invoke(null)) {
                        Object stateField = MethodCache.lookup(-1486046760);
                        if (stateField == null) {
                            char tag = (char) (28412 - MotionEvent.axisFromString(""));
                            int from = TextUtils.indexOf("", "", 0, 0) + 587;
                            int size = (android.os.Process.myTid() >> 22) + 19;
                            byte[] table = nameTable;
                            byte first = (byte) table[1];
                            byte second = (byte) table[4];
                            byte third = (byte) table[29];
                            Object[] name = new Object[1];
                            decodeName(first, second, third, name);
                            stateField = MethodCache.resolve(tag, from, size, 1087401831, false, (String) name[0],
                                    null);
                        }
                        Object[] saved = (Object[]) ((Field) stateField).get(null);
                        state = new Object[4];
                        int[] expected = (int[]) (state[0] = new int[1]);
                        state[2] = new int[1];
                        int[] actual = (int[]) (state[3] = new int[1]);
                        int savedActual = ((int[]) saved[3])[0];
                        int savedExpected = ((int[]) saved[0])[0];
                        String[] names = (String[]) saved[1];
                        actual[0] = savedActual;
                        expected[0] = savedExpected;
                        state[1] = names;
                        int identityHashCode = System.identityHashCode(this);
                        int mixed = -1600919487 + (~identityHashCode | 0xaab18df0) * 1444 + (~(identityHashCode
                                | 0x538f83cb) | (~(0x6c1f1c4 | identityHashCode) | 0xa8300c30)) * -1444 - 1295554152;
                        int shifted = mixed << 13 ^ mixed;
                        int folded = shifted ^ shifted >>> 17;
                        ((int[]) state[2])[0] = folded ^ folded << 5;
                        int step = flowCounter + 1;
                        flowToggle = step % 128;
                        int parity = step % 2;
                        break cached;
                    }
                }
                long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                int offset = (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) - 1;
                char mask = (char) (View.resolveSize(0, 0) + 16666);
                Object[] className = new Object[1];
                decodeString("", "", offset,
                        "",
                        mask, className);
                Class<?> hashClass = Class.forName(((String) className[0]).intern());
                float minVolume = AudioTrack.getMinVolume();
                int methodOffset = minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1;
                char methodMask = (char) ((ViewConfiguration.getWindowTouchSlop() >> 8) + 56752);
                Object[] methodName = new Object[1];
                decodeString("", "", methodOffset,
                        "",
                        methodMask, methodName);
                int hash = (Integer) hashClass.getMethod(((String) methodName[0]).intern(), Object.class)
                        .invoke(null, this);
                try {
                    Object[] args = new Object[3];
                    args[2] = 462011210;
                    args[1] = 0;
                    args[0] = hash;
                    Object method = MethodCache.lookup(-1488434576);
                    if (method == null) {
                        char tag = (char) (28413 - (ViewConfiguration.getJumpTapTimeout() >> 16));
                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                        int from = (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 586;
                        int size = TextUtils.lastIndexOf("", '0', 0, 0) + 20;
                        byte[] table = nameTable;
                        byte first = (byte) table[7];
                        byte second = (byte) table[24];
                        Object[] name = new Object[1];
                        decodeName(first, second, (byte) second, name);
                        method = MethodCache.resolve(tag, from, size, 1089772751, false, (String) name[0],
                                new Class[]{int.class, int.class, int.class});
                    }
                    state = (Object[]) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                Object stateField = MethodCache.lookup(-1486046760);
                if (stateField == null) {
                    char tag = (char) (28413 - TextUtils.getCapsMode("", 0, 0));
                    int from = TextUtils.indexOf("", '0', 0, 0) + 588;
                    int size = 19 - (ViewConfiguration.getTouchSlop() >> 8);
                    byte[] table = nameTable;
                    byte first = (byte) table[1];
                    byte second = (byte) table[4];
                    byte third = (byte) table[29];
                    Object[] name = new Object[1];
                    decodeName(first, second, third, name);
                    stateField = MethodCache.resolve(tag, from, size, 1087401831, false, (String) name[0], null);
                }
                ((Field) stateField).set(null, state);
                long now;
                try {
                    int clockOffset = ViewConfiguration.getKeyRepeatTimeout() >> 16;
                    float minVolume1 = AudioTrack.getMinVolume();
                    char clockMask = (char) (minVolume1 > 0.0F ? 1 : minVolume1 == 0.0F ? 0 : -1);
                    Object[] clockClassName = new Object[1];
                    decodeString("", "", clockOffset,
                            "",
                            clockMask, clockClassName);
                    Class<?> clockClass = Class.forName(((String) clockClassName[0]).intern());
                    int clockMethodOffset = 1520275504 - TextUtils.indexOf("", '0');
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    char clockMethodMask = (char) (65329
                            - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1));
                    Object[] clockMethodName = new Object[1];
                    decodeString("", "", clockMethodOffset,
                            "",
                            clockMethodMask, clockMethodName);
                    now = (Long) clockClass.getDeclaredMethod(((String) clockMethodName[0]).intern()).invoke(null);
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Long boxedNow = now;
                Object stampTarget = MethodCache.lookup(-1057600623);
                if (stampTarget == null) {
                    char tag = (char) ((ViewConfiguration.getPressedStateDuration() >> 16) + 28413);
                    int from = 586 - (byte) KeyEvent.getModifierMetaStateMask();
                    float length = PointF.length(0.0F, 0.0F);
                    int size = 19 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1);
                    byte[] table = nameTable;
                    byte first = table[17];
                    byte second = (byte) table[1];
                    Object[] name = new Object[1];
                    decodeName((byte) -first, (byte) first, second, name);
                    stampTarget = MethodCache.resolve(tag, from, size, 659201326, false, (String) name[0], null);
                }
                ((Field) stampTarget).set(null, boxedNow);
                int step = flowCounter + 105;
                flowToggle = step % 128;
                int parity = step % 2;
            }
            int expected = ((int[]) state[0])[0];
            int actual = ((int[]) state[3])[0];
            if (actual == expected) {
                Object[] next = new Object[4];
                int[] nextExpected = (int[]) (next[0] = new int[1]);
                next[2] = new int[1];
                int[] nextActual = (int[]) (next[3] = new int[1]);
                int seed = ((int[]) state[2])[0];
                int savedActual = ((int[]) state[3])[0];
                int savedExpected = ((int[]) state[0])[0];
                String[] names = (String[]) state[1];
                nextActual[0] = savedActual;
                nextExpected[0] = savedExpected;
                next[1] = names;
                int uptime = (int) android.os.Process.getStartUptimeMillis();
                int mixed = seed + (1835544771 + ~(~uptime | 0x363f74cf) * -116 + (0x243b00c2 | uptime) * 116
                        + (~(uptime | 0xc9e98b32) | 0x241200c0) * 116);
                int shifted = mixed << 13 ^ mixed;
                int folded = shifted ^ shifted >>> 17;
                ((int[]) next[2])[0] = folded ^ folded << 5;
            } else {
                List list = new ArrayList<>();
                String[] names = (String[]) state[1];
                if (names != null) {
                    int step = flowToggle + 87;
                    flowCounter = step % 128;
                    int parity = step % 2;
                    for (int i = 0; i < names.length; i++) {
                        list.add(names[i]);
                    }
                }
                long code = (long) -1505562736 << 32 ^ (expected ^ actual);
                long extra = -1505562735;
                int step = flowCounter + 83;
                flowToggle = step % 128;
                int parity = step % 2;
                // report the mismatch
                try {
                    Object[] args = new Object[2];
                    args[1] = extra;
                    args[0] = code;
                    double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                    int offset = (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1)
                            - 675837337;
                    char mask = (char) ((ViewConfiguration.getScrollBarFadeDuration() >> 16) + 43045);
                    Object[] className = new Object[1];
                    decodeString("", "", offset,
                            "",
                            mask, className);
                    Class<?> reportClass = Class.forName(((String) className[0]).intern());
                    byte low = (byte) 0;
                    byte high = (byte) low;
                    Object[] methodName = new Object[1];
                    decodeMethodName(low, high, (byte) high, methodName);
                    reportClass.getMethod((String) methodName[0], long.class, long.class).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                Object[] next = new Object[4];
                int[] nextExpected = (int[]) (next[0] = new int[1]);
                next[2] = new int[1];
                int[] nextActual = (int[]) (next[3] = new int[1]);
                int seed = ((int[]) state[2])[0];
                int savedActual = ((int[]) state[3])[0];
                int savedExpected = ((int[]) state[0])[0];
                String[] savedNames = (String[]) state[1];
                nextActual[0] = savedActual;
                nextExpected[0] = savedExpected;
                next[1] = savedNames;
                int identityHashCode = System.identityHashCode(this);
                int inverted = ~identityHashCode;
                int mixed = seed + (1962935935 + (~(0xe6de738f | inverted) | ~(identityHashCode | 0x412fe91f)) * 333
                        + (~(identityHashCode | 0xe6de738f) | ~(inverted | 0x412fe91f)) * 333);
                int shifted = mixed << 13 ^ mixed;
                int folded = shifted ^ shifted >>> 17;
                ((int[]) next[2])[0] = folded ^ folded << 5;
            }
            this.styleItem = styleItem;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    public String getUnlinkTag() {
        int pad = 2 % 2;
        int counter = EmvSession.flowCounter;
        int step = counter + 41;
        flowToggle = step % 128;
        int parity = step % 2;
        String unlinkTag = this.unlinkTag;
        int next = counter + 115;
        flowToggle = next % 128;
        int nextParity = next % 2;
        return unlinkTag;
    }

    EmvSession setUnlinkTag(String unlinkTag) {
        int pad = 2 % 2;
        int toggle = EmvSession.flowToggle;
        int step = toggle + 113;
        flowCounter = step % 128;
        int parity = step % 2;
        this.unlinkTag = unlinkTag;
        int next = toggle + 11;
        flowCounter = next % 128;
        int nextParity = next % 2;
        return this;
    }

    // Builds a short name from the short table.
    private static String decodeShort(int lengthSeed, int indexSeed, int valueSeed) {
        int length = 1 - lengthSeed * 2;
        int value = 118 - valueSeed;
        byte[] table = shortTable;
        int index = 4 - indexSeed * 3;
        byte[] bytes = new byte[length];
        int pos;
        if (table == null) {
            pos = 0;
            int nextIndex = index;
            nextIndex++;
            value = index + value;
            index = nextIndex;
        } else {
            pos = 0;
        }
        while (true) {
            bytes[pos] = (byte) value;
            if (++pos == length) {
                return new String(bytes, 0);
            }
            byte delta = table[index];
            index++;
            value += delta;
        }
    }

    // Builds a member name from the name table into out[0].
    private static void decodeName(byte indexSeed, byte valueSeed, int lengthSeed, Object[] out) {
        int index = indexSeed + 4;
        byte[] table = nameTable;
        int value = valueSeed * 2 + 101;
        byte[] bytes = new byte[lengthSeed + 2];
        int last = lengthSeed + 1;
        int pos = -1;
        if (table == null) {
            value = last + index - 9;
            pos = -1;
        }
        while (true) {
            index++;
            pos++;
            bytes[pos] = (byte) value;
            if (pos == last) {
                out[0] = new String(bytes, 0);
                return;
            }
            value = value + table[index] - 9;
        }
    }

    // Builds a method name from the method name table into out[0].
    private static void decodeMethodName(byte lengthSeed, int indexSeed, short valueSeed, Object[] out) {
        int index = indexSeed * 4 + 4;
        byte[] table = methodNameTable;
        int doubled = lengthSeed * 2;
        int value = 115 - valueSeed * 2;
        byte[] bytes = new byte[8 - doubled];
        int last = 7 - doubled;
        int pos;
        if (table == null) {
            value += last;
            index++;
            pos = 0;
        } else {
            pos = 0;
        }
        while (true) {
            bytes[pos] = (byte) value;
            int nextPos = pos + 1;
            if (pos == last) {
                out[0] = new String(bytes, 0);
                return;
            }
            value += table[index];
            index++;
            pos = nextPos;
        }
    }

    static void initNameTable() {
        nameTable = new byte[]{};
        nameSeed = 74;
    }

    static void initMethodNameTable() {
        methodNameTable = new byte[]{};
        methodNameSeed = 116;
    }

    static void initShortTable() {
        shortTable = new byte[]{};
        shortSeed = 118;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
