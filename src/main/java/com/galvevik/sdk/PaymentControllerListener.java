package com.galvevik.sdk;

import com.galvevik.sdk.PaymentController.PaymentError;
import com.galvevik.sdk.PaymentController.PaymentInputType;
import com.galvevik.sdk.PaymentController.ReaderEvent;
import com.galvevik.sdk.entities.TransactionItem;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

/**
 * What the payment controller tells the app, on the main thread. By default the controller's callbacks (onX)
 * hand on to the plain ones below them: a reader event is shown as a message, a result asks for a signature
 * where it requires one, shows its QR and finishes the payment or the reverse, and an error finishes them too.
 */
public interface PaymentControllerListener {
    default void onTransactionStarted(String transactionId) {}

    default void onFinished(PaymentResultContext result) {
        TransactionItem item = result.getTransactionItem();
        if (result.isRequiresSignature())
            needSign(new NeedSignContext(item));
        if (item != null && item.getExternalPayment() != null && !item.getExternalPayment().getQr().isEmpty())
            showQr(item.getExternalPayment().getQr().get(0).getValue());
        finish(result);
    }

    default void onError(PaymentError error, String message, int code) {
        finish(new PaymentResultContext().setError(message != null ? message : String.valueOf(error)));
    }

    /** Finishes the reverse when the controller's operation was one, else the payment. */
    private void finish(PaymentResultContext result) {
        if (PaymentController.getInstance().isReverseStarted())
            finishReverse(new ReversePaymentResultContext(result));
        else
            finishPayment(result);
    }

    default void onReaderEvent(ReaderEvent event, Map<String, String> params) {
        showMessage(event.name());
    }

    default int onSelectApplication(List<String> apps) { return 0; }

    default boolean onConfirmSchedule(List<Map.Entry<Date, Double>> steps, double totalAmount) { return true; }

    default boolean onScheduleCreationFailed(PaymentError error, String message, int code) { return false; }

    default boolean onCancellationTimeout() { return false; }

    default void onPinRequest() {}

    default void onPinEntered() {}

    default void onAutoConfigFinished(boolean success, String config, boolean isDefault) {}

    default void onBatteryState(double level) {}

    default PaymentInputType onSelectInputType(List<PaymentInputType> inputTypes) {
        return inputTypes == null || inputTypes.isEmpty() ? null : inputTypes.get(0);
    }

    default void onSwitchedToCNP() {}

    default void onInjectFinished(boolean success) {}

    default void onReaderConfigUpdate(String config, Hashtable<String, Object> params) {}

    default void onReaderConfigFinished(boolean success) {}

    default void onBarcodeScanned(String barcode) {}

    default boolean onBLCheck(String hashPan, String last4digits) { return true; }

    default void finishPayment(PaymentResultContext result) {}

    default void finishReverse(ReversePaymentResultContext result) {}

    default void showMessage(String message) {}

    default void needSign(NeedSignContext context) {}

    default void showQr(String url) {}

    default void needReaderSelection() {}

    default void setState(PaymentController.State state) {}
}
