package com.galvevik.sdk;

import com.galvevik.sdk.PaymentController.PaymentError;
import com.galvevik.sdk.PaymentController.PaymentInputType;
import com.galvevik.sdk.PaymentController.ReaderEvent;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

/** What the payment controller tells the app, on the main thread. */
public interface PaymentControllerListener {
    void onTransactionStarted(String transactionId);

    void onFinished(PaymentResultContext result);

    void onError(PaymentError error, String message, int code);

    void onReaderEvent(ReaderEvent event, Map<String, String> params);

    int onSelectApplication(List<String> apps);

    boolean onConfirmSchedule(List<Map.Entry<Date, Double>> steps, double totalAmount);

    boolean onScheduleCreationFailed(PaymentError error, String message, int code);

    boolean onCancellationTimeout();

    void onPinRequest();

    void onPinEntered();

    void onAutoConfigFinished(boolean success, String config, boolean isDefault);

    void onBatteryState(double level);

    PaymentInputType onSelectInputType(List<PaymentInputType> inputTypes);

    void onSwitchedToCNP();

    void onInjectFinished(boolean success);

    void onReaderConfigUpdate(String config, Hashtable<String, Object> params);

    void onReaderConfigFinished(boolean success);

    void onBarcodeScanned(String barcode);

    boolean onBLCheck(String hashPan, String last4digits);
}
