/*
 * Callbacks by which a card reader reports to the payment controller: connection, initialisation,
 * card presence, the PAN or its hash, EMV steps, PIN and configuration. onSelectApplication and
 * onProcessOnline return a value to the reader; the rest are notifications.
 */
package com.galvevik.sdk.hardware.reader;

import java.util.List;

/** What a card reader tells the payment controller. */
public interface ReaderListener {
    /** How the card ended an EMV transaction; the value goes to the server as EMVResultCode. */
    enum TransactionResult {
        APPROVED,
        DECLINED,
        CANCEL,
        TERMINATED,
        ERROR,
        DEVICE_ERROR,
        CARD_BLOCKED,
        APPLICATION_BLOCKED,
        CARD_NOT_SUPPORTED,
        CONDITION_NOT_SATISFIED,
        ZERO_TRAN_EMV,
        EMV_NOT_ALLOWED,
        NFC_LIMIT_EXCEEDED,
        CAPK_FAIL,
        NOT_ICC,
        MISSING_MANDATORY_DATA,
        INVALID_ICC_DATA,
        NO_EMV_APPS,
        SELECT_APP_FAIL,
        BLOCKLISTED;

        /**
         * The ordinal is the value, so the order of the constants sets the codes sent: APPROVED is
         * 0, DECLINED is 1 and BLOCKLISTED is 19. Reordering or inserting constants changes these
         * codes.
         */
        public int getValue() {
            return ordinal();
        }
    }

    enum ReaderEvent {
        BAD_SWIPE,
        LOW_BATTERY,
        CARD_TIMEOUT,
        TAP_AGAIN,
        TRY_ANOTHER_INTERFACE,
        SEE_PHONE
    }

    enum PinPadKeyCode {
        KEY_CANCEL
    }

    void onConnectionChanged(boolean connected);

    void onStartInit();

    void onStopInit(boolean success, ReaderInfo readerInfo);

    void onBatteryStatus(int chargeLevel);

    void onEvent(ReaderEvent event);

    void onError();

    void onWaitingForCard();

    void onWaitingForCardCanceled();

    void onCardSwiped(String readerData);

    void onEMVInserted();

    void onNFCDetected();

    void onHashPanReceived(String panHash, String last4digits);

    void onPanReceived(String pan);

    /**
     * Returns an int to the reader for the list of applications it offers.
     */
    int onSelectApplication(List<String> apps);

    String onProcessOnline(String readerResponse);

    void onEMVFinished(TransactionResult result, String batchData);

    void onPinRequest();

    void onPinEntered(String pin);

    void onAutoConfigFinished(String terminalParam, boolean isDefault);

    void onReaderConfigFinished(boolean success, String version);
}
