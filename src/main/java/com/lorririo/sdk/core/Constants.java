package com.lorririo.sdk.core;

/** Constants of the SDK that its entities compare with. */
public final class Constants {
    private Constants() {
    }

    /** The kind of a payment option in the account settings. */
    public enum PaymentType {
        CARD, CASH, TRANSFER
    }
}
