/*
 * Wraps a PaymentContext as an operation: only card payments need the reader, and other methods
 * get their input type fixed from the method at construction. The setters for reader data, input
 * type and transaction id write both to the operation and to the context, so the context can be
 * saved or reported with the same values. submit then picks one of three server calls. A TTK
 * reader's external operation is re-registered by RRN, other readers' by transaction id, and
 * otherwise the payment is sent in full.
 */
package com.galvevik.sdk;

import android.content.Context;
import com.galvevik.sdk.PaymentController.Currency;
import com.galvevik.sdk.PaymentController.PaymentInputType;
import com.galvevik.sdk.PaymentController.PaymentMethod;
import com.galvevik.sdk.entities.APIPaymentActionResult;
import com.galvevik.sdk.hardware.reader.IReaderHandler;
import java.io.Serializable;

/** A payment by card through the reader, or by cash, outer card, prepaid card or another method. */
class PaymentOperation extends AbstractOperation {
    private final PaymentContext payment;

    PaymentOperation(SessionData sessionData, PaymentContext payment) {
        super(sessionData);
        // Assigned before the call below because the overridden setInputType also writes into
        // payment.
        this.payment = payment;
        // A null method throws NullPointerException here, and a non-card method with no
        // PaymentInputType constant of the same name makes valueOf throw IllegalArgumentException.
        if (payment.getMethod() != PaymentMethod.CARD)
            setInputType(PaymentInputType.valueOf(payment.getMethod().name()));
    }

    @Override
    Serializable getOperationContext() {
        return payment;
    }

    @Override
    boolean requireReader() {
        // Any method other than CARD skips the reader and goes straight to submit.
        return payment.getMethod() == PaymentMethod.CARD;
    }

    @Override
    boolean isDeferred() {
        return payment.isDeferred();
    }

    @Override
    double getAmount() {
        return payment.getAmount();
    }

    @Override
    Currency getCurrency() {
        return payment.getCurrency();
    }

    @Override
    String getAcquirerCode() {
        return payment.getAcquirerCode();
    }

    @Override
    String getDescription() {
        return payment.getDescription();
    }

    @Override
    String getExtID() {
        return payment.getExtID();
    }

    @Override
    String getExtTranData() {
        return payment.getExtTranData();
    }

    @Override
    IReaderHandler.TransactionType getChipTransactionType() {
        return IReaderHandler.TransactionType.SALE;
    }

    @Override
    void setReaderData(PaymentController.ReaderType readerType, com.galvevik.sdk.hardware.reader.ReaderInfo readerInfo, String readerData) {
        super.setReaderData(readerType, readerInfo, readerData);
        payment.setReaderData(readerType, readerInfo, readerData);
    }

    @Override
    void setInputType(PaymentInputType inputType) {
        super.setInputType(inputType);
        payment.setInputType(inputType);
    }

    @Override
    void setTransactionID(String transactionID) {
        // Kept in the context too, so a deferred payment saved with toJSON carries the id.
        super.setTransactionID(transactionID);
        payment.setTransactionID(transactionID);
    }

    /** A payment that a TTK terminal or an external app made is only registered by its id there. */
    @Override
    APIPaymentActionResult submit(Context context) {
        // A set external operation id sends only a re-registration with receipt, product and
        // fiscal data; the amount and card read are not sent.
        if (getExtOperationID() != null) {
            // TTK readers identify the operation by RRN, all others by transaction id.
            if (getReaderType() == PaymentController.ReaderType.TTK)
                return APIClient.Payment.reSubmitByRRN(context, sessionData, getExtOperationID(), payment.getPaymentProductCode(),
                        payment.getPaymentProductTextData(), payment.getPaymentProductImageData(), payment.getAuxData(), payment.getImagePath(),
                        payment.getReceiptEmail(), payment.getReceiptPhone(), payment.getExtID(), payment.getExtTranData(),
                        payment.isSuppressSignatureWaiting(), payment.isSkipFiscalization(), payment.getFiscalRouteProfile());
            return APIClient.Payment.reSubmitByTranID(context, sessionData, getExtOperationID(), payment.getPaymentProductCode(),
                    payment.getPaymentProductTextData(), payment.getPaymentProductImageData(), payment.getAuxData(), payment.getImagePath(),
                    payment.getReceiptEmail(), payment.getReceiptPhone(), payment.getExtID(), payment.getExtTranData(),
                    payment.isSuppressSignatureWaiting(), payment.isSkipFiscalization(), payment.getFiscalRouteProfile());
        }
        // Requires a currency, since its name is taken directly. The amount goes as a BigDecimal
        // rounded to that currency's scale, and the single-step EMV flag is read from the
        // controller singleton at submit time.
        return APIClient.Payment.submit(context, sessionData, getTransactionID(), payment.getCurrency().name(), payment.getDescription(),
                payment.getAmountBig(), payment.getAmountCashGotBig(), getReaderTypeName(), getReaderData(), getReaderInfo(), null,
                getInputType(), isAllowSwipeOverChip(), payment.getImagePath(), payment.getPaymentProductCode(),
                payment.getPaymentProductTextData(), payment.getPaymentProductImageData(), PaymentController.getInstance().isSingleStepEMV(),
                payment.getAuxData(), payment.getAcquirerCode(), payment.getReceiptEmail(), payment.getReceiptPhone(), payment.getExtID(),
                payment.getExtTranData(), payment.isSuppressSignatureWaiting(), payment.isSkipFiscalization(), payment.getFiscalRouteProfile());
    }
}
