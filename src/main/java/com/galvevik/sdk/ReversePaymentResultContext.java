package com.galvevik.sdk;

/** What a finished cancel or return leaves: its transaction, or its error. */
public class ReversePaymentResultContext {
    private final PaymentResultContext result;

    public ReversePaymentResultContext(PaymentResultContext result) {
        this.result = result;
    }

    public String getMessage() { return result.getMessage(); }
    public boolean isError() { return result.isError(); }
}
