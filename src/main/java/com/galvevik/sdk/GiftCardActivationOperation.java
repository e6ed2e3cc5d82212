/*
 * Activates a gift card with the amount, currency and acquirer code from its context, while the
 * chip sees a sale. Submit passes the transaction id, that amount and the reader result to the
 * gift card activation call. Reader data is kept in the operation only.
 */
package com.galvevik.sdk;

import android.content.Context;
import com.galvevik.sdk.PaymentController.Currency;
import com.galvevik.sdk.entities.APIPaymentActionResult;
import com.galvevik.sdk.hardware.reader.IReaderHandler;
import java.io.Serializable;

/** Activating the presented gift card. */
class GiftCardActivationOperation extends AbstractOperation {
    private final GiftCardActivationContext giftCard;

    GiftCardActivationOperation(SessionData sessionData, GiftCardActivationContext giftCard) {
        super(sessionData);
        this.giftCard = giftCard;
    }

    @Override
    Serializable getOperationContext() {
        return giftCard;
    }

    /**
     * Unlike linking and balance inquiry, activation carries a real amount, which both the reader
     * and the server see.
     */
    @Override
    double getAmount() {
        return giftCard.getAmount();
    }

    @Override
    Currency getCurrency() {
        return giftCard.getCurrency();
    }

    @Override
    String getAcquirerCode() {
        return giftCard.getAcquirerCode();
    }

    @Override
    IReaderHandler.TransactionType getChipTransactionType() {
        return IReaderHandler.TransactionType.SALE;
    }

    @Override
    APIPaymentActionResult submit(Context context) {
        return APIClient.GiftCard.activate(context, sessionData, getTransactionID(), true, getAmount(), getReaderTypeName(),
                getReaderData(), getReaderInfo(), getInputType(), getAcquirerCode(), null);
    }
}
