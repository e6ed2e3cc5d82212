/*
 * Computes the MD5 digest of a byte array in one call: the input is padded in a little-endian
 * buffer to a multiple of 64 bytes, each 64-byte block is mixed into four running words using the
 * sine-derived K table and the SHIFTS rotations, and the four words become the 16-byte result.
 */
package com.lorririo.sdk.crypto;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.IntBuffer;

public class Md5Hasher {

    private static final int[] K = new int[64];
    private static final int INIT_A = 0x67452301;
    private static final int INIT_B = 0xEFCDAB89;
    private static final int INIT_C = 0x98BADCFE;
    private static final int INIT_D = 0x10325476;
    private static final int[] SHIFTS = {7, 12, 17, 22, 5, 9, 14, 20, 4, 11, 16, 23, 6, 10, 15, 21};

    static {
        // Each K[i] is the integer part of 2^32 times |sin(i+1)|; going through long keeps values
        // above Integer.MAX_VALUE, and the int cast keeps their low 32 bits.
        for (int i = 0; i < 64; i++)
            K[i] = (int) (long) ((1L << 32) * Math.abs(Math.sin(i + 1)));
    }

    public static byte[] hash(byte[] data) {
        // Leaves room for the data, the 0x80 marker byte and the 8-byte length, rounded up to 64:
        // 55 input bytes give 64, while 56 give 128.
        int length = ((data.length + 8) / 64 + 1) * 64;
        ByteBuffer bb = ByteBuffer.allocate(length).order(ByteOrder.LITTLE_ENDIAN);
        bb.put(data);
        // 添加 1，后面都是 0
        bb.put((byte) (0x01 << 7));
        // 添加数据长度
        long bitLength = data.length * 8L;
        // An absolute put, so it writes the little-endian bit count into the last 8 bytes without
        // moving the position.
        bb.putLong(bb.capacity() - 8, bitLength);
        ((Buffer) bb).rewind();
        int a0 = INIT_A;
        int b0 = INIT_B;
        int c0 = INIT_C;
        int d0 = INIT_D;
        while (bb.hasRemaining()) {
            // slice starts at the current position, so each pass sees the next block as 16 ints;
            // the position moves forward 64 bytes at the end of the pass.
            IntBuffer intBuffer = bb.slice().order(ByteOrder.LITTLE_ENDIAN).asIntBuffer();
            int a = a0;
            int b = b0;
            int c = c0;
            int d = d0;
            for (int j = 0; j < 64; j++) {
                // j runs 0 to 63, so tmp is always 0 to 3 and the default branch never runs.
                int tmp = j >>> 4;
                int f, i;
                switch (tmp) {
                    case 0:
                        f = (b & c) | (~b & d);
                        i = j;
                        break;
                    case 1:
                        f = (b & d) | (~d & c);
                        // For j = 17, 5*17+1 = 86 and 86 & 15 = 6, so word 6 of the block is read.
                        i = 5 * j + 1 & 0x0F;
                        break;
                    case 2:
                        f = b ^ c ^ d;
                        i = 3 * j + 5 & 0x0F;
                        break;
                    case 3:
                        f = c ^ (~d | b);
                        i = 7 * j & 0x0F;
                        break;
                    default:
                        f = 0;
                        i = j;
                }
                int r = a + f + K[j] + intBuffer.get(i);
                // The shift comes from row tmp and column j & 3 of SHIFTS: j = 17 picks index 5, a
                // rotation of 9.
                r = b + Integer.rotateLeft(r, SHIFTS[(tmp << 2) | (j & 3)]);
                a = d;
                d = c;
                c = b;
                b = r;
            }
            a0 += a;
            b0 += b;
            c0 += c;
            d0 += d;
            ((Buffer) bb).position(bb.position() + 64);
        }
        ByteBuffer res = ByteBuffer.allocate(16).order(ByteOrder.LITTLE_ENDIAN);
        for (int hash : new int[]{a0, b0, c0, d0})
            res.putInt(hash);
        return res.array();
    }

}
