/*
 * Holds what the caller asks of a reverse: which transaction, cancel or return, amount, currency,
 * receipt contacts and extra data. ReverseOperation reads it field by field and returns it as its
 * operation context.
 */
package com.galvevik.sdk;

import com.galvevik.sdk.PaymentController.Currency;
import com.galvevik.sdk.PaymentController.ReverseAction;
import java.io.Serializable;
import org.json.JSONException;
import org.json.JSONObject;

/** A cancel or return of an earlier transaction; no return amount means the whole of it. */
public class ReversePaymentContext implements Serializable {
    private String transactionID;
    private ReverseAction action;
    /**
     * Null makes ReverseOperation use the transaction's remaining amount; a smaller value makes
     * the reverse partial.
     */
    private Double returnAmount;
    private Currency currency;
    /**
     * Held as JSON text, so the field serializes along with the context.
     */
    private String auxData;
    private String receiptEmail;
    private String receiptPhone;
    private String extID;
    private String acquirerCode;
    private boolean nfc;
    private boolean skipFiscalization;

    public String getTransactionID() { return transactionID; }
    public void setTransactionID(String transactionID) { this.transactionID = transactionID; }
    public ReverseAction getAction() { return action; }
    public void setAction(ReverseAction action) { this.action = action; }
    public Double getReturnAmount() { return returnAmount; }
    public void setReturnAmount(Double returnAmount) { this.returnAmount = returnAmount; }
    public Currency getCurrency() { return currency; }
    public void setCurrency(Currency currency) { this.currency = currency; }

    public JSONObject getAuxData() {
        try {
            // Parses anew on each call, so edits to the returned object are not stored back; text
            // that fails to parse reads as null.
            return auxData == null ? null : new JSONObject(auxData);
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Stores the object's text at call time; later changes to the passed object are not seen.
     */
    public void setAuxData(JSONObject auxData) { this.auxData = auxData == null ? null : auxData.toString(); }
    public String getReceiptEmail() { return receiptEmail; }
    public void setReceiptEmail(String receiptEmail) { this.receiptEmail = receiptEmail; }
    public String getReceiptPhone() { return receiptPhone; }
    public void setReceiptPhone(String receiptPhone) { this.receiptPhone = receiptPhone; }
    public String getExtID() { return extID; }
    public void setExtID(String extID) { this.extID = extID; }
    public String getAcquirerCode() { return acquirerCode; }
    /** Whether only a contactless card may be presented for the reverse. */
    public boolean getNFC() { return nfc; }
    public boolean getSkipFiscalization() { return skipFiscalization; }
    public void setSkipFiscalization(boolean skipFiscalization) { this.skipFiscalization = skipFiscalization; }
}
