package com.lorrivel.aes;

import java.io.BufferedInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * AES-style decryption stream.
 *
 * <p>Decrypts block-by-block as needed. Each block is read fully from the
 * underlying stream before decryption begins.
 */
public class AesInputStream extends FilterInputStream {

    private static final byte[] INV_SBOX = AesTables.INV_SBOX;
    private static final int[] T0 = AesTables.T0, T1 = AesTables.T1, T2 = AesTables.T2, T3 = AesTables.T3;

    private final int rounds;
    private final int[] state = new int[4];
    private final int[] roundKeys;
    private final byte[] block = new byte[16];
    private final byte[] outBuf = new byte[16];
    private final byte[][] inverseTables;
    private final int decryptCount;
    private final int cycleLength;
    /**
     * Runs from 1 to cycleLength; blocks taken while it is at most decryptCount are decrypted.
     */
    private int counter = 1;

    /**
     * MAX_VALUE means no lookahead byte has been read yet; the lookahead tells the final block
     * apart so its padding can be dropped.
     */
    private int lastByte = Integer.MAX_VALUE;
    /**
     * readPos 16 means outBuf is used up and the next block must be loaded.
     */
    private int readPos = 16;
    private int validLen = 16;

    /**
     * Creates a stream that decrypts the first {@code decryptCount} blocks of
     * every {@code cycleLength} blocks and passes the others through unchanged;
     * if both are equal, every block is decrypted.
     *
     * @param in            encrypted input
     * @param rounds        round count
     * @param key           16-byte key
     * @param tables        column permutation rows, inverted before use
     * @param decryptCount  blocks decrypted per cycle
     * @param cycleLength   blocks per cycle
     */
    public AesInputStream(InputStream in, int rounds, byte[] key, byte[][] tables, int decryptCount, int cycleLength) {
        // Buffered because fillBuffer reads the lookahead one byte at a time.
        super(new BufferedInputStream(in, 4096));
        this.rounds = rounds;
        this.roundKeys = AesTables.buildKeySchedule(key, rounds);
        this.inverseTables = invertTables(tables);
        this.decryptCount = decryptCount;
        this.cycleLength = cycleLength;
    }

    /**
     * Creates a stream that decrypts every block.
     */
    public AesInputStream(InputStream in, int rounds, byte[] key, byte[][] tables) {
        // Equal counts select the decrypt-every-block path; the value 100 itself has no further
        // effect.
        this(in, rounds, key, tables, 100, 100);
    }

    @Override
    public int read() throws IOException {
        fillBuffer();
        if (readPos >= validLen) return -1;
        return outBuf[readPos++] & 0xFF;
    }

    @Override
    public int read(byte[] b) throws IOException {
        return read(b, 0, b.length);
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        int i = off;
        int end = off + len;
        for (; i < end; i++) {
            fillBuffer();
            if (readPos >= validLen) {
                if (i == off) return -1;
                // Returns the bytes copied so far, i - off.
                return len - (end - i);
            }
            b[i] = outBuf[readPos++];
        }
        return len;
    }

    @Override
    public long skip(long n) throws IOException {
        long skipped = 0;
        // Skipping decrypts every skipped block, so cost grows with n.
        while (skipped < n && read() != -1) {
            skipped++;
        }
        return skipped;
    }

    @Override
    public int available() throws IOException {
        // May block while loading a block; counts only bytes left in the current block.
        fillBuffer();
        return validLen - readPos;
    }

    @Override
    public void close() throws IOException {
        super.close();
    }

    @Override
    public boolean markSupported() {
        return false;
    }

    @Override
    public synchronized void mark(int readlimit) {
    }

    @Override
    public synchronized void reset() throws IOException {
    }

    /**
     * Each row must be a permutation of 0..length-1, e.g. {1,2,3,0} inverts to {3,0,1,2}; a value
     * out of range throws, and a repeat leaves an entry at 0.
     */
    private byte[][] invertTables(byte[][] tables) {
        byte[][] inv = new byte[tables.length][];
        for (int t = 0; t < tables.length; t++) {
            inv[t] = new byte[tables[t].length];
            for (int i = 0; i < tables[t].length; i++) {
                inv[t][tables[t][i]] = (byte) i;
            }
        }
        return inv;
    }

    // ── Block reading/decryption ──────────────────────────────────────────────

    private int fillBuffer() throws IOException {
        // The first call primes the lookahead; empty input then throws instead of returning -1.
        if (lastByte == Integer.MAX_VALUE) {
            lastByte = in.read();
        }
        // A short final block leaves readPos below 16, so end of stream is reported again without
        // more reads.
        if (readPos != 16) return validLen;
        block[0] = (byte) lastByte;
        if (lastByte < 0) throw new IllegalStateException("unexpected block size");
        int pos = 1;
        // Loops over short reads until 16 bytes are gathered or the source ends.
        do {
            int r = in.read(block, pos, 16 - pos);
            if (r <= 0) break;
            pos += r;
        } while (pos < 16);
        if (pos < 16) throw new IllegalStateException("unexpected block size");
        // Equal counts skip the counter entirely.
        if (decryptCount == cycleLength) {
            decryptBlock(block, 0, outBuf, 0);
        } else if (counter <= decryptCount) {
            decryptBlock(block, 0, outBuf, 0);
            advanceCounter();
        } else {
            System.arraycopy(block, 0, outBuf, 0, block.length);
            advanceCounter();
        }
        // If this lookahead hits end of stream, the block just loaded is the last one, and its
        // final byte is the pad length: 0x05 leaves 11 bytes.
        lastByte = in.read();
        readPos = 0;
        validLen = lastByte < 0 ? 16 - (outBuf[15] & 0xFF) : 16;
        return validLen;
    }

    /**
     * roundKeys must hold (rounds + 1) * 4 words in inverse-cipher order; state words are loaded
     * big-endian.
     */
    private void decryptBlock(byte[] src, int srcOff, byte[] dst, int dstOff) {
        final int[] s = state;
        s[0] = ((src[srcOff] << 24) | ((src[srcOff + 1] & 0xFF) << 16) | ((src[srcOff + 2] & 0xFF) << 8) | (src[srcOff + 3] & 0xFF)) ^ roundKeys[0];
        s[1] = ((src[srcOff + 4] << 24) | ((src[srcOff + 5] & 0xFF) << 16) | ((src[srcOff + 6] & 0xFF) << 8) | (src[srcOff + 7] & 0xFF)) ^ roundKeys[1];
        s[2] = ((src[srcOff + 8] << 24) | ((src[srcOff + 9] & 0xFF) << 16) | ((src[srcOff + 10] & 0xFF) << 8) | (src[srcOff + 11] & 0xFF)) ^ roundKeys[2];
        s[3] = ((src[srcOff + 12] << 24) | ((src[srcOff + 13] & 0xFF) << 16) | ((src[srcOff + 14] & 0xFF) << 8) | (src[srcOff + 15] & 0xFF)) ^ roundKeys[3];
        int k = 4;
        for (int r = 1; r < rounds; r++) {
            // Entry c of row t picks the state word that supplies byte t of output column c.
            final byte[] tab0 = inverseTables[0], tab1 = inverseTables[1], tab2 = inverseTables[2], tab3 = inverseTables[3];
            int t0 = T0[s[tab0[0]] >>> 24] ^ T1[(s[tab1[0]] >>> 16) & 0xFF] ^ T2[(s[tab2[0]] >>> 8) & 0xFF] ^ T3[s[tab3[0]] & 0xFF] ^ roundKeys[k];
            int t1 = T0[s[tab0[1]] >>> 24] ^ T1[(s[tab1[1]] >>> 16) & 0xFF] ^ T2[(s[tab2[1]] >>> 8) & 0xFF] ^ T3[s[tab3[1]] & 0xFF] ^ roundKeys[k + 1];
            int t2 = T0[s[tab0[2]] >>> 24] ^ T1[(s[tab1[2]] >>> 16) & 0xFF] ^ T2[(s[tab2[2]] >>> 8) & 0xFF] ^ T3[s[tab3[2]] & 0xFF] ^ roundKeys[k + 2];
            int t3 = T0[s[tab0[3]] >>> 24] ^ T1[(s[tab1[3]] >>> 16) & 0xFF] ^ T2[(s[tab2[3]] >>> 8) & 0xFF] ^ T3[s[tab3[3]] & 0xFF] ^ roundKeys[k + 3];
            s[0] = t0;
            s[1] = t1;
            s[2] = t2;
            s[3] = t3;
            k += 4;
        }
        // The final round applies INV_SBOX and the last key with no column mixing.
        final byte[] tab0 = inverseTables[0], tab1 = inverseTables[1], tab2 = inverseTables[2], tab3 = inverseTables[3];
        int k0 = roundKeys[k];
        // The byte cast drops the key bits above the low eight.
        dst[dstOff] = (byte) (INV_SBOX[s[tab0[0]] >>> 24] ^ (k0 >>> 24));
        dst[dstOff + 1] = (byte) (INV_SBOX[(s[tab1[0]] >>> 16) & 0xFF] ^ (k0 >>> 16));
        dst[dstOff + 2] = (byte) (INV_SBOX[(s[tab2[0]] >>> 8) & 0xFF] ^ (k0 >>> 8));
        dst[dstOff + 3] = (byte) (INV_SBOX[s[tab3[0]] & 0xFF] ^ k0);
        int k1 = roundKeys[k + 1];
        dst[dstOff + 4] = (byte) (INV_SBOX[s[tab0[1]] >>> 24] ^ (k1 >>> 24));
        dst[dstOff + 5] = (byte) (INV_SBOX[(s[tab1[1]] >>> 16) & 0xFF] ^ (k1 >>> 16));
        dst[dstOff + 6] = (byte) (INV_SBOX[(s[tab2[1]] >>> 8) & 0xFF] ^ (k1 >>> 8));
        dst[dstOff + 7] = (byte) (INV_SBOX[s[tab3[1]] & 0xFF] ^ k1);
        int k2 = roundKeys[k + 2];
        dst[dstOff + 8] = (byte) (INV_SBOX[s[tab0[2]] >>> 24] ^ (k2 >>> 24));
        dst[dstOff + 9] = (byte) (INV_SBOX[(s[tab1[2]] >>> 16) & 0xFF] ^ (k2 >>> 16));
        dst[dstOff + 10] = (byte) (INV_SBOX[(s[tab2[2]] >>> 8) & 0xFF] ^ (k2 >>> 8));
        dst[dstOff + 11] = (byte) (INV_SBOX[s[tab3[2]] & 0xFF] ^ k2);
        int k3 = roundKeys[k + 3];
        dst[dstOff + 12] = (byte) (INV_SBOX[s[tab0[3]] >>> 24] ^ (k3 >>> 24));
        dst[dstOff + 13] = (byte) (INV_SBOX[(s[tab1[3]] >>> 16) & 0xFF] ^ (k3 >>> 16));
        dst[dstOff + 14] = (byte) (INV_SBOX[(s[tab2[3]] >>> 8) & 0xFF] ^ (k3 >>> 8));
        dst[dstOff + 15] = (byte) (INV_SBOX[s[tab3[3]] & 0xFF] ^ k3);
    }

    private void advanceCounter() {
        // Wraps from cycleLength back to 1.
        if (counter < cycleLength) {
            counter++;
        } else {
            counter = 1;
        }
    }
}
