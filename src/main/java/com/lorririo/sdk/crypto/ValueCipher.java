package com.lorririo.sdk.crypto;

import android.content.Context;

import com.lorririo.sdk.json.TransactionJson;
import com.lorririo.sdk.json.UserNotAuthException;

import java.io.Serializable;
import java.nio.ByteBuffer;

/**
 * A payment session of a CipherDelegate. This project holds only its static part: its session members are
 * written here with the plainest bodies (no currency, amount, description, receipt or request), as nothing
 * shows what they answer.
 */
public class ValueCipher extends SoftposSession {

    private static final byte[] encodedTable = null;
    private static final int decodeKey;
    private static final byte[] keyBytes;
    private static final int seedOffset;
    private static int decodeCounter;
    private static int decodeStride;
    private static int cycleIndex;
    private static int cycleStep;
    private static char[] charTable;
    private static long tableSeed;
    private CipherDelegate delegate;

    static {
        try {
            decodeKey = 0;
            keyBytes = null;
            seedOffset = 0;
            loadKeyBytes();
            decodeCounter = 0;
            decodeStride = 1;
            loadDecodeState();
            cycleIndex = 0;
            cycleStep = 1;
            // The char table is packed into a byte string and unpacked as big-endian chars.
            char[] cs = new char[1963];
            ByteBuffer.wrap(""
                    .getBytes("ISO-8859-1")).asCharBuffer().get(cs, 0, 1963);
            charTable = cs;
            tableSeed = -7944879901203688853L;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    ValueCipher(LoginCredentials credentials, CipherDelegate delegate) {
        super(credentials);
        this.delegate = delegate;
    }

    @Override
    ApiConstants.Account2 getCard() {
        return null;
    }

    @Override
    double getAmount() {
        return 0;
    }

    @Override
    String getAcquirerCode() {
        return null;
    }

    @Override
    String getDescription() {
        return null;
    }

    @Override
    Serializable getReceipt() {
        return null;
    }

    @Override
    TransactionJson getSoftposInitListener(Context context) throws UserNotAuthException {
        return null;
    }

    @Override
    int getTransactionType() {
        return 0;
    }

    // The key bytes and decode key are final and set above; the encoded data of this copy is empty, so there
    // is nothing more to load.
    static void loadKeyBytes() {
    }

    static void loadDecodeState() {
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
