package com.lorririo.sdk.crypto;

import java.io.Serializable;

/**
 * The request of a WrappedEntry session, which is also its receipt: its currency, its acquirer and whether it
 * may be used by itself. Nothing in this project makes one, so its values stay unset.
 */
class Credentials implements Serializable {
    private ApiConstants.Account2 card;
    private String acquirerCode;
    private boolean usable;

    ApiConstants.Account2 getCard() {
        return card;
    }

    String getAcquirerCode() {
        return acquirerCode;
    }

    /** Whether the entry may be used whatever its own flag says. */
    boolean setLayerPaint() {
        return usable;
    }
}
