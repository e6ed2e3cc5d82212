// Stand-in for the SoftPOS payment app that the SDK hands card payments to: the app isn't
// installed here, so the reader never connects, no operation comes back and each account
// action fails.
package com.galvevik.sdk.hardware.reader.external_app.softpos;

import android.content.Context;
import com.galvevik.sdk.AttachCardContext;
import com.galvevik.sdk.PaymentContext;
import com.galvevik.sdk.RegistrationCallback;
import com.galvevik.sdk.ReversePaymentContext;
import com.galvevik.sdk.SoftposActionCallback;
import com.galvevik.sdk.hardware.reader.IExternalAppReaderHandler;
import com.galvevik.sdk.hardware.reader.ReaderListener;
import java.util.Hashtable;

public class SoftposReader implements IExternalAppReaderHandler {
    private static final String NOT_INSTALLED = "SoftPOS app is not installed";
    private static SoftposReader instance;

    public static synchronized SoftposReader getInstance(Context context) {
        if (instance == null)
            instance = new SoftposReader();
        return instance;
    }

    public void subscribe() {}
    public void unSubscribe() {}
    public void startAutoConfig() {}
    public void setCustomReaderParams(Hashtable<String, Object> params) {}
    public void startRegistration(String login, boolean force, RegistrationCallback callback) { if (callback != null) callback.onFailed(NOT_INSTALLED); }
    public void removeAccount(SoftposActionCallback callback) { if (callback != null) callback.onFailed(NOT_INSTALLED); }
    public void checkAccount(SoftposActionCallback callback) { if (callback != null) callback.onFailed(NOT_INSTALLED); }

    @Override public void setListener(ReaderListener listener) {}
    @Override public void start() {}
    @Override public void stop() {}
    @Override public void pause() {}
    @Override public boolean isConnected() { return false; }
    @Override public boolean setSettings(Settings settings) { return false; }
    @Override public PaymentOperationResult sale(PaymentContext paymentContext) { return null; }
    @Override public PaymentOperationResult void_(ReversePaymentContext reverseContext) { return null; }
    @Override public PaymentOperationResult refund(ReversePaymentContext reverseContext) { return null; }
    @Override public PaymentOperationResult createLinkedCard(AttachCardContext attachContext) { return null; }
}
