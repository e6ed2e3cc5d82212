/*
 * Exposes the currency, amount and acquirer code of a gift card activation through getters.
 */
package com.galvevik.sdk;

import com.galvevik.sdk.PaymentController.Currency;
import java.io.Serializable;

/** Activating a gift card for an amount. */
public class GiftCardActivationContext implements Serializable {
    private Currency currency;
    private double amount;
    private String acquirerCode;

    public Currency getCurrency() { return currency; }
    public double getAmount() { return amount; }
    public String getAcquirerCode() { return acquirerCode; }
}
