/*
 * Runs a balance inquiry: the chip sees a BALANCE transaction with zero amount, and submit sends
 * the transaction id and the reader result to the balance call. Reader data stays in the
 * operation; the context only supplies currency and acquirer code.
 */
package com.galvevik.sdk;

import android.content.Context;
import com.galvevik.sdk.PaymentController.Currency;
import com.galvevik.sdk.entities.APIPaymentActionResult;
import com.galvevik.sdk.hardware.reader.IReaderHandler;
import java.io.Serializable;

/** Asking the balance of the presented card. */
class BalanceOperation extends AbstractOperation {
    private final BalanceInquiryContext balance;

    BalanceOperation(SessionData sessionData, BalanceInquiryContext balance) {
        super(sessionData);
        this.balance = balance;
    }

    @Override
    Serializable getOperationContext() {
        return balance;
    }

    @Override
    double getAmount() {
        return 0;
    }

    @Override
    Currency getCurrency() {
        return balance.getCurrency();
    }

    @Override
    String getAcquirerCode() {
        return balance.getAcquirerCode();
    }

    @Override
    IReaderHandler.TransactionType getChipTransactionType() {
        // The chip reader runs a BALANCE transaction rather than a sale.
        return IReaderHandler.TransactionType.BALANCE;
    }

    @Override
    APIPaymentActionResult submit(Context context) {
        return APIClient.Balance.inquiry(context, sessionData, getTransactionID(), getReaderTypeName(), getReaderData(), getReaderInfo(), getInputType(), getAcquirerCode());
    }
}
