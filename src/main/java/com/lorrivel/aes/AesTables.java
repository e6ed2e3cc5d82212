package com.lorrivel.aes;

/**
 * Pre-computed substitution and inverse-round tables for AES-style decryption.
 *
 * <p>All tables are deterministic from the AES irreducible polynomial
 * (0x11B) and the affine transformation (rotate-and-XOR, constant 0x63).
 */
public class AesTables {

    /**
     * Filled by initTables first; the loop below and expandKey both depend on it.
     */
    static final byte[] SBOX = new byte[256];
    static final byte[] INV_SBOX = new byte[256];

    // Inverse round: InvSubBytes + InvMixColumns
    static final int[] T0 = new int[256];
    static final int[] T1 = new int[256];
    static final int[] T2 = new int[256];
    static final int[] T3 = new int[256];

    /**
     * Ten entries cover the key schedule up to 10 rounds; more rounds index past the end and
     * throw.
     */
    static final int[] RCON = new int[10];

    static {
        initTables();
        for (int i = 0; i < 256; i++) {
            int s = SBOX[i] & 0xFF;
            INV_SBOX[s] = (byte) i;

            // T0[s] = {0e·i, 09·i, 0d·i, 0b·i} with i = INV_SBOX[s]
            int x2 = (i << 1) ^ (i >= 0x80 ? 0x11B : 0);
            int x4 = (x2 << 1) ^ (x2 >= 0x80 ? 0x11B : 0);
            int x8 = (x4 << 1) ^ (x4 >= 0x80 ? 0x11B : 0);
            // Bytes are 0e·i (x8^x4^x2), 09·i, 0d·i and 0b·i, packed big-endian.
            int t0 = (x8 ^ x4 ^ x2) << 24 | (x8 ^ i) << 16 | (x8 ^ i ^ x4) << 8 | (x8 ^ i ^ x2);

            // Indexed by s = SBOX[i], so one lookup applies both InvSubBytes and InvMixColumns.
            T0[s] = t0;
            T1[s] = (t0 >>> 8) | (t0 << 24);  // rotate right 8
            T2[s] = (t0 >>> 16) | (t0 << 16); // rotate right 16
            T3[s] = (t0 << 8) | (t0 >>> 24);  // rotate right 24
        }
        initRcon(0x11B);
    }

    // ── Key schedule ──────────────────────────────────────────────────────────

    /**
     * Expands the input key into (rounds + 1) × 4 round keys.
     * Each word is stored as a big-endian int.
     */
    static int[] expandKey(byte[] key, int rounds)
            throws IllegalArgumentException {
        // Only 16-byte keys are accepted.
        if (key.length != 16) throw new IllegalArgumentException();

        int totalWords = (rounds + 1) * 4;
        int[] w = new int[totalWords];

        // First 4 words = original key in big-endian
        for (int i = 0, k = 0; i < 4; i++, k += 4) {
            w[i] = (key[k] << 24) | ((key[k + 1] & 0xFF) << 16)
                    | ((key[k + 2] & 0xFF) << 8) | (key[k + 3] & 0xFF);
        }

        // Expand: w[i] = w[i-4] ⊕ temp (with SubWord+RotWord+RCON when needed)
        for (int i = 4, rcon = 0, rem = 0; i < totalWords; i++) {
            int temp = w[i - 1];
            // rem counts down from 4, so RotWord, SubWord and RCON apply at i = 4, 8, 12 and so
            // on.
            if (rem == 0) {
                // Bytes are taken in the order 1, 2, 3, 0, which performs RotWord before
                // substitution.
                temp = (SBOX[temp >>> 16 & 0xFF] << 24 | (SBOX[temp >>> 8 & 0xFF] & 0xFF) << 16
                        | (SBOX[temp & 0xFF] & 0xFF) << 8 | (SBOX[temp >>> 24] & 0xFF)) ^ RCON[rcon++];
                rem = 4;
            }
            w[i] = temp ^ w[i - 4];
            rem--;
        }
        return w;
    }

    /**
     * Wraps {@link #expandKey} and {@link #invertKeySchedule} to produce
     * the inverse cipher round keys.
     */
    static int[] buildKeySchedule(byte[] key, int rounds) throws IllegalArgumentException {
        int[] keySchedule = expandKey(key, rounds);
        return invertKeySchedule(key, keySchedule, rounds);
    }

    // ── Inverse cipher key schedule ───────────────────────────────────────────

    private static int[] invertKeySchedule(byte[] key, int[] w, int rounds)
            throws IllegalArgumentException {
        if (key.length != 16) throw new IllegalArgumentException();

        // The last round key comes first, matching decryptBlock, which starts at roundKeys[0].
        int index = 4;
        int[] result = new int[(rounds + 1) * 4];
        int i = rounds * 4;

        result[0] = w[i];
        result[1] = w[i + 1];
        result[2] = w[i + 2];
        result[3] = w[i + 3];
        i = i - 4;

        // Middle round keys in reverse order, each word passed through InvMixColumns
        for (int n = 1; n < rounds; n++) {
            int i0 = w[i];

            // T tables undo the S-box, so T[SBOX[b]] is InvMixColumns of b
            result[index++] = T0[SBOX[i0 >>> 24] & 0xFF]
                    ^ T1[SBOX[(i0 >>> 16) & 0xFF] & 0xFF]
                    ^ T2[SBOX[(i0 >>> 8) & 0xFF] & 0xFF]
                    ^ T3[SBOX[i0 & 0xFF] & 0xFF];

            i0 = w[i + 1];
            result[index++] = T0[SBOX[i0 >>> 24] & 0xFF]
                    ^ T1[SBOX[(i0 >>> 16) & 0xFF] & 0xFF]
                    ^ T2[SBOX[(i0 >>> 8) & 0xFF] & 0xFF]
                    ^ T3[SBOX[i0 & 0xFF] & 0xFF];

            i0 = w[i + 2];
            result[index++] = T0[SBOX[i0 >>> 24] & 0xFF]
                    ^ T1[SBOX[(i0 >>> 16) & 0xFF] & 0xFF]
                    ^ T2[SBOX[(i0 >>> 8) & 0xFF] & 0xFF]
                    ^ T3[SBOX[i0 & 0xFF] & 0xFF];

            i0 = w[i + 3];
            result[index++] = T0[SBOX[i0 >>> 24] & 0xFF]
                    ^ T1[SBOX[(i0 >>> 16) & 0xFF] & 0xFF]
                    ^ T2[SBOX[(i0 >>> 8) & 0xFF] & 0xFF]
                    ^ T3[SBOX[i0 & 0xFF] & 0xFF];

            i -= 4;
        }
        result[index] = w[i];
        result[index + 1] = w[i + 1];
        result[index + 2] = w[i + 2];
        result[index + 3] = w[i + 3];

        return result;
    }

    // ── Column index rows ──────────────────────────────────────────────────────

    /**
     * Unpacks a 32-bit seed into four rows, one per seed byte,
     * each holding four 2-bit column indices:
     * {seed ≫ i*8 & 0x03, (seed ≫ i*8 >> 2) & 0x03, ...}
     */
    public static byte[][] splitToRows(int seed) {
        // Seed 0x000000E4 gives row 0 = {0,1,2,3}; a row with repeated indices cannot be inverted.
        byte[][] result = new byte[4][];
        for (int i = 0; i < 4; i++) {
            int k = (seed >>> (i * 8));
            result[i] = new byte[]{
                    (byte) (k & 0x03),
                    (byte) ((k >> 2) & 0x03),
                    (byte) ((k >> 4) & 0x03),
                    (byte) ((k >> 6) & 0x03)
            };
        }
        return result;
    }

    // ── Table builders ────────────────────────────────────────────────────────

    private static void initTables() {
        // Multiplying by 3 visits all 255 non-zero bytes before p returns to 1, so each gets
        // exactly one entry.
        byte p = 1, q = 1;
        do {
            // p = p * 3 in GF(2^8)
            p = (byte) (p ^ (p << 1) ^ ((p & 0x80) != 0 ? 0x1B : 0));

            // q = inverse of p
            q ^= q << 1;
            q ^= q << 2;
            q ^= q << 4;
            q ^= ((q & 0x80) != 0 ? 0x09 : 0);

            // Affine transformation: s = q ⊕ rot(q, 1) ⊕ rot(q, 2) ⊕ rot(q, 3) ⊕ rot(q, 4) ⊕ 0x63
            int s = 0x63 ^ q ^ rotateByte(q, 1) ^ rotateByte(q, 2)
                    ^ rotateByte(q, 3) ^ rotateByte(q, 4);
            SBOX[p & 0xFF] = (byte) s;
        } while (p != 1);
        // Zero has no inverse, so it is mapped to 0x63 directly.
        SBOX[0] = 0x63;
    }

    private static void initRcon(int irreduc) {
        // Kept in the high byte so it only affects the first byte of a word.
        RCON[0] = 0x01000000;
        int a = 1;
        for (int i = 1; i < 10; i++) {
            a <<= 1;
            // a is below 0x200, so XOR with 0x11B brings it under 0x100; step 8 turns 0x100 into
            // 0x1B.
            if (a >= 0x100) a ^= irreduc;
            RCON[i] = a << 24;
        }
    }

    private static int rotateByte(byte value, int howMuch) {
        int abs = value & 0xFF;
        // Rotates left; bits above 8 remain and are dropped by the byte cast in initTables.
        return abs >> (8 - howMuch) | abs << howMuch;
    }
}
