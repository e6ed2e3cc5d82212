package com.galvevik.sdk.hardware.reader;

import com.galvevik.sdk.hardware.reader.ttk.Settings;
import java.math.BigDecimal;

/** A payment terminal on the network that reads the card and makes the transaction itself. */
public interface ITtkReaderHandler {
    interface Result {
        boolean isSuccess();

        int getErrorCode();

        String getErrorMsg();
    }

    /** A terminal transaction, known to the server by its RRN. */
    interface PaymentOperationResult extends Result {
        String getRrn();
    }

    void setListener(ReaderListener listener);

    void start();

    void stop();

    void pause();

    boolean isConnected();

    Settings getSettings();

    boolean setSettings(Settings settings);

    void setTransactionData(String posId, int ern, String rrn, String extID, String extTranData, BigDecimal amount, String currencyCode, String description);

    PaymentOperationResult sale();

    PaymentOperationResult void_();

    PaymentOperationResult refund();

    Result settlement(String posID);
}
