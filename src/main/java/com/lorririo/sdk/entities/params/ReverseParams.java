/*
 * Mutable parameters for reversing an earlier transaction, filled through fluent setters that each
 * return this for chaining. Getters mostly return what was stored, but getReverseAction falls back
 * to VOID when nothing was set. Aux data is kept as JSON text and parsed again on each getAuxData
 * call. amount starts at zero and cardWaitingTimeout at 30, while every other field starts as null
 * or false.
 */
package com.lorririo.sdk.entities.params;

import com.lorririo.serial.AmountValidator;
import com.lorririo.sdk.entities.Currency;
import com.lorririo.sdk.entities.ReverseAction;

import java.math.BigDecimal;

import org.json.JSONException;
import org.json.JSONObject;

public final class ReverseParams extends SoftposParams<ReverseParams> {
    private boolean skipFiscalization;
    private String extId;
    private boolean suppressSignatureWaiting;
    private String receiptPhone;
    private String receiptEmail;
    private String transactionId;
    private Currency currency;
    private String extTranData;
    private ReverseAction reverseAction;
    private String auxDataJson;
    /**
     * Default used until setCardWaitingTimeout runs; the setter accepts any int, including zero or
     * negative values.
     */
    private int cardWaitingTimeout = 30;
    /**
     * Starts at zero rather than null, but setAmount stores null if given null, so getAmount can
     * then return null.
     */
    private BigDecimal amount = BigDecimal.ZERO;


    public int getCardWaitingTimeout() {
        return this.cardWaitingTimeout;
    }


    public ReverseParams setCardWaitingTimeout(int cardWaitingTimeout) {
        this.cardWaitingTimeout = cardWaitingTimeout;
        return this;
    }

    public String getTransactionId() {
        return this.transactionId;
    }


    /**
     * Stored without a format check; null is accepted.
     */
    public ReverseParams setTransactionId(String transactionId) {
        this.transactionId = transactionId;
        return this;
    }

    public ReverseAction getReverseAction() {
        // An unset action, or one set to null, reads back as VOID, so callers never get null here.
        return this.reverseAction == null ? ReverseAction.VOID : this.reverseAction;
    }


    public ReverseParams setReverseAction(ReverseAction action) {
        this.reverseAction = action;
        return this;
    }

    public Currency getCurrency() {
        return this.currency;
    }


    public ReverseParams setCurrency(Currency currency) {
        this.currency = currency;
        return this;
    }

    public BigDecimal getAmount() {
        return this.amount;
    }


    public ReverseParams setAmount(BigDecimal amount) {
        this.amount = amount;
        return this;
    }

    public String getReceiptEmail() {
        return this.receiptEmail;
    }


    public ReverseParams setReceiptEmail(String receiptEmail) {
        this.receiptEmail = receiptEmail;
        return this;
    }

    public String getReceiptPhone() {
        return this.receiptPhone;
    }


    public ReverseParams setReceiptPhone(String receiptPhone) {
        this.receiptPhone = receiptPhone;
        return this;
    }

    public JSONObject getAuxData() {
        // Returns null when no text is stored, when AmountValidator.isNotEmpty rejects it, or when
        // parsing fails; each call builds a new JSONObject, so editing the result leaves the
        // stored data unchanged.
        if (AmountValidator.isNotEmpty(this.auxDataJson)) {
            try {
                return new JSONObject(this.auxDataJson);
            } catch (JSONException e) {
                return null;
            }
        }
        return null;
    }


    public ReverseParams setAuxData(JSONObject auxData) {
        // Keeps the JSON text, not the object, so later edits to the passed JSONObject are not
        // seen; null clears the stored data.
        this.auxDataJson = auxData == null ? null : auxData.toString();
        return this;
    }

    public String getExtId() {
        return this.extId;
    }


    public ReverseParams setExtId(String extId) {
        this.extId = extId;
        return this;
    }

    public String getExtTranData() {
        return this.extTranData;
    }


    public ReverseParams setExtTranData(String extTranData) {
        this.extTranData = extTranData;
        return this;
    }

    public boolean isSuppressSignatureWaiting() {
        return this.suppressSignatureWaiting;
    }


    public ReverseParams setSuppressSignatureWaiting(boolean suppressSignatureWaiting) {
        this.suppressSignatureWaiting = suppressSignatureWaiting;
        return this;
    }

    public boolean isSkipFiscalization() {
        return this.skipFiscalization;
    }


    public ReverseParams setSkipFiscalization(boolean skipFiscalization) {
        this.skipFiscalization = skipFiscalization;
        return this;
    }
}
