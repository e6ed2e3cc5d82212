package com.lorririo.branch;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.Process;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.lorrivel.aes.IntHolder;
import com.lorrivel.aes.MethodResolver;
import com.lorrivel.aes.TableMixer;

import java.lang.reflect.Method;

public class StringTable {
    public static final String[] strings;

    private static char maskA, maskB, maskC, maskD;
    private static byte[] keyBytes = null;
    private static int keySeed;

    private static int[] roundKeys;
    private static int seqA = 0, seqB = 1;
    private static int initA = 0, initB = 1;


    private static void decryptString(String text, int length, Object[] in_out) {
        try {
            Object source;
            if (text != null) {
                int step = seqB + 63;
                seqA = step % 128;
                if (step % 2 != 0) {
                    text.toCharArray();
                    ((Object) null).hashCode();
                    throw null;
                }
                source = text.toCharArray();
            } else {
                source = text;
            }
            char[] c = (char[]) source;
            IntHolder sr = new IntHolder();
            char[] r = new char[c.length];
            sr.index = 0;
            char[] b = new char[2];
            while (sr.index < c.length) {
                int step = seqA + 117;
                seqB = step % 128;
                int parity = step % 2;
                b[0] = c[sr.index];
                b[1] = c[sr.index + 1];
                int k1 = 0xE358;
                int round = 0;
                while (true) {
                    Throwable e;
                    rounds: {
                        if (round < 16) {
                            int roundStep = seqA + 41;
                            seqB = roundStep % 128;
                            int roundParity = roundStep % 2;
                            char x = b[1];
                            char y = b[0];
                            int mixed = y + k1 ^ (y << 4) + (char) (int) (maskC ^ 0xc0470276c252f9a7L);
                            int shifted = y >>> 5;
                            char mask = maskD;
                            char value;
                            try {
                                Object[] args = new Object[4];
                                args[3] = (int) mask;
                                args[2] = shifted;
                                args[1] = mixed;
                                args[0] = (int) x;
                                Object method = MethodResolver.lookup(-302340163);
                                if (method == null) {
                                    long elapsedRealtime = SystemClock.elapsedRealtime();
                                    method = MethodResolver.resolve((char) ((elapsedRealtime < 0L ? -1
                                            : elapsedRealtime == 0L ? 0 : 1) - 1),
                                            84 - (ViewConfiguration.getPressedStateDuration() >> 16),
                                            17 - (KeyEvent.getMaxKeyCode() >> 16), 172388610, false, "",
                                            new Class[]{int.class, int.class, int.class, int.class});
                                }
                                value = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable e1) {
                                e = e1;
                                break rounds;
                            }
                            b[1] = value;
                            char x2 = b[0];
                            int mixed2 = value + k1
                                    ^ (value << 4) + (char) (int) (maskA ^ 0xc0470276c252f9a7L);
                            int shifted2 = value >>> 5;
                            char mask2 = maskB;
                            char value2;
                            try {
                                Object[] args = new Object[4];
                                args[3] = (int) mask2;
                                args[2] = shifted2;
                                args[1] = mixed2;
                                args[0] = (int) x2;
                                Object method = MethodResolver.lookup(-302340163);
                                if (method == null) {
                                    method = MethodResolver.resolve((char) (Process.myTid() >> 22),
                                            View.MeasureSpec.makeMeasureSpec(0, 0) + 84,
                                            (ViewConfiguration.getPressedStateDuration() >> 16) + 17, 172388610, false,
                                            "", new Class[]{int.class, int.class, int.class, int.class});
                                }
                                value2 = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable e1) {
                                e = e1;
                                break rounds;
                            }
                            b[0] = value2;
                            k1 -= 0x9E37;
                            round++;
                            continue;
                        }
                        r[sr.index] = b[0];
                        r[sr.index + 1] = b[1];
                        try {
                            Object[] args = new Object[2];
                            args[1] = sr;
                            args[0] = sr;
                            Object method = MethodResolver.lookup(1328151190);
                            if (method == null) {
                                char charArg = (char) (5014 - Color.blue(0));
                                int startArg = 1615 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
                                long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                                int lengthArg = (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 19;
                                byte zero = (byte) 0;
                                byte two = (byte) (zero + 2);
                                method = MethodResolver.resolve(charArg, startArg, lengthArg, -1466618839, false,
                                        decodeName(zero, two, (byte) (two - 3)),
                                        new Class[]{Object.class, Object.class});
                            }
                            ((Method) method).invoke(null, args);
                            break;
                        } catch (Throwable e1) {
                            e = e1;
                        }
                    }
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            in_out[0] = new String(r, 0, length);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private static void decryptBlocks(int input_v[], int length, Object[] out_) {
        try {
            TableMixer data2 = new TableMixer();
            char[] outChars = new char[4];
            char[] raw_b = new char[(input_v.length * 2)];
            int[] g = roundKeys;
            Throwable e;
            keys: {
                // The stored round keys are decoded before use
                if (g != null) {
                    int count = g.length;
                    int[] decoded = new int[count];
                    for (int i = 0; i < count; i++) {
                        int key = g[i];
                        int intValue;
                        try {
                            Object[] args = {key};
                            Object method = MethodResolver.lookup(-1318608066);
                            if (method == null) {
                                char charArg = (char) (24415 - (ViewConfiguration.getFadingEdgeLength() >> 16));
                                int startArg = 1384 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
                                double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                                int lengthArg = (degrees > 0.0 ? 1
                                        : degrees == 0.0 ? 0 : -1) + 20;
                                byte zero = (byte) 0;
                                byte one = (byte) (zero + 1);
                                method = MethodResolver.resolve(charArg, startArg, lengthArg, 1457223041, false,
                                        decodeName(zero, one, (byte) -one),
                                        new Class[]{int.class});
                            }
                            intValue = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable e1) {
                            e = e1;
                            break keys;
                        }
                        decoded[i] = intValue;
                    }
                    g = decoded;
                }
                int keyCount = g.length;
                int[] schedule = new int[keyCount];
                int[] source = roundKeys;
                if (source != null) {
                    int step = seqA + 39;
                    seqB = step % 128;
                    int parity = step % 2;
                    int count = source.length;
                    int[] decoded = new int[count];
                    for (int i = 0; i < count; i++) {
                        int key = source[i];
                        int intValue;
                        try {
                            Object[] args = {key};
                            Object method = MethodResolver.lookup(-1318608066);
                            if (method == null) {
                                char charArg = (char) (24415 - (ViewConfiguration.getScrollBarFadeDuration() >> 16));
                                int startArg = TextUtils.indexOf("", "", 0, 0) + 1384;
                                int lengthArg = 20 - (ViewConfiguration.getTapTimeout() >> 16);
                                byte zero = (byte) 0;
                                byte one = (byte) (zero + 1);
                                method = MethodResolver.resolve(charArg, startArg, lengthArg, 1457223041, false,
                                        decodeName(zero, one, (byte) -one),
                                        new Class[]{int.class});
                            }
                            intValue = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable e1) {
                            e = e1;
                            break keys;
                        }
                        decoded[i] = intValue;
                    }
                    source = decoded;
                }
                System.arraycopy(source, 0, schedule, 0, keyCount);
                data2.index = 0;
                blocks: while (true) {
                    if (data2.index < input_v.length) {
                        outChars[0] = (char) (input_v[data2.index] >> 16);
                        outChars[1] = (char) input_v[data2.index];
                        outChars[2] = (char) (input_v[data2.index + 1] >> 16);
                        outChars[3] = (char) input_v[data2.index + 1];
                        data2.left = (outChars[0] << 16) + outChars[1];
                        data2.right = (outChars[2] << 16) + outChars[3];
                        TableMixer.reverseArray(schedule);
                        int step = seqA + 73;
                        seqB = step % 128;
                        int parity = step % 2;
                        for (int i = 0; i < 16; i++) {
                            int roundStep = seqB + 1;
                            seqA = roundStep % 128;
                            int roundParity = roundStep % 2;
                            data2.left ^= schedule[i];
                            int mixed = TableMixer.lookupWord(data2.left);
                            int intValue;
                            try {
                                Object[] args = new Object[4];
                                args[3] = data2;
                                args[2] = data2;
                                args[1] = mixed;
                                args[0] = data2;
                                Object method = MethodResolver.lookup(670669023);
                                if (method == null) {
                                    char charArg = (char) (View.getDefaultSize(0, 0) + 21757);
                                    float maxVolume = AudioTrack.getMaxVolume();
                                    int startArg = 2010 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1);
                                    int lengthArg = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 20;
                                    byte zero = (byte) 0;
                                    byte copy = (byte) zero;
                                    method = MethodResolver.resolve(charArg, startArg, lengthArg, -1069199776, false,
                                            decodeName(zero, copy, (byte) (copy - 1)),
                                            new Class[]{Object.class, int.class, Object.class, Object.class});
                                }
                                intValue = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable e1) {
                                e = e1;
                                break blocks;
                            }
                            data2.left = data2.right;
                            data2.right = intValue;
                        }
                        int temp = data2.left;
                        data2.left = data2.right;
                        data2.right = temp;
                        data2.right ^= schedule[16];
                        data2.left ^= schedule[17];
                        int finalLeft = data2.left;
                        int finalRight = data2.right;
                        outChars[0] = (char) (data2.left >>> 16);
                        outChars[1] = (char) data2.left;
                        outChars[2] = (char) (data2.right >>> 16);
                        outChars[3] = (char) data2.right;
                        TableMixer.reverseArray(schedule);
                        raw_b[data2.index * 2] = outChars[0];
                        raw_b[data2.index * 2 + 1] = outChars[1];
                        raw_b[data2.index * 2 + 2] = outChars[2];
                        raw_b[data2.index * 2 + 3] = outChars[3];
                        try {
                            Object[] args = new Object[2];
                            args[1] = data2;
                            args[0] = data2;
                            Object method = MethodResolver.lookup(115128817);
                            if (method == null) {
                                char charArg = (char) (TextUtils.indexOf("", '0', 0) + 1);
                                int startArg = 1102 - KeyEvent.getDeadChar(0, 0);
                                int lengthArg = 19 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
                                byte keyLength = (byte) keyBytes.length;
                                method = MethodResolver.resolve(charArg, startArg, lengthArg, -513773746, false,
                                        decodeName((byte) 0, keyLength, (byte) (keyLength - 5)),
                                        new Class[]{Object.class, Object.class});
                            }
                            ((Method) method).invoke(null, args);
                            continue;
                        } catch (Throwable e1) {
                            e = e1;
                            break;
                        }
                    }
                    out_[0] = new String(raw_b, 0, length);
                    return;
                }
            }
            Throwable cause = e.getCause();
            if (cause != null) {
                throw cause;
            }
            throw e;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    static void secondStage() {
        maskA = '\u7785';
        maskB = '\u4ec3';
        maskC = '\u5bdc';
        maskD = '\ua89f';
        roundKeys = new int[]{};
    }

    // Builds a reflective member name from the key bytes
    private static String decodeName(int length, short start, byte offset) {
        byte[] source = keyBytes;
        int value = start + 108;
        int position = offset + 4;
        int last = length * 3;
        byte[] outArray = new byte[last + 1];
        int outputIndex;
        if (source == null) {
            value += position;
            outputIndex = 0;
        } else {
            outputIndex = 0;
        }
        while (true) {
            outArray[outputIndex] = (byte) value;
            position++;
            if (outputIndex == last) {
                return new String(outArray, 0);
            }
            byte nextByte = source[position];
            outputIndex++;
            value = nextByte + value;
        }
    }

    static {
        initKeyBytes();
        seqA = 0;
        seqB = 1;
        initA = 0;
        initB = 1;
        secondStage();
        String[] table = new String[51];

        long __ct = Process.getElapsedCpuTime();
        Object[] _dataVar0 = new Object[1];
        decryptString("", (__ct < 0L ? -1 : __ct == 0L ? 0 : 1) + 3, _dataVar0);
        table[0] = ((String) _dataVar0[0]).intern();

        Object[] _dataVar1 = new Object[1];
        decryptString("", Color.blue(0) + 4, _dataVar1);
        table[1] = ((String) _dataVar1[0]).intern();

        int[] _dataBlockVar2 = {12838229, 565592186};
        Object[] _dataVar2 = new Object[1];
        decryptBlocks(_dataBlockVar2, 4 - (ViewConfiguration.getKeyRepeatTimeout() >> 16), _dataVar2);
        table[2] = ((String) _dataVar2[0]).intern();

        int[] _dataBlockVar3 = {1960640382, 576922119};
        Object[] _dataVar3 = new Object[1];
        decryptBlocks(_dataBlockVar3, 4 - Drawable.resolveOpacity(0, 0), _dataVar3);
        table[3] = ((String) _dataVar3[0]).intern();

        int[] _dataBlockVar4 = {457087612, 2079480436};
        Object[] _dataVar4 = new Object[1];
        decryptBlocks(_dataBlockVar4, 3 - TextUtils.lastIndexOf("", '0', 0, 0), _dataVar4);
        table[4] = ((String) _dataVar4[0]).intern();

        int[] _dataBlockVar5 = {-1105330137, 512146579};
        Object[] _dataVar5 = new Object[1];
        decryptBlocks(_dataBlockVar5, Process.getGidForName("") + 3, _dataVar5);
        table[5] = ((String) _dataVar5[0]).intern();

        float scrollFriction = ViewConfiguration.getScrollFriction();
        Object[] _dataVar6 = new Object[1];
        decryptString("", (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 1, _dataVar6);
        table[6] = ((String) _dataVar6[0]).intern();

        Object[] _dataVar7 = new Object[1];
        decryptString("", View.MeasureSpec.getSize(0) + 4, _dataVar7);
        table[7] = ((String) _dataVar7[0]).intern();

        int[] _dataBlockVar8 = {1113305518, 2087947208};
        Object[] _dataVar8 = new Object[1];
        decryptBlocks(_dataBlockVar8, 4 - (Process.getThreadPriority(0) + 20 >> 6), _dataVar8);
        table[8] = ((String) _dataVar8[0]).intern();

        int[] _dataBlockVar9 = {520848759, -737527188};
        Object[] _dataVar9 = new Object[1];
        decryptBlocks(_dataBlockVar9, (ViewConfiguration.getScrollDefaultDelay() >> 16) + 4, _dataVar9);
        table[9] = ((String) _dataVar9[0]).intern();

        int[] _dataBlockVar10 = {-1395515945, 124308666};
        Object[] _dataVar10 = new Object[1];
        decryptBlocks(_dataBlockVar10, (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 4, _dataVar10);
        table[10] = ((String) _dataVar10[0]).intern();

        long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
        Object[] _dataVar11 = new Object[1];
        decryptString("", 3 - (zoomTimeout < 0L ? -1 : zoomTimeout == 0L ? 0 : 1), _dataVar11);
        table[11] = ((String) _dataVar11[0]).intern();

        int[] _dataBlockVar12 = {-1301483799, -147646732};
        Object[] _dataVar12 = new Object[1];
        decryptBlocks(_dataBlockVar12, 1 - TextUtils.lastIndexOf("", '0', 0), _dataVar12);
        table[12] = ((String) _dataVar12[0]).intern();

        Object[] _dataVar13 = new Object[1];
        decryptString("", View.MeasureSpec.getSize(0) + 4, _dataVar13);
        table[13] = ((String) _dataVar13[0]).intern();

        Object[] _dataVar14 = new Object[1];
        decryptString("", (byte) KeyEvent.getModifierMetaStateMask() + 5, _dataVar14);
        table[14] = ((String) _dataVar14[0]).intern();

        Object[] _dataVar15 = new Object[1];
        decryptString("", 4 - View.resolveSizeAndState(0, 0, 0), _dataVar15);
        table[15] = ((String) _dataVar15[0]).intern();

        long uptime = SystemClock.uptimeMillis();
        Object[] _dataVar16 = new Object[1];
        decryptString("", (uptime < 0L ? -1 : uptime == 0L ? 0 : 1) + 3, _dataVar16);
        table[16] = ((String) _dataVar16[0]).intern();

        long __ct2 = Process.getElapsedCpuTime();
        Object[] _dataVar17 = new Object[1];
        decryptString("", (__ct2 < 0L ? -1 : __ct2 == 0L ? 0 : 1) + 3, _dataVar17);
        table[17] = ((String) _dataVar17[0]).intern();

        int[] _dataBlockVar18 = {1246229727, 1389112369};
        Object[] _dataVar18 = new Object[1];
        decryptBlocks(_dataBlockVar18, (KeyEvent.getMaxKeyCode() >> 16) + 4, _dataVar18);
        table[18] = ((String) _dataVar18[0]).intern();

        int[] _dataBlockVar19 = {513604900, -1497510746};
        Object[] _dataVar19 = new Object[1];
        decryptBlocks(_dataBlockVar19, 2 - TextUtils.getCapsMode("", 0, 0), _dataVar19);
        table[19] = ((String) _dataVar19[0]).intern();

        int[] _dataBlockVar20 = {-349922839, 1129812604};
        Object[] _dataVar20 = new Object[1];
        decryptBlocks(_dataBlockVar20, 2 - View.resolveSize(0, 0), _dataVar20);
        table[20] = ((String) _dataVar20[0]).intern();

        Object[] _dataVar21 = new Object[1];
        decryptString("", (Process.myTid() >> 22) + 4, _dataVar21);
        table[21] = ((String) _dataVar21[0]).intern();

        int[] _dataBlockVar22 = {79795995, -351047083};
        Object[] _dataVar22 = new Object[1];
        decryptBlocks(_dataBlockVar22, 4 - View.MeasureSpec.getMode(0), _dataVar22);
        table[22] = ((String) _dataVar22[0]).intern();

        int[] _dataBlockVar23 = {697100525, 988097721};
        Object[] _dataVar23 = new Object[1];
        decryptBlocks(_dataBlockVar23, View.MeasureSpec.getSize(0) + 2, _dataVar23);
        table[23] = ((String) _dataVar23[0]).intern();

        Object[] _dataVar24 = new Object[1];
        decryptString("", 4 - (ViewConfiguration.getDoubleTapTimeout() >> 16), _dataVar24);
        table[24] = ((String) _dataVar24[0]).intern();

        double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
        Object[] _dataVar25 = new Object[1];
        decryptString("", (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1) + 4, _dataVar25);
        table[25] = ((String) _dataVar25[0]).intern();

        int[] _dataBlockVar26 = {1980021525, 1992640897};
        Object[] _dataVar26 = new Object[1];
        decryptBlocks(_dataBlockVar26, View.MeasureSpec.makeMeasureSpec(0, 0) + 4, _dataVar26);
        table[26] = ((String) _dataVar26[0]).intern();

        int[] _dataBlockVar27 = {169224937, 341971702};
        Object[] _dataVar27 = new Object[1];
        decryptBlocks(_dataBlockVar27, 1 - TextUtils.lastIndexOf("", '0'), _dataVar27);
        table[27] = ((String) _dataVar27[0]).intern();

        Object[] _dataVar28 = new Object[1];
        decryptString("", KeyEvent.getDeadChar(0, 0) + 2, _dataVar28);
        table[28] = ((String) _dataVar28[0]).intern();

        Object[] _dataVar29 = new Object[1];
        decryptString("", 4 - Color.green(0), _dataVar29);
        table[29] = ((String) _dataVar29[0]).intern();

        long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
        Object[] _dataVar30 = new Object[1];
        decryptString("", (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1) + 4, _dataVar30);
        table[30] = ((String) _dataVar30[0]).intern();

        int[] _dataBlockVar31 = {-1226501084, 1258610716};
        Object[] _dataVar31 = new Object[1];
        decryptBlocks(_dataBlockVar31, 4 - (ViewConfiguration.getTapTimeout() >> 16), _dataVar31);
        table[31] = ((String) _dataVar31[0]).intern();

        Object[] _dataVar32 = new Object[1];
        decryptString("", KeyEvent.normalizeMetaState(0) + 4, _dataVar32);
        table[32] = ((String) _dataVar32[0]).intern();

        Object[] _dataVar33 = new Object[1];
        decryptString("", 6 - Color.blue(0), _dataVar33);
        table[33] = ((String) _dataVar33[0]).intern();

        int[] _dataBlockVar34 = {};
        Object[] _dataVar34 = new Object[1];
        decryptBlocks(_dataBlockVar34, 6 - TextUtils.indexOf("", ""), _dataVar34);
        table[34] = ((String) _dataVar34[0]).intern();

        Object[] _dataVar35 = new Object[1];
        decryptString("", 6 - Color.red(0), _dataVar35);
        table[35] = ((String) _dataVar35[0]).intern();

        int[] _dataBlockVar36 = {};
        long zoomTimeout2 = ViewConfiguration.getZoomControlsTimeout();
        Object[] _dataVar36 = new Object[1];
        decryptBlocks(_dataBlockVar36, 7 - (zoomTimeout2 < 0L ? -1 : zoomTimeout2 == 0L ? 0 : 1), _dataVar36);
        table[36] = ((String) _dataVar36[0]).intern();

        int[] _dataBlockVar37 = {};
        Object[] _dataVar37 = new Object[1];
        decryptBlocks(_dataBlockVar37, 6 - TextUtils.indexOf("", "", 0, 0), _dataVar37);
        table[37] = ((String) _dataVar37[0]).intern();

        Object[] _dataVar38 = new Object[1];
        decryptString("", MotionEvent.axisFromString("") + 7, _dataVar38);
        table[38] = ((String) _dataVar38[0]).intern();

        int[] _dataBlockVar39 = {};
        Object[] _dataVar39 = new Object[1];
        decryptBlocks(_dataBlockVar39, (ViewConfiguration.getPressedStateDuration() >> 16) + 6, _dataVar39);
        table[39] = ((String) _dataVar39[0]).intern();

        Object[] _dataVar40 = new Object[1];
        decryptString("", 6 - (ViewConfiguration.getScrollDefaultDelay() >> 16), _dataVar40);
        table[40] = ((String) _dataVar40[0]).intern();

        int[] _dataBlockVar41 = {1319088089, -793612457};
        long __ct3 = Process.getElapsedCpuTime();
        Object[] _dataVar41 = new Object[1];
        decryptBlocks(_dataBlockVar41, (__ct3 < 0L ? -1 : __ct3 == 0L ? 0 : 1) + 3, _dataVar41);
        table[41] = ((String) _dataVar41[0]).intern();

        int[] _dataBlockVar42 = {};
        Object[] _dataVar42 = new Object[1];
        decryptBlocks(_dataBlockVar42, View.MeasureSpec.makeMeasureSpec(0, 0) + 6, _dataVar42);
        table[42] = ((String) _dataVar42[0]).intern();

        Object[] _dataVar43 = new Object[1];
        decryptString("", 52 - AndroidCharacter.getMirror('0'), _dataVar43);
        table[43] = ((String) _dataVar43[0]).intern();

        Object[] _dataVar44 = new Object[1];
        decryptString("", View.MeasureSpec.getMode(0) + 6, _dataVar44);
        table[44] = ((String) _dataVar44[0]).intern();

        Object[] _dataVar45 = new Object[1];
        decryptString("", 4 - Color.green(0), _dataVar45);
        table[45] = ((String) _dataVar45[0]).intern();

        int[] _dataBlockVar46 = {};
        Object[] _dataVar46 = new Object[1];
        decryptBlocks(_dataBlockVar46, 6 - View.resolveSizeAndState(0, 0, 0), _dataVar46);
        table[46] = ((String) _dataVar46[0]).intern();

        int[] _dataBlockVar47 = {};
        Object[] _dataVar47 = new Object[1];
        decryptBlocks(_dataBlockVar47, 6 - TextUtils.indexOf("", "", 0, 0), _dataVar47);
        table[47] = ((String) _dataVar47[0]).intern();

        Object[] _dataVar48 = new Object[1];
        decryptString("", (ViewConfiguration.getKeyRepeatDelay() >> 16) + 6, _dataVar48);
        table[48] = ((String) _dataVar48[0]).intern();

        Object[] _dataVar49 = new Object[1];
        decryptString("", 6 - View.combineMeasuredStates(0, 0), _dataVar49);
        table[49] = ((String) _dataVar49[0]).intern();

        int[] _dataBlockVar50 = {-1783343335, 1150858433};
        Object[] _dataVar50 = new Object[1];
        decryptBlocks(_dataBlockVar50, 4 - (ViewConfiguration.getTouchSlop() >> 8), _dataVar50);
        table[50] = ((String) _dataVar50[0]).intern();

        strings = table;
        int step = initA + 107;
        initB = step % 128;
        if (step % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    static void initKeyBytes() {
        keyBytes = new byte[]{};
        keySeed = 143;
    }

    // Rethrows any throwable without wrapping it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
