/*
 * Holds the state that every operation kind shares while the reader and server handle it, and
 * leaves each subclass to supply its context object, amount, currency, acquirer code, chip
 * transaction type and submit call. The defaults make an operation need the reader. They also make
 * it not deferred, accepting chip, contactless and swipe, and without a description or external
 * ids; subclasses override only what differs. Reader results arrive through setReaderData and
 * setInputType, which subclasses may override to copy into their context, and submit later reads
 * them back through the getters.
 */
package com.galvevik.sdk;

import android.content.Context;
import com.galvevik.sdk.PaymentController.Currency;
import com.galvevik.sdk.PaymentController.PaymentInputType;
import com.galvevik.sdk.PaymentController.ReaderType;
import com.galvevik.sdk.entities.APIPaymentActionResult;
import com.galvevik.sdk.hardware.reader.IReaderHandler;
import com.galvevik.sdk.hardware.reader.ReaderInfo;
import java.io.Serializable;

/**
 * One operation of the payment worker: what the reader may accept for it, the card data that it
 * gathered, and the request that submits it to the processing server.
 */
abstract class AbstractOperation {
    /**
     * Shared with subclasses, whose submit methods pass it on to the server calls.
     */
    protected final SessionData sessionData;
    private String transactionID;
    private String extOperationID;
    private String hashPan;
    private String last4digits;
    private ReaderType readerType;
    private ReaderInfo readerInfo;
    private String readerData;
    private PaymentInputType inputType;
    /**
     * False until setAllowSwipeOwerChip is called; PaymentOperation sends it with a full
     * submission.
     */
    private boolean allowSwipeOverChip;

    AbstractOperation(SessionData sessionData) {
        this.sessionData = sessionData;
    }

    abstract Serializable getOperationContext();

    abstract APIPaymentActionResult submit(Context context);

    abstract double getAmount();

    abstract Currency getCurrency();

    abstract String getAcquirerCode();

    abstract IReaderHandler.TransactionType getChipTransactionType();

    /** Card operations go through the reader; the others go straight to the server. */
    boolean requireReader() {
        return true;
    }

    boolean isDeferred() {
        return false;
    }

    boolean acceptEMV() {
        return true;
    }

    boolean acceptNFC() {
        return true;
    }

    boolean acceptSwipe() {
        return true;
    }

    /** The cardholder's receipt number in the reader; the server numbers its own. */
    int getERN() {
        return 0;
    }

    String getDescription() {
        return null;
    }

    String getExtID() {
        return null;
    }

    String getExtTranData() {
        return null;
    }

    String getTransactionID() {
        return transactionID;
    }

    void setTransactionID(String transactionID) {
        this.transactionID = transactionID;
    }

    String getExtOperationID() {
        return extOperationID;
    }

    void setExtOperationID(String extOperationID) {
        this.extOperationID = extOperationID;
    }

    String getHashPan() {
        return hashPan;
    }

    void setHashPan(String hashPan) {
        this.hashPan = hashPan;
    }

    void setLast4digits(String last4digits) {
        this.last4digits = last4digits;
    }

    ReaderType getReaderType() {
        return readerType;
    }

    ReaderInfo getReaderInfo() {
        return readerInfo;
    }

    String getReaderData() {
        return readerData;
    }

    /**
     * Sets the reader type, its info and the raw read together, so the three describe the same
     * read; subclass overrides call this through super before copying into their context.
     */
    void setReaderData(ReaderType readerType, ReaderInfo readerInfo, String readerData) {
        this.readerType = readerType;
        this.readerInfo = readerInfo;
        this.readerData = readerData;
    }

    PaymentInputType getInputType() {
        return inputType;
    }

    void setInputType(PaymentInputType inputType) {
        this.inputType = inputType;
    }

    boolean isAllowSwipeOverChip() {
        return allowSwipeOverChip;
    }

    void setAllowSwipeOwerChip(boolean allow) {
        allowSwipeOverChip = allow;
    }

    /** A retry reads the card again. */
    void prepareRetry() {
        // Only the read data, input type and external operation id are cleared, while the
        // transaction id, hash, last four digits, reader type and reader info stay; the fields are
        // written directly, so subclass setter overrides are not called here.
        readerData = null;
        inputType = null;
        extOperationID = null;
    }

    String getReaderTypeName() {
        // Null until a reader type has been recorded, as for a payment made without a card;
        // otherwise the reader type's own name string.
        return readerType == null ? null : readerType.getType();
    }
}
