package com.galvevik.sdk;

/** A payment that can't start or go on; it may name the PaymentError that the listener gets. */
public class PaymentException extends PaymentControllerException {
    private PaymentController.PaymentError paymentError;

    public PaymentException(String message) {
        super(message);
    }

    public PaymentException(String message, Throwable cause) {
        super(message, cause);
    }

    public PaymentException(Throwable cause) {
        super(cause.getMessage(), cause);
    }

    public PaymentException(PaymentController.PaymentError paymentError) {
        super(paymentError.name());
        this.paymentError = paymentError;
    }

    public PaymentController.PaymentError getPaymentError() {
        return paymentError;
    }
}
