/*
 * Holds the currency and acquirer code for a balance inquiry; each setter returns this so calls
 * can be chained.
 */
package com.galvevik.sdk;

import com.galvevik.sdk.PaymentController.Currency;
import java.io.Serializable;

/** Asking a card's balance. */
public class BalanceInquiryContext implements Serializable {
    private Currency currency;
    private String acquirerCode;

    public BalanceInquiryContext setCurrency(Currency currency) { this.currency = currency; return this; }
    public Currency getCurrency() { return currency; }
    public BalanceInquiryContext setAcquirerCode(String acquirerCode) { this.acquirerCode = acquirerCode; return this; }
    public String getAcquirerCode() { return acquirerCode; }
}
