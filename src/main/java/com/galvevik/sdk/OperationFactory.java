/*
 * Maps each context type to its operation class by overloading. The compiler picks the overload
 * from the argument's static type, so a bare null argument needs a cast.
 */
package com.galvevik.sdk;

/** Builds the operation that fits the context that the app hands in. */
class OperationFactory {
    /**
     * Every payment, card or not, becomes a PaymentOperation; its method decides later whether the
     * reader is needed.
     */
    static AbstractOperation getOperation(SessionData sessionData, PaymentContext payment) {
        return new PaymentOperation(sessionData, payment);
    }

    static AbstractOperation getOperation(SessionData sessionData, ReversePaymentContext reverse) {
        return new ReverseOperation(sessionData, reverse);
    }

    static AbstractOperation getOperation(SessionData sessionData, AttachCardContext attach) {
        return new AttachCardOperation(sessionData, attach);
    }

    static AbstractOperation getOperation(SessionData sessionData, BalanceInquiryContext balance) {
        return new BalanceOperation(sessionData, balance);
    }

    static AbstractOperation getOperation(SessionData sessionData, GiftCardActivationContext giftCard) {
        return new GiftCardActivationOperation(sessionData, giftCard);
    }
}
