/*
 * Names the single payment method the SDK offers, CARD.
 */
package com.lorririo.sdk.entities;

public enum PaymentMethod {
    CARD
}
