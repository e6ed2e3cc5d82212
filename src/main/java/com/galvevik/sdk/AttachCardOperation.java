/*
 * Adapts an AttachCardContext to the operation contract: there is no amount, the chip treats it as
 * a sale, and submission asks the server to create a linked card. Reader data and input type are
 * mirrored into the context as they arrive, and submit sends them with the account id of the
 * current session.
 */
package com.galvevik.sdk;

import android.content.Context;
import com.galvevik.sdk.PaymentController.Currency;
import com.galvevik.sdk.entities.APIPaymentActionResult;
import com.galvevik.sdk.hardware.reader.IReaderHandler;
import java.io.Serializable;

/** Linking the presented card to the account. */
class AttachCardOperation extends AbstractOperation {
    private final AttachCardContext attach;

    AttachCardOperation(SessionData sessionData, AttachCardContext attach) {
        super(sessionData);
        this.attach = attach;
    }

    @Override
    Serializable getOperationContext() {
        return attach;
    }

    @Override
    boolean isDeferred() {
        return attach.isDeferred();
    }

    /**
     * Linking charges nothing, so the amount is always zero.
     */
    @Override
    double getAmount() {
        return 0;
    }

    @Override
    Currency getCurrency() {
        return attach.getCurrency();
    }

    @Override
    String getAcquirerCode() {
        return attach.getAcquirerCode();
    }

    @Override
    IReaderHandler.TransactionType getChipTransactionType() {
        return IReaderHandler.TransactionType.SALE;
    }

    @Override
    void setReaderData(PaymentController.ReaderType readerType, com.galvevik.sdk.hardware.reader.ReaderInfo readerInfo, String readerData) {
        super.setReaderData(readerType, readerInfo, readerData);
        attach.setReaderData(readerType, readerInfo, readerData);
    }

    @Override
    void setInputType(PaymentController.PaymentInputType inputType) {
        super.setInputType(inputType);
        attach.setInputType(inputType);
    }

    @Override
    APIPaymentActionResult submit(Context context) {
        // Falls back to 0 when the session has no auth result or that result has no account, so a
        // missing login does not throw here.
        int posId = sessionData.getAuthResult() == null || sessionData.getAuthResult().getAccount() == null ? 0 : sessionData.getAuthResult().getAccount().getID();
        return APIClient.LinkedCard.Create(context, sessionData, posId, getReaderTypeName(), getReaderData(), getReaderInfo(), getInputType(), getAcquirerCode());
    }
}
