/*
 * Describes one payment as the app sets it up. After the reader runs, it also holds the card read,
 * input type and transaction id that the SDK writes back. Amounts are kept as doubles and turned
 * into BigDecimal for submission, aux data is kept as JSON text, and the creation time is fixed
 * when the object is built. A deferred payment is saved with toJSON and rebuilt with fromJSON, the
 * only shown code that sets deferred.
 */
package com.galvevik.sdk;

import com.galvevik.sdk.PaymentController.Currency;
import com.galvevik.sdk.PaymentController.PaymentInputType;
import com.galvevik.sdk.PaymentController.PaymentMethod;
import com.galvevik.sdk.PaymentController.ReaderType;
import com.galvevik.sdk.hardware.reader.ReaderInfo;
import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

/** What a payment is: amount, currency, method and what goes with it to the server. */
public class PaymentContext implements Serializable {
    private double amount;
    /**
     * Null means no cash figure was given; getAmountCashGotBig then returns null rather than zero.
     */
    private Double amountCashGot;
    private Currency currency;
    private PaymentMethod method;
    private String description;
    /**
     * Stored as text so the object stays Serializable; getAuxData parses it again on each call.
     */
    private String auxData;
    private String receiptEmail;
    private String receiptPhone;
    private String extID;
    private String extTranData;
    private String acquirerCode;
    private String imagePath;
    private String paymentProductCode;
    private Map<String, String> paymentProductTextData;
    private Map<String, String> paymentProductImageData;
    private boolean suppressSignatureWaiting;
    private boolean skipFiscalization;
    private String fiscalRouteProfile;
    private String transactionID;
    private boolean deferred;
    private String deferredInvoice;
    private ReaderType deferredReaderType;
    private String readerData;
    private ReaderInfo readerInfo;
    private PaymentInputType inputType;
    /**
     * Fixed at construction and changed only by fromJSON, which restores the saved time.
     */
    private final Date created = new Date();

    public double getAmount() { return amount; }
    public void setAmount(double amount) { this.amount = amount; }
    /**
     * Without a currency the amount is converted as is; with one it is rounded half up to the
     * scale that currency.getE() returns, e.g. 10.005 at scale 2 becomes 10.01. BigDecimal.valueOf
     * uses the double's shortest decimal text, so 0.1 stays 0.1.
     */
    public BigDecimal getAmountBig() { return currency == null ? BigDecimal.valueOf(amount) : BigDecimal.valueOf(amount).setScale(currency.getE(), java.math.RoundingMode.HALF_UP); }
    public BigDecimal getAmountCashGotBig() { return amountCashGot == null ? null : BigDecimal.valueOf(amountCashGot); }
    public Currency getCurrency() { return currency; }
    public void setCurrency(Currency currency) { this.currency = currency; }
    public PaymentMethod getMethod() { return method; }
    public void setMethod(PaymentMethod method) { this.method = method; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }

    public JSONObject getAuxData() {
        try {
            // Text that fails to parse yields null, the same as no aux data, so callers can't tell
            // the two cases apart.
            return auxData == null ? null : new JSONObject(auxData);
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * A null JSON object clears the stored text.
     */
    public void setAuxData(JSONObject auxData) { this.auxData = auxData == null ? null : auxData.toString(); }
    public String getReceiptEmail() { return receiptEmail; }
    public void setReceiptEmail(String receiptEmail) { this.receiptEmail = receiptEmail; }
    public String getReceiptPhone() { return receiptPhone; }
    public void setReceiptPhone(String receiptPhone) { this.receiptPhone = receiptPhone; }
    public String getExtID() { return extID; }
    public void setExtID(String extID) { this.extID = extID; }
    public String getExtTranData() { return extTranData; }
    public String getAcquirerCode() { return acquirerCode; }
    public void setAcquirerCode(String acquirerCode) { this.acquirerCode = acquirerCode; }
    public String getImagePath() { return imagePath; }
    public String getPaymentProductCode() { return paymentProductCode; }
    public Map<String, String> getPaymentProductTextData() { return paymentProductTextData; }
    public Map<String, String> getPaymentProductImageData() { return paymentProductImageData; }
    public boolean isSuppressSignatureWaiting() { return suppressSignatureWaiting; }
    public boolean isSkipFiscalization() { return skipFiscalization; }
    public String getFiscalRouteProfile() { return fiscalRouteProfile; }
    public String getTransactionID() { return transactionID; }
    public void setTransactionID(String transactionID) { this.transactionID = transactionID; }
    public boolean isDeferred() { return deferred; }
    public String getDeferredInvoice() { return deferredInvoice; }
    public void setDeferredInvoice(String deferredInvoice) { this.deferredInvoice = deferredInvoice; }
    public ReaderType getDeferredReaderType() { return deferredReaderType; }
    public String getReaderData() { return readerData; }
    public ReaderInfo getReaderInfo() { return readerInfo; }
    public PaymentInputType getInputType() { return inputType; }
    public Date getCreated() { return created; }

    /** The card data that a reader read for this payment. */
    void setReaderData(ReaderType readerType, ReaderInfo readerInfo, String readerData) {
        // Stored as deferredReaderType, which toJSON writes under the ReaderType key.
        this.deferredReaderType = readerType;
        this.readerInfo = readerInfo;
        this.readerData = readerData;
    }

    void setInputType(PaymentInputType inputType) { this.inputType = inputType; }

    /** A deferred payment as text, to be submitted later through submitDeferred. */
    public JSONObject toJSON() throws JSONException {
        // org.json drops a key whose value is null, so unset fields are absent and fromJSON checks
        // has() for them. Enums go in by name, except the input type, which goes in by its numeric
        // value. A NaN or infinite amount makes put throw JSONException.
        return new JSONObject().put("CLASS", PaymentContext.class.getName())
                .put("Amount", amount).put("AmountCashGot", amountCashGot)
                .put("Currency", currency == null ? null : currency.name())
                .put("Method", method == null ? null : method.name())
                .put("Description", description).put("AuxData", auxData)
                .put("ReceiptEmail", receiptEmail).put("ReceiptPhone", receiptPhone)
                .put("ExtID", extID).put("ExtTranData", extTranData).put("AcquirerCode", acquirerCode)
                .put("TransactionID", transactionID).put("DeferredInvoice", deferredInvoice)
                .put("ReaderType", deferredReaderType == null ? null : deferredReaderType.name())
                .put("ReaderData", readerData)
                .put("InputType", inputType == null ? null : inputType.getValue())
                .put("Created", created.getTime());
    }

    public void fromJSON(String s) throws JSONException {
        JSONObject j = new JSONObject(s);
        // A missing amount reads as NaN, not zero.
        amount = j.optDouble("Amount");
        amountCashGot = j.has("AmountCashGot") ? j.getDouble("AmountCashGot") : null;
        // The cash figure, currency, method, reader type and input type are read only when their
        // keys exist, else left null; an unknown enum name makes valueOf throw
        // IllegalArgumentException rather than JSONException.
        currency = j.has("Currency") ? Currency.valueOf(j.getString("Currency")) : null;
        method = j.has("Method") ? PaymentMethod.valueOf(j.getString("Method")) : null;
        // optString with a null fallback returns null for a missing key, matching how toJSON
        // leaves nulls out.
        description = j.optString("Description", null);
        auxData = j.optString("AuxData", null);
        receiptEmail = j.optString("ReceiptEmail", null);
        receiptPhone = j.optString("ReceiptPhone", null);
        extID = j.optString("ExtID", null);
        extTranData = j.optString("ExtTranData", null);
        acquirerCode = j.optString("AcquirerCode", null);
        transactionID = j.optString("TransactionID", null);
        deferredInvoice = j.optString("DeferredInvoice", null);
        deferredReaderType = j.has("ReaderType") ? ReaderType.valueOf(j.getString("ReaderType")) : null;
        readerData = j.optString("ReaderData", null);
        inputType = j.has("InputType") ? PaymentInputType.fromValue(j.getInt("InputType")) : null;
        // Without a saved time, the construction time stays.
        created.setTime(j.optLong("Created", created.getTime()));
        // Anything restored from JSON counts as deferred, which PaymentOperation.isDeferred then
        // reports.
        deferred = true;
    }
}
