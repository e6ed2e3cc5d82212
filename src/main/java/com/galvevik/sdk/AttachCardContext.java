/*
 * Carries a card-linking request's currency and acquirer code, set through chainable setters. It
 * also holds the reader result that the SDK writes back through package-private setters.
 */
package com.galvevik.sdk;

import com.galvevik.sdk.PaymentController.Currency;
import com.galvevik.sdk.PaymentController.PaymentInputType;
import com.galvevik.sdk.PaymentController.ReaderType;
import com.galvevik.sdk.hardware.reader.ReaderInfo;
import java.io.Serializable;

/** Linking a card to the account for later payments. */
public class AttachCardContext implements Serializable {
    private Currency currency;
    private String acquirerCode;
    private boolean deferred;
    private ReaderType deferredReaderType;
    private String readerData;
    private ReaderInfo readerInfo;
    private PaymentInputType inputType;

    /**
     * Each public setter returns this, so calls can be chained.
     */
    public AttachCardContext setCurrency(Currency currency) { this.currency = currency; return this; }
    public Currency getCurrency() { return currency; }
    public AttachCardContext setAcquirerCode(String acquirerCode) { this.acquirerCode = acquirerCode; return this; }
    public String getAcquirerCode() { return acquirerCode; }
    public boolean isDeferred() { return deferred; }
    public ReaderType getDeferredReaderType() { return deferredReaderType; }
    public String getReaderData() { return readerData; }
    public ReaderInfo getReaderInfo() { return readerInfo; }
    public PaymentInputType getInputType() { return inputType; }

    /**
     * The reader type is stored as deferredReaderType; AttachCardOperation calls this so the
     * context holds the same read as the operation.
     */
    void setReaderData(ReaderType readerType, ReaderInfo readerInfo, String readerData) {
        this.deferredReaderType = readerType;
        this.readerInfo = readerInfo;
        this.readerData = readerData;
    }

    void setInputType(PaymentInputType inputType) { this.inputType = inputType; }
}
