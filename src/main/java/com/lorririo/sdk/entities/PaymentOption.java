package com.lorririo.sdk.entities;

import com.lorririo.sdk.core.Constants;
import com.lorririo.sdk.json.AccountSource;

import java.io.Serializable;

/** A payment option of the account: card, cash or transfer. */
public final class PaymentOption implements Serializable {
    private final Constants.PaymentType type;

    public PaymentOption(AccountSource.PaymentEntry entry) {
        this.type = entry.getType();
    }
}
