// Stand-in for the card reader maker's device SDK: a Bluetooth card reader (P17) with a chip card
// on it. It answers each command through the CQPOSService callbacks on its own thread, in the
// order that a reader does: connect, id and info; a card check that finds the card as the trade
// mode lets it (inserted, tapped or swiped); an EMV transaction that asks for the amount, time
// and final confirmation, sends the card's data online and approves when the host's answer
// approves. The card's online data is TLV that it builds from the amount, currency and its PAN.
package com.gardazo.xpos;

import android.content.Context;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class QPOSService extends MPOSService {
    public enum CommunicationMode { BLUETOOTH, USB }
    public enum CardTradeMode { ONLY_INSERT_CARD, ONLY_SWIPE_CARD, ONLY_TAP_CARD, SWIPE_INSERT_CARD, SWIPE_TAP_INSERT_CARD, SWIPE_TAP_INSERT_CARD_NOTUP }
    public enum TransactionType { GOODS, REFUND }
    public enum EmvOption { START }
    public enum MifareCardType { CLASSIC }
    public enum EmvTradeState { WAITING, SET }
    public enum DoTradeResult { NONE, ICC, NOT_ICC, BAD_SWIPE, MCR, NFC_ONLINE, NFC_OFFLINE, NFC_DECLINED, TRY_ANOTHER_INTERFACE, PLS_SEE_PHONE, CARD_NOT_SUPPORT, REQUEST_ONLINE }
    public enum TransactionResult { APPROVED, DECLINED, CANCEL, TERMINATED, CAPK_FAIL, CARD_BLOCKED, CARD_BLOCKED_OR_NO_EMV_APPS, CARD_NOT_SUPPORTED, DEVICE_ERROR, FALLBACK, INVALID_ICC_DATA, MISSING_MANDATORY_DATA, NFC_TERMINATED, NOT_ICC, SELECT_APP_FAIL, MULTIPLE_CARDS, APP_BLOCKED }
    public enum Error { TIMEOUT, CMD_TIMEOUT, INPUT_INVALID, COMM_ERROR, REMOTE_SERVICE_EXCEPTION, UNKNOWN, EMV_APP_CFG_ERROR, AID_NOT_FOUND }
    public enum Display { INPUT_PIN_ING, PlEASE_TAP_CARD_AGAIN, PROCESSING, PLEASE_WAIT, TRY_ANOTHER_INTERFACE, TRANSACTION_TERMINATED, PIN_OK, INPUT_NEW_PIN, INPUT_LAST_OFFLINE_PIN, CLEAR_DISPLAY_MSG, CARD_REMOVED }

    /** The card on the reader. */
    private static final String PAN = "2200123456789019";
    private static final String EXPIRY = "2812";

    private static QPOSService instance;
    private final ExecutorService device = Executors.newSingleThreadExecutor();
    private CQPOSService listener;
    private volatile boolean connected;
    private String address;
    private CardTradeMode tradeMode = CardTradeMode.SWIPE_INSERT_CARD;
    private String amount = "0";
    private String currencyCode = "0643";
    private TransactionType transactionType = TransactionType.GOODS;
    private boolean trading;
    private String onlineData;

    public static synchronized QPOSService getInstance(Context context, CommunicationMode mode) {
        if (instance == null)
            instance = new QPOSService();
        return instance;
    }

    private void answer(Runnable r) {
        device.execute(() -> {
            if (listener != null)
                r.run();
        });
    }

    public void initListener(CQPOSService listener) { this.listener = listener; }

    public void connectBluetoothDevice(boolean auto, int timeout, int retries, String address) {
        this.address = address;
        answer(() -> { connected = true; listener.onRequestQposConnected(); });
    }

    public void disconnectBT() {
        answer(() -> { if (connected) { connected = false; trading = false; listener.onRequestQposDisconnected(); } });
    }

    public boolean isQposPresent() { return connected; }

    public void getQposId() {
        answer(() -> {
            Hashtable<String, String> id = new Hashtable<>();
            id.put("posId", address.replace(":", ""));
            listener.onQposIdResult(id);
        });
    }

    public void getQposInfo() {
        answer(() -> {
            Hashtable<String, String> info = new Hashtable<>();
            info.put("firmwareVersion", "1.0.0");
            info.put("hardwareVersion", "P17");
            info.put("bootloaderVersion", "1.0");
            info.put("batteryPercentage", "100%");
            listener.onQposInfoResult(info);
        });
    }

    public void setFormatId(String formatId) {}
    public void setCardTradeMode(CardTradeMode mode) { tradeMode = mode; }
    public void setPanSalt(boolean salt) {}
    public void setPanStatus(PanStatus status) {}
    public void setAmountIcon(String icon) {}
    public void setBuzzerStatus(int status) {}
    public void doSetBuzzerOperation(int times) {}
    public void setBlockaddr(String block) {}
    public void setKeyValue(String key) {}

    /** Waits for the card: it is inserted where the mode allows, else tapped, else swiped. */
    public void doCheckCard() {
        answer(() -> {
            trading = true;
            listener.onRequestWaitingUser();
            Hashtable<String, String> card = new Hashtable<>();
            card.put("maskedPAN", PAN.substring(0, 6) + "******" + PAN.substring(12));
            card.put("expiryDate", EXPIRY);
            if (tradeMode == CardTradeMode.ONLY_SWIPE_CARD) {
                card.put("formatID", "30");
                card.put("encTrack1", hex(("B" + PAN + "^CARDHOLDER^" + EXPIRY).getBytes()));
                card.put("encTrack2", hex((PAN + "=" + EXPIRY).getBytes()));
                card.put("trackksn", "FFFF0000000000000001");
                listener.onDoTradeResult(DoTradeResult.MCR, card);
            } else if (tradeMode == CardTradeMode.ONLY_TAP_CARD) {
                onlineData = cardData();
                listener.onDoTradeResult(DoTradeResult.NFC_ONLINE, card);
            } else {
                listener.onDoTradeResult(DoTradeResult.ICC, null);
            }
        });
    }

    public Hashtable<String, String> getNFCBatchData() {
        if (onlineData == null)
            return null;
        Hashtable<String, String> batch = new Hashtable<>();
        batch.put("tlv", onlineData);
        return batch;
    }

    public void doEmvApp(EmvOption option) { answer(() -> { trading = true; listener.onRequestSetAmount(); }); }

    public void setAmount(String amount, String cashback, String currencyCode, TransactionType type) {
        this.amount = amount;
        this.currencyCode = currencyCode;
        this.transactionType = type;
        answer(() -> listener.onRequestTime());
    }

    public void sendTime(String terminalTime) { answer(() -> listener.onRequestFinalConfirm()); }

    public void selectEmvApp(int index) { answer(() -> listener.onRequestFinalConfirm()); }

    public void finalConfirm(boolean confirm) {
        answer(() -> {
            if (!confirm) {
                listener.onRequestTransactionResult(TransactionResult.CANCEL);
                return;
            }
            onlineData = cardData();
            listener.onRequestOnlineProcess(onlineData);
        });
    }

    public void isServerConnected(boolean connected) {}

    /** The card approves when the host's authorisation response code (8A) is "00". */
    public void sendOnlineProcessResult(String hostAnswer) {
        answer(() -> {
            if (!trading)
                return;
            trading = false;
            listener.onRequestBatchData(onlineData + (hostAnswer == null ? "" : hostAnswer));
            boolean approved = hostAnswer != null && hostAnswer.toUpperCase(Locale.ENGLISH).startsWith("8A023030");
            listener.onRequestTransactionResult(approved ? TransactionResult.APPROVED : TransactionResult.DECLINED);
        });
    }

    public void cancelTrade() { answer(() -> { if (trading) { trading = false; listener.onTradeCancelled(); } }); }
    public void cancelPin() {}
    public void cancelSelectEmvApp() {}
    public void cancelSetAmount() {}
    public void resetQPosStatus() { trading = false; }

    public void updateEmvConfig(String config) { answer(() -> listener.onReturnCustomConfigResult(config != null && !config.isEmpty(), null)); }

    public void analyseDigEnvelop(AnalyseDigEnvelopMode mode, String data, int timeout) { answer(() -> listener.onReturnAnalyseDigEnvelop(sha256(data))); }

    public void doUpdateIPEKOperation(String group, String trackKsn, String trackIpek, String trackIpekCheck, String emvKsn, String emvIpek, String emvIpekCheck, String pinKsn, String pinIpek, String pinIpekCheck) {
        answer(() -> listener.onReturnUpdateIPEKResult(trackIpek != null && emvIpek != null && pinIpek != null));
    }

    // the card on the reader is no Mifare card
    public void pollOnMifareCard(int timeout) { answer(() -> listener.onSearchMifareCardResult(null)); }
    public void authenticateMifareCard(MifareCardType type, String keyType, String block, String key, int timeout) { answer(() -> listener.onVerifyMifareCardResult(false)); }
    public void readMifareCard(MifareCardType type, String block, int timeout) { answer(() -> listener.onReadMifareCardResult(null)); }
    public void writeMifareCard(MifareCardType type, String block, String data, int timeout) { answer(() -> listener.onWriteMifareCardResult(false)); }
    public void finishMifareCard(int timeout) { answer(() -> listener.onFinishMifareCardResult(true)); }

    /** The card's online data: amount (9F02), currency (5F2A), type (9C), date (9A), masked PAN (C4), PAN hash (D0). */
    private String cardData() {
        String amount12 = String.format(Locale.ENGLISH, "%012d", Long.parseLong(amount));
        String currency = currencyCode.length() > 4 ? currencyCode.substring(currencyCode.length() - 4) : String.format("%4s", currencyCode).replace(' ', '0');
        String masked = PAN.substring(0, 6) + "FFFFFF" + PAN.substring(12);
        String hash = sha256(PAN);
        return tlv("9F02", amount12) + tlv("5F2A", currency) + tlv("9C", transactionType == TransactionType.REFUND ? "20" : "00")
                + tlv("9A", new SimpleDateFormat("yyMMdd", Locale.ENGLISH).format(new Date())) + tlv("C4", masked) + tlv("D0", hash);
    }

    private static String tlv(String tag, String value) {
        return tag + String.format("%02X", value.length() / 2) + value;
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes)
            sb.append(String.format("%02X", b & 0xFF));
        return sb.toString();
    }

    private static String sha256(String s) {
        try {
            return hex(MessageDigest.getInstance("SHA-256").digest(s.getBytes()));
        } catch (Exception e) {
            return null;
        }
    }
}
