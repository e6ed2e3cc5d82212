/*
 * Parses a JSON response's transaction list and history list into lists of TransactionRecord,
 * building each list on first request and caching it in an instance field. The JSON keys are not
 * literals: each is produced at run time by a static decode routine that transforms characters
 * through methods fetched from MethodCache and invoked by reflection. Static counters are stepped
 * modulo 128 on most calls, and in getTransactions one counter's parity picks a branch. The nested
 * Constants class decodes two strings once, in its static initializer, with its own key set and a
 * pairwise routine.
 */
package com.lorririo.sdk.json;

import android.graphics.Color;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.lorrivel.aes.CharPermuter;
import com.lorrivel.aes.IntHolder;
import com.lorrivel.aes.MethodCache;

import java.lang.reflect.Method;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each instance reads the JSON held by ApiResponse through getJson(); the two list fields are
 * per-instance caches, while every counter, key and table is static and shared by all instances.
 */
public class TransactionHistory extends ApiResponse {
    /**
     * Byte table read by buildName; initStatics sets it to an empty array, and with the count of 0
     * the shown callers pass, buildName stores one byte and returns before reading any element.
     */
    private static byte[] nameBytes = null;
    /**
     * Set to 37 by initStatics; decode masks it with 3, giving 1, as the seed for its second
     * buildName call.
     */
    private static int nameSeed;
    private static final long SEED = -1427421327349167049L;
    // counters that drive the opaque branches
    private static int decodeCounter;
    private static int decodeToggle;
    /**
     * decodeCounter and decodeToggle are stepped inside decode, flowCounter and flowToggle inside
     * the getters; each new value is a sum of non-negative numbers taken modulo 128, so all four
     * stay in 0..127.
     */
    private static int flowCounter;
    private static int flowToggle;
    /**
     * Used by every per-character step in decode, XORed with a constant for permuteChars and
     * passed unchanged as the third reflective argument; it is assigned at the end of the static
     * block, before any decode call can run.
     */
    private static long cipherKey;
    /**
     * Both caches are null until parsed and are reset to null when parsing fails, so the matching
     * getter tries again on its next call.
     */
    private ArrayList<TransactionRecord> history;
    private ArrayList<TransactionRecord> transactions;

    static {
        nameSeed = 0;
        // initStatics overwrites the 0 just assigned, leaving nameSeed at 37 and nameBytes as an
        // empty array.
        initStatics();
        decodeCounter = 0;
        decodeToggle = 1;
        flowCounter = 0;
        flowToggle = 1;
        cipherKey = 8951500456910693711L;
    }

    /**
     * Parsing is deferred: the constructor only hands the JSON to ApiResponse, and the lists are
     * built on the first getter call.
     */
    public TransactionHistory(JSONObject json) throws JSONException {
        super(json);
    }

    /**
     * Returns the parsed transactions array, or null when the key is absent, holds JSON null, or
     * any element fails to parse; a successful result is cached, so later calls return the same
     * list object.
     */
    public ArrayList<TransactionRecord> getTransactions() {
        int zero = 2 % 2;
        if (transactions == null) {
            // Example: with flowCounter at 0, step is 73 and flowToggle becomes 73; the parity
            // computed next is not used.
            int step = flowCounter + 73;
            flowToggle = step % 128;
            int parity = step % 2;
            JSONObject tjson = getJson();
            int indx = 0;
            int keyLength = -16777215 - Color.rgb(0, 0, 0);
            Object[] objArr = new Object[1];
            // The key name is produced into objArr[0]; the same decode call with the same length
            // is repeated below before the array is read.
            decode("", keyLength, objArr);
            if (tjson.has(((String) objArr[0]).intern())) {
                int step1 = flowCounter + 95;
                flowToggle = step1 % 128;
                // The counter's parity picks which platform expression supplies the decode length
                // for the null check; either way a JSON null value returns the still-null field
                // without caching anything.
                if (step1 % 2 == 0) {
                    JSONObject tjson1 = getJson();
                    int keyLength1 = AndroidCharacter.getMirror('@') + 118;
                    Object[] objArr2 = new Object[1];
                    decode("", keyLength1, objArr2);
                    if (tjson1.isNull(((String) objArr2[0]).intern())) {
                        return transactions;
                    }
                } else {
                    JSONObject tjson1 = getJson();
                    int keyLength1 = AndroidCharacter.getMirror('0') - 47;
                    Object[] objArr2 = new Object[1];
                    decode("", keyLength1, objArr2);
                    if (tjson1.isNull(((String) objArr2[0]).intern())) {
                        return transactions;
                    }
                }
                // getJSONArray throws if the value is not an array and getJSONObject throws on a
                // non-object element; either lands in the catch, which discards the partly filled
                // list.
                try {
                    JSONObject tjson2 = getJson();
                    int keyLength2 = -16777215 - Color.rgb(0, 0, 0);
                    Object[] objArr3 = new Object[1];
                    decode("", keyLength2, objArr3);
                    JSONArray jarr = tjson2.getJSONArray(((String) objArr3[0]).intern());
                    transactions = new ArrayList<>(jarr.length());
                    for (; indx < jarr.length(); indx++) {
                        transactions.add(new TransactionRecord(jarr.getJSONObject(indx)));
                    }
                } catch (Exception e) {
                    transactions = null;
                }
            }
        }
        return transactions;
    }

    /**
     * Unlike getTransactions, no has or isNull check precedes the read: a missing or null key
     * makes getJSONArray throw, and the catch turns that into a null result that is retried on the
     * next call.
     */
    public ArrayList<TransactionRecord> getHistory() {
        int zero = 2 % 2;
        int step = flowToggle + 31;
        flowCounter = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        if (history == null) {
            try {
                JSONObject tjson = getJson();
                int indx = 0;
                int keyLength = -TextUtils.indexOf("", '0', 0);
                Object[] objArr = new Object[1];
                decode("", keyLength, objArr);
                JSONArray jarr = tjson.getJSONArray(((String) objArr[0]).intern());
                int length = jarr.length();
                history = new ArrayList<>(length);
                int step1 = flowCounter + 89;
                flowToggle = step1 % 128;
                int parity = step1 % 2;
                for (; indx < length; indx++) {
                    history.add(new TransactionRecord(jarr.getJSONObject(indx)));
                }
                // The new list is returned here; on later calls the history == null check fails
                // and the cached list is returned at the end.
                return history;
            } catch (Exception e) {
                history = null;
            }
        }
        return history;
    }

    // Decodes an encoded string constant into out[0] through reflectively resolved helpers
    private static void decode(String encoded, int length, Object[] out) {
        try {
            int zero = 2 % 2;
            // Example: from decodeCounter 0, step is 99, so decodeToggle becomes 99, and for
            // non-null input decodeCounter becomes (99 + 71) % 128 = 42.
            int step = decodeCounter + 99;
            int mod = step % 128;
            decodeToggle = mod;
            int parity = step % 2;
            Object source;
            if (encoded != null) {
                mod += 71;
                decodeCounter = mod % 128;
                int parity1 = mod % 2;
                source = encoded.toCharArray();
                int step1 = decodeCounter + 53;
                decodeToggle = step1 % 128;
                if (step1 % 2 == 0) {
                    int one = 5 / 5;
                }
            } else {
                // A null input passes through as a null array, which reaches permuteChars
                // unchanged.
                source = encoded;
            }
            char[] input = (char[]) source;
            CharPermuter permuter = new CharPermuter();
            // permuteChars receives the key XORed with a constant, the input chars and the
            // requested length, and returns the array that the loop below rewrites in place.
            char[] chars = CharPermuter.permuteChars(TransactionHistory.cipherKey ^ 0x6cac8cb4f2bc98e6L, input, length);
            // The first four chars act as a header: they are never rewritten, each later char is
            // mixed with the header char at its index mod 4, and they are left out of the result.
            permuter.index = 4;
            // Nothing in this loop body changes permuter.index except the reflective call that
            // receives permuter, so that call has to move the index forward for the loop to end.
            while (permuter.index < chars.length) {
                int step2 = decodeToggle + 5;
                decodeCounter = step2 % 128;
                int parity2 = step2 % 2;
                permuter.offset = permuter.index - 4;
                int pos = permuter.index;
                // Worked case: at index 6, mixed is chars[6] ^ chars[2] and offset is 2, so the
                // offset counts positions after the header.
                long mixed = chars[permuter.index] ^ chars[permuter.index % 4];
                long offset = permuter.offset;
                long key = TransactionHistory.cipherKey;
                try {
                    Object[] args = new Object[3];
                    args[2] = key;
                    args[1] = offset;
                    args[0] = mixed;
                    // MethodCache.lookup is tried first by a numeric id; only when it yields null
                    // is the method resolved, with arguments built from platform calls and a name
                    // from buildName.
                    Object method = MethodCache.lookup(617016062);
                    if (method == null) {
                        char tag = (char) Color.argb(0, 0, 0, 0);
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        int start = 551 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1);
                        int size = 18 - TextUtils.indexOf("", '0', 0, 0);
                        byte seed = (byte) 0;
                        byte count = (byte) seed;
                        // seed and count are both 0 here, so buildName gets start -1 and returns a
                        // one-char name.
                        method = MethodCache.resolve(tag, start, size, -1015399359, false,
                                buildName(seed, count, (byte) (count - 1)),
                                new Class[]{long.class, long.class, long.class});
                    }
                    // The invoked static method's result is unboxed to a char and replaces the
                    // permuted char at the current position.
                    char charValue = (Character) ((Method) method).invoke(null, args);
                    chars[pos] = charValue;
                    Object[] args1 = new Object[2];
                    args1[1] = permuter;
                    args1[0] = permuter;
                    Object method1 = MethodCache.lookup(256546542);
                    if (method1 == null) {
                        char tag = (char) (ViewConfiguration.getJumpTapTimeout() >> 16);
                        int start = Gravity.getAbsoluteGravity(0, 0) + 855;
                        int size = 17 - android.os.Process.getGidForName("");
                        // nameSeed is 37, so seed is 1 and count is 0, which again gives buildName
                        // start -1 and a one-char name.
                        byte seed = (byte) (3 & nameSeed);
                        byte count = (byte) (seed - 1);
                        method1 = MethodCache.resolve(tag, start, size, -386514863, false,
                                buildName(seed, count, (byte) (count - 1)),
                                new Class[]{Object.class, Object.class});
                    }
                    ((Method) method1).invoke(null, args1);
                } catch (Throwable failure) {
                    // Reflection wraps exceptions thrown by the invoked method in
                    // InvocationTargetException; rethrowing the cause surfaces the original
                    // exception, and any other failure is rethrown as it is.
                    Throwable cause = failure.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw failure;
                }
                int step3 = decodeCounter + 101;
                decodeToggle = step3 % 128;
                int parity3 = step3 % 2;
            }
            // Skipping the four header chars makes the decoded string chars.length - 4 long.
            out[0] = new String(chars, 4, chars.length - 4);
        } catch (Throwable th) {
            // rethrow lets checked throwables, including causes unwrapped above, leave this method
            // without a throws clause.
            throw rethrow(th);
        }
    }

    // Builds a short name from the byte table
    private static String buildName(byte seed, byte count, byte start) {
        // With the counts the callers pass, span is 0, so result holds one byte, last is 0 and the
        // loop returns after its first store without indexing table; seed 0 gives value 68 and
        // seed 1 gives 70. A null table would instead take the first value from last and pos.
        int pos = start + 4;
        int value = seed * 2 + 68;
        int span = count * 4;
        byte[] table = nameBytes;
        byte[] result = new byte[1 - span];
        int last = 0 - span;
        int idx;
        if (table == null) {
            value = last + -pos;
            idx = 0;
        } else {
            idx = 0;
        }
        while (true) {
            result[idx] = (byte) value;
            if (idx == last) {
                // The String(byte[], int) constructor uses the second argument as the high byte of
                // every char, so 0 maps each byte to a char from 0 to 255.
                return new String(result, 0);
            }
            pos++;
            idx++;
            value += -table[pos];
        }
    }

    /**
     * Called from the static block; replaces the null table with an empty one, so buildName's null
     * branch is not taken, and sets the nameSeed that decode masks.
     */
    static void initStatics() {
        nameBytes = new byte[]{};
        nameSeed = 37;
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as an unchecked type at call sites and the cast is erased, so the original
        // throwable propagates; the RuntimeException return type only lets callers write throw
        // rethrow(th).
        throw (T) thrown;
    }

    /**
     * Its counters and table are separate copies from the outer class's fields of the same names;
     * only this class's decode and buildName use them.
     */
    static class Constants {
        private static byte[] nameBytes = null;
        private static int nameSeed = 0;
        /**
         * Four 16-bit keys set by initKeys: decode mixes key0 and key2 into its sums after an XOR
         * with a long constant, and passes key1 and key3 to the reflective combine method.
         */
        private static char key0;
        private static char key1;
        private static char key2;
        private static char key3;
        private static int decodeCounter;
        private static int decodeToggle;
        private static int flowCounter;
        private static int flowToggle;
        private static final String FIRST_CONSTANT;
        private static final String SECOND_CONSTANT;

        static {
            initStatics();
            decodeCounter = 0;
            decodeToggle = 1;
            flowCounter = 0;
            flowToggle = 1;
            // initKeys must run before the first decode, because decode reads all four keys and
            // would otherwise see them as '\0'.
            initKeys();
            // For the empty string and zero inputs these expressions give 9 and 12, the lengths at
            // which the two decoded strings are cut off.
            int length = TextUtils.getTrimmedLength("") + 9;
            Object[] objArr = new Object[1];
            decode("", length, objArr);
            FIRST_CONSTANT = ((String) objArr[0]).intern();
            int length1 = Color.red(0) + 12;
            Object[] objArr1 = new Object[1];
            decode("", length1, objArr1);
            SECOND_CONSTANT = ((String) objArr1[0]).intern();
            int step = flowToggle + 93;
            flowCounter = step % 128;
            int parity = step % 2;
        }

        private Constants() {}

        // Decodes an encoded string constant block by block in 16 rounds into out[0]
        private static void decode(String encoded, int length, Object[] out) {
            try {
                int zero = 2 % 2;
                Object source;
                if (encoded != null) {
                    int step = decodeToggle + 57;
                    decodeCounter = step % 128;
                    int parity = step % 2;
                    source = encoded.toCharArray();
                } else {
                    source = encoded;
                }
                char[] input = (char[]) source;
                IntHolder holder = new IntHolder();
                char[] output = new char[input.length];
                holder.index = 0;
                char[] block = new char[2];
                // Each pass reads input at holder.index and holder.index + 1, so if the index
                // reaches the last element of an odd-length input the second read throws
                // ArrayIndexOutOfBoundsException.
                while (holder.index < input.length) {
                    block[0] = input[holder.index];
                    block[1] = input[holder.index + 1];
                    // sum starts at 58224 and drops by 40503 after each of the 16 rounds, wrapping
                    // freely as an int; both half-updates within a round use the same sum.
                    int sum = 58224;
                    for (int round = 0; round < 16; round++) {
                        int step = decodeToggle + 23;
                        decodeCounter = step % 128;
                        int parity = step % 2;
                        // Each round first rewrites block[1] from its old value and block[0], then
                        // rewrites block[0] from the new block[1], a Feistel-style pair of
                        // half-updates.
                        char right = block[1];
                        char left = block[0];
                        // Since + binds tighter than ^, this is (left + sum) ^ ((left << 4) + k),
                        // where k is the low 16 bits of key2 XORed with the constant.
                        int mixed = left + sum ^ (left << 4) + (char) (int) (key2 ^ 0xc0470276c252f9a7L);
                        int shifted = left >>> 5;
                        char roundKey = Constants.key3;
                        char value;
                        try {
                            Object[] args = new Object[4];
                            args[3] = (int) roundKey;
                            args[2] = shifted;
                            args[1] = mixed;
                            args[0] = (int) right;
                            Object method = MethodCache.lookup(-302340163);
                            if (method == null) {
                                char tag = (char) (ViewConfiguration.getDoubleTapTimeout() >> 16);
                                int start = ExpandableListView.getPackedPositionChild(0L) + 85;
                                float complexToFloat = TypedValue.complexToFloat(0);
                                method = MethodCache.resolve(tag, start,
                                        (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 17,
                                        172388610, false, "",
                                        new Class[]{int.class, int.class, int.class, int.class});
                            }
                            // The combine method receives the half being updated, the mixed and
                            // shifted values and a round key; its char result replaces that half.
                            value = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable failure) {
                            Throwable cause = failure.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw failure;
                        }
                        block[1] = value;
                        char left1 = block[0];
                        int mixed1 = value + sum
                                ^ (value << 4) + (char) (int) (key0 ^ 0xc0470276c252f9a7L);
                        int shifted1 = value >>> 5;
                        char roundKey1 = Constants.key1;
                        char value1;
                        try {
                            Object[] args = new Object[4];
                            args[3] = (int) roundKey1;
                            args[2] = shifted1;
                            args[1] = mixed1;
                            args[0] = (int) left1;
                            Object method = MethodCache.lookup(-302340163);
                            if (method == null) {
                                char tag = (char) (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                                long uptimeMillis = SystemClock.uptimeMillis();
                                method = MethodCache.resolve(tag,
                                        (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 83,
                                        View.MeasureSpec.getMode(0) + 17, 172388610, false, "",
                                        new Class[]{int.class, int.class, int.class, int.class});
                            }
                            value1 = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable failure) {
                            Throwable cause = failure.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw failure;
                        }
                        block[0] = value1;
                        sum -= 40503;
                    }
                    // The finished halves go to the same two positions in output, so output is as
                    // long as input and pairs never overlap.
                    output[holder.index] = block[0];
                    output[holder.index + 1] = block[1];
                    // As in the outer decode, this reflective call on holder is the only step that
                    // can advance holder.index, which the while loop needs in order to finish.
                    try {
                        Object[] args = new Object[2];
                        args[1] = holder;
                        args[0] = holder;
                        Object method = MethodCache.lookup(1328151190);
                        if (method == null) {
                            double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                            char tag = (char) ((convertQuartSecToDecDegrees > 0.0 ? 1
                                    : convertQuartSecToDecDegrees == 0.0 ? 0 : -1) + 5014);
                            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                            int start = (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1)
                                    + 1616;
                            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                            int size = (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 20;
                            byte seed = (byte) 0;
                            // seed and count 0 give buildName start -1 and a one-char name.
                            byte count = (byte) seed;
                            method = MethodCache.resolve(tag, start, size, -1466618839, false,
                                    buildName(seed, count, (byte) (count - 1)),
                                    new Class[]{Object.class, Object.class});
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable failure) {
                        Throwable cause = failure.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw failure;
                    }
                }
                // Only the first length chars become the result, so length must not exceed the
                // input length or this constructor throws.
                out[0] = new String(output, 0, length);
            } catch (Throwable th) {
                throw rethrow(th);
            }
        }

        static void initKeys() {
            key0 = '\u1df3';
            key1 = '\u4432';
            key2 = '\uc5d5';
            key3 = '\u7cfa';
        }

        // Builds a short name from the byte table
        private static String buildName(int seed, byte count, int start) {
            // With count 0, size is 1, so one byte is stored and the method returns before reading
            // table; seed 0 gives value 110, and a null table would start from size + pos instead.
            int pos = start + 4;
            int size = count * 3 + 1;
            byte[] table = nameBytes;
            int value = 110 - seed * 4;
            byte[] result = new byte[size];
            int idx;
            if (table == null) {
                value = size + pos;
                idx = 0;
            } else {
                idx = 0;
            }
            while (true) {
                pos++;
                result[idx] = (byte) value;
                if (++idx == size) {
                    return new String(result, 0);
                }
                value += table[pos];
            }
        }

        /**
         * Gives nameBytes an empty array, so buildName's null branch is not taken.
         */
        static void initStatics() {
            nameBytes = new byte[]{};
            nameSeed = 168;
        }

        // Rethrows a checked throwable without declaring it
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            // Works like the outer rethrow: the unchecked cast is erased, so any throwable passes
            // through undeclared.
            throw (T) thrown;
        }
    }
}
