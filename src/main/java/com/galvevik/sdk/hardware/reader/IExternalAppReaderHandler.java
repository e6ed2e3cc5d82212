package com.galvevik.sdk.hardware.reader;

import com.galvevik.sdk.AttachCardContext;
import com.galvevik.sdk.PaymentContext;
import com.galvevik.sdk.ReversePaymentContext;
import com.galvevik.sdk.hardware.reader.external_app.softpos.Settings;

/** A payment app on the same device that reads the card and makes the transaction itself. */
public interface IExternalAppReaderHandler {
    /** What the app answered; the transaction id is its own. */
    interface PaymentOperationResult {
        boolean isSuccess();

        int getErrorCode();

        String getErrorMsg();

        String getResultTranID();

        String getPanHash();
    }

    void setListener(ReaderListener listener);

    void start();

    void stop();

    void pause();

    boolean isConnected();

    boolean setSettings(Settings settings);

    PaymentOperationResult sale(PaymentContext paymentContext);

    PaymentOperationResult void_(ReversePaymentContext reverseContext);

    PaymentOperationResult refund(ReversePaymentContext reverseContext);

    PaymentOperationResult createLinkedCard(AttachCardContext attachContext);
}
