/*
 * Checks items reached through a chain of reflective calls on a Context against two built-in
 * expected objects, and reports the outcome. onAttackDetected rebuilds every class, method and
 * field name it needs at run time, using decodeString (a per-character pass keyed by decodeKey) or
 * decodeBlocks (a sixteen-round block pass keyed by keyTable). Both of these rebuilders resolve
 * their helper methods through MethodCache, with names built by decodeName from nameBytes, which
 * the static initializer fills before any call can run. Each outcome is a four-slot report: a
 * seed-dependent hash, a status that is flipped only when a match is found, a null slot, and the
 * original status.
 */
package com.lorririo.sdk.core;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.core.content.FileProvider;

import com.lorrivel.aes.CharPermuter;
import com.lorrivel.aes.MethodCache;
import com.lorrivel.aes.TableMixer;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.lang.reflect.Method;

/**
 * Only onCreate is overridden from FileProvider; the check itself and all of its helpers are
 * static.
 */
public final class AttackReportProvider extends FileProvider {
    /**
     * Table of byte deltas read by decodeName, starting at index offset * 3 + 4 and moving one
     * entry per output byte.
     */
    private static byte[] nameBytes = null;
    private static int nameSeed = 0;
    // Counters that drive the opaque branch selection.
    private static int branchCounter;
    private static int branchState;
    private static int createCounter;
    private static int createState;
    /**
     * Base key for decodeString. It is XORed with a fixed constant to key permuteChars, and it is
     * passed unchanged to the per-character reflective step.
     */
    private static long decodeKey;
    /**
     * Raw round-key words for decodeBlocks, passed through a reflective int-to-int step on every
     * call before use. decodeBlocks reads entries 0 through 17, so it needs at least 18 words.
     */
    private static int[] keyTable;

    static {
        // Must stay after the field initializers of nameBytes and nameSeed. Static initializers
        // run in textual order, so those initializers would otherwise overwrite what initNameBytes
        // sets.
        initNameBytes();
        branchCounter = 0;
        branchState = 1;
        createCounter = 0;
        createState = 1;
        decodeKey = 6007662836621208193L;
        keyTable = new int[]{};
    }

    /**
     * Rebuilds a string from encoded with the given seed and stores it in out[0]. The out array
     * takes the place of a return value. The text is first passed through
     * CharPermuter.permuteChars, and the first four chars of that buffer act as a header. Each
     * later char at position p is replaced by a reflective call on buffer[p] ^ buffer[p % 4], the
     * output index p - 4 and decodeKey, and the header is dropped from the result. Writes only
     * touch positions 4 and up, so the header that is read through p % 4 stays unchanged for the
     * whole pass.
     */
    private static void decodeString(String encoded, int seed, Object[] out) {
        try {
            int parity = 2 % 2;
            Object source;
            // A null input skips toCharArray and reaches permuteChars as a null array.
            if (encoded != null) {
                int step = branchState + 75;
                branchCounter = step % 128;
                if (step % 2 != 0) {
                    source = encoded.toCharArray();
                    int trap = 99 / 0;
                } else {
                    source = encoded.toCharArray();
                }
            } else {
                source = encoded;
            }
            char[] chars = (char[]) source;
            CharPermuter permuter = new CharPermuter();
            // Because this key is decodeKey XORed with a constant, changing decodeKey changes both
            // this permutation and the key handed to every per-character call below.
            char[] buffer = CharPermuter.permuteChars(decodeKey ^ 0x6cac8cb4f2bc98e6L, chars, seed);
            permuter.position = 4;
            // Nothing in the loop body changes permuter.position except the second reflective
            // call, so that call is what moves the loop forward and ends it.
            while (permuter.position < buffer.length) {
                int step = branchCounter + 121;
                branchState = step % 128;
                int stepParity = step % 2;
                permuter.outputIndex = permuter.position - 4;
                int current = permuter.position;
                // Example: at position 9 the mixed value is buffer[9] ^ buffer[1], and the output
                // index is 5.
                long mixed = buffer[permuter.position] ^ buffer[permuter.position % 4];
                long index = permuter.outputIndex;
                long key = decodeKey;
                Throwable error;
                invokeFailed:
                {
                    char decodedChar;
                    try {
                        Object[] args = new Object[3];
                        args[2] = key;
                        args[1] = index;
                        args[0] = mixed;
                        // MethodCache.get returns the Method stored under this id, or null. On
                        // null the Method is resolved from the computed arguments and a name from
                        // decodeName, with parameter types (long, long, long) matching the three
                        // args.
                        Object method = MethodCache.get(617016062);
                        if (method == null) {
                            // The numeric arguments to resolve come from platform calls on zero or
                            // empty input.
                            float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                            char kind = (char) (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1);
                            int offset = Color.blue(0) + 550;
                            int count = 19 - KeyEvent.normalizeMetaState(0);
                            byte zero = (byte) 0;
                            method = MethodCache.resolve(kind, offset, count, -1015399359, false,
                                    decodeName(zero, (byte) (zero | 0x2c), zero),
                                    new Class[]{long.class, long.class, long.class});
                        }
                        // The returned Character becomes the new buffer entry. A failure jumps
                        // past the store to the shared error handling instead.
                        decodedChar = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable caught) {
                        error = caught;
                        break invokeFailed;
                    }
                    buffer[current] = decodedChar;
                    try {
                        Object[] args = new Object[2];
                        // Both arguments are the same permuter, whose position field controls the
                        // loop.
                        args[1] = permuter;
                        args[0] = permuter;
                        Object method = MethodCache.get(256546542);
                        if (method == null) {
                            char kind = (char) ExpandableListView.getPackedPositionGroup(0L);
                            int offset = 855 - (ViewConfiguration.getLongPressTimeout() >> 16);
                            int count = MotionEvent.axisFromString("") + 19;
                            byte zero = (byte) 0;
                            method = MethodCache.resolve(kind, offset, count, -386514863, false,
                                    decodeName(zero, (byte) (zero | 0x2a), zero),
                                    new Class[]{Object.class, Object.class});
                        }
                        ((Method) method).invoke(null, args);
                        // On success the loop goes on. Only failures fall through to the rethrow
                        // that follows the labeled block.
                        continue;
                    } catch (Throwable caught) {
                        error = caught;
                    }
                }
                // Method.invoke wraps exceptions from the invoked code, so the cause is thrown
                // when present to surface the original error.
                Throwable cause = error.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw error;
            }
            // Drops the four header chars, so a 10-char buffer yields a 6-char string. A buffer
            // shorter than four chars makes the count negative, and the String constructor throws.
            out[0] = new String(buffer, 4, buffer.length - 4);
        } catch (Throwable undeclared) {
            // sneakyThrow rethrows checked exceptions unchanged without a throws clause. The throw
            // keyword here only tells the compiler that this path ends.
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Turns data, read as pairs of 32-bit words, into chars and stores the first length of them in
     * out[0]. The round keys are rebuilt on every call: keyTable goes through a reflective
     * int-to-int step twice, and each pair of words then runs through sixteen rounds keyed by
     * roundKeys in reversed order. Each input word yields two 16-bit chars, so result holds
     * data.length * 2 chars. data must have even length, because each block reads data[index] and
     * data[index + 1].
     */
    private static void decodeBlocks(int[] data, int length, Object[] out) {
        try {
            int parity = 2 % 2;
            TableMixer mixer = new TableMixer();
            char[] block = new char[4];
            char[] result = new char[data.length * 2];
            int[] keys = keyTable;
            Throwable error;
            failed:
            {
                // From this first pass, only the length is used later, as keyCount. The decoded
                // values are replaced by those of the second pass over keyTable below.
                if (keys != null) {
                    int keyCount = keys.length;
                    int[] decodedKeys = new int[keyCount];
                    for (int k = 0; k < keyCount; k++) {
                        int step = branchCounter + 43;
                        branchState = step % 128;
                        int stepParity = step % 2;
                        int rawKey = keys[k];
                        int decodedKey;
                        try {
                            Object[] args = {rawKey};
                            // Uses the same id and the same single int parameter type as the
                            // lookup in the second pass below.
                            Object method = MethodCache.get(-1318608066);
                            if (method == null) {
                                char kind = (char) (24414 - TextUtils.indexOf("", '0', 0, 0));
                                int offset = 1384 - (ViewConfiguration.getJumpTapTimeout() >> 16);
                                int count = Color.red(0) + 20;
                                byte zero = (byte) 0;
                                byte three = (byte) (zero + 3);
                                method = MethodCache.resolve(kind, offset, count, 1457223041, false,
                                        decodeName(zero, three, (byte) (three - 3)),
                                        new Class[]{int.class});
                            }
                            decodedKey = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable caught) {
                            error = caught;
                            // A failed key step leaves the labeled block and goes to the
                            // unwrap-and-rethrow at the end of the method.
                            break failed;
                        }
                        decodedKeys[k] = decodedKey;
                    }
                    int step = branchState + 33;
                    branchCounter = step % 128;
                    int stepParity = step % 2;
                    keys = decodedKeys;
                }
                int keyCount = keys.length;
                int[] roundKeys = new int[keyCount];
                int[] tableKeys = keyTable;
                // tableKeys starts from keyTable again, not from the keys decoded above, so every
                // word goes through the step a second time.
                if (tableKeys != null) {
                    int step = branchState + 115;
                    branchCounter = step % 128;
                    int tableLength;
                    int[] decodedTable;
                    if (step % 2 != 0) {
                        tableLength = tableKeys.length;
                        decodedTable = new int[tableLength];
                    } else {
                        tableLength = tableKeys.length;
                        decodedTable = new int[tableLength];
                    }
                    for (int k = 0; k < tableLength; k++) {
                        int rawKey = tableKeys[k];
                        int decodedKey;
                        try {
                            Object[] args = {rawKey};
                            Object method = MethodCache.get(-1318608066);
                            if (method == null) {
                                char kind = (char) (KeyEvent.keyCodeFromString("") + 24415);
                                int offset = 1384 - View.getDefaultSize(0, 0);
                                int count = 19 - ImageFormat.getBitsPerPixel(0);
                                byte zero = (byte) 0;
                                byte three = (byte) (zero + 3);
                                method = MethodCache.resolve(kind, offset, count, 1457223041, false,
                                        decodeName(zero, three, (byte) (three - 3)),
                                        new Class[]{int.class});
                            }
                            decodedKey = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable caught) {
                            error = caught;
                            break failed;
                        }
                        decodedTable[k] = decodedKey;
                    }
                    tableKeys = decodedTable;
                }
                // Copies keyCount decoded words. Both passes read the same keyTable, so the source
                // is long enough.
                System.arraycopy(tableKeys, 0, roundKeys, 0, keyCount);
                // mixer.index counts input words, and only the reflective call at the end of each
                // block can move it. With index 0, a block fills result[0..3]. If index then
                // reaches 2, the next block fills result[4..7], so steps of two keep the output
                // contiguous.
                mixer.index = 0;
                rounds:
                while (true) {
                    if (mixer.index < data.length) {
                        int step = branchCounter + 33;
                        branchState = step % 128;
                        int stepParity = step % 2;
                        // Each 32-bit word is split into its high and low 16 bits. For example,
                        // word 0x00410042 gives chars 0x0041 and 0x0042.
                        block[0] = (char) (data[mixer.index] >> 16);
                        block[1] = (char) data[mixer.index];
                        block[2] = (char) (data[mixer.index + 1] >> 16);
                        block[3] = (char) data[mixer.index + 1];
                        // Chars are unsigned, so rebuilding from them gives back exactly the two
                        // input words as left and right.
                        mixer.left = (block[0] << 16) + block[1];
                        mixer.right = (block[2] << 16) + block[3];
                        // This reversal and the one after the block cancel out, so every block
                        // sees the same reversed order. With n keys, round 0 uses the original
                        // word n - 1.
                        TableMixer.reverseArray(roundKeys);
                        // Sixteen Feistel rounds over the two halves.
                        for (int round = 0; round < 16; round++) {
                            mixer.left ^= roundKeys[round];
                            // TableMixer.lookupWord maps the keyed left half to a word, which the
                            // reflective round step then combines with the mixer state.
                            int mixed = TableMixer.lookupWord(mixer.left);
                            int roundResult;
                            try {
                                Object[] args = new Object[4];
                                args[3] = mixer;
                                args[2] = mixer;
                                args[1] = mixed;
                                args[0] = mixer;
                                Object method = MethodCache.get(670669023);
                                if (method == null) {
                                    char kind = (char) (21757 - (ViewConfiguration.getScrollBarSize() >> 8));
                                    int offset = 2009 - Drawable.resolveOpacity(0, 0);
                                    float minVolume = AudioTrack.getMinVolume();
                                    int count = 20 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
                                    // Unlike the other lookups, this name is built from the length
                                    // of nameBytes rather than from constant arguments.
                                    byte size = (byte) nameBytes.length;
                                    method = MethodCache.resolve(kind, offset, count, -1069199776, false,
                                            decodeName((byte) 0, size, (byte) (size - 4)),
                                            new Class[]{Object.class, int.class, Object.class, Object.class});
                                }
                                roundResult = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable caught) {
                                error = caught;
                                break rounds;
                            }
                            // The halves shift: the old right becomes left, and the round result
                            // becomes the new right.
                            mixer.left = mixer.right;
                            mixer.right = roundResult;
                        }
                        // The swap undoes the last shift. The two words after the sixteen round
                        // keys are applied last, which is why roundKeys needs at least 18 entries.
                        int swap = mixer.left;
                        mixer.left = mixer.right;
                        mixer.right = swap;
                        mixer.right ^= roundKeys[16];
                        mixer.left ^= roundKeys[17];
                        int finalLeft = mixer.left;
                        int finalRight = mixer.right;
                        // The char cast keeps the low 16 bits of the shifted value, so >>> and >>
                        // give the same chars here.
                        block[0] = (char) (mixer.left >>> 16);
                        block[1] = (char) mixer.left;
                        block[2] = (char) (mixer.right >>> 16);
                        block[3] = (char) mixer.right;
                        TableMixer.reverseArray(roundKeys);
                        result[mixer.index * 2] = block[0];
                        result[mixer.index * 2 + 1] = block[1];
                        result[mixer.index * 2 + 2] = block[2];
                        result[mixer.index * 2 + 3] = block[3];
                        try {
                            Object[] args = new Object[2];
                            args[1] = mixer;
                            args[0] = mixer;
                            // Advances the mixer between blocks. Both arguments are the mixer
                            // itself.
                            Object method = MethodCache.get(115128817);
                            if (method == null) {
                                char kind = (char) TextUtils.getCapsMode("", 0, 0);
                                int offset = TextUtils.getCapsMode("", 0, 0) + 1102;
                                int count = Color.rgb(0, 0, 0) + 16777235;
                                byte zero = (byte) 0;
                                byte copy = (byte) zero;
                                method = MethodCache.resolve(kind, offset, count, -513773746, false,
                                        decodeName(zero, copy, (byte) copy),
                                        new Class[]{Object.class, Object.class});
                            }
                            ((Method) method).invoke(null, args);
                            continue;
                        } catch (Throwable caught) {
                            error = caught;
                            break;
                        }
                    }
                    // Keeps only the first length chars and drops the trailing padding. For
                    // example, four words give 8 chars, and length 7 keeps 7. A length above
                    // data.length * 2 makes the constructor throw.
                    out[0] = new String(result, 0, length);
                    return;
                }
            }
            // Reached only from a failed key step. The wrapped cause is rethrown when present, as
            // in decodeString.
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Result layout: [0] mixed hash, [1] status (flipped when a match is found), [2] unused, [3] status.
     */
    public static Object[] onAttackDetected(Context context, int status, int seed) {
        // Without a Context nothing can be looked up. Both status slots keep status, and the hash
        // mixes seed with the process start uptime instead of with status.
        if (context == null) {
            Object[] report = new Object[4];
            report[0] = new int[1];
            int[] statusHolder = (int[]) (report[1] = new int[1]);
            ((int[]) (report[3] = new int[1]))[0] = status;
            statusHolder[0] = status;
            report[2] = null;
            int uptime = (int) android.os.Process.getStartUptimeMillis();
            int inverted = ~uptime;
            // seed is added to a fixed combination of uptime bits, so the hash depends on when the
            // process started as well as on seed.
            int hash = seed + (-1590435298 + (~(0xc590fd07 | inverted) | 0xbda76d1) * -90
                    + (~(0xc590fd07 | uptime) | 0xc4008906) * -45
                    + (~(uptime | 0xf425892e) | 0xc590fd07 | ~(inverted | 0xbda76d1)) * 45);
            // << binds tighter than ^, so this is hash ^ (hash << 13). The shifts 13, 17 and 5
            // form an xorshift mix. Example with hash 1: 1 ^ 8192 = 8193; 8193 >>> 17 is 0, so it
            // stays 8193; then 8193 ^ (8193 << 5) = 270369.
            int shifted = hash ^ hash << 13;
            int mixed = shifted ^ shifted >>> 17;
            ((int[]) report[0])[0] = mixed ^ mixed << 5;
            return report;
        }
        // Every failure in this block is caught as a Throwable and leaves through check, lookup or
        // scan to the default report at the end, with status unchanged. No exception reaches the
        // caller.
        check:
        {
            Object[] expected;
            String expectedValue;
            Throwable error;
            try {
                int decodeSeed = -ImageFormat.getBitsPerPixel(0);
                Object[] decoded = new Object[1];
                decodeString("", decodeSeed, decoded);
                // expected is a two-slot array whose element type is a class loaded by a rebuilt
                // name. Only instances of that class can be stored in it; anything else raises
                // ArrayStoreException, which is handled like any other failure.
                expected = (Object[]) Array.newInstance(Class.forName(((String) decoded[0]).intern()), 2);
                int[] encoded = {};
                long timeout = ViewConfiguration.getGlobalActionKeyTimeout();
                // The sign of the timeout plus 30 gives the length, so any positive timeout gives
                // 31.
                int valueLength = (timeout < 0L ? -1 : timeout == 0L ? 0 : 1) + 30;
                Object[] decodedValue = new Object[1];
                decodeBlocks(encoded, valueLength, decodedValue);
                expectedValue = ((String) decodedValue[0]).intern();
            } catch (Throwable caught) {
                error = caught;
                break check;
            }
            lookup:
            {
                Object first;
                Throwable failure;
                try {
                    Object[] args = {expectedValue};
                    float length = PointF.length(0.0F, 0.0F);
                    int decodeSeed = 1 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1);
                    Object[] decoded = new Object[1];
                    decodeString("", decodeSeed, decoded);
                    // The first expected object comes from the String constructor of a class
                    // loaded by a rebuilt name, given expectedValue.
                    first = Class.forName(((String) decoded[0]).intern()).getDeclaredConstructor(String.class).newInstance(args);
                } catch (Throwable caught) {
                    // The nested try only moves the unwrapped cause into failure. Control then
                    // jumps to the default report.
                    try {
                        Throwable cause = caught.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw caught;
                    } catch (Throwable rethrown) {
                        failure = rethrown;
                        break lookup;
                    }
                }
                String secondValue;
                try {
                    // Both expected slots are filled before any comparison takes place.
                    expected[0] = first;
                    int decodeSeed = -TextUtils.indexOf("", '0', 0, 0);
                    Object[] decoded = new Object[1];
                    decodeString("", decodeSeed, decoded);
                    secondValue = ((String) decoded[0]).intern();
                } catch (Throwable caught) {
                    error = caught;
                    break check;
                }
                Object second;
                try {
                    Object[] args = {secondValue};
                    double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                    int decodeSeed = (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1) + 1;
                    Object[] decoded = new Object[1];
                    decodeString("", decodeSeed, decoded);
                    // The second expected object is built the same way as the first, from
                    // secondValue.
                    second = Class.forName(((String) decoded[0]).intern()).getDeclaredConstructor(String.class).newInstance(args);
                } catch (Throwable caught) {
                    try {
                        Throwable cause = caught.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw caught;
                    } catch (Throwable rethrown) {
                        failure = rethrown;
                        break lookup;
                    }
                }
                try {
                    expected[1] = second;
                } catch (Throwable caught) {
                    error = caught;
                    break check;
                }
                // manager is the result of a zero-argument method of a type loaded by name,
                // invoked on the Context. The Context must be an instance of that type, or invoke
                // fails and the default report results.
                Object manager;
                try {
                    int[] encoded = {};
                    int typeLength = 22 - TextUtils.lastIndexOf("", '0', 0, 0);
                    Object[] decodedType = new Object[1];
                    decodeBlocks(encoded, typeLength, decodedType);
                    Class<?> type = Class.forName(((String) decodedType[0]).intern());
                    int[] encodedName = {};
                    int nameLength = 17 - TextUtils.getOffsetBefore("", 0);
                    Object[] decodedName = new Object[1];
                    decodeBlocks(encodedName, nameLength, decodedName);
                    manager = type.getMethod(((String) decodedName[0]).intern(), null).invoke(context, null);
                } catch (Throwable caught) {
                    try {
                        Throwable cause = caught.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw caught;
                    } catch (Throwable rethrown) {
                        failure = rethrown;
                        break lookup;
                    }
                }
                // identifier is a second zero-argument result on the Context. It is passed below
                // as the String argument.
                Object identifier;
                try {
                    int[] encoded = {};
                    int typeLength = -16777193 - Color.rgb(0, 0, 0);
                    Object[] decodedType = new Object[1];
                    decodeBlocks(encoded, typeLength, decodedType);
                    Class<?> type = Class.forName(((String) decodedType[0]).intern());
                    int decodeSeed = TextUtils.indexOf("", "") + 1;
                    Object[] decodedName = new Object[1];
                    decodeString("", decodeSeed, decodedName);
                    identifier = type.getMethod(((String) decodedName[0]).intern(), null).invoke(context, null);
                } catch (Throwable caught) {
                    try {
                        Throwable cause = caught.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw caught;
                    } catch (Throwable rethrown) {
                        failure = rethrown;
                        break lookup;
                    }
                }
                Object info;
                try {
                    Object[] args = new Object[2];
                    // The int argument is the fixed value 64. The method looked up takes (String,
                    // int) and is called on manager.
                    args[1] = 64;
                    args[0] = identifier;
                    int decodeSeed = Color.alpha(0) + 1;
                    Object[] decodedType = new Object[1];
                    decodeString("", decodeSeed, decodedType);
                    Class<?> type = Class.forName(((String) decodedType[0]).intern());
                    int[] encoded = {};
                    int nameLength = ExpandableListView.getPackedPositionGroup(0L) + 14;
                    Object[] decodedName = new Object[1];
                    decodeBlocks(encoded, nameLength, decodedName);
                    info = type.getMethod(((String) decodedName[0]).intern(), String.class, int.class).invoke(manager, args);
                } catch (Throwable caught) {
                    try {
                        Throwable cause = caught.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw caught;
                    } catch (Throwable rethrown) {
                        failure = rethrown;
                        break lookup;
                    }
                }
                Object[] entries;
                int entryCount;
                int entryIndex;
                try {
                    int[] encoded = {};
                    int typeLength = 30 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
                    Object[] decodedType = new Object[1];
                    decodeBlocks(encoded, typeLength, decodedType);
                    Class<?> type = Class.forName(((String) decodedType[0]).intern());
                    int decodeSeed = (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 1;
                    Object[] decodedName = new Object[1];
                    decodeString("", decodeSeed, decodedName);
                    // entries is an array field read from info. If it is empty, the scan ends at
                    // once and the default report results.
                    entries = (Object[]) type.getField(((String) decodedName[0]).intern()).get(info);
                    entryCount = entries.length;
                    entryIndex = 0;
                } catch (Throwable caught) {
                    failure = caught;
                    break lookup;
                }
                // For each entry, the scan builds a factory, turns the entry's bytes into a parsed
                // object through that factory, and compares one item read from it against each
                // expected object. The first equal pair returns the flipped report. Any failure
                // abandons all remaining entries.
                scan:
                while (true) {
                    Object entry;
                    String factoryType;
                    try {
                        if (entryIndex >= entryCount) {
                            break;
                        }
                        entry = entries[entryIndex];
                        int decodeSeed = -TextUtils.indexOf("", '0');
                        Object[] decoded = new Object[1];
                        decodeString("", decodeSeed, decoded);
                        factoryType = ((String) decoded[0]).intern();
                    } catch (Throwable caught) {
                        failure = caught;
                        break;
                    }
                    Object factory;
                    try {
                        Object[] args = {factoryType};
                        int decodeSeed = View.MeasureSpec.makeMeasureSpec(0, 0) + 1;
                        Object[] decodedType = new Object[1];
                        decodeString("", decodeSeed, decodedType);
                        Class<?> type = Class.forName(((String) decodedType[0]).intern());
                        int nameSeed = -android.os.Process.getGidForName("");
                        Object[] decodedName = new Object[1];
                        decodeString("", nameSeed, decodedName);
                        // invoke with a null receiver means the resolved method must be static.
                        factory = type.getMethod(((String) decodedName[0]).intern(), String.class).invoke(null, args);
                    } catch (Throwable caught) {
                        try {
                            Throwable cause = caught.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw caught;
                        } catch (Throwable rethrown) {
                            failure = rethrown;
                            break;
                        }
                    }
                    byte[] entryBytes;
                    try {
                        int[] encoded = {};
                        int typeLength = 28 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
                        Object[] decodedType = new Object[1];
                        decodeBlocks(encoded, typeLength, decodedType);
                        Class<?> type = Class.forName(((String) decodedType[0]).intern());
                        int[] encodedName = {};
                        int nameLength = KeyEvent.getDeadChar(0, 0) + 11;
                        Object[] decodedName = new Object[1];
                        decodeBlocks(encodedName, nameLength, decodedName);
                        // The cast requires the zero-argument method on the entry to return a byte
                        // array.
                        entryBytes = (byte[]) type.getMethod(((String) decodedName[0]).intern(), null).invoke(entry, null);
                    } catch (Throwable caught) {
                        try {
                            Throwable cause = caught.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw caught;
                        } catch (Throwable rethrown) {
                            failure = rethrown;
                            break;
                        }
                    }
                    ByteArrayInputStream stream;
                    try {
                        // A null entryBytes makes the constructor throw, which also ends the scan.
                        stream = new ByteArrayInputStream(entryBytes);
                    } catch (Throwable caught) {
                        failure = caught;
                        break;
                    }
                    Object parsed;
                    try {
                        Object[] args = {stream};
                        int decodeSeed = (ViewConfiguration.getJumpTapTimeout() >> 16) + 1;
                        Object[] decodedType = new Object[1];
                        decodeString("", decodeSeed, decodedType);
                        Class<?> type = Class.forName(((String) decodedType[0]).intern());
                        int nameSeed = 1 - KeyEvent.normalizeMetaState(0);
                        Object[] decodedName = new Object[1];
                        decodeString("", nameSeed, decodedName);
                        // The parse method takes an InputStream and is called on the factory from
                        // this entry.
                        parsed = type.getMethod(((String) decodedName[0]).intern(), InputStream.class).invoke(factory, args);
                    } catch (Throwable caught) {
                        try {
                            Throwable cause = caught.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw caught;
                        } catch (Throwable rethrown) {
                            failure = rethrown;
                            break;
                        }
                    }
                    int expectedIndex;
                    try {
                        int expectedCount = expected.length;
                        expectedIndex = 0;
                    } catch (Throwable caught) {
                        failure = caught;
                        break;
                    }
                    while (true) {
                        Object expectedItem;
                        try {
                            // The bound 2 matches the length of expected. After both are checked
                            // without a match, the scan moves on to the next entry.
                            if (expectedIndex >= 2) {
                                entryIndex++;
                                break;
                            }
                            expectedItem = expected[expectedIndex];
                        } catch (Throwable caught) {
                            failure = caught;
                            break scan;
                        }
                        Object actualItem;
                        try {
                            int decodeSeed = 1 - (ViewConfiguration.getTapTimeout() >> 16);
                            Object[] decodedType = new Object[1];
                            decodeString("", decodeSeed, decodedType);
                            Class<?> type = Class.forName(((String) decodedType[0]).intern());
                            int nameSeed = 1 - Gravity.getAbsoluteGravity(0, 0);
                            Object[] decodedName = new Object[1];
                            decodeString("", nameSeed, decodedName);
                            // actualItem is fetched again for each expected item, so this method
                            // on parsed runs up to twice per entry.
                            actualItem = type.getMethod(((String) decodedName[0]).intern(), null).invoke(parsed, null);
                        } catch (Throwable caught) {
                            try {
                                Throwable cause = caught.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw caught;
                            } catch (Throwable rethrown) {
                                failure = rethrown;
                                break scan;
                            }
                        }
                        try {
                            // equals is called on the expected object, so its class decides what
                            // counts as a match.
                            if (expectedItem.equals(actualItem)) {
                                Object[] report = new Object[4];
                                int[] hashHolder = (int[]) (report[0] = new int[1]);
                                int[] statusHolder = (int[]) (report[1] = new int[1]);
                                ((int[]) (report[3] = new int[1]))[0] = status;
                                // Only this path flips status, so a caller can detect a match by
                                // comparing slot 1 with slot 3. For example, status 0 gives 1 and
                                // 0.
                                statusHolder[0] = status ^ 1;
                                report[2] = null;
                                int inverted = ~status;
                                // This hash adds a different fixed combination of status bits to
                                // seed, then applies the same 13, 17 and 5 shift mix.
                                int hash = seed + (638684641 + (~(0xf5703e4e | inverted) | 0xa898010) * 168
                                        + ~(0xf5767fef | status) * 168
                                        + (~(inverted | 0xc44647e7) | 0x31303808 | ~(0xfff9be5e | status)) * 168 + 16);
                                int shifted = hash << 13 ^ hash;
                                int mixed = shifted ^ shifted >>> 17;
                                hashHolder[0] = mixed ^ mixed << 5;
                                return report;
                            }
                            expectedIndex++;
                        } catch (Throwable caught) {
                            failure = caught;
                            break scan;
                        }
                    }
                }
            }
        }
        // Default report for no match and for every failure above. Both status slots hold status,
        // and the hash uses its own combination of seed and status.
        Object[] report = new Object[4];
        int[] hashHolder = (int[]) (report[0] = new int[1]);
        int[] statusHolder = (int[]) (report[1] = new int[1]);
        ((int[]) (report[3] = new int[1]))[0] = status;
        statusHolder[0] = status;
        report[2] = null;
        int hash = seed + (-2078398908 + (~(~status | 0x15b577c4) | 0xca4a883a) * 529 + (~(status | 0x15b577c4) | 0xcf6bfdfa) * 529);
        int shifted = hash ^ hash << 13;
        int mixed = shifted ^ shifted >>> 17;
        hashHolder[0] = mixed ^ mixed << 5;
        return report;
    }

    /**
     * The value returned is the one from FileProvider.onCreate. createCounter and createState only
     * feed the branch choice.
     */
    @Override
    public boolean onCreate() {
        int parity = 2 % 2;
        int step = createCounter + 121;
        createState = step % 128;
        if (step % 2 == 0) {
            super.onCreate();
            ((Object) null).hashCode();
            throw null;
        }
        return super.onCreate();
    }

    /**
     * Builds a short string from nameBytes. The first byte is 112 - base, and each later byte adds
     * the next delta, starting at index offset * 3 + 4. The length is 1 - count * 3, so count must
     * be zero or negative. Count 0 gives one byte and never reads nameBytes; count -2 gives seven
     * bytes and reads six deltas. Each store wraps the value to a byte.
     */
    private static String decodeName(int offset, byte base, byte count) {
        int value = 112 - base;
        byte[] source = nameBytes;
        int size = 1 - count * 3;
        int position = offset * 3 + 4;
        byte[] chars = new byte[size];
        int written;
        // With a null table, the start value also has position added and reading starts one index
        // later. With count 0, the null array is never touched.
        if (source == null) {
            written = 0;
            int next = position;
            next++;
            value = position + value;
            position = next;
        } else {
            written = 0;
        }
        while (true) {
            chars[written] = (byte) value;
            if (++written == size) {
                // The String(byte[], int) constructor builds each char from the byte's unsigned 8
                // bits with high byte 0, so the results lie in U+0000 through U+00FF.
                return new String(chars, 0);
            }
            byte delta = source[position];
            position++;
            value += delta;
        }
    }

    /**
     * Sets the table that decodeName reads and the seed field. The static initializer calls it
     * first.
     */
    static void initNameBytes() {
        nameBytes = new byte[]{};
        nameSeed = 240;
    }

    /**
     * Rethrows thrown with its original type. The cast to T is unchecked and erased, so callers
     * need no checked-exception declaration, and the RuntimeException return value is never
     * produced.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
