package com.lorririo.sdk.codec;

import android.content.Intent;

import java.util.HashMap;
import java.util.Hashtable;

/**
 * The call-app session as the payment flow drives it (SensorGateway implements it): start and stop, the
 * payment session that it reports to, the card reader's type, the settings and the answers that it is handed.
 * Written from SensorGateway's overrides, the methods that they declare.
 */
public interface SensorCallback {
    /**
     * The card reader types that the call-app session tells apart (SensorGateway, SoftposSession) and that a
     * payment session's reader tag chooses (TransactionWrapper2: DEFAULT, ALTERNATE).
     */
    enum CardReaderType {
        showingDecoration, futureWidth, extraImage, DEFAULT, ALTERNATE
    }

    void onSoftposInitFailed(HashMap<String, String> response);

    void setCellSpacing();

    void start();

    void setOnKeyboardActionListener();

    void setKeyboard();

    boolean setDescription();

    boolean setEGLContextFactory();

    boolean setTextClassifier();

    boolean setVerticalScrollbarOverlay();

    boolean setWebContentsDebuggingEnabled();

    void setDebugFlags();

    boolean setWebChromeClient();

    boolean setChoiceMode();

    boolean setCacheColorHint();

    void setAdapter();

    void getName(boolean volumeKey);

    void setName(boolean active);

    void getId(boolean rightFlags);

    boolean setBottomEdgeEffectColor();

    boolean setDrawSelectorOnTop();

    boolean setPreserveEGLContextOnPause();

    void setStyle(PaymentSession session);

    void setStyle(CardReaderType type, double batteryIndicator, String radioCommand, int port);

    void valueOf(CardReaderType cardReaderType, double hourDevice, String softpos, int wlapp);

    void setKeyframes();

    void setWebViewRenderProcessClient();

    void setWebViewClient();

    void getPrinterRegNumber(String printerRegNumber);

    void onReaderUpdate(CardReaderType type, double tipDescription, String noTipInfo, int bypassScreenZoom);

    void onSoftposInitialized(Hashtable<String, Object> settings);

    void setEdgeEffectColor();

    void onSoftposInitFailed(Hashtable<String, String> overrideCurrent);

    @Deprecated
    void Remove(Hashtable<String, Object> settings);

    @Deprecated
    void OnApplicationCreate(Hashtable<String, String> settings);

    @Deprecated
    void setFastScrollEnabled();

    void setppl(Hashtable<String, Object> devicePairs);

    void getVatRates(String vatRates);

    void getCurrency(String currency);

    void setName(int password);

    void IAttackListener(String sdkId, int lastUpdateVersion);

    String setProperty();

    void SendReceipt(int receiptSendConnectTimeout, int receiptSendResponseTimeout);

    void getEmail(int type);

    void onSoftposInitFailed(String message, int level);

    void onNewIntent(Intent activityIntent);
}
