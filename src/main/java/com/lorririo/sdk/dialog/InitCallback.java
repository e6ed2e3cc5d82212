/*
 * Bridges the init action's result listener to a SoftposActivity, and holds static helpers for
 * building strings and running an environment check. Each listener callback casts the result to
 * TerminalConfig and passes it to the activity's onInitResult. The failure path first hides the
 * progress dialog through setExitVisible(false), while onAmountFormat shows it. checkEnvironment
 * runs its checks in sequence, and each later check runs only while the previous one left the
 * status equal to the code. It builds its class names, method names, file paths and expected lines
 * with decodeString, which reads static key fields that the static initializer sets up.
 */
package com.lorririo.sdk.dialog;

import com.lorririo.sdk.core.SoftposTask;
import com.lorririo.sdk.json.TerminalConfig;
import com.lorrivel.aes.CharPair;
import com.lorrivel.aes.MethodCache;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.Reader;
import java.lang.reflect.Method;
import java.util.Random;

/**
 * Receives the init action callbacks and forwards them to the activity.
 */
public class InitCallback implements SoftposTask.ResultListener {

    /**
     * Holds a strong reference to the activity for as long as this callback is reachable. It is
     * set once by the constructor and never reassigned.
     */
    final SoftposActivity activity;

    /**
     * Package-private, so only code in this package can create it.
     */
    InitCallback(SoftposActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSoftposInitFailed(Object result) {
        // The cast lets null through unchanged to onInitResult. Any other object that is not a
        // TerminalConfig throws ClassCastException before the dialog is touched.
        dismissAndApply((com.lorririo.sdk.json.TerminalConfig) result);
    }

    @Override
    public void onSuccess(Object result) {
        // Success leaves the dialog's visibility as it is, unlike the failure path; the same cast
        // rule applies.
        applyStyle((com.lorririo.sdk.json.TerminalConfig) result);
    }

    /**
     * Hides the progress dialog and hands the result to the activity.
     * @see #applyStyle
     */
    public void dismissAndApply(com.lorririo.sdk.json.TerminalConfig style) {
        // Dismisses the dialog before the activity reacts to the result. setExitVisible does
        // nothing when the activity created no dialog.
        activity.setExitVisible(false);
        activity.onInitResult(style);
    }

    /**
     * Shows the progress dialog.
     */
    @Override
    public void onAmountFormat() {
        // Calls show() only if the activity created a dialog.
        activity.setExitVisible(true);
    }

    /**
     * Empty, so this callback has no effect on the activity.
     */
    @Override
    public void onAccount() {
    }

    /**
     * Hands the result to the activity without touching the progress dialog.
     * @see #dismissAndApply
     */
    public void applyStyle(com.lorririo.sdk.json.TerminalConfig style) {
        // Same target as dismissAndApply, so a subclass receives identical arguments on success
        // and failure.
        activity.onInitResult(style);
    }

    /**
     * Short-valued key table, read by decodeString only when byteTable is null.
     */
    private static short[] shortTable;

    /**
     * Byte-valued key table, set in the static initializer. Whether it is non-null decides between
     * the byte path and the short path in decodeString.
     */
    private static byte byteTable[];

    /**
     * keyIntA offsets table indexes, keyIntB goes into the count lookup and is added to a table
     * count, and keyIntC is passed to the first-character builder. Where they enter arithmetic
     * directly, each is first XORed with 0x3c49e05e609e1fe2L and narrowed to int.
     */
    private static int keyIntA;

    private static int keyIntB;

    private static int keyIntC;

    /**
     * Decodes an obfuscated string and stores it in {@code result[0]}.
     */
    private static void decodeString(int keyBase, int keySalt, byte keyMask, int keyOffset, short keyShift, Object[] result) {
        // Any throwable, checked or not, is rethrown through sneakyThrow, so callers see the
        // original exception type rather than a wrapper.
        try {
            // pair carries the running state between steps: the table index, the current and
            // previous character, and the character count.
            CharPair pair = new CharPair();
            StringBuilder collector = new StringBuilder();

            int charCount;
            try {
                // Looks up a cached two-int method and loads it on a miss. Its result for
                // (keySalt, keyIntB) becomes the character count, and -1 asks for the count to be
                // read from a table instead.
                Object method = MethodCache.get(-2130399604);
                if (method == null) {
                    // The name passed to load comes from decodeName, with both key arguments
                    // derived from the length of keyBytesC.
                    byte nameLength = (byte) keyBytesC.length;
                    byte sizeKey = (byte) (nameLength - 4);
                    method = MethodCache.load((char) 0, 550, 19, 1723365427, false,
                            decodeName(nameLength, sizeKey, sizeKey), new Class[]{int.class, int.class});
                }
                charCount = (Integer) ((Method) method).invoke(null, keySalt, keyIntB);
            } catch (Throwable t) {
                // Reflection wraps exceptions from the invoked method in
                // InvocationTargetException. Rethrowing its cause surfaces the original error, and
                // a throwable with no cause is rethrown as is.
                Throwable cause = t.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw t;
            }

            // -1 means the count comes from a table, and it also shifts the start index up by one
            // below.
            boolean tableFlag = charCount == -1;

            if (tableFlag) {
                // Maps every byte of byteTable through a cached one-int method into a fresh array
                // and leaves byteTable itself unchanged. The count lookup below then reads
                // byteTable directly.
                byte[] keyBuffer = byteTable;
                if (keyBuffer != null) {
                    int length = keyBuffer.length;
                    byte[] decoded = new byte[length];
                    for (int i = 0; i < length; i++) {
                        byte value;
                        try {
                            Object method = MethodCache.get(755101929);
                            if (method == null) {
                                method = MethodCache.load((char) 0, 2029, 20, -893573546, false,
                                        decodeName((byte) 0, (byte) 0, (byte) 0), new Class[]{int.class});
                            }
                            value = (Byte) ((Method) method).invoke(null, (int) keyBuffer[i]);
                        } catch (Throwable t) {
                            Throwable cause = t.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw t;
                        }
                        decoded[i] = value;
                    }
                    keyBuffer = decoded;
                }

                if (keyBuffer != null) {
                    int index;
                    try {
                        Object method = MethodCache.get(-2130399604);
                        if (method == null) {
                            byte nameLength = (byte) keyBytesC.length;
                            byte sizeKey = (byte) (nameLength - 4);
                            method = MethodCache.load((char) 0, 550, 19, 1723365427, false,
                                    decodeName(nameLength, sizeKey, sizeKey), new Class[]{int.class, int.class});
                        }
                        // The table index for the count comes from the two-int method applied to
                        // keyOffset and keyIntA.
                        index = (Integer) ((Method) method).invoke(null, keyOffset, keyIntA);
                    } catch (Throwable t) {
                        Throwable cause = t.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw t;
                    }
                    // Count = (table byte XOR constant) + (keyIntB XOR constant), narrowed to a
                    // byte, so it lies in -128..127. A result of 0 or less produces no characters.
                    charCount = (byte) ((byte) (int) (byteTable[index] ^ 0x3c49e05e609e1fe2L) + (int) (keyIntB ^ 0x3c49e05e609e1fe2L));
                } else {
                    // Short path: the index is keyOffset plus (keyIntA XOR constant), and the
                    // count is narrowed to a short, so it lies in -32768..32767.
                    charCount = (short) ((short) (int) (shortTable[keyOffset + (int) (keyIntA ^ 0x3c49e05e609e1fe2L)] ^ 0x3c49e05e609e1fe2L) + (int) (keyIntB ^ 0x3c49e05e609e1fe2L));
                }
            }

            // A non-positive count skips building entirely, so nothing is appended before
            // result[0] is set.
            if (charCount > 0) {
                // Start index = keyOffset + count - 2 + (keyIntA XOR constant), plus 1 when the
                // count came from a table, and reads then walk downward. Example: keyOffset 10,
                // count 4, a mixed keyIntA of 0 and no table give 12, so entries 12, 11 and 10
                // supply characters two to four.
                pair.index = keyOffset + charCount - 2 + (int) (keyIntA ^ 0x3c49e05e609e1fe2L) + (tableFlag ? 1 : 0);

                Object builder;
                try {
                    // A cached four-argument method receives pair, keyBase, keyIntC and the
                    // collector, and returns a builder. The value it leaves in pair.current
                    // becomes the first character.
                    Object method = MethodCache.get(-371990273);
                    if (method == null) {
                        method = MethodCache.load((char) 0, 1345, 19, 242169408, false,
                                decodeName((byte) 3, (byte) 0, (byte) 0),
                                new Class[]{Object.class, int.class, int.class, Object.class});
                    }
                    builder = ((Method) method).invoke(null, pair, keyBase, keyIntC, collector);
                } catch (Throwable t) {
                    Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }
                ((StringBuilder) builder).append(pair.current);
                // Each later character is a delta from the one before it, so previous must be
                // seeded here before the loop.
                pair.previous = pair.current;

                // Copies byteTable with every byte XORed by the constant. What matters below is
                // whether a copy exists, which happens exactly when byteTable is non-null and
                // selects the byte branch.
                byte[] keyBuffer = byteTable;
                if (keyBuffer != null) {
                    int length = keyBuffer.length;
                    byte[] decoded = new byte[length];
                    for (int i = 0; i < length; i++) {
                        decoded[i] = (byte) (int) (keyBuffer[i] ^ 0x3c49e05e609e1fe2L);
                    }
                    keyBuffer = decoded;
                }

                boolean altMode = keyBuffer != null;

                // Starts at 1 because the first character is already appended, so the loop adds
                // count - 1 more.
                pair.count = 1;
                while (pair.count < charCount) {
                    if (altMode) {
                        byte lower = (byte) (int) (byteTable[pair.index--] ^ 0x3c49e05e609e1fe2L);
                        // Next char = previous + ((entry + keyShift) narrowed to a byte, XOR
                        // keyMask). Example: previous 100, entry 10, keyShift 5 and keyMask 0 give
                        // 15, so the next char is 115. A sum above 127 wraps negative and moves
                        // the char downward.
                        pair.current = (char) (pair.previous + ((byte) (lower + keyShift) ^ keyMask));
                    } else {
                        short lower = (short) (int) (shortTable[pair.index--] ^ 0x3c49e05e609e1fe2L);
                        // Same step with short narrowing, so a single delta can span the full
                        // short range.
                        pair.current = (char) (pair.previous + ((short) (lower + keyShift) ^ keyMask));
                    }
                    collector.append(pair.current);
                    pair.previous = pair.current;
                    pair.count++;
                }
            }

            // The output goes through the caller's Object[] slot rather than a return value.
            result[0] = collector.toString();
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Runs reflective and file based environment checks. Returns {hash, status, value, code},
     * where status equals {@code code} when no check was tripped.
     */
    public static Object[] checkEnvironment(final int code, final int seed) {
        // Every outcome is a four-slot array {int[]{hash}, int[]{status}, value, int[]{code}}.
        // Stages run in order, and each later stage runs only while status still equals code, so
        // the first tripped check fixes the status at code^1, code^2, code^0xa or code^0x14.
        try {
            Object[] result = null;

            try {
                // Builds two method names. Each is invoked with no arguments as a static method of
                // a class whose name is built inside the loop, and the first one to return true
                // sets status code ^ 1 and ends the loop.
                String[] methodNames = new String[2];
                Object[] decoded = new Object[1];
                decodeString(-1596717515, -12, (byte) 0, 175493512, (short) -49, decoded);
                methodNames[0] = ((String) decoded[0]).intern();
                decoded = new Object[1];
                decodeString(-1596717501, -13, (byte) 0, 175493530, (short) -108, decoded);
                methodNames[1] = ((String) decoded[0]).intern();

                for (String methodName : methodNames) {
                    Object[] className = new Object[1];
                    decodeString(-1596717523, -15, (byte) 0, 175493547, (short) 72, className);
                    // Class.forName and getMethod throw when the class or method is absent, and so
                    // does a non-Boolean result. The outer catch turns any of these into status
                    // code ^ 2.
                    Class<?> checkClass = Class.forName(((String) className[0]).intern());
                    if ((Boolean) checkClass.getMethod(methodName).invoke(checkClass)) {
                        int notCode = ~code;
                        // Hash = seed plus a fixed bitwise mix of code, followed by xorshift steps
                        // (<<13, >>>17, <<5) that every branch repeats. Xorshift on 1: 1 ^ 8192 =
                        // 8193, then 8193 >>> 17 = 0 leaves 8193, then 8193 ^ 262176 = 270369.
                        int hash = seed + (-1397810210 + (~(0xe69126d0 | code) | ~(0xd3255f65 | notCode)) * 217
                                + (~(0xd3255f65 | code) | 0x84a800a) * 217
                                + (~(notCode | 0xe69126d0) | 0x2cdaa09a) * 217 + 16);
                        hash ^= hash << 13;
                        hash ^= hash >>> 17;
                        hash ^= hash << 5;
                        // Slot 2 stays null here; only the final file stage fills it.
                        result = new Object[]{new int[]{hash}, new int[]{code ^ 1}, null, new int[]{code}};
                        break;
                    }
                }

                // No method returned true, so status equals code and the next stage runs.
                if (result == null) {
                    int notCode = ~code;
                    int hash = seed + ((~(0xfbff8bcf | notCode) | ~(0x263d777d | code)) * 988 - 1150722687
                            + (~(notCode | 0x263d777d) | (~(0xdbf38983 | code) | 0x200c024c)) * 988);
                    hash ^= hash << 13;
                    hash ^= hash >>> 17;
                    hash ^= hash << 5;
                    result = new Object[]{new int[]{hash}, new int[]{code}, null, new int[]{code}};
                }
            } catch (Exception e) {
                // A failure anywhere in the first stage mixes a fresh random value below 370393030
                // into the hash, so this hash varies between runs even for the same seed and code.
                int randomValue = new Random().nextInt(370393030);
                int notRandom = ~randomValue;
                int hash = seed + (-1873128913 + (0x31b47901 | randomValue) * 614
                        + (~(0xd5b54e9a | notRandom) | 0x20003101 | ~(0x1bfec864 | notRandom)) * -1228
                        + (~(notRandom | 0x3bfef965) | ~(0xf5b57f9b | notRandom)) * 614 + 16);
                hash ^= hash << 13;
                hash ^= hash >>> 17;
                hash ^= hash << 5;
                result = new Object[]{new int[]{hash}, new int[]{code ^ 2}, null, new int[]{code}};
            }

            // Second stage, which runs only while the status still equals code.
            if (code == ((int[]) result[1])[0]) {
                long counter;
                try {
                    // Reads a long from a cached no-argument method. On a cache miss, its lookup
                    // name comes from decodeLookupName.
                    Object method = MethodCache.get(60952812);
                    if (method == null) {
                        Object[] name = new Object[1];
                        decodeLookupName(0, 0, (byte) 0, name);
                        method = MethodCache.load((char) 0, 550, 19, -467745197, false, (String) name[0], new Class[0]);
                    }
                    counter = (Long) ((Method) method).invoke(null);
                } catch (Throwable t) {
                    Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }

                // Mixes the counter with the total heap size (truncated to int) and fixed
                // constants into a 64-bit value. The condition below folds its high and low halves
                // with masks derived from code and the max heap size, and trips when the result
                // equals 1.
                long mixConstant = 1963317932;
                int totalMemory = (int) Runtime.getRuntime().totalMemory();
                long allOnes = -1;
                long notCounter = counter ^ allOnes;
                long notMemory = totalMemory ^ allOnes;
                long factor = 933;
                long mixed = 934 * mixConstant + -932 * counter + -933 * (notCounter | (mixConstant ^ allOnes | notMemory) ^ allOnes)
                        + ((notCounter | notMemory) ^ allOnes | (notCounter | mixConstant) ^ allOnes) * factor
                        + factor * ((mixConstant | counter) ^ allOnes) + 125880803;
                int maskA = ~(0xb3073019 | code);
                int notCode = ~code;
                int notMaxMemory = ~(int) Runtime.getRuntime().maxMemory();

                if ((int) (long) ((int) (mixed >> 32) & -1398349758 + (0x44484a22 | maskA) * -280
                        + (maskA | ~(0xf74e7a3b | code)) * 140
                        + (~(0xf74f7a3b | code) | ~(0xbbb7b5dd | notCode) | ~(0xfffeffff | notCode)) * 140 | (int) mixed & -901205003
                        + (~(notMaxMemory | 0x6a4c2e83) | 0x95b2802c) * -160 + (~(notMaxMemory | 0xbff6842d) | 0x6a4c2e83) * 160) == 1) {
                    int memory = (int) Runtime.getRuntime().totalMemory();
                    int maskB = ~(memory | 0xeb670e3d);
                    int hash = seed + (1857464768 + (~(~memory | 0xeb670e3d) | 0x40871c0) * -245 + maskB * -245
                            + (maskB | 0x31b08807) * 245 + 16);
                    hash ^= hash << 13;
                    hash ^= hash >>> 17;
                    hash ^= hash << 5;
                    // Tripped: status becomes code ^ 0xa, with a hash drawn from the current total
                    // heap size.
                    result = new Object[]{new int[]{hash}, new int[]{code ^ 0xa}, null, new int[]{code}};
                } else {
                    // Not tripped: status stays equal to code, so the file stage runs.
                    int hash = seed + (~(code | 0xf4707cd) * 420 - 678996719 + (~(0xf4707cd | notCode) | 0x70201cc) * 420);
                    hash ^= hash << 13;
                    hash ^= hash >>> 17;
                    hash ^= hash << 5;
                    result = new Object[]{new int[]{hash}, new int[]{code}, null, new int[]{code}};
                }

                if (code == ((int[]) result[1])[0]) {
                    // The first file's line is kept only when the file is readable and that line
                    // differs from an expected string. An unreadable file, an equal line or any
                    // exception leaves it null, including an empty file, whose null line makes
                    // equals throw.
                    String firstLine;
                    try {
                        Object[] path = new Object[1];
                        decodeString(-1596717573, 9, (byte) 0, 175493562, (short) -6, path);
                        File file = new File(((String) path[0]).intern());
                        if (file.canRead()) {
                            Reader reader = new FileReader(file);
                            BufferedReader bufferedReader = new BufferedReader(reader);
                            try {
                                firstLine = bufferedReader.readLine();
                                Object[] expected = new Object[1];
                                decodeString(-1596717510, -28, (byte) 0, 175493601, (short) 89, expected);
                                if (firstLine.equals(((String) expected[0]).intern())) {
                                    firstLine = null;
                                }
                            } finally {
                                // Closing in finally releases the file even when reading or
                                // comparing throws.
                                reader.close();
                                bufferedReader.close();
                            }
                        } else {
                            firstLine = null;
                        }
                    } catch (Exception e) {
                        firstLine = null;
                    }

                    // The second file must be readable and its first line must equal an expected
                    // string; any exception counts as no match.
                    boolean secondMatches;
                    try {
                        Object[] path = new Object[1];
                        decodeString(-1596717573, 0, (byte) 0, 175493603, (short) -59, path);
                        File file = new File(((String) path[0]).intern());
                        if (file.canRead()) {
                            Reader reader = new FileReader(file);
                            BufferedReader bufferedReader = new BufferedReader(reader);
                            try {
                                String line = bufferedReader.readLine();
                                Object[] expected = new Object[1];
                                decodeString(-1596717571, -30, (byte) 0, 175493633, (short) -24, expected);
                                secondMatches = line.equals(((String) expected[0]).intern());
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

                    // Only a match on the second file leads to the third, which is compared with
                    // the same expected string built from identical arguments.
                    if (secondMatches) {
                        boolean thirdMatches;
                        try {
                            Object[] path = new Object[1];
                            decodeString(-1596717573, 5, (byte) 0, 175493633, (short) 7, path);
                            File file = new File(((String) path[0]).intern());
                            if (file.canRead()) {
                                Reader reader = new FileReader(file);
                                BufferedReader bufferedReader = new BufferedReader(reader);
                                try {
                                    String line = bufferedReader.readLine();
                                    Object[] expected = new Object[1];
                                    decodeString(-1596717571, -30, (byte) 0, 175493633, (short) -24, expected);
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

                        // Trips only when the second and third files both match and the first file
                        // kept a line. It returns at once with status code ^ 0x14 and that line in
                        // slot 2.
                        if (thirdMatches && firstLine != null) {
                            int hash = seed + (-1359904071 + (~(0xc53ec0e8 | notCode) | 0x30410505 | ~(notCode | 0xb883ab2)) * 464
                                    + (0xf57fc5ed | code) * -464 + (~(code | 0xb883ab2) | 0x30410505) * 464 + 16);
                            hash ^= hash << 13;
                            hash ^= hash >>> 17;
                            hash ^= hash << 5;
                            return new Object[]{new int[]{hash}, new int[]{code ^ 0x14}, firstLine, new int[]{code}};
                        }
                    }

                    // Otherwise status stays equal to code, with the hash mixed from the process
                    // start uptime in milliseconds, truncated to int.
                    int startTime = (int) android.os.Process.getStartUptimeMillis();
                    int hash = seed + (-1953436323 + (~(~startTime | 0xc227a229) | 0x8711bf3) * -235
                            + (~(0xc227a229 | startTime) | 0x8711bf3) * -470 + (~(startTime | 0xca77bbfb) | 0x210221) * 235);
                    hash ^= hash << 13;
                    hash ^= hash >>> 17;
                    hash ^= hash << 5;
                    result = new Object[]{new int[]{hash}, new int[]{code}, null, new int[]{code}};
                }
            }

            return result;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Builds the lookup name of a cached method from the key bytes.
     */
    private static String decodeName(byte seed, short lengthKey, short positionKey) {
        // Builds 1 - 2*lengthKey bytes. The first is seed + 102, and each next one adds keyData at
        // successive positions starting at 4 - 4*positionKey. Example: seed 0, lengthKey -2 and
        // positionKey 0 give five bytes: 102, then 102 + keyData[4], then that plus keyData[5],
        // and so on. A positive lengthKey makes the array size negative and throws.
        int value = seed + 102;
        int position = 3 - positionKey * 4;
        int length = 1 - lengthKey * 2;
        byte[] keyData = keyBytesC;
        byte[] chars = new byte[length];
        int index = 0;
        if (keyData == null){
            value += position;
        }
        while (true){
            int next = index + 1;
            position++;
            chars[index] = (byte) value;
            if (next == length)
                return new String(chars, 0);
            value += keyData[position];
            index = next;
        }
    }

    /**
     * Builds a lookup name from the key bytes and stores it in {@code result[0]}.
     */
    private static void decodeLookupName(int seedKey, int lengthKey, byte positionKey, Object[] result) {
        // Builds 3*lengthKey + 4 bytes. The first is 115 - 3*seedKey, and each next one is the
        // previous minus keyData at successive positions minus 6, starting at 4 - 4*positionKey.
        // With the all-zero arguments checkEnvironment passes, it builds four bytes: 115, then 115
        // - keyData[4] - 6, and on through keyData[5] and keyData[6].
        int lengthBase = lengthKey * 3;
        int position = 4 - positionKey * 4;
        int value = 115 - seedKey * 3;
        byte[] keyData = keyBytesA;
        byte[] chars = new byte[lengthBase + 4];
        int last = lengthBase + 3;
        int index = 0;
        if (keyData == null){
            int nextPosition = position;
            nextPosition++;
            value = last + -position - 6;
            position = nextPosition;
        }
        while (true){
            chars[index] = (byte) value;
            if (index == last){
                result[0] = new String(chars, 0);
                return;
            }
            index++;
            byte key = keyData[position];
            position++;
            value = value + -key - 6;
        }
    }

    /**
     * Key bytes read by decodeName, set in initKeysCD. Their length also supplies the key
     * arguments decodeString passes to decodeName.
     */
    private static byte keyBytesC[];

    private static int keyIndexD;

    /**
     * Key bytes read by decodeLookupName, set in initKeysAB.
     */
    private static byte keyBytesA[];

    private static int keyIndexB;

    static void initKeysCD() {
        keyBytesC = new byte[]{};
        keyIndexD = 185;
    }

    static void initKeysAB() {
        keyBytesA = new byte[]{};
        keyIndexB = 164;
    }

    static {
        // Runs once at class initialization, before any static method here can execute, so
        // decodeString and the name builders find these fields set.
        initKeysCD();
        initKeysAB();
        keyIntA = -1793838694;
        keyIntB = 1620975613;
        keyIntC = 1068885462;
        byteTable = new byte[]{};
    }

    /**
     * Rethrows any Throwable without declaring it, because the unchecked cast to E is erased and
     * checked exceptions pass through. The RuntimeException return type only lets callers write
     * throw sneakyThrow(t).
     */
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        throw (E) thrown;
    }
}
