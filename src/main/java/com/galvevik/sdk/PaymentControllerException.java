package com.galvevik.sdk;

/** A call that the payment controller refuses in its present state. */
public class PaymentControllerException extends Exception {
    public PaymentControllerException(String message) {
        super(message);
    }

    public PaymentControllerException(String message, Throwable cause) {
        super(message, cause);
    }
}
