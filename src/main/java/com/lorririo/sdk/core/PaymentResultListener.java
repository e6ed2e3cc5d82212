/*
 * Connects a SoftposTask result to a PaymentActivity, and offers a static routine that runs
 * environment checks and returns a four-slot result array. onSoftposInitFailed forwards to
 * onAttackDetected, which updates the app's state and then calls onInitialized with the stored
 * bundle; onSuccess forwards to IAttackListener, which shows error code 9021. GetInstance gets its
 * method names, class names, file paths and expected lines from decodeString, which calls helper
 * methods found at run time through MethodCache, with names built by decodeKeyBytes and
 * decodeSecondaryBytes. Most methods update the shared static counters typeState and eState modulo
 * 128, and the static initializer seeds the keys those decoders read.
 */
package com.lorririo.sdk.core;

import android.graphics.Color;
import android.media.AudioTrack;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.lorrivel.aes.CharIntHolder;
import com.lorrivel.aes.MethodCache;
import com.lorririo.sdk.json.ApiResponse;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.Reader;
import java.lang.reflect.Method;

/**
 * Holds one activity and one bundle for the life of a single task result; the callbacks hand all
 * real work to the activity or its app.
 */
public class PaymentResultListener implements SoftposTask.ResultListener {

    /**
     * Every callback path ends in a call on this activity or on the object its getApp() returns.
     */
    final PaymentActivity paymentActivity;
    /**
     * Passed unchanged to onInitialized; it is never read or changed here.
     */
    final Bundle bundle;

    /**
     * Package-private, so only code in this package can create the listener; both references are
     * stored as given and used only when a callback fires.
     */
    PaymentResultListener(PaymentActivity paymentActivity, Bundle bundle) {
        this.paymentActivity = paymentActivity;
        this.bundle = bundle;
    }

    /**
     * Reached from onSoftposInitFailed. markInitialized and incrementCounter run before
     * onInitialized, so onInitialized already sees the updated app state. The error argument is
     * not read.
     */
    public void onAttackDetected(ApiResponse error) {
        // Moves the shared counter: with typeState at 0 this stores 55 in eState, and the later
        // step stores 85. Neither value changes what the callback does.
        int counter = typeState + 55;
        eState = counter % 128;
        paymentActivity.getApp().markInitialized();
        paymentActivity.getApp().incrementCounter();
        paymentActivity.onInitialized(bundle);
        int next = typeState + 85;
        eState = next % 128;
    }

    /**
     * Reached from onSuccess. It only shows error code 9021 on the activity and ignores the
     * response it is given.
     */
    public void IAttackListener(ApiResponse response) {
        int counter = typeState + 9;
        eState = counter % 128;
        paymentActivity.showErrorCode(9021);
        int next = typeState + 53;
        eState = next % 128;
        if (next % 2 == 0) {
            int crash = 46 / 0;
        }
    }

    static {
        // initKeys, on the next line, sets keyOffset to 4 straight away, so this 0 is never seen
        // by the decoders.
        keyOffset = 0;
        initKeys();
        // decodeState and decodeFlag are the counters that decodeString advances on each call and
        // on each loop step.
        decodeState = 0;
        decodeFlag = 1;
        initSecondaryKeys();
        // typeState and eState start at 0 and 1; the callbacks and GetInstance read one of these
        // and write the other, each time modulo 128.
        typeState = 0;
        eState = 1;
        // decodeString XORs each of these three values with the same 64-bit constant and mixes all
        // three into every output character, so changing any of them changes every decoded string.
        loginKey = 9074809800345483178L;
        passwordKey = 1871434510;
        paramKey = '\ud30e';
    }

    // Decodes an obfuscated string through reflectively resolved helpers; the result is stored in out[0].
    private static void decodeString(String table, String key, int shift, String data, char mask, Object[] out) {
        // Preconditions: data, key and table must not be null; key needs at least four chars,
        // because keyCopy is indexed by position modulo 4; table needs at least three, because its
        // third char is shifted. The output has exactly as many chars as data.
        try {
            char[] input;
            if (data != null) {
                int next = decodeState + 41;
                decodeFlag = next % 128;
                if (next % 2 == 0) {
                    data.toCharArray();
                    ((Object) null).hashCode();
                    throw null;
                }
                input = data.toCharArray();
            } else {
                input = null;
            }
            // Key and table are copied into fresh arrays because the loop overwrites entries of
            // both on every step; the copies evolve while the caller's strings stay as they are.
            char[] keyChars = key != null ? key.toCharArray() : null;
            char[] tableChars = table != null ? table.toCharArray() : null;
            // state.values is the loop position; state.nextChar is read after the helper calls and
            // becomes the next key char.
            CharIntHolder state = new CharIntHolder();
            int keyLength = keyChars.length;
            char[] keyCopy = new char[keyLength];
            int tableLength = tableChars.length;
            char[] tableCopy = new char[tableLength];
            System.arraycopy(keyChars, 0, keyCopy, 0, keyLength);
            System.arraycopy(tableChars, 0, tableCopy, 0, tableLength);
            // The mask alters only the first key char and the shift only the third table char, so
            // callers with the same key and table still get different results when they pass a
            // different mask or shift.
            keyCopy[0] ^= mask;
            tableCopy[2] += (char) shift;
            int length = input.length;
            char[] output = new char[length];
            state.values = 0;
            // Each pass produces exactly one output char, at position state.values, and only a
            // successful pass increments it.
            while (state.values < length) {
                int next = decodeState + 115;
                decodeFlag = next % 128;
                Throwable error;
                step: {
                    int leftIndex;
                    int rightIndex;
                    try {
                        Object[] args = {state};
                        // Each helper is looked up first by a numeric id. Only when that lookup
                        // returns null is it found through the longer overload, from a class key,
                        // offset, count, id, a name from decodeKeyBytes and the parameter types.
                        Object method = MethodCache.valueOf(569921948);
                        if (method == null) {
                            char classKey = (char) ((ViewConfiguration.getScrollDefaultDelay() >> 16) + 45755);
                            int offset = 1404 - KeyEvent.normalizeMetaState(0);
                            int count = TextUtils.getCapsMode("", 0, 0) + 20;
                            byte first = (byte) (keyOffset - 4);
                            byte second = keyBytes[0];
                            method = MethodCache.valueOf(classKey, offset, count, -968587485, false,
                                    decodeKeyBytes(first, second, (byte) (second - 3)), new Class[]{Object.class});
                        }
                        // leftIndex picks the table char and rightIndex picks the key slot for
                        // this step; both come from helpers that receive the shared state object.
                        leftIndex = (Integer) ((Method) method).invoke(null, args);
                        Object[] nextArgs = {state};
                        Object nextMethod = MethodCache.valueOf(1749149670);
                        if (nextMethod == null) {
                            char classKey = (char) (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                            int offset = AndroidCharacter.getMirror('0') + 20;
                            long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                            nextMethod = MethodCache.valueOf(classKey, offset,
                                    (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1) + 17,
                                    -1879232167, false, "", new Class[]{Object.class});
                        }
                        rightIndex = (Integer) ((Method) nextMethod).invoke(null, nextArgs);
                    } catch (Throwable e) {
                        error = e;
                        break step;
                    }
                    // Scales the key char at position modulo 4, e.g. position 5 uses keyCopy[1]; a
                    // key char of 2 gives 2 * 32718 = 65436.
                    int scaledKey = keyCopy[state.values % 4] * 32718;
                    char tableChar = tableCopy[leftIndex];
                    try {
                        // The argument order (state, scaled key, table char) must match the
                        // declared parameter types Object, int, int, or the reflective call fails.
                        Object[] args = new Object[3];
                        args[2] = (int) tableChar;
                        args[1] = scaledKey;
                        args[0] = state;
                        Object method = MethodCache.valueOf(-187891248);
                        if (method == null) {
                            char classKey = (char) (30237 - View.MeasureSpec.makeMeasureSpec(0, 0));
                            int offset = AndroidCharacter.getMirror('0') + 1685;
                            long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                            int count = 19 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1);
                            byte first = (byte) (keyOffset - 4);
                            byte second = (byte) (first + 1);
                            method = MethodCache.valueOf(classKey, offset, count, 326227823, false,
                                    decodeKeyBytes(first, second, (byte) -second),
                                    new Class[]{Object.class, int.class, int.class});
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        error = e;
                        break step;
                    }
                    // This time the key slot comes from rightIndex, not from the position modulo
                    // 4, so the helper's result depends on both indices.
                    int mixedKey = keyCopy[rightIndex] * 32718;
                    char mixedChar = tableCopy[leftIndex];
                    char produced;
                    try {
                        Object[] args = new Object[2];
                        args[1] = (int) mixedChar;
                        args[0] = mixedKey;
                        Object method = MethodCache.valueOf(1711484015);
                        if (method == null) {
                            long uptimeMillis = SystemClock.uptimeMillis();
                            char classKey = (char) (12868 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1));
                            int offset = View.MeasureSpec.getMode(0) + 1529;
                            int count = (ViewConfiguration.getJumpTapTimeout() >> 16) + 20;
                            byte first = (byte) (keyOffset - 4);
                            byte second = first;
                            method = MethodCache.valueOf(classKey, offset, count, -2118124848, false,
                                    decodeKeyBytes(first, second, (byte) (second - 1)),
                                    new Class[]{int.class, int.class});
                        }
                        produced = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        error = e;
                        break step;
                    }
                    // Writing back into both tables means the next step sees the updated entries,
                    // so each output char depends on every earlier step.
                    tableCopy[rightIndex] = produced;
                    keyCopy[rightIndex] = state.nextChar;
                    int position = state.values;
                    char encrypted = input[state.values];
                    // The output char is the updated key char XOR the input char XOR the three
                    // derived constants, cut to 16 bits by the char cast.
                    output[position] = (char) (int) (keyCopy[rightIndex] ^ encrypted ^ (loginKey ^ 0x6a5679a76f8bd30eL)
                            ^ (int) (passwordKey ^ 0x6a5679a76f8bd30eL)
                            ^ (char) (int) (paramKey ^ 0x6a5679a76f8bd30eL));
                    state.values++;
                    continue;
                }
                // Method.invoke wraps an exception from the called method in an
                // InvocationTargetException; throwing its cause surfaces the helper's own
                // exception instead of the wrapper.
                Throwable cause = error.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw error;
            }
            // The result goes through the one-element out array because the method returns void;
            // callers read decoded[0] and cast it to String.
            out[0] = new String(output);
        } catch (Throwable thrown) {
            // rethrow lets checked exceptions leave this method without being declared or wrapped.
            throw rethrow(thrown);
        }
    }

    // Runs the environment checks; the result holds {hash, status, value, code}.
    public static Object[] GetInstance(int code, int seed) {
        // Result layout: [0] an int[1] hash, [1] an int[1] status, [2] a String or null, [3] an
        // int[1] holding code. The status is code, or code XORed with 1, 2, 0xa or 0x14, depending
        // on which path fires.
        try {
            int next = typeState + 117;
            eState = next % 128;
            Object[] result;
            done: {
                failed: {
                    String[] checks;
                    int index;
                    try {
                        // Two method names are decoded up front; a failure while decoding either
                        // one jumps to the failed block, whose status is code ^ 2.
                        checks = new String[2];
                        int shift = 1307342124 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
                        char mask = (char) (46990 - (ViewConfiguration.getKeyRepeatDelay() >> 16));
                        Object[] decoded = new Object[1];
                        decodeString("", "", shift,
                                "",
                                mask, decoded);
                        checks[0] = ((String) decoded[0]).intern();
                        int argb = Color.argb(0, 0, 0, 0);
                        char mask2 = (char) ((ViewConfiguration.getDoubleTapTimeout() >> 16) + 24761);
                        Object[] decoded2 = new Object[1];
                        decodeString("", "", argb,
                                "",
                                mask2, decoded2);
                        checks[1] = ((String) decoded2[0]).intern();
                        index = 0;
                    } catch (Exception e) {
                        break failed;
                    }
                    // Tries each name in turn. The first method that returns true ends the checks
                    // with status code ^ 1. If neither does, the status stays code. Any exception,
                    // including a non-Boolean result, breaks out to the code ^ 2 path.
                    while (true) {
                        try {
                            // Reached only after both methods returned false. The hash here mixes
                            // the calling thread id with the seed, so its value depends on which
                            // thread runs the checks.
                            if (index >= 2) {
                                result = new Object[4];
                                result[0] = new int[1];
                                int[] statusSlot = (int[]) (result[1] = new int[1]);
                                ((int[]) (result[3] = new int[1]))[0] = code;
                                statusSlot[0] = code;
                                result[2] = null;
                                int tid = android.os.Process.myTid();
                                int notTid = ~tid;
                                int mixedTid = ~(0x10a8964b | notTid);
                                int hash = seed + (248938263 + (~(0x35a0e37e | notTid) | 0x81401) * -1188
                                        + (~(tid | 0xca5f1c81) | 0x81401 | mixedTid) * 594
                                        + (~(0xca5f1c81 | notTid) | 0x25006134 | mixedTid) * 594);
                                // Ends with the xorshift steps h ^= h << 13, h ^= h >>> 17, h ^= h
                                // << 5. For an input of 1: 1 ^ 8192 = 8193, 8193 >>> 17 is 0 so it
                                // stays 8193, and 8193 ^ 262176 = 270369.
                                int shifted = hash << 13 ^ hash;
                                int folded = shifted ^ shifted >>> 17;
                                ((int[]) result[0])[0] = folded ^ folded << 5;
                                break done;
                            }
                            String methodName = checks[index];
                            int trimmedLength = TextUtils.getTrimmedLength("");
                            char mask = (char) ((android.os.Process.getThreadPriority(0) + 20 >> 6) + 39750);
                            Object[] decoded = new Object[1];
                            decodeString("", "", trimmedLength,
                                    "",
                                    mask, decoded);
                            // The class name is decoded again for every method name; the method is
                            // called as a static no-argument method, and the receiver passed to
                            // invoke is ignored.
                            Class<?> checkClass = Class.forName(((String) decoded[0]).intern());
                            if ((Boolean) checkClass.getMethod(methodName).invoke(checkClass, null)) {
                                result = new Object[4];
                                int[] hashSlot = (int[]) (result[0] = new int[1]);
                                int[] statusSlot = (int[]) (result[1] = new int[1]);
                                ((int[]) (result[3] = new int[1]))[0] = code;
                                // code ^ 1 differs from code in its lowest bit, so the test
                                // further down that compares the status with code sends this
                                // result straight to the return.
                                statusSlot[0] = code ^ 1;
                                result[2] = null;
                                int notCode = ~code;
                                int mixedCode = ~(0x3b36f7bf | code);
                                int hash = seed + (-57378459 + (~(0xd4c978f5 | notCode) | 0xb12820a | mixedCode) * -502
                                        + (~(notCode | 0xdfdbfaff) | mixedCode) * 502 + 16);
                                int shifted = hash << 13 ^ hash;
                                int folded = shifted ^ shifted >>> 17;
                                hashSlot[0] = folded ^ folded << 5;
                                break done;
                            }
                        } catch (Exception e) {
                            break;
                        }
                        index++;
                        int counter = typeState + 25;
                        eState = counter % 128;
                    }
                }
                // Reached when decoding fails or a check throws. The hash mixes in the process's
                // elapsed CPU time, truncated to int.
                int status = code ^ 2;
                result = new Object[4];
                result[0] = new int[1];
                int[] statusSlot = (int[]) (result[1] = new int[1]);
                ((int[]) (result[3] = new int[1]))[0] = code;
                statusSlot[0] = status;
                result[2] = null;
                int cpuTime = (int) android.os.Process.getElapsedCpuTime();
                int notCpuTime = ~cpuTime;
                int hash = seed + (-1517969962 + ~(0xc4b7996a | notCpuTime) * 979 + (cpuTime | 0xb011334) * -979
                        + (~(cpuTime | 0xc4b7996a) | ~(notCpuTime | 0xb011334)) * 979 + 16);
                int shifted = hash << 13 ^ hash;
                int folded = shifted ^ shifted >>> 17;
                ((int[]) result[0])[0] = folded ^ folded << 5;
            }
            // Only a status still equal to code goes on to the clock test and the file checks;
            // every other status is returned as it stands.
            if (code != ((int[]) result[1])[0]) {
                int counter = typeState + 43;
                eState = counter % 128;
            } else {
                long clock;
                try {
                    // Finds a no-argument method that returns a Long, by id first and otherwise by
                    // a name built by decodeSecondaryBytes; failures are unwrapped as in
                    // decodeString.
                    Object method = MethodCache.valueOf(60952812);
                    if (method == null) {
                        char classKey = (char) (TextUtils.lastIndexOf("", '0') + 1);
                        int offset = TextUtils.lastIndexOf("", '0', 0) + 551;
                        int count = TextUtils.getTrimmedLength("") + 19;
                        byte first = (byte) 0;
                        byte second = first;
                        Object[] decoded = new Object[1];
                        decodeSecondaryBytes(first, second, second, decoded);
                        method = MethodCache.valueOf(classKey, offset, count, -467745197, false, (String) decoded[0], new Class[0]);
                    }
                    clock = (Long) ((Method) method).invoke(null, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // These long steps combine clock and code with fixed factors. The masked test
                // below also mixes in the runtime's total memory, and a result of exactly 1
                // selects status code ^ 0xa.
                long constant = 739941515;
                long negativeFactor = -496;
                long positiveFactor = 497;
                long allOnes = -1;
                long notConstant = constant ^ allOnes;
                long notClock = clock ^ allOnes;
                long either = notConstant | notClock;
                long codeValue = code;
                long notCodeValue = codeValue ^ allOnes;
                long combined = 1349257220 + (negativeFactor * constant + negativeFactor * clock + (either ^ allOnes) * positiveFactor
                        + ((either | codeValue) ^ allOnes | (notClock | notCodeValue | constant) ^ allOnes) * positiveFactor
                        + positiveFactor * ((notConstant | notCodeValue) ^ allOnes | (notConstant | clock) ^ allOnes
                        | allOnes ^ (codeValue | (notClock | constant))));
                int notCode = ~code;
                int memory = (int) Runtime.getRuntime().totalMemory();
                int mixedMemory = ~(memory | 0x2e37fe99);
                if ((int) (long) ((int) (combined >> 32) & -59788054 + (~(0xd7d3ffd4 | notCode) | ~(0x2d7e557f | code)) * -272
                        + (~(0xd281ffd0 | code) | 0x5520004) * -272 + (~(0x2d7e002f | code) | 0x282c557b) * 272 | (int) combined
                        & 818884229 + (~(0xd1c80166 | memory) | 0x2c15aa98 | ~(0x83e25443 | memory)) * -880
                        + (~(0xd1c80166 | ~memory) | 0x7c1dabbc | mixedMemory) * -880 + mixedMemory * 880) == 1) {
                    result = new Object[4];
                    result[0] = new int[1];
                    int[] statusSlot = (int[]) (result[1] = new int[1]);
                    ((int[]) (result[3] = new int[1]))[0] = code;
                    statusSlot[0] = code ^ 0xa;
                    result[2] = null;
                    // The hash on this branch mixes the process start time, truncated to int, with
                    // the seed.
                    int start = (int) android.os.Process.getStartElapsedRealtime();
                    int notStart = ~start;
                    int mixedStart = ~(0xbe97856 | notStart);
                    int hash = seed + (-1621288107 + (~(0xf41687a9 | start) | ~(0x3a600173 | notStart) | mixedStart) * -516
                            + (~(start | 0xf59fffad) | ~(0xcffffede | notStart)) * 516 + (0x30000121 | mixedStart) * 516 + 16);
                    int shifted = hash << 13 ^ hash;
                    int folded = shifted ^ shifted >>> 17;
                    ((int[]) result[0])[0] = folded ^ folded << 5;
                } else {
                    result = new Object[4];
                    int[] hashSlot = (int[]) (result[0] = new int[1]);
                    int[] statusSlot = (int[]) (result[1] = new int[1]);
                    ((int[]) (result[3] = new int[1]))[0] = code;
                    // Status stays code here, which lets the file checks that follow run.
                    statusSlot[0] = code;
                    result[2] = null;
                    int mixedCode = ~(0x54ede68 | notCode);
                    int hash = seed + (206600437 + (~(0x40fa9b61 | notCode) | 0x5044408) * -1188
                            + (0x5044408 | ~(0xbf05649e | code) | mixedCode) * 594
                            + (~(0xbf05649e | notCode) | 0x40b00101 | mixedCode) * 594);
                    int shifted = hash << 13 ^ hash;
                    int folded = shifted ^ shifted >>> 17;
                    hashSlot[0] = folded ^ folded << 5;
                }
                // The three file checks run only while the status is still code, so a code ^ 0xa
                // result skips them.
                if (code == ((int[]) result[1])[0]) {
                    // firstLine is kept only when the first file is readable and its first line
                    // differs from the decoded string. A match, an unreadable file or any
                    // exception sets it to null.
                    String firstLine;
                    readFirst: {
                        noFirst: {
                            failedFirst: {
                                Reader reader;
                                BufferedReader bufferedReader;
                                try {
                                    int gravity = Gravity.getAbsoluteGravity(0, 0);
                                    char mask = (char) (26634 - (KeyEvent.getMaxKeyCode() >> 16));
                                    Object[] decoded = new Object[1];
                                    decodeString("", "", gravity,
                                            "",
                                            mask, decoded);
                                    String path = ((String) decoded[0]).intern();
                                    File file = new File(path);
                                    if (!file.canRead()) {
                                        break noFirst;
                                    }
                                    reader = new FileReader(file);
                                    bufferedReader = new BufferedReader(reader);
                                    boolean matches;
                                    try {
                                        firstLine = bufferedReader.readLine();
                                        int shift = -1381106107 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
                                        char mask2 = (char) (9222 - TextUtils.getCapsMode("", 0, 0));
                                        Object[] decoded2 = new Object[1];
                                        decodeString("", "", shift,
                                                "", mask2, decoded2);
                                        // An empty file makes readLine return null, so equals
                                        // throws. The catch closes both readers and rethrows, and
                                        // the outer catch treats it as a failure, leaving
                                        // firstLine null.
                                        matches = firstLine.equals(((String) decoded2[0]).intern());
                                    } catch (Throwable e) {
                                        reader.close();
                                        bufferedReader.close();
                                        throw e;
                                    }
                                    if (matches) {
                                        reader.close();
                                        bufferedReader.close();
                                        break noFirst;
                                    }
                                } catch (Exception e) {
                                    break failedFirst;
                                }
                                // Both readers must be closed before firstLine is kept; a failure
                                // while closing also counts as a failure and leaves firstLine
                                // null.
                                int counter = typeState + 67;
                                eState = counter % 128;
                                int parity = counter % 2;
                                closed: {
                                    try {
                                        if (parity != 0) {
                                            reader.close();
                                            bufferedReader.close();
                                            break closed;
                                        }
                                        reader.close();
                                        bufferedReader.close();
                                    } catch (Exception e) {
                                        break failedFirst;
                                    }
                                    int crash = 87 / 0;
                                }
                                break readFirst;
                            }
                        }
                        firstLine = null;
                    }
                    // matches is true only when the second file is readable and its first line
                    // equals the decoded string. An unreadable file, a null line or an exception
                    // gives false.
                    boolean matches;
                    checked: {
                        unreadable: {
                            try {
                                long threadTime = SystemClock.currentThreadTimeMillis();
                                int shift = -178027202
                                        + (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1);
                                char mask = (char) ((ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 55840);
                                Object[] decoded = new Object[1];
                                decodeString("", "", shift,
                                        "",
                                        mask, decoded);
                                String path = ((String) decoded[0]).intern();
                                File file = new File(path);
                                if (file.canRead()) {
                                    Reader reader = new FileReader(file);
                                    BufferedReader bufferedReader = new BufferedReader(reader);
                                    try {
                                        String line = bufferedReader.readLine();
                                        int shift2 = -1698511710 - (ViewConfiguration.getTapTimeout() >> 16);
                                        float minVolume = AudioTrack.getMinVolume();
                                        char mask2 = (char) (24945 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1));
                                        Object[] decoded2 = new Object[1];
                                        decodeString("", "", shift2, "", mask2, decoded2);
                                        matches = line.equals(((String) decoded2[0]).intern());
                                    } finally {
                                        reader.close();
                                        bufferedReader.close();
                                    }
                                    break checked;
                                }
                            } catch (Exception e) {
                                break unreadable;
                            }
                            int counter = eState + 31;
                            typeState = counter % 128;
                        }
                        matches = false;
                    }
                    // The third file must also hold its expected first line before the combined
                    // result is given; every failure there sets confirmed to false.
                    if (matches) {
                        boolean confirmed;
                        try {
                            int shift = TextUtils.lastIndexOf("", '0', 0) + 1;
                            char mask = (char) View.combineMeasuredStates(0, 0);
                            Object[] decoded = new Object[1];
                            decodeString("", "", shift,
                                    "",
                                    mask, decoded);
                            String path = ((String) decoded[0]).intern();
                            File file = new File(path);
                            if (file.canRead()) {
                                Reader reader = new FileReader(file);
                                BufferedReader bufferedReader = new BufferedReader(reader);
                                try {
                                    String line = bufferedReader.readLine();
                                    float scrollFriction = ViewConfiguration.getScrollFriction();
                                    int shift2 = (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) - 1698511711;
                                    char mask2 = (char) (24945 - ExpandableListView.getPackedPositionGroup(0L));
                                    Object[] decoded2 = new Object[1];
                                    decodeString("", "", shift2, "", mask2, decoded2);
                                    confirmed = line.equals(((String) decoded2[0]).intern());
                                } finally {
                                    reader.close();
                                    bufferedReader.close();
                                }
                            } else {
                                confirmed = false;
                            }
                        } catch (Exception e) {
                            confirmed = false;
                        }
                        // All conditions must hold together: a different first line in file one, a
                        // match in file two and a match in file three. Only then is status code ^
                        // 0x14, with the kept line returned in slot 2.
                        if (confirmed && firstLine != null) {
                            int counter = eState + 87;
                            typeState = counter % 128;
                            result = new Object[4];
                            int[] hashSlot = (int[]) (result[0] = new int[1]);
                            int[] statusSlot = (int[]) (result[1] = new int[1]);
                            ((int[]) (result[3] = new int[1]))[0] = code;
                            statusSlot[0] = code ^ 0x14;
                            result[2] = firstLine;
                            int hash = seed + ((~(0xbedfb7fe | notCode) | ~(0x43b97975 | code)) * 988 + 1774392613
                                    + (~(code | 0xbc4fb7aa) | 0x2900054 | ~(0x43b97975 | notCode)) * 988 + 16);
                            // The shift is written as hash ^ hash << 13 here, which gives the same
                            // value as the other branches' hash << 13 ^ hash, since XOR is
                            // commutative.
                            int shifted = hash ^ hash << 13;
                            int folded = shifted ^ shifted >>> 17;
                            hashSlot[0] = folded ^ folded << 5;
                            return result;
                        }
                    }
                    // Any unmet file condition lands here, with status code and no value, so a
                    // caller cannot tell which file check failed.
                    result = new Object[4];
                    int[] hashSlot = (int[]) (result[0] = new int[1]);
                    int[] statusSlot = (int[]) (result[1] = new int[1]);
                    ((int[]) (result[3] = new int[1]))[0] = code;
                    statusSlot[0] = code;
                    result[2] = null;
                    int hash = seed + (-668953719 + (~(notCode | 0x1c226140) | 0xc1d88636) * -160
                            + (0x1c226140 | ~(0xd5d8e776 | notCode)) * 160);
                    int shifted = hash ^ hash << 13;
                    int folded = shifted ^ shifted >>> 17;
                    hashSlot[0] = folded ^ folded << 5;
                }
            }
            return result;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Builds a string of 4 - 4 * lengthKey bytes. The first byte is 115 - 2 * valueKey, and each
     * later byte is the previous one minus source[position] minus 6, with reading starting at
     * index 4 - 3 * offsetKey.
     */
    private static void decodeSecondaryBytes(byte offsetKey, short lengthKey, byte valueKey, Object[] ret) {
        // Example: valueKey 0 gives 115, and a source byte of 2 at the start position gives a next
        // byte of 115 - 2 - 6 = 107.
        int value = 115 - valueKey * 2;
        int position = 4 - offsetKey * 3;
        byte[] source = secondaryKeyBytes;
        int scaled = lengthKey * 4;
        byte[] out = new byte[4 - scaled];
        int last = 3 - scaled;
        int index = -1;
        // With no source array, the start value is recomputed from the last index and the position
        // is advanced once before the loop.
        if (source == null) {
            value = last + -value - 6;
            position++;
            index = -1;
        }
        while (true) {
            index++;
            out[index] = (byte) value;
            if (index == last) {
                // The String(byte[], int) constructor with high byte 0 maps each byte to the char
                // with that low byte, so each output char equals its byte value, taken mod 256.
                ret[0] = new String(out, 0);
                return;
            }
            value = value + -source[position] - 6;
            position++;
        }
    }

    /**
     * Run from the static initializer after decodeState is set; it fills the array that
     * decodeSecondaryBytes reads.
     */
    static void initSecondaryKeys() {
        secondaryKeyBytes = new byte[]{};
        secondaryKeyLength = 52;
    }

    /**
     * Setting keyOffset to 4 makes (byte) (keyOffset - 4) evaluate to 0 in decodeString, and that
     * value becomes the lengthKey passed to decodeKeyBytes.
     */
    static void initKeys() {
        keyBytes = new byte[]{};
        keyOffset = 4;
    }

    @Override
    public void onAmountFormat() {
        // The callback's only effect is to advance the shared counter: eState + 39, kept modulo
        // 128, is stored in typeState.
        int counter = eState + 39;
        typeState = counter % 128;
    }

    @Override
    public void onAccount() {
        int counter = eState + 91;
        typeState = counter % 128;
        if (counter % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    /**
     * Returns 1 - 2 * lengthKey chars. The first char is 118 - valueKey, and each later char adds
     * the next source byte to the running value, reading from index start + 5 onward.
     */
    private static String decodeKeyBytes(byte lengthKey, byte valueKey, int start) {
        int position = start + 4;
        byte[] source = keyBytes;
        // Example: lengthKey 0 gives a one-char result and the loop returns at once; with valueKey
        // 4 that char has code 114.
        int doubled = lengthKey * 2;
        int value = 118 - valueKey;
        byte[] out = new byte[1 - doubled];
        int last = 0 - doubled;
        int index;
        // With no source array, the first value becomes position + last instead of 118 - valueKey.
        if (source == null) {
            index = 0;
            value = position + last;
        } else {
            index = 0;
        }
        while (true) {
            out[index] = (byte) value;
            if (index == last) {
                // Values past a byte wrap when cast, and the high-byte-0 constructor maps each
                // byte straight to a char.
                return new String(out, 0);
            }
            position++;
            index++;
            value += source[position];
        }
    }

    @Override
    public void onSuccess(Object response) {
        // The response is cast to ApiResponse before IAttackListener runs, so a response of any
        // other type throws ClassCastException and no error code is shown.
        int counter = typeState + 107;
        eState = counter % 128;
        int parity = counter % 2;
        IAttackListener((ApiResponse) response);
        if (parity == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        int next = typeState + 111;
        eState = next % 128;
        if (next % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    @Override
    public void onSoftposInitFailed(Object error) {
        // Casts the error to ApiResponse and hands it to onAttackDetected; a value of another type
        // throws ClassCastException before the app state changes.
        int counter = typeState + 113;
        eState = counter % 128;
        onAttackDetected((ApiResponse) error);
        int next = typeState + 19;
        eState = next % 128;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T is erased, so any Throwable, checked ones included, leaves
        // without being declared. The RuntimeException return type lets callers write throw
        // rethrow(e) and satisfy the compiler's flow checks.
        throw (T) thrown;
    }

    /**
     * Advanced only inside decodeString, once per call and once per loop step.
     */
    private static int decodeState;
    private static int decodeFlag;

    /**
     * Shared by the callbacks and GetInstance; each update reads one of this pair and writes the
     * other modulo 128, so the values depend on call order.
     */
    private static int typeState;
    private static int eState;

    /**
     * Set only in the static initializer and read only in the final XOR of decodeString.
     */
    private static long loginKey;
    private static int passwordKey;
    private static char paramKey;
    /**
     * Filled by initSecondaryKeys and read by decodeSecondaryBytes.
     */
    private static byte[] secondaryKeyBytes;

    private static int secondaryKeyLength;
    /**
     * Filled by initKeys and read by decodeKeyBytes, and by decodeString when it builds a helper
     * name.
     */
    private static byte[] keyBytes;

    private static int keyOffset;

}
