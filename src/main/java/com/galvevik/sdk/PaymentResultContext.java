/*
 * Collects what an operation ended with, filled through setters and read by the listener; an error
 * result may carry only a message and the error flag. Some setters return this, so an error or
 * card hash can be set in one chained expression.
 */
package com.galvevik.sdk;

import com.galvevik.sdk.entities.LinkedCard;
import com.galvevik.sdk.entities.ScheduleItem;
import com.galvevik.sdk.entities.TransactionItem;
import java.io.Serializable;

/** What a finished operation leaves: the transaction, a linked card, a schedule or deferred data. */
public class PaymentResultContext implements Serializable {
    private TransactionItem transactionItem;
    private LinkedCard attachedCard;
    private ScheduleItem scheduleItem;
    private boolean requiresSignature;
    private String cardHash;
    private String tranId;
    private String deferredData;
    private String message;
    private boolean error;

    public TransactionItem getTransactionItem() { return transactionItem; }
    public void setTransactionItem(TransactionItem transactionItem) { this.transactionItem = transactionItem; }
    public void setAttachedCard(LinkedCard attachedCard) { this.attachedCard = attachedCard; }
    public void setScheduleItem(ScheduleItem scheduleItem) { this.scheduleItem = scheduleItem; }
    public boolean isRequiresSignature() { return requiresSignature; }
    public void setRequiresSignature(boolean requiresSignature) { this.requiresSignature = requiresSignature; }
    public PaymentResultContext setCardHash(String cardHash) { this.cardHash = cardHash; return this; }
    public String getTranId() { return tranId; }
    public PaymentResultContext setTranId(String tranId) { this.tranId = tranId; return this; }
    public void setDeferredData(String deferredData) { this.deferredData = deferredData; }

    /** The error's message, or else the transaction as the server describes it. */
    public String getMessage() { return message != null || transactionItem == null ? message : transactionItem.toString(); }
    public boolean isError() { return error; }
    /**
     * Sets the flag even when the message is null; getMessage then falls back to the transaction
     * text, e.g. setError(null) on a result with a transaction item yields that item's toString.
     */
    public PaymentResultContext setError(String message) { this.error = true; this.message = message; return this; }
}
