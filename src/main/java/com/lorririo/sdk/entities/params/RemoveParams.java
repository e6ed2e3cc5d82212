package com.lorririo.sdk.entities.params;

import android.graphics.Color;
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

import com.lorrivel.aes.MethodCache;
import com.lorrivel.aes.CharPair;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.Reader;
import java.lang.reflect.Method;
import java.util.Random;

public class RemoveParams extends SoftposParams<RemoveParams> {
    private static byte[] stringTableA;
    private static int tableSeed;
    private static byte[] stringTableC;
    private static int tableOffset;
    private static short[] encodedShorts;
    private static int cursorA = 0;
    private static int cursorB = 1;
    private static int typeIndex = 0;
    private static int eIndex = 1;
    private static int keySeedA = 131701081;
    private static int keySeedB = 1620975501;
    private static int keySeedC = -807892168;
    private static byte[] encodedBytes;

    static {
        initStringTableC();
        initStringTableA();
        encodedBytes = new byte[]{};
    }

    private static String buildKeyName(byte seedByte, byte stepByte, short count) {
        int key = 106 - seedByte;
        int pos = 3 - stepByte * 4;
        int len = count * 2;
        byte[] table = stringTableC;
        byte[] chars = new byte[len + 1];
        int idx;
        if (table == null) {
            idx = 0;
            key = pos + len;
        } else {
            idx = 0;
        }
        while (true) {
            pos++;
            chars[idx] = (byte) key;
            if (idx == len) {
                return new String(chars, 0);
            }
            idx++;
            key += table[pos];
        }
    }

    private static void decodeNameToArray(int seed, short shift, int size, Object[] out) {
        int value = shift * 2 + 115;
        byte[] table = stringTableA;
        int span = size * 3;
        int pos = seed + 4;
        byte[] chars = new byte[4 - span];
        int limit = 3 - span;
        int index;
        if (table == null) {
            value = value + limit - 6;
            index = 0;
        } else {
            index = 0;
        }
        while (true) {
            pos++;
            chars[index] = (byte) value;
            if (index == limit) {
                out[0] = new String(chars, 0);
                return;
            }
            index++;
            value = value + table[pos] - 6;
        }
    }

    private static void decryptToArray(int keyA, int keyB, byte keyC, int keyD, short keyE, Object[] out) {
        try {
            int padding = 2 % 2;
            CharPair charPair = new CharPair();
            StringBuilder strBuilder = new StringBuilder();
            int seedB = keySeedB;
            Throwable failure;
            decode: {
                int shift2;
                try {
                    Object[] args = new Object[2];
                    args[1] = seedB;
                    args[0] = keyB;
                    Object method = MethodCache.valueOf(-2130399604);
                    if (method == null) {
                        char keyChar = (char) (android.os.Process.getThreadPriority(0) + 20 >> 6);
                        int nameStart = 550 - (ViewConfiguration.getFadingEdgeLength() >> 16);
                        int nameLength = View.combineMeasuredStates(0, 0) + 19;
                        byte nameSeed = (byte) (tableOffset - 2);
                        byte nameStep = (byte) nameSeed;
                        method = MethodCache.valueOf(keyChar, nameStart, nameLength, 1723365427, false,
                                buildKeyName(nameSeed, nameStep, (byte) nameStep), new Class[]{int.class, int.class});
                    }
                    shift2 = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    failure = e;
                    break decode;
                }
                int shift;
                if (shift2 == -1) {
                    shift = 1;
                } else {
                    shift = 0;
                }
                if (shift != 0) {
                    byte[] bytes = encodedBytes;
                    if (bytes != null) {
                        int length = bytes.length;
                        byte[] decoded = new byte[length];
                        for (int index = 0; index < length; index++) {
                            byte b = bytes[index];
                            byte decodedByte;
                            try {
                                Object[] args = {(int) b};
                                Object method = MethodCache.valueOf(755101929);
                                if (method == null) {
                                    char keyChar = (char) (-1 - MotionEvent.axisFromString(""));
                                    int nameStart = Color.argb(0, 0, 0, 0) + 2029;
                                    long elapsedRealtime = SystemClock.elapsedRealtime();
                                    int nameLength = (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 19;
                                    byte nameSeed = (byte) stringTableC.length;
                                    byte nameStep = (byte) (nameSeed - 4);
                                    method = MethodCache.valueOf(keyChar, nameStart, nameLength, -893573546, false,
                                            buildKeyName(nameSeed, nameStep, (byte) nameStep), new Class[]{int.class});
                                }
                                decodedByte = (Byte) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                failure = e;
                                break decode;
                            }
                            decoded[index] = decodedByte;
                        }
                        bytes = decoded;
                    }
                    if (bytes != null) {
                        byte[] table = encodedBytes;
                        int seedA = keySeedA;
                        int tableIndex;
                        try {
                            Object[] args = new Object[2];
                            args[1] = seedA;
                            args[0] = keyD;
                            Object method = MethodCache.valueOf(-2130399604);
                            if (method == null) {
                                long elapsedRealtime = SystemClock.elapsedRealtime();
                                char keyChar = (char) (1 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1));
                                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                int nameStart = (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 550;
                                int nameLength = 18 - TextUtils.lastIndexOf("", '0', 0);
                                byte nameSeed = (byte) (tableOffset - 2);
                                byte nameStep = (byte) nameSeed;
                                method = MethodCache.valueOf(keyChar, nameStart, nameLength, 1723365427, false,
                                        buildKeyName(nameSeed, nameStep, (byte) nameStep), new Class[]{int.class, int.class});
                            }
                            tableIndex = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break decode;
                        }
                        shift2 = (byte) ((byte) (int) (table[tableIndex] ^ 0x3c49e05e609e1fe2L)
                                + (int) (keySeedB ^ 0x3c49e05e609e1fe2L));
                    } else {
                        shift2 = (short) ((short) (int) (encodedShorts[keyD
                                + (int) (keySeedA ^ 0x3c49e05e609e1fe2L)] ^ 0x3c49e05e609e1fe2L)
                                + (int) (keySeedB ^ 0x3c49e05e609e1fe2L));
                    }
                }
                if (shift2 > 0) {
                    int step = cursorA + 97;
                    cursorB = step % 128;
                    int start;
                    int adjust;
                    if (step % 2 == 0) {
                        start = (keyD >> shift2 << 2) % (int) (keySeedA * 4344250011528077282L);
                        if (shift == 0) {
                            adjust = 0;
                        } else {
                            adjust = 1;
                        }
                    } else {
                        start = keyD + shift2 - 2 + (int) (keySeedA ^ 0x3c49e05e609e1fe2L);
                        if (shift == 0) {
                            adjust = 0;
                        } else {
                            adjust = 1;
                        }
                    }
                    charPair.position = start + adjust;
                    int seedC = keySeedC;
                    Object builder;
                    try {
                        Object[] args = new Object[4];
                        args[3] = strBuilder;
                        args[2] = seedC;
                        args[1] = keyA;
                        args[0] = charPair;
                        Object method = MethodCache.valueOf(-371990273);
                        if (method == null) {
                            char keyChar = (char) TextUtils.getOffsetBefore("", 0);
                            float minVolume = AudioTrack.getMinVolume();
                            int nameStart = (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 1345;
                            int nameLength = 19 - View.getDefaultSize(0, 0);
                            byte nameSeed = (byte) (tableOffset - 1);
                            byte nameStep = (byte) (nameSeed - 1);
                            method = MethodCache.valueOf(keyChar, nameStart, nameLength, 242169408, false,
                                    buildKeyName(nameSeed, nameStep, (byte) nameStep),
                                    new Class[]{Object.class, int.class, int.class, Object.class});
                        }
                        builder = ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        failure = e;
                        break decode;
                    }
                    ((StringBuilder) builder).append(charPair.current);
                    charPair.previous = charPair.current;
                    byte[] bytes2 = encodedBytes;
                    if (bytes2 != null) {
                        int copyStep = cursorB + 111;
                        cursorA = copyStep % 128;
                        int length;
                        byte[] encodedArray;
                        if (copyStep % 2 != 0) {
                            length = bytes2.length;
                            encodedArray = new byte[length];
                        } else {
                            length = bytes2.length;
                            encodedArray = new byte[length];
                        }
                        int idx = 0;
                        while (idx < length) {
                            int byteStep = cursorA + 31;
                            cursorB = byteStep % 128;
                            if (byteStep % 2 == 0) {
                                encodedArray[idx] = (byte) (int) (bytes2[idx] | 0x3c49e05e609e1fe2L);
                                continue;
                            }
                            encodedArray[idx] = (byte) (int) (bytes2[idx] ^ 0x3c49e05e609e1fe2L);
                            idx++;
                        }
                        bytes2 = encodedArray;
                    }
                    int arrayFlag = bytes2 != null ? 1 : 0;
                    charPair.count = 1;
                    while (charPair.count < shift2) {
                        if (arrayFlag != 1) {
                            short shortVal = (short) (int) (encodedShorts[charPair.position--] ^ 0x3c49e05e609e1fe2L);
                            charPair.current = (char) (charPair.previous + ((short) (shortVal + keyE) ^ keyC));
                        } else {
                            int charStep = cursorA + 21;
                            cursorB = charStep % 128;
                            int next;
                            if (charStep % 2 == 0) {
                                byte[] table = encodedBytes;
                                int position = charPair.position;
                                charPair.position = 0;
                                byte keyByte = (byte) (int) (table[position] - 4344250011528077282L);
                                next = charPair.previous * ((byte) (keyByte >> keyE) ^ keyC);
                            } else {
                                byte keyByte = (byte) (int) (encodedBytes[charPair.position--] ^ 0x3c49e05e609e1fe2L);
                                next = charPair.previous + ((byte) (keyByte + keyE) ^ keyC);
                            }
                            charPair.current = (char) next;
                            int filler = cursorA + 91;
                            cursorB = filler % 128;
                            if (filler % 2 == 0) {
                                int unused = 2 % 3;
                            }
                        }
                        strBuilder.append(charPair.current);
                        charPair.previous = charPair.current;
                        charPair.count++;
                        int endStep = cursorB + 53;
                        cursorA = endStep % 128;
                        int parity = endStep % 2;
                    }
                }
                out[0] = strBuilder.toString();
                return;
            }
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static Object[] values(int seedA, int seedB) {
        try {
            int padding = 2 % 2;
            Object[] result;
            try {
                String[] parts = new String[2];
                int keyA = ExpandableListView.getPackedPositionGroup(0L) + 1354328975;
                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                int keyB = (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) - 91;
                byte keyC = (byte) (84 - TextUtils.indexOf("", '0', 0, 0));
                int keyD = -1732740795 - TextUtils.getOffsetAfter("", 0);
                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                int keyE = (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) - 58;
                Object[] decoded = new Object[1];
                decryptToArray(keyA, keyB, keyC, keyD, (short) keyE, decoded);
                parts[0] = ((String) decoded[0]).intern();
                int nextA = 1354328988 - (byte) KeyEvent.getModifierMetaStateMask();
                int nextB = -93 - (android.os.Process.myPid() >> 22);
                long actionTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                byte nextC = (byte) ((actionTimeout < 0L ? -1 : actionTimeout == 0L ? 0 : 1) - 16);
                int nextD = -1732740777 - (ViewConfiguration.getFadingEdgeLength() >> 16);
                short nextE = (short) (AndroidCharacter.getMirror('0') + 60);
                Object[] decodedNext = new Object[1];
                decryptToArray(nextA, nextB, nextC, nextD, nextE, decodedNext);
                parts[1] = ((String) decodedNext[0]).intern();
                int j = 0;
                while (true) {
                    if ((j < 2 ? 12 : 9) != 12) {
                        result = new Object[4];
                        int[] hashSlot = (int[]) (result[0] = new int[1]);
                        int[] seedSlot = (int[]) (result[1] = new int[1]);
                        ((int[]) (result[3] = new int[1]))[0] = seedA;
                        seedSlot[0] = seedA;
                        result[2] = null;
                        int hash = ~(~seedA | 0x13658e81);
                        int hash2 = seedB + ((0x1040481 | hash) * -970 + 2045617811 + (hash | 0x12618a00) * 970);
                        int hash3 = hash2 << 13 ^ hash2;
                        int hash4 = hash3 ^ hash3 >>> 17;
                        hashSlot[0] = hash4 ^ hash4 << 5;
                        break;
                    }
                    String part = parts[j];
                    int classKeyA = 1354328967 - KeyEvent.keyCodeFromString("");
                    double decDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                    int classKeyB = (decDegrees > 0.0 ? 1 : decDegrees == 0.0 ? 0 : -1) - 95;
                    byte classKeyC = (byte) (113 - Color.green(0));
                    float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    int classKeyD = -1732740760 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1);
                    short classKeyE = (short) (-77 - android.os.Process.getGidForName(""));
                    Object[] decodedClass = new Object[1];
                    decryptToArray(classKeyA, classKeyB, classKeyC, classKeyD, classKeyE, decodedClass);
                    Class<?> type = Class.forName(((String) decodedClass[0]).intern());
                    if ((Boolean) type.getMethod(part).invoke(type, (Object[]) null)) {
                        result = new Object[4];
                        result[0] = new int[1];
                        int[] seedSlot = (int[]) (result[1] = new int[1]);
                        ((int[]) (result[3] = new int[1]))[0] = seedA;
                        seedSlot[0] = seedA ^ 1;
                        result[2] = null;
                        int tid = android.os.Process.myTid();
                        int notTid = ~tid;
                        int hash2 = seedB + (961523649 + (~(0xcba33359 | notTid) | 0x104c8c22 | ~(0xee1352dc | notTid)) * -1136
                                + (~(0xcba33359 | tid) | ~(0xee1352dc | tid) | ~(0x35fceda7 | notTid)) * -568
                                + (~(tid | 0xefb373dd) | (~(notTid | 0x11ecad23) | ~(0x345ccca6 | notTid))) * 568 + 16);
                        int hash3 = hash2 << 13 ^ hash2;
                        int hash4 = hash3 ^ hash3 >>> 17;
                        ((int[]) result[0])[0] = hash4 ^ hash4 << 5;
                        break;
                    }
                    j++;
                }
            } catch (Exception e) {
                int seed2 = seedA ^ 2;
                result = new Object[4];
                result[0] = new int[1];
                int[] seedSlot = (int[]) (result[1] = new int[1]);
                ((int[]) (result[3] = new int[1]))[0] = seedA;
                seedSlot[0] = seed2;
                result[2] = null;
                int v = new Random().nextInt(785680760);
                int hash2 = seedB + (553088393 + (~(0xf1344e92 | v) | 0x649804c) * 576
                        + (~(~v | 0xf77dcede) | 0x31344810) * 576 + 627092240);
                int hash3 = hash2 << 13 ^ hash2;
                int hash4 = hash3 ^ hash3 >>> 17;
                ((int[]) result[0])[0] = hash4 ^ hash4 << 5;
            }
            if (seedA != ((int[]) result[1])[0]) {
                int step = eIndex + 71;
                typeIndex = step % 128;
                if (step % 2 != 0) {
                    int trap = 67 / 0;
                }
            } else {
                long objVal;
                try {
                    Object method = MethodCache.valueOf(60952812);
                    if (method == null) {
                        float scrollFriction = ViewConfiguration.getScrollFriction();
                        char keyChar = (char) (1 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1));
                        float scrollFriction1 = ViewConfiguration.getScrollFriction();
                        int nameStart = 551 - (scrollFriction1 > 0.0F ? 1 : scrollFriction1 == 0.0F ? 0 : -1);
                        float scrollFriction2 = ViewConfiguration.getScrollFriction();
                        int nameLength = 20 - (scrollFriction2 > 0.0F ? 1 : scrollFriction2 == 0.0F ? 0 : -1);
                        byte nameSeed = (byte) -1;
                        byte nameStep = (byte) (nameSeed + 1);
                        Object[] name = new Object[1];
                        decodeNameToArray(nameSeed, nameStep, (byte) nameStep, name);
                        method = MethodCache.valueOf(keyChar, nameStart, nameLength, -467745197, false, (String) name[0],
                                new Class[0]);
                    }
                    objVal = (Long) ((Method) method).invoke(null, (Object[]) null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                long seed = 529159932;
                long allBits = -1;
                long notSeed = seed ^ allBits;
                long inputVal = seedA;
                long notInput = inputVal ^ allBits;
                long managed = 302 * seed + 603 * objVal + -602 * (objVal | (notSeed | notInput) ^ allBits)
                        + -301 * ((notSeed | objVal ^ allBits) ^ allBits | (notSeed | inputVal) ^ allBits
                        | (notInput | seed | objVal) ^ allBits)
                        + 301 * (allBits ^ (notInput | objVal)) + 1560038803;
                int notSeedA = ~seedA;
                int memory = (int) Runtime.getRuntime().maxMemory();
                int notMemory = ~memory;
                if ((int) (long) ((int) managed & -807250857 + (~(0xdd90fff0 | memory) | 0x20090009 | ~(0x87e6aa46 | memory)) * -754
                        + (~(0xdff6fff6 | memory) | ~(0xa7efaa4f | notMemory)) * -754 + (notMemory | 0xdd90fff0) * 754
                        | (int) (managed >> 32)
                        & 1738033442 + (~(0x7faf95cc | seedA) | ~(0xd559eb77 | notSeedA)) * -318
                        + (~(0xc1586a73 | seedA) | 0x14018104) * -318 + (~(0x3ea7958c | seedA) | 0x6bae14c8) * 318) == 1) {
                    result = new Object[4];
                    int[] hashSlot = (int[]) (result[0] = new int[1]);
                    int[] seedSlot = (int[]) (result[1] = new int[1]);
                    ((int[]) (result[3] = new int[1]))[0] = seedA;
                    seedSlot[0] = seedA ^ 0xa;
                    result[2] = null;
                    int hash2 = seedB + (-936200875 + (seedA | 0x1254110) * 988
                            + (~(0x11af4d1c | notSeedA) | 0x241020a1) * -1976
                            + (0x1254110 | ~(0xcb65d352 | seedA) | ~(0x349a2cad | notSeedA)) * 988 + 16);
                    int hash3 = hash2 << 13 ^ hash2;
                    int hash4 = hash3 ^ hash3 >>> 17;
                    hashSlot[0] = hash4 ^ hash4 << 5;
                } else {
                    result = new Object[4];
                    int[] hashSlot = (int[]) (result[0] = new int[1]);
                    int[] seedSlot = (int[]) (result[1] = new int[1]);
                    ((int[]) (result[3] = new int[1]))[0] = seedA;
                    seedSlot[0] = seedA;
                    result[2] = null;
                    int hash2 = seedB + (-1447407137 + (~(0xe51a568 | seedA) | 0x31a65001) * -140
                            + ~(0x3ff7f569 | seedA) * 70
                            + (~(0x37f7d461 | seedA) | 0x39a67109) * 70);
                    int hash3 = hash2 << 13 ^ hash2;
                    int hash4 = hash3 ^ hash3 >>> 17;
                    hashSlot[0] = hash4 ^ hash4 << 5;
                }
                if (seedA == ((int[]) result[1])[0]) {
                    String logValue;
                    keepLine: {
                        dropLine: {
                            readFailed: {
                                Reader fileReader;
                                BufferedReader rbuffer;
                                Exception error;
                                try {
                                    float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                    int pathKeyA = 1354328917
                                            - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1);
                                    int pathKeyB = -72 - ExpandableListView.getPackedPositionChild(0L);
                                    byte pathKeyC = (byte) (-3 - Color.green(0));
                                    int pathKeyD = -1732740745 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
                                    short pathKeyE = (short) (ExpandableListView.getPackedPositionChild(0L) + 53);
                                    Object[] decodedPath = new Object[1];
                                    decryptToArray(pathKeyA, pathKeyB, pathKeyC, pathKeyD, pathKeyE, decodedPath);
                                    String path = ((String) decodedPath[0]).intern();
                                    File f = new File(path);
                                    if (!f.canRead()) {
                                        break dropLine;
                                    }
                                    fileReader = new FileReader(f);
                                    rbuffer = new BufferedReader(fileReader);
                                    boolean matches;
                                    try {
                                        logValue = rbuffer.readLine();
                                        int lineKeyA = Color.argb(0, 0, 0, 0) + 1354328980;
                                        int lineKeyB = -109 - MotionEvent.axisFromString("");
                                        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                                        byte lineKeyC = (byte) (42 - (packedPositionForChild < 0L ? -1
                                                : packedPositionForChild == 0L ? 0 : 1));
                                        int lineKeyD = TextUtils.indexOf("", "", 0, 0) - 1732740706;
                                        short lineKeyE = (short) (-114 - (ViewConfiguration.getEdgeSlop() >> 16));
                                        Object[] decodedLine = new Object[1];
                                        decryptToArray(lineKeyA, lineKeyB, lineKeyC, lineKeyD, lineKeyE, decodedLine);
                                        matches = logValue.equals(((String) decodedLine[0]).intern());
                                    } catch (Throwable e) {
                                        fileReader.close();
                                        rbuffer.close();
                                        throw e;
                                    }
                                    if (matches) {
                                        fileReader.close();
                                        rbuffer.close();
                                        break dropLine;
                                    }
                                } catch (Exception e) {
                                    error = e;
                                    break readFailed;
                                }
                                int step = eIndex + 79;
                                typeIndex = step % 128;
                                int parity = step % 2;
                                try {
                                    fileReader.close();
                                    rbuffer.close();
                                    break keepLine;
                                } catch (Exception e) {
                                    error = e;
                                }
                            }
                        }
                        logValue = null;
                    }
                    boolean valid;
                    secondRead: {
                        secondFailed: {
                            try {
                                int pathKeyA = Color.argb(0, 0, 0, 0) + 1354328917;
                                int pathKeyB = ExpandableListView.getPackedPositionGroup(0L) - 80;
                                byte pathKeyC = (byte) (106 - ExpandableListView.getPackedPositionChild(0L));
                                int pathKeyD = (ViewConfiguration.getScrollBarSize() >> 8) - 1732740704;
                                short pathKeyE = (short) ((ViewConfiguration.getScrollBarFadeDuration() >> 16) + 14);
                                Object[] decodedPath = new Object[1];
                                decryptToArray(pathKeyA, pathKeyB, pathKeyC, pathKeyD, pathKeyE, decodedPath);
                                String path = ((String) decodedPath[0]).intern();
                                File f = new File(path);
                                if (f.canRead()) {
                                    Reader fileReader = new FileReader(f);
                                    BufferedReader rbuffer = new BufferedReader(fileReader);
                                    try {
                                        String line = rbuffer.readLine();
                                        int lineKeyA = (ViewConfiguration.getEdgeSlop() >> 16) + 1354328919;
                                        int lineKeyB = (android.os.Process.myTid() >> 22) - 110;
                                        byte lineKeyC = (byte) (View.getDefaultSize(0, 0) + 18);
                                        float maxVolume = AudioTrack.getMaxVolume();
                                        int lineKeyD = -1732740673 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1);
                                        short lineKeyE = (short) (KeyEvent.normalizeMetaState(0) + 109);
                                        Object[] decodedLine = new Object[1];
                                        decryptToArray(lineKeyA, lineKeyB, lineKeyC, lineKeyD, lineKeyE, decodedLine);
                                        valid = line.equals(((String) decodedLine[0]).intern());
                                    } finally {
                                        fileReader.close();
                                        rbuffer.close();
                                    }
                                    break secondRead;
                                }
                            } catch (Exception e) {
                                break secondFailed;
                            }
                            int step = eIndex + 125;
                            typeIndex = step % 128;
                            int parity = step % 2;
                        }
                        valid = false;
                    }
                    if (valid) {
                        boolean fileValid;
                        try {
                            int pathKeyA = 1354328917 - (ViewConfiguration.getTouchSlop() >> 8);
                            int pathKeyB = View.combineMeasuredStates(0, 0) - 75;
                            byte pathKeyC = (byte) (-127 - (ViewConfiguration.getKeyRepeatDelay() >> 16));
                            int pathKeyD = -1732740675 - ExpandableListView.getPackedPositionChild(0L);
                            short pathKeyE = (short) (View.getDefaultSize(0, 0) + 34);
                            Object[] decodedPath = new Object[1];
                            decryptToArray(pathKeyA, pathKeyB, pathKeyC, pathKeyD, pathKeyE, decodedPath);
                            String path = ((String) decodedPath[0]).intern();
                            File f = new File(path);
                            if ((!f.canRead() ? 2 : 77) != 2) {
                                Reader fileReader = new FileReader(f);
                                BufferedReader rbuffer = new BufferedReader(fileReader);
                                try {
                                    String line = rbuffer.readLine();
                                    float scrollFriction = ViewConfiguration.getScrollFriction();
                                    int lineKeyA = (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 1354328918;
                                    float complexToFloat = TypedValue.complexToFloat(0);
                                    int lineKeyB = -110 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
                                    byte lineKeyC = (byte) (18 - (android.os.Process.myPid() >> 22));
                                    long elapsedRealtime = SystemClock.elapsedRealtime();
                                    int lineKeyD = (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) - 1732740675;
                                    float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                    short lineKeyE = (short) ((complexToFraction > 0.0F ? 1
                                            : complexToFraction == 0.0F ? 0 : -1) + 109);
                                    Object[] decodedLine = new Object[1];
                                    decryptToArray(lineKeyA, lineKeyB, lineKeyC, lineKeyD, lineKeyE, decodedLine);
                                    fileValid = line.equals(((String) decodedLine[0]).intern());
                                } finally {
                                    fileReader.close();
                                    rbuffer.close();
                                }
                            } else {
                                fileValid = false;
                            }
                        } catch (Exception e) {
                            fileValid = false;
                        }
                        if (fileValid && (logValue != null ? 9 : 65) != 65) {
                            int step = typeIndex + 21;
                            eIndex = step % 128;
                            int parity = step % 2;
                            result = new Object[4];
                            result[0] = new int[1];
                            int[] seedSlot = (int[]) (result[1] = new int[1]);
                            ((int[]) (result[3] = new int[1]))[0] = seedA;
                            seedSlot[0] = seedA ^ 0x14;
                            result[2] = logValue;
                            int hash = (int) android.os.Process.getElapsedCpuTime();
                            int notHash = ~hash;
                            int hash2 = seedB + (235376876 + (~(0xd50825ed | notHash) | 0x20a64000) * 98
                                    + (~(notHash | 0xe4ae6048) | 0xd50825ed | ~(0x1b519fb7 | hash)) * -49
                                    + (~(hash | 0xd50825ed) | 0xc4082048) * 49 + 16);
                            int hash3 = hash2 ^ hash2 << 13;
                            int hash4 = hash3 ^ hash3 >>> 17;
                            ((int[]) result[0])[0] = hash4 ^ hash4 << 5;
                            int endStep = eIndex + 57;
                            typeIndex = endStep % 128;
                            int endParity = endStep % 2;
                            return result;
                        }
                    }
                    result = new Object[4];
                    int[] hashSlot = (int[]) (result[0] = new int[1]);
                    int[] seedSlot = (int[]) (result[1] = new int[1]);
                    ((int[]) (result[3] = new int[1]))[0] = seedA;
                    seedSlot[0] = seedA;
                    result[2] = null;
                    int hash = ~(0x2b712012 | seedA);
                    int hash2 = seedB + (-762568066 + (0x108859a5 | hash) * -814
                            + (hash | (~(0xe527a648 | notSeedA) | 0x21212000)) * 407
                            + (~(seedA | 0x1ad859b7) | (~(0xd48edfed | seedA) | 0x21212000)) * 407);
                    int hash3 = hash2 ^ hash2 << 13;
                    int hash4 = hash3 ^ hash3 >>> 17;
                    hashSlot[0] = hash4 ^ hash4 << 5;
                }
            }
            int step = eIndex + 57;
            typeIndex = step % 128;
            int parity = step % 2;
            return result;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    static void initStringTableA() {
        stringTableA = new byte[]{};
        tableSeed = 209;
    }

    static void initStringTableC() {
        stringTableC = new byte[]{};
        tableOffset = 2;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
