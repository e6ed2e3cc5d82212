/*
 * Commands the payment code sends to a card reader: lifecycle, sound, keys and configuration,
 * amount and accepted interfaces, card reads, EMV transactions and Mifare block access. Results
 * come back through the ReaderListener given to setListener rather than as return values. The
 * exceptions are the array key injection, the signature and the Mifare calls, which return their
 * result directly.
 */
package com.galvevik.sdk.hardware.reader;

import com.galvevik.sdk.PaymentController;
import com.galvevik.sdk.entities.ReaderSignatureData;
import java.util.Hashtable;

/** A card reader that the payment controller drives; it answers through its ReaderListener. */
public interface IReaderHandler {
    /**
     * ReverseOperation picks CANCEL for a cancel and RETURN for anything else.
     */
    enum TransactionType {
        SALE,
        CANCEL,
        RETURN,
        BALANCE
    }

    void setListener(ReaderListener listener);

    void start();

    void stop();

    void pause();

    void resume();

    boolean isConnected();

    void setSoundEnabled(boolean enabled);

    /**
     * Declared to throw InterruptedException, so it may block the calling thread.
     */
    boolean injectKeys(String[] keys) throws InterruptedException;

    void injectKeys(Hashtable<String, String> data);

    void generateKeys();

    /**
     * Also declared to throw InterruptedException. The request object it takes lets another thread
     * wait on awaitSignature for the result.
     */
    boolean getSignature(ReaderSignatureData readerSignatureData) throws InterruptedException;

    void setConfig(String data);

    void setAmount(TransactionType type, double value, String currency, int decimalPoint);

    void setCurrencyName(String currencyName);

    void setAcceptSwipe(boolean accept);

    void setAcceptChip(boolean accept);

    void setAcceptNFC(boolean accept);

    void requestInsertCard();

    void readCardPan();

    void readCardPanHash();

    void startEMVTransaction(TransactionType type, double amount, String currency, int decimalPoint);

    void finalizeTransaction();

    void startAutoConfig();

    void setCustomReaderParams(Hashtable<String, Object> data);

    boolean startMifare(int timeout);

    byte[] getMifareUID();

    boolean authenticateMifare(int blockNumber, byte[] key, PaymentController.MifareKeyType keyType);

    byte[] readMifareData(int blockNumber);

    boolean writeMifareData(int blockNumber, byte[] data);

    void finishMifare();
}
