/*
 * Computes a digest of a byte array through Payment. The input is padded by pad and read as
 * big-endian words by SoftposApp. Each 64-byte block is expanded into schedule, mixed over 64
 * rounds in work and added into hash, which toBytes then converts. The arrays and the
 * stateA–stateD counters are static and shared by all calls. Payment reloads hash from keysB at
 * its start. Some steps go through setStyle, whose argument arithmetic picks either choose or
 * int-to-byte packing.
 */
package com.lorririo.sdk.crypto;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.runtime.reflect.DecodeState;
import com.runtime.reflect.MethodResolver;
import com.lorririo.sdk.env.SdkException2;

import java.lang.reflect.Method;
import java.nio.ByteBuffer;

public class BlockDigest {

    /* ================= STATE ================= */

    private static byte[] stringBytes;
    private static int keyValue;
    private static long seed;

    private static final int offset = 4;

    private static int counterA;

    private static int counterB;

    /**
     * stateA to stateD are rewritten as (another counter + constant) % 128 throughout the helpers.
     * Several helpers branch on the parity of the new value, so the order of calls decides which
     * branch runs.
     */
    private static int stateA;

    private static int stateB;

    private static int stateC;

    private static int stateD;

    /**
     * The 64 per-round constants, read as keysA[i] in round i of Payment.
     */
    private static final int[] keysA;

    /**
     * The eight starting words, copied into hash at the start of Payment so that a result does not
     * depend on earlier calls.
     */
    private static final int[] keysB;

    /**
     * Message schedule: slots 0–15 take one block's words and slots 16–63 are derived from earlier
     * slots.
     */
    private static final int[] schedule;

    /**
     * Running eight-word chaining value, accumulated over all blocks of one Payment call.
     */
    private static final int[] hash;

    /**
     * Working variables for one block, seeded from hash before the rounds and added back after
     * them.
     */
    private static final int[] work;

    static void initTable() { stringBytes = new byte[]{}; keyValue = 216; }
    static void initSeed() { seed = 7280641253088750907L; }

    static {
        initTable();
        counterA = 0;
        counterB = 1;
        stateA = 0;
        stateB = 1;
        stateC = 0;
        stateD = 1;
        initSeed();
        keysA = new int[]{
                0x428a2f98, 0x71374491, 0xb5c0fbcf, 0xe9b5dba5, 0x3956c25b, 0x59f111f1, 0x923f82a4, 0xab1c5ed5,
                0xd807aa98, 0x12835b01, 0x243185be, 0x550c7dc3, 0x72be5d74, 0x80deb1fe, 0x9bdc06a7, 0xc19bf174,
                0xe49b69c1, 0xefbe4786, 0x0fc19dc6, 0x240ca1cc, 0x2de92c6f, 0x4a7484aa, 0x5cb0a9dc, 0x76f988da,
                0x983e5152, 0xa831c66d, 0xb00327c8, 0xbf597fc7, 0xc6e00bf3, 0xd5a79147, 0x06ca6351, 0x14292967,
                0x27b70a85, 0x2e1b2138, 0x4d2c6dfc, 0x53380d13, 0x650a7354, 0x766a0abb, 0x81c2c92e, 0x92722c85,
                0xa2bfe8a1, 0xa81a664b, 0xc24b8b70, 0xc76c51a3, 0xd192e819, 0xd6990624, 0xf40e3585, 0x106aa070,
                0x19a4c116, 0x1e376c08, 0x2748774c, 0x34b0bcb5, 0x391c0cb3, 0x4ed8aa4a, 0x5b9cca4f, 0x682e6ff3,
                0x748f82ee, 0x78a5636f, 0x84c87814, 0x8cc70208, 0x90befffa, 0xa4506ceb, 0xbef9a3f7, 0xc67178f2
        };
        keysB = new int[]{
                0x6a09e667, 0xbb67ae85, 0x3c6ef372, 0xa54ff53a, 0x510e527f, 0x9b05688c, 0x1f83d9ab, 0x5be0cd19
        };
        schedule = new int[64];
        hash = new int[8];
        work = new int[8];
        stateA = (stateB + 13) % 128;
    }

    /* ================= DISPATCH ================= */

    // An opaque predicate over the arguments selects between the choice function
    // and packing an int array into bytes.
    public static Object setStyle(
            int selector, int firstNoise, int selectorMask, int secondNoise,
            Object[] args,
            int thirdNoise, int fourthNoise
    ) {
        int notFirstNoise = ~firstNoise;
        int required =
                ~(~selectorMask | notFirstNoise)
                        | ~(selectorMask | firstNoise)
                        | ~(selector | firstNoise);

        int notSelector = ~selector;
        int optional =
                ~(notSelector | firstNoise)
                        | selectorMask;

        int extra =
                ~(firstNoise | (selectorMask | selector))
                        | ~(notFirstNoise | notSelector);

        int mix = selectorMask + selector + secondNoise + -373584967 * fourthNoise + -1711780345 * thirdNoise;
        int mixSquared = mix * mix;

        int nullable =
                selectorMask * 235012993 - 778813113 + selector * 235012993
                        + required * -632
                        + optional * 1264
                        + extra * 632
                        + secondNoise * 235013625
                        + fourthNoise * 915899377
                        + thirdNoise * -1709701169
                        + mixSquared * 1974403072;

        int vararg =
                selectorMask * 1075882953
                        + 1902575616
                        + 1075882953 * selector
                        + -462509112 * required
                        + 925018224 * optional
                        + 462509112 * extra
                        + 1538392064 * secondNoise
                        + -375259136 * fourthNoise
                        + -1109524480 * thirdNoise
                        + 585564160 * mixSquared
                        + nullable * nullable * -848756736;

        // In this branch args[0] must be an int[], and the buffer holds four bytes per element.
        // ByteBuffer writes ints big-endian by default.
        if (vararg == 1) {

            int index = 0;
            int[] input = (int[]) args[0];
            ByteBuffer bb = ByteBuffer.allocate(input.length * 4);
            stateC = (stateD + 115) % 128;

            while (index < input.length) {
                stateC = (stateD + 27) % 128;
                if (stateC % 2 != 0) {
                    bb.putInt(input[index]);
                    index += 125;
                    continue;
                }
                bb.putInt(input[index]);
                index++;
            }
            return bb.array();

        } else {
            // Otherwise args must hold three Numbers, as dispatchInts supplies.
            return choose(args);
        }
    }

    /* ================= MAIN FUNCTION ================= */

    // SHA-256-style compression over the padded input.
    public static byte[] Payment(byte[] input) {
        System.arraycopy(keysB, 0, hash, 0, keysB.length);
        // After padding, data.length is a multiple of 64, so SoftposApp takes its word-reading
        // branch when it tests divisibility by 4.
        byte[] data = pad(input);
        int[] w = SoftposApp(data);

        // Each group of 16 words is one block. For example, a 3-byte input pads to 64 bytes, which
        // gives 16 words and one block.
        for (int block = 0; block < w.length / 16; block++) {
            System.arraycopy(w, block * 16, schedule, 0, 16);

            // Each later slot combines four earlier slots, two of them passed through the small
            // sigma mixes. Sums wrap modulo 2^32 through int overflow.
            for (int t = 16; t < schedule.length; t++) {
                schedule[t] =
                        smallSigma1(schedule[t - 2]) +
                                schedule[t - 7] +
                                smallSigma0(schedule[t - 15]) +
                                schedule[t - 16];
            }

            // The rounds run on a copy, so hash keeps the block's starting value until the final
            // addition.
            System.arraycopy(hash, 0, work, 0, hash.length);
            stateD = (stateC + 75) % 128;

            for (int i = 0; i < schedule.length; i++) {
                stateD = (stateC + 35) % 128;

                // temp1 adds h (work[7]), the rotation mix of e, the choice of e, f and g from
                // dispatchInts, the round constant and the schedule word.
                int temp1 =
                        work[7]
                                + getBranchPhone(work[4])
                                + dispatchInts(
                                work[4],
                                work[5],
                                work[6]
                        )
                                + keysA[i]
                                + schedule[i];

                int temp2 =
                        sigma0(work[0])
                                + majority(work[0], work[1], work[2]);

                // Shifting right by one moves a..g into b..h and drops h. System.arraycopy copies
                // overlapping ranges within one array as if through a temporary copy.
                System.arraycopy(work, 0, work, 1, work.length - 1);

                // After the shift, work[4] holds the old d, so e becomes d + temp1 and a becomes
                // temp1 + temp2.
                work[4] += temp1;
                work[0] = temp1 + temp2;
            }

            for (int i = 0; i < hash.length; i++) {
                hash[i] += work[i];
                stateD = (stateC + 37) % 128;
            }
        }

        return toBytes(hash);
    }

    /* ================= INTERNAL HELPERS ================= */

    private static int dispatchInts(int x, int y, int z) {
        // Boxes the three words for setStyle with a fixed selector pair and fresh SdkException2
        // nonces as noise, and casts the result to Integer.
        Object[] args = {x, y, z};
        int firstNoise = SdkException2.nextNonce();
        int secondNoise = SdkException2.nextNonce();
        int fourthNoise = SdkException2.nextNonce();
        return ((Integer) setStyle(1064378583, firstNoise, -1064378583, secondNoise, args,
                SdkException2.nextNonce(), fourthNoise)).intValue();
    }

    private static byte[] pad(byte[] input) {
        stateD = (stateC + 77) % 128;
        int len = input.length;
        // padLen makes len + 9 + padLen the next multiple of 64. For len 55, (55+9)%64 is 0, so
        // padLen is 0 and out has 64 bytes. For len 56, padLen is 63 and out has 128 bytes.
        int padLen = (64 - ((len + 9) % 64)) % 64;

        byte[] out = new byte[len + 9 + padLen];
        System.arraycopy(input, 0, out, 0, len);
        out[len] = (byte) 0x80;

        // The bit count fills the last eight bytes, after the 0x80 marker and the zero run. len *
        // 8 is an int product that is widened to long only afterwards.
        ByteBuffer.wrap(out, len + 1 + padLen, 8).putLong(len * 8);
        stateC = (stateD + 55) % 128;
        if (stateC % 2 != 0) {
            int trap = 46 / 0;
        }
        return out;
    }

    public static int[] SoftposApp(byte[] data) {
        stateC = (stateD + 95) % 128;
        if (stateC % 2 != 0 ? data.length % 3 == 0 : data.length % 4 == 0) {
            // w has data.length / 4 entries, so any bytes past the last full group of four are not
            // read.
            ByteBuffer bb = ByteBuffer.wrap(data);
            int[] w = new int[data.length / 4];
            for (int i = 0; i < w.length; i++) {
                w[i] = bb.getInt();
                stateD = (stateC + 109) % 128;
            }
            stateD = (stateC + 63) % 128;
            return w;
        }

        long packed = ExpandableListView.getPackedPositionForGroup(0);
        // The key is one plus the sign of the packed position, and it is passed to decodeMessage
        // to build the exception text.
        int key = (packed < 0L ? -1 : packed == 0L ? 0 : 1) + 1;
        Object[] result = new Object[1];
        decodeMessage("", key, result);
        String message = ((String) result[0]).intern();
        throw new IllegalArgumentException(message);
    }

    public static byte[] toBytes(int[] words) {
        // Same pattern as dispatchInts, with a different selector pair, and the result cast to
        // byte[].
        Object[] args = {words};
        int firstNoise = SdkException2.nextNonce();
        int secondNoise = SdkException2.nextNonce();
        int fourthNoise = SdkException2.nextNonce();
        return (byte[]) setStyle(-1638115838, firstNoise, 1638115839, secondNoise, args,
                SdkException2.nextNonce(), fourthNoise);
    }

    // Decodes an obfuscated message, stepping through it with reflectively resolved helpers.
    private static void decodeMessage(String text, int key, Object[] out) {
        try {
            Object chars;
            if (text != null) {
                counterB = (counterA + 25) % 128;
                if (counterB % 2 == 0) {
                    text.toCharArray();
                    throw null;
                }
                chars = text.toCharArray();
            } else {
                chars = text;
            }
            char[] input = (char[]) chars;
            DecodeState state = new DecodeState();
            // The decoded array keeps four leading chars that act as a header. The loop rewrites
            // each position from 4 on, and the final string leaves the header out.
            char[] decoded = DecodeState.decode(seed ^ 0x6cac8cb4f2bc98e6L, input, key);
            state.values = 4;
            while (state.values < decoded.length) {
                counterA = (counterB + 53) % 128;
                state.setClientWeb = state.values - 4;
                int position = state.values;
                // Each char is XORed with one of the four header chars, chosen by position % 4. It
                // is then passed with its zero-based index and seed to the resolved step method.
                long mixed = decoded[state.values] ^ decoded[state.values % 4];
                long index = state.setClientWeb;
                long currentSeed = seed;
                Throwable failure;
                step:
                {
                    char next;
                    try {
                        Object[] callArgs = new Object[3];
                        callArgs[2] = currentSeed;
                        callArgs[1] = index;
                        callArgs[0] = mixed;
                        // The step method is first looked up by a numeric key. Only on null is it
                        // resolved from a name built by decodeStringLiteral and values read from
                        // platform calls.
                        Object method = MethodResolver.valueOf(617016062);
                        if (method == null) {
                            char first = (char) (-1 - TextUtils.lastIndexOf("", '0'));
                            float scrollFriction = ViewConfiguration.getScrollFriction();
                            int second = (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 549;
                            int third = 19 - TextUtils.getCapsMode("", 0, 0);
                            byte zero = (byte) 0;
                            byte zeroCopy = (byte) zero;
                            method = MethodResolver.valueOf(first, second, third, -1015399359, false,
                                    decodeStringLiteral(zero, zeroCopy, (byte) zeroCopy),
                                    new Class[]{long.class, long.class, long.class});
                        }
                        next = (Character) ((Method) method).invoke(null, callArgs);
                    } catch (Throwable e) {
                        failure = e;
                        break step;
                    }
                    decoded[position] = next;
                    try {
                        Object[] callArgs = new Object[2];
                        callArgs[1] = state;
                        callArgs[0] = state;
                        Object method = MethodResolver.valueOf(256546542);
                        if (method == null) {
                            char first = (char) TextUtils.getOffsetBefore("", 0);
                            float complexToFloat = TypedValue.complexToFloat(0);
                            int second = (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 855;
                            int third = ExpandableListView.getPackedPositionType(0L) + 18;
                            byte zero = (byte) 0;
                            byte zeroCopy = (byte) zero;
                            method = MethodResolver.valueOf(first, second, third, -386514863, false,
                                    decodeStringLiteral(zero, zeroCopy, (byte) (zeroCopy + 1)),
                                    new Class[]{Object.class, Object.class});
                        }
                        ((Method) method).invoke(null, callArgs);
                        // A successful second call resumes the while loop, so the code after the
                        // labeled block runs only when one of the invocations threw.
                        continue;
                    } catch (Throwable e) {
                        failure = e;
                    }
                }
                // Method.invoke wraps the callee's exception, so the underlying cause is rethrown
                // when there is one.
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            }
            out[0] = new String(decoded, 4, decoded.length - 4);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /* ================= BITWISE / MATH ================= */

    private static Object choose(Object[] args) {
        // Computes the bitwise choice: each set bit of x takes y's bit, and each clear bit takes
        // z's. For x=1100, y=1010 and z=0110, this gives 1000 | 0010 = 1010.
        int x = ((Number) args[0]).intValue();
        int y = ((Number) args[1]).intValue();
        int z = ((Number) args[2]).intValue();

        int tick = stateC;
        stateD = (tick + 27) % 128;
        int result;
        if ((tick + 27) % 2 == 0) {
            result = ((z & ~x) | (y & x));
            int trap = 0 / 0;
        } else {
            result = ((z & ~x) | (x & y));
        }
        tick += 81;
        stateD = tick % 128;
        if (tick % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return result;
    }

    /**
     * Each result bit is set when at least two of x, y and z have it set.
     */
    private static int majority(int x, int y, int z) {
        stateC = (stateD + 117) % 128;
        if (stateC % 2 != 0) {
            throw null;
        }
        return (x & y) | (x & z) | (y & z);
    }

    private static int sigma0(int x) {
        stateC = (stateD + 11) % 128;
        int result = Integer.rotateRight(x, 2) ^ Integer.rotateRight(x, 13) ^ Integer.rotateRight(x, 22);
        stateD = (stateC + 51) % 128;
        return result;
    }

    /**
     * Integer.rotateRight uses only the low five bits of the distance, so 104, 100 and 76 act as
     * 8, 4 and 12.
     */
    private static int getBranchPhone(int x) {
        stateD = (stateC + 111) % 128;
        if (stateD % 2 == 0) {
            return Integer.rotateRight(x, 104) ^ (Integer.rotateRight(x, 100) ^ Integer.rotateRight(x, 76));
        }
        return Integer.rotateRight(x, 25) ^ (Integer.rotateRight(x, 6) ^ Integer.rotateRight(x, 11));
    }

    private static int smallSigma0(int x) {
        stateD = (stateC + 63) % 128;
        int result = Integer.rotateRight(x, 7) ^ Integer.rotateRight(x, 18) ^ (x >>> 3);
        stateC = (stateD + 45) % 128;
        if (stateC % 2 != 0) {
            int trap = 73 / 0;
        }
        return result;
    }

    /**
     * A shift distance is also taken modulo 32, so << 119 acts as << 23 and rotating by 108 acts
     * as rotating by 12.
     */
    private static int smallSigma1(int x) {
        stateD = (stateC + 89) % 128;
        if (stateD % 2 == 0) {
            return (x << 119) ^ (Integer.rotateRight(x, 19) ^ Integer.rotateRight(x, 108));
        }
        return Integer.rotateRight(x, 17) ^ Integer.rotateRight(x, 19) ^ (x >>> 10);
    }

    // Builds a short string from the byte table.
    private static String decodeStringLiteral(short offsetSeed, int lengthSeed, byte valueSeed) {
        // The result has 1 - 2*lengthSeed bytes. When that is one, only the start value 68 +
        // 2*valueSeed is emitted and the table is not read. Later bytes add successive table
        // entries. new String(bytes, 0) sets each char's high byte to zero.
        int i = offset - 2 * offsetSeed;
        int j = 2 * lengthSeed;
        int value = 68 + 2 * valueSeed;
        byte[] bytes = stringBytes;
        byte[] result = new byte[1 - j];
        int limit = 0 - j;
        int index = 0;
        if (bytes == null) {
            int next = i + 1;
            value = i + limit;
            i = next;
        }
        while (true) {
            result[index] = (byte) value;
            if (index == limit)
                return new String(result, 0);
            index++;
            value += bytes[i];
            i++;
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets callers write throw rethrow(e). The method never returns
        // normally.
        throw (T) thrown;
    }
}
