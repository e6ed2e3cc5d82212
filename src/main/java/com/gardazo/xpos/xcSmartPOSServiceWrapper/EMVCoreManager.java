/*
 * Drives one card transaction through the EMV kernel from POIEmvCoreManager and relays each kernel
 * callback to D70POSService, with PIN entry handled by the POIHsmManage PIN pad. startTransaction
 * or startOnlineTransaction hands the kernel a parameter Bundle and the EmvCoreListener, and the
 * kernel then calls back methods such as onEmvProcess, onRequestInputPin, onRequestOnlineProcess
 * and onTransactionResult. onEmvProcess resets the per-transaction state and records the card
 * interface. Where the host must answer, the listener blocks by polling every 20 ms until
 * D70POSService changes the trade state or setOnlineResult moves off WAITING. PIN outcomes come
 * back through PinListener and go to the kernel with onSetPinResponse. The PIN block, KSN,
 * encrypted tracks and resultMap are shared fields that later callbacks pack into hex strings for
 * the host.
 */
package com.gardazo.xpos.xcSmartPOSServiceWrapper;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;

import com.gardazo.xpos.QPOSService;
import com.gardazo.xpos.Tip;
import com.gardazo.xpos.Util;
import com.gardazo.xpos.TradeHelper;
import com.gardazo.xpos.emvcore.IPosEmvCoreListener;
import com.gardazo.xpos.emvcore.POIEmvCoreManager;
import com.gardazo.xpos.security.POIHsmManage;
import com.gardazo.xpos.security.PedRsaPinKey;
import com.gardazo.xpos.utils.CardDataUtil;
import com.gardazo.xpos.utils.TagField;
import com.gardazo.xpos.utils.TagUtil;
import com.gardazo.xpos.xcSmartPOSServiceWrapper.bean.EmvCard;
import com.gardazo.xpos.xcSmartPOSServiceWrapper.tlv.TlvBuilder;
import com.gardazo.xpos.xcSmartPOSServiceWrapper.tlv.TlvEntry;
import com.gardazo.xpos.xcSmartPOSServiceWrapper.tlv.TlvNode;
import com.gardazo.xpos.xcSmartPOSServiceWrapper.tlv.TlvParser;
import com.gardazo.xpos.xcSmartPOSServiceWrapper.tlv.TlvTag;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * One instance holds the state of the transaction in progress. Fields such as transType,
 * resultMap, pinBlock and pinKsn are reset in onEmvProcess, so a new transaction must reach that
 * callback before anything reads them.
 */
public class EMVCoreManager {
    public Context context;
    private D70POSService posService;
    private POIEmvCoreManager emvCoreManager;
    private POIHsmManage hsmManager;
    private TradeHelper tradeHelper;
    /**
     * Base key slot stored by startTransaction. Magstripe data uses keyIndex, the PIN block uses
     * keyIndex + 1, and contact and contactless EMV data use keyIndex + 2, so keyIndex 3 means
     * slots 3, 4 and 5.
     */
    private int keyIndex;
    private boolean pinEncrypt;
    /**
     * Card value sent by the kernel in onRequestInputPin. requestPinBlock copies its first 16
     * bytes when pinEncrypt is true, so in that case it must give at least 16 bytes.
     */
    private String pinCard;
    /**
     * Overwritten on every requestPinBlock call: 2 when the device model is "0000", else 1.
     */
    private int pinMode = 2;
    /**
     * Comma-separated key codes passed to every PIN pad call; onRequestInputPin includes 0 only
     * when posService allows PIN bypass.
     */
    private String pinKeyList = "0,4,5,6,7,8,9,10,11,12";
    /**
     * In milliseconds. onRequestInputPin replaces it with posService.getPinTimeout() seconds times
     * 1000 when that is nonzero, so 45 becomes 45000; otherwise the earlier value stays.
     */
    private int pinTimeout = 30 * 1000;
    /**
     * Passed to posService.setPinPrompt: true for the two verify modes (pinType 0 and 2), false
     * for the PIN block mode (pinType 1).
     */
    private boolean cipherPin;
    /**
     * First argument of PedVerifyPlainPin and PedVerifyCipherPin. onEmvProcess sets 0 for
     * interface 1 and 10 for interfaces 2 and 4, and PinListener.onError treats 0 as a reason to
     * refuse the bypass path.
     */
    private int pinTryCount = 10;
    private boolean pinBypass;
    private PinListener pinListener;
    /**
     * Volatile because onRequestOnlineProcess polls it on one thread while setOnlineResult writes
     * it from another. The loop ends as soon as it holds any constant other than WAITING.
     */
    protected volatile OnlineResult onlineResult = OnlineResult.APPROVE;
    /**
     * Reply bundle for the kernel's online step. onRequestOnlineProcess takes it after its wait
     * ends, and startOnlineTransaction wraps it under "online"; parseOnlineResponse builds a
     * bundle of this shape.
     */
    private Bundle onlineBundle;
    /**
     * Number of BAD_SWIPE reports already sent for the current card-read error count. onEmvProcess
     * compares it with cardReadErrorTimes, and onTransactionResult sets it back to 0.
     */
    private int badSwipeCount;
    private EmvCoreListener emvListener;
    private String pinBlock;
    private String pinKsn;
    /**
     * Card interface reported by onEmvProcess. Value 1 takes the ICC branch there, 2 calls
     * setContactless, and 4 reads the swiped tracks and later reports MCR.
     */
    private int transType;
    /**
     * Inputs for the enciphered PIN check; verifyEncipheredPin copies them into a PedRsaPinKey.
     */
    private byte[] pinCardRandom;
    private byte[] pinModule;
    private byte[] pinExponent;
    /**
     * Count from the kernel's pinCounter key, forwarded to setPinPrompt and
     * onQposRequestPinResult.
     */
    private int pinCounter;
    /**
     * Result fields handed to posService.onDoTradeResult. Each onEmvProcess replaces it with a new
     * table, and the online, PIN and result callbacks fill it, so it is null until the first
     * onEmvProcess.
     */
    Hashtable<String, String> resultMap;
    /**
     * Kept across transactions and refilled by buildTrackData. buildTlvTable returns this same
     * table for devices other than "0000", so it holds whatever the last buildTrackData call
     * wrote.
     */
    private Hashtable<String, String> cardFields = new Hashtable<>();

    /**
     * Tags copied by buildTagData, in this order. A tag's place here sets its place in the output,
     * and tags absent from the card data are skipped.
     */
    private String[] trackTags = {"5F20", "9F16", "9F4E", "8E", "5F25", "4F", "9F07", "9F0D", "9F0E", "9F0F", "9F39", "9B", "5F28", "9F4C", "50", "9F06", "9F21", "9F12", "9F11", "5F24", "9A", "9F02", "9F03", "9F34", "5F30"};
    private String[] keyboardCodes = {"01", "02", "03", "04", "05", "06", "07", "08", "09", "00", "0D", "0E", "0F"};
    /**
     * Track lengths and encrypted tracks as text. onRequestOnlineProcess and readTrackLengths
     * write them and buildTrackData reads them; they persist between transactions until
     * overwritten.
     */
    String track1Length = "";
    String track2Length = "";
    String track3Length = "";
    String encTrack1 = "";
    String encTrack2 = "";
    String encTrack3 = "";

    /**
     * Takes TradeHelper and the kernel manager from their shared instances. It creates the single
     * EmvCoreListener that every startTransaction and startOnlineTransaction call reuses.
     */
    protected EMVCoreManager(D70POSService posService, Context context) {
        if (posService != null)
            this.posService = posService;
        this.context = context;
        tradeHelper = TradeHelper.getInstance(context);
        tradeHelper.initialize();

        emvCoreManager = POIEmvCoreManager.getDefault();
        emvListener = new EmvCoreListener();
    }

    /**
     * Restarts the kernel with only the online reply under the "online" key, so setOnlineBundle
     * must be called first. Like startTransaction, it then marks TradeHelper as waiting and asks
     * posService to prompt the user.
     */
    protected void startOnlineTransaction() {
        Bundle bundle = new Bundle();
        bundle.putBundle("online", this.onlineBundle);

        this.emvCoreManager.startTransaction(bundle, this.emvListener);
        this.tradeHelper.setWaiting(true);
        Tip.i("start waiting");
        this.posService.onRequestWaitingUser();
    }

    /**
     * Encryption settings for contactless EMV data, using slot keyIndex + 2 and padding byte 00.
     * Device model "0000" only switches the encryptType and encryptMode pair to 3 and 2, instead
     * of 7 and 1.
     */
    private Bundle buildContactlessEncryptBundle() {
        byte[] pad = Util.parseHex("00");
        Bundle bundle = new Bundle();
        if ("0000".equals(posService.getDeviceModel())) {
            bundle.putInt("encryptKeyIndex", keyIndex + 2);
            bundle.putInt("encryptType", 3);
            bundle.putByte("encryptPadding", pad[0]);
            bundle.putInt("encryptMode", 2);
        } else {
            bundle.putInt("encryptKeyIndex", keyIndex + 2);
            bundle.putByte("encryptPadding", pad[0]);
            bundle.putInt("encryptType", 7);
            bundle.putInt("encryptMode", 1);
        }
        bundle.putByteArray("encryptVector", Util.HexStringToByteArray("0000000000000000"));
        bundle.putBoolean("encryptEmvData", true);
        bundle.putBoolean("encryptBase64", false);
        return bundle;
    }

    /**
     * Unlike the two EMV bundles, magstripe data uses slot keyIndex itself and padding byte FF.
     * The model check again only changes encryptType and encryptMode.
     */
    private Bundle buildMagstripeEncryptBundle() {
        byte[] pad = Util.parseHex("FF");

        Bundle bundle = new Bundle();
        bundle.putInt("encryptKeyIndex", keyIndex);
        if ("0000".equals(posService.getDeviceModel())) {
            bundle.putInt("encryptType", 3);
            bundle.putByte("encryptPadding", pad[0]);
            bundle.putInt("encryptMode", 2);
        } else {
            bundle.putInt("encryptType", 7);
            bundle.putInt("encryptMode", 1);
            bundle.putByte("encryptPadding", pad[0]);
        }
        bundle.putByteArray("encryptVector", Util.HexStringToByteArray("0000000000000000"));
        bundle.putBoolean("encryptEmvData", true);
        bundle.putBoolean("encryptBase64", false);
        return bundle;
    }

    /**
     * Identical in values to buildContactlessEncryptBundle; startTransaction stores it under
     * "encryptContact".
     */
    private Bundle buildContactEncryptBundle() {
        byte[] pad = Util.parseHex("00");

        Bundle bundle = new Bundle();
        if ("0000".equals(posService.getDeviceModel())) {
            bundle.putInt("encryptKeyIndex", keyIndex + 2);
            bundle.putInt("encryptType", 3);
            bundle.putByte("encryptPadding", pad[0]);
            bundle.putInt("encryptMode", 2);
        } else {
            bundle.putInt("encryptKeyIndex", keyIndex + 2);
            bundle.putByte("encryptPadding", pad[0]);
            bundle.putInt("encryptType", 7);
            bundle.putInt("encryptMode", 1);
        }
        bundle.putByteArray("encryptVector", Util.HexStringToByteArray("0000000000000000"));
        bundle.putBoolean("encryptEmvData", true);
        bundle.putBoolean("encryptBase64", false);
        return bundle;
    }

    /**
     * A zero return from stopTransaction means the kernel stopped, and posService gets
     * onTradeCancelled. Any other return is reported as Error.UNKNOWN.
     */
    protected void cancelTransaction() {
        if (emvCoreManager.stopTransaction() == 0) {
            this.posService.onTradeCancelled();
        } else
            this.posService.onError(QPOSService.Error.UNKNOWN);
    }

    /**
     * Returns the kernel's current values for the given tags, as getKernel gives them.
     * readTrackLengths and onConfirmCardInfo read such results as TLV.
     */
    protected byte[] getKernelData(String[] tags) {
        return emvCoreManager.getKernel(tags);
    }

    /**
     * The type code is what goes into outAuthRespCode. APPROVE, COMPLETE and WAITING all carry 0,
     * so code compares the constants themselves, as the online wait loop does, rather than their
     * type.
     */
    protected enum OnlineResult {
        APPROVE(0, "Approve"),
        FAIL(1, "Fail"),
        DENIAL(2, "Denial"),
        REFER_TO_CARD_ISSUER(3, "Refer To Card Issuer"),
        COMPLETE(0, "COMPLETE"),
        WAITING(0, "WAITING");
        private final int type;
        private final String name;

        OnlineResult(int type, String name) {
            this.type = type;
            this.name = name;
        }

    }

    /**
     * Any value other than WAITING releases the poll in onRequestOnlineProcess. The value itself
     * never reaches the kernel; only onlineBundle does.
     */
    protected void setOnlineResult(OnlineResult onlineResult) {
        this.onlineResult = onlineResult;
    }

    /**
     * Turns the host's hex TLV reply into an online reply bundle for setOnlineBundle. Tag 8A sets
     * outAuthRespCode, tag 91 becomes outAuthData, and every 71 and 72 entry is re-encoded into
     * one outIssuerScript. If 8A or 91 repeats, the last one wins. If 8A is absent, the bundle has
     * no outAuthRespCode.
     */
    protected Bundle parseOnlineResponse(String value) {
        Bundle bundle = new Bundle();
        TlvBuilder builder = new TlvBuilder();
        byte[] bytes = Util.parseHex(value);
        TlvParser parser = new TlvParser();
        TlvNode node = parser.parse(bytes);
        String issuerScript = null;
        String respCode = null;
        String authData = null;
        Iterator<TlvEntry> iterator = node.entries().iterator();
        while (iterator.hasNext()) {
            TlvEntry entry = iterator.next();
            String tag = entry.getTag().getValue();
            switch (tag) {
                case "91":
                    authData = entry.getValue();
                    break;
                case "71":
                case "72":
                    builder.add(entry);
                    break;
                case "8A":
                    respCode = entry.getValue();
                    break;
            }
        }
        // The scripts are serialized together in arrival order, so two 71 entries followed by one
        // 72 entry become one byte array in that order.
        if (builder.size() != 0)
            issuerScript = Util.byteArray2Hex(builder.toBytes());

        // Maps the code to OnlineResult type numbers: "3030" gives 0 (APPROVE), "3031" gives 3
        // (REFER_TO_CARD_ISSUER), "3032" gives 2 (DENIAL), and "3535" or anything else gives 1
        // (FAIL). "3535" also adds outSpecialAuthRespCode 3035. A reply of 8A023030 therefore
        // yields outAuthRespCode 0.
        if (respCode != null) {
            switch (respCode) {
                case "3030":
                    bundle.putInt("outAuthRespCode", 0);
                    break;
                case "3535":
                    bundle.putInt("outAuthRespCode", 1);
                    bundle.putByteArray("outSpecialAuthRespCode", Util.parseHex("3035"));
                    break;
                case "3031":
                    bundle.putInt("outAuthRespCode", 3);
                    break;
                case "3032":
                    bundle.putInt("outAuthRespCode", 2);
                    break;
                default:
                    bundle.putInt("outAuthRespCode", 1);
                    break;
            }
        }
        if (authData != null) {
            bundle.putByteArray("outAuthData", Util.parseHex(authData));
        }
        if (issuerScript != null) {
            bundle.putByteArray("outIssuerScript", Util.parseHex(issuerScript));
        }
        return bundle;
    }

    /**
     * Call this before setOnlineResult during an online wait, because the waiting loop reads
     * onlineBundle right after it sees the result change.
     */
    public void setOnlineBundle(Bundle onlineBundle) {
        this.onlineBundle = onlineBundle;
    }

    /**
     * Builds the kernel's start parameters, starts the kernel with emvListener, and marks the
     * terminal as waiting for the card. keyIndex is stored first because the encrypt bundles built
     * below and the later PIN requests read it.
     */
    protected void startTransaction(int keyIndex, long atm, long cashBack, int transType, String dateInfo, int transTimeoutMs) {

        this.keyIndex = keyIndex;
        Bundle bundle = new Bundle();
        bundle.putInt("transType", transType);
        bundle.putLong("transAmount", atm);
        bundle.putLong("transAmountOther", cashBack);
        bundle.putInt("transTimeout", transTimeoutMs);

        // dateInfo is split after its sixth character into transDate and transTime, so a
        // 12-character value gives two 6-character parts. A value shorter than 6 characters
        // throws; null leaves both keys out.
        if (dateInfo != null) {
            String dateNowStr = dateInfo.substring(0, 6);
            String timeStr = dateInfo.substring(6);

            bundle.putString("transDate", dateNowStr);
            bundle.putString("transTime", timeStr);
        }

        bundle.putBoolean("useUSAVisa", false);
        bundle.putBoolean("log", true);
        bundle.putBoolean("useSelectAfterFilter", false);
        bundle.putBoolean("useSpecialAIDSelection", false);
        bundle.putBoolean("useCardReadSuccess", true);


        bundle.putBoolean("useSelectKernel", true);

        bundle.putBoolean("useDelayPIN", false);
        bundle.putBoolean("transFallback", true);
        bundle.putBoolean("useEncryptMagstripeConfigure", true);
        bundle.putBoolean("useGardazoEncryptMagstripeConfigure", true);
        bundle.putBoolean("terminateOnCardReadErrorThreeTimes", true);
        // A positive posService.specialTime turns on the special contact and magstripe options,
        // with that same time for both. Zero or a negative value turns both off and sends no
        // times.
        if (posService.specialTime > 0) {
            bundle.putBoolean("specialContact", true);
            bundle.putBoolean("specialMagstripe", true);
            bundle.putInt("specialContactTime", posService.specialTime);
            bundle.putInt("specialMagstripeTime", posService.specialTime);
        } else {
            bundle.putBoolean("specialContact", false);
            bundle.putBoolean("specialMagstripe", false);
        }
        // The same transMode value is sent both as transMode and as openEncrypt.
        int transMode = posService.getTransMode();

        bundle.putBundle("encryptContact", buildContactEncryptBundle());
        bundle.putBundle("encryptContactless", buildContactlessEncryptBundle());
        bundle.putBundle("encryptMagstripe", buildMagstripeEncryptBundle());
        bundle.putInt("transMode", transMode);
        bundle.putInt("openEncrypt", transMode);
        bundle.putBoolean("useFilter", true);
        // The pinBypass sent here comes from posService. onRequestInputPin later takes the
        // kernel's own pinBypass value, and PinListener.onError uses that value.
        bundle.putBoolean("pinBypass", posService.isPinBypass());
        emvCoreManager.startTransaction(bundle, emvListener);
        tradeHelper.setWaiting(true);
        Tip.i("start waiting");
        posService.onRequestWaitingUser();
    }

    /**
     * For device model "0000", wraps the given value in a new table under "tlv". Otherwise it
     * ignores the value and returns cardFields, so buildTrackData must already have run for the
     * current card.
     */
    protected Hashtable<String, String> buildTlvTable(String value) {

        if ("0000".equals(posService.getDeviceModel())) {
            Hashtable<String, String> table = new Hashtable<>();
            table.put("tlv", value);
            return table;
        } else {
            return cardFields;
        }
    }

    /**
     * Receives the kernel's callbacks. Application selection and the online step block their
     * calling thread by polling until posService changes the trade state, or until onlineResult
     * moves off WAITING. They then reply to the kernel with onSetSelectResponse or
     * onSetOnlineResponse.
     */
    private class EmvCoreListener extends IPosEmvCoreListener.Stub {

        /**
         * Hands the work to AsyncExecutor's executor so this binder call returns at once. The PIN
         * outcome reaches the kernel later, through PinListener and onSetPinResponse.
         */
        @Override
        public void onRequestInputPin(Bundle bundle) throws RemoteException {
            Tip.i("onRequestInputPin -- ");
            AsyncExecutor.getInstance().getExecutor().execute(() -> {

                Tip.i("onRequestInputPin thread  = " + Thread.currentThread().getName());
                // The PIN pad manager and a new PinListener are set for each request. The verify
                // and block methods register that listener, and PinListener's result handlers
                // unregister it.
                hsmManager = POIHsmManage.getDefault();

                pinListener = new PinListener();
                // Each value is copied only when its key is present, so a key missing from this
                // request keeps the value from an earlier one.
                if (bundle.containsKey("pinEncrypt"))
                    pinEncrypt = bundle.getBoolean("pinEncrypt");
                if (bundle.containsKey("pinCard"))
                    pinCard = bundle.getString("pinCard");
                if (bundle.containsKey("pinBypass"))
                    pinBypass = bundle.getBoolean("pinBypass");
                if (bundle.containsKey("pinCounter"))
                    pinCounter = bundle.getInt("pinCounter");
                if (bundle.containsKey("pinCardRandom"))
                    pinCardRandom = bundle.getByteArray("pinCardRandom");
                if (bundle.containsKey("pinModule"))
                    pinModule = bundle.getByteArray("pinModule");
                if (bundle.containsKey("pinExponent"))
                    pinExponent = bundle.getByteArray("pinExponent");
                if (posService.getPinTimeout() != 0) {
                    pinTimeout = posService.getPinTimeout() * 1000;
                }
                // Key code 0 is left out of the allowed list when posService does not allow
                // bypass; the pad then gets "4,5,6,7,8,9,10,11,12".
                if (!posService.isPinBypass()) {
                    pinKeyList = "4,5,6,7,8,9,10,11,12";
                } else {
                    pinKeyList = "0,4,5,6,7,8,9,10,11,12";
                }
                // pinType picks the route: 0 means plain-text verify, 2 means verify enciphered
                // with the card's RSA key, and 1 means a PIN block request. Any other value,
                // including the default -1 when the key is absent, starts no PIN request but still
                // sends the prompt below.
                int pinType = bundle.getInt("pinType", -1);
                if (pinType == 0) {
                    cipherPin = true;
                    verifyPlainPin();
                } else if (pinType == 2) {
                    cipherPin = true;
                    verifyEncipheredPin();
                } else if (pinType == 1) {
                    cipherPin = false;
                    requestPinBlock();
                }
                // On a device whose Build.MODEL is "P10", setPinPrompt is not called.
                if ("P10".equals(Build.MODEL)) {
                    return;
                }
                posService.setPinPrompt(cipherPin, pinCounter);
            });

        }

        /**
         * Answers the kernel's online step. It first records encrypted tracks in resultMap. For
         * contactless (2) it stores onlineCardData and returns. For magstripe (4) it stores
         * onlineCardData and replies at once with type 0. Otherwise it sends card data to
         * posService.onRequestOnlineProcess, blocks until setOnlineResult moves off WAITING, and
         * forwards onlineBundle. Any exception, including one from a null bundle, ends in a FAIL
         * reply.
         */
        @Override
        public void onRequestOnlineProcess(Bundle bundle) throws RemoteException {
            Tip.i("onRequestOnlineProcess ==");
            try {
                if (bundle != null) {
                    Set<String> keys = bundle.keySet();
                    for (String key : keys) {
                        Object value = bundle.get(key);
                        Tip.i(key + " : " + value + " (" + (value != null ? value.getClass().getName() : "null") + ")");
                    }
                }
                // encryptResult defaults to -31 when absent; only -1 goes unlogged.
                int ecresult = bundle.getInt("encryptResult", -31);
                if (ecresult != -1) {
                    Tip.d("OnlineProcess Encrypt Result : " + ecresult);
                }
                byte[] tlv = bundle.getByteArray("emvData");
                if (tlv != null) {
                    Tip.d("OnlineProcess Trans Data length : " + tlv.length);
                }
                // The encrypted data is TLV. DF30, DF31 and DF36 hold the three encrypted tracks
                // and DF47 holds the track KSN; a missing track is written to resultMap as empty
                // strings.
                byte[] encryptData = bundle.getByteArray("encryptData");
                if (encryptData != null) {
                    Tip.d("Encrypt Data : " + Util.byteArray2Hex(encryptData));
                    TlvParser parser = new TlvParser();
                    TlvNode node = parser.parse(encryptData);
                    TlvEntry entry1 = node.find(new TlvTag("DF30"));
                    TlvEntry entry2 = node.find(new TlvTag("DF31"));
                    TlvEntry entry3 = node.find(new TlvTag("DF36"));
                    TlvEntry ksn = node.find(new TlvTag("DF47"));

                    resultMap.put("trackksn", ksn == null ? "" : ksn.getHexValue());
                    if (entry1 != null) {
                        encTrack1 = entry1.getValue();
                        Tip.d("encrypt result = " + encTrack1);
                        resultMap.put("encTrack1", encTrack1);
                    } else {
                        encTrack1 = "";
                        resultMap.put("track1Length", "");
                        resultMap.put("encTrack1", "");
                    }

                    if (entry2 != null) {
                        encTrack2 = entry2.getValue();
                        Tip.d("encrypt result = " + encTrack2);
                        resultMap.put("encTrack2", encTrack2);
                    } else {
                        resultMap.put("track2Length", "");
                        resultMap.put("encTrack2", "");
                    }

                    if (entry3 != null) {
                        encTrack3 = entry3.getValue();
                        Tip.d("encrypt result = " + encTrack3);
                        resultMap.put("encTrack3", encTrack3);
                    } else {
                        resultMap.put("track3Length", "");
                        resultMap.put("encTrack3", "");
                    }
                    // encTracks is the concatenation of the encTrack2 and encTrack3 fields as they
                    // stand after the three checks above.
                    resultMap.put("encTracks", encTrack2 + encTrack3);
                }

                // Reads kernel tags 56 and 57 for track lengths. Model "0000" does this only for
                // transType 2; other models do it for every type except 4.
                if (transType != 4 && !("0000".equals(posService.getDeviceModel()) && transType != 2)) {
                    readTrackLengths();
                    resultMap.put("track1Length", track1Length);
                    resultMap.put("track2Length", track2Length);
                    encTrack2 = encTrack2 == null ? "" : encTrack2;
                }
                Bundle outBundle = new Bundle();
                // Contactless: the card data from buildEncryptedCardData, without PAN padding or
                // PIN fields, goes to posService.onlineCardData, and the method returns here.
                if (transType == 2) {
                    if (encryptData != null) {
                        posService.onlineCardData = buildEncryptedCardData(encryptData, false, false);
                    } else {
                        posService.onlineCardData = "";
                    }
                    outBundle.putInt("outAuthRespCode", OnlineResult.APPROVE.type);
                    return;
                } else if (transType == 4) {
                    if (encryptData != null) {
                        posService.onlineCardData = buildEncryptedCardData(encryptData, false, false);
                    } else {
                        posService.onlineCardData = "";
                    }
                    outBundle.putInt("outAuthRespCode", OnlineResult.APPROVE.type);
                    emvCoreManager.onSetOnlineResponse(outBundle);
                    return;
                }
                String encryptDataStr;
                // Model "0000" sends the trackTags TLV followed by the C-tagged encrypted card
                // data, with PAN padding and PIN fields. Other models send buildTrackData's
                // layout, which also refills cardFields.
                if (tlv != null) {
                    if ("0000".equals(posService.getDeviceModel())) {
                        encryptDataStr = buildTagData(tlv) + buildEncryptedCardData(encryptData, true, true);
                    } else {
                        encryptDataStr = buildTrackData(tlv, encryptData);
                    }
                    // WAITING is set before posService is told, so a host that answers immediately
                    // does not have its result overwritten by this assignment.
                    onlineResult = OnlineResult.WAITING;
                    posService.onRequestOnlineProcess(encryptDataStr);
                    // Polls every 20 ms with no timeout. An interrupt becomes a RuntimeException,
                    // which the catch below turns into a FAIL reply.
                    while (onlineResult == OnlineResult.WAITING) {
                        try {
                            Thread.sleep(20);
                        } catch (InterruptedException e) {
                            throw new RuntimeException(e);
                        }
                    }
                    outBundle = onlineBundle;
                } else {
                    outBundle.putInt("outAuthRespCode", OnlineResult.FAIL.type);
                }
                emvCoreManager.onSetOnlineResponse(outBundle);
            } catch (Exception e) {
                Tip.i("transaction online error = " + e);
                Bundle failBundle = new Bundle();
                failBundle.putInt("outAuthRespCode", OnlineResult.FAIL.type);
                emvCoreManager.onSetOnlineResponse(failBundle);
            }
        }

        /**
         * Shows the candidate applications through posService, then waits in 20 ms steps until
         * posService moves the trade state off WAITING, and passes getSelectedApp() to the kernel.
         * The state is set before the request so that a fast answer is not overwritten.
         */
        @Override
        public void onSelectApplication(List<String> list, boolean b) throws RemoteException {

            posService.setTradeState(D70POSService.EmvTradeState.WAITING);
            posService.onRequestSelectEmvApp((ArrayList<String>) list);
            while (posService.getTradeState() == D70POSService.EmvTradeState.WAITING) {
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
            }
            emvCoreManager.onSetSelectResponse(posService.getSelectedApp());
        }

        /**
         * Answers the kernel's card-info prompts by type code. Types 0 and 2 confirm, type 1
         * returns fixed amount strings, and types 17, 18, 19, 49 and any unlisted type return an
         * empty tlv. Types 64, 48 and 32 return without calling onSetCardInfoResponse.
         */
        @Override
        public void onConfirmCardInfo(int type, Bundle bundle1) throws RemoteException {


            Tip.i(" onConfirmCardInfo = " + type);
            int transType = EMVCoreManager.this.transType;
            Bundle outBundle = new Bundle();

            if (type == 1) {
                outBundle.putString("amount", "11");
                outBundle.putString("amountOther", "22");
            } else if (type == 0) {
                outBundle.putBoolean("confirm", true);
            } else if (type == 2) {
                outBundle.putBoolean("confirm", true);
            } else if (type == 17) {
                // Logs the record and a kernel read of nine tags; the reply still carries an empty
                // tlv.
                Tip.i("read recore = " + Util.byteArray2Hex(bundle1.getByteArray("data")));
                byte[] data = emvCoreManager.getKernel(new String[]{"4F", "50", "87", "9F12", "9F08", "5F20", "5F25", "5F28", "9F45"});
                if (data != null) {
                    Tip.d("GetKernel1:" + Util.byteArray2Hex(data));
                }
                outBundle.putByteArray("tlv", new byte[0]);
            } else if (type == 64) {
                // Marks the card read as successful, waits 500 ms on this thread, then clears
                // TradeHelper's active flag. No reply goes back to the kernel for this type.
                Tip.i("CMD_CARD_READ_SUCCESS");
                tradeHelper.setCardReadSuccess(true);
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
                tradeHelper.setActive(false);
                return;
            } else if (type == 49) {
                outBundle.putByteArray("tlv", new byte[0]);
                emvCoreManager.onSetCardInfoResponse(outBundle);
                return;
            } else if (type == 48) {
                Tip.i("CMD_SELECT_AFTER");
                return;
            } else if (type == 18) {
                outBundle.putByteArray("tlv", new byte[0]);
            } else if (type == 19) {
                outBundle.putByteArray("tlv", new byte[0]);
            } else if (type == 32) {
                // Only dumps the data through CardDataUtil; no reply is sent.
                CardDataUtil.dump(bundle1.getByteArray("data"));
                return;
            } else {
                outBundle.putByteArray("tlv", new byte[0]);
            }
            emvCoreManager.onSetCardInfoResponse(outBundle);
        }

        /**
         * Final kernel callback. It clears the bad-swipe count and TradeHelper's active flag,
         * fills resultMap from the chip data and the encryptData card record, then maps tresult to
         * one posService callback. A failure anywhere in that work, such as a null bundle, is
         * reported as TERMINATED.
         */
        @Override
        public void onTransactionResult(int tresult, Bundle bundle) throws RemoteException {
            Tip.i("transaction result = " + tresult);
            badSwipeCount = 0;
            tradeHelper.setActive(false);
            try {
                if (bundle != null) {
                    for (String key : bundle.keySet()) {
                        Object value = bundle.get(key);
                        Tip.i(key + " : " + value + " (" + (value != null ? value.getClass().getName() : "null") + ")");
                    }
                }
                int ecresult = bundle.getInt("encryptResult", -31);
                if (ecresult != -1) {
                    Tip.d("Encrypt Result : " + ecresult);
                }

                // Two encryptResult values end the trade with an error before tresult is looked
                // at: 65235 gives COMM_ERROR and -9 gives EMV_APP_CFG_ERROR.
                if (ecresult == 65235) {
                    posService.onError(QPOSService.Error.COMM_ERROR);
                    return;
                }
                if (ecresult == -9) {
                    posService.onError(QPOSService.Error.EMV_APP_CFG_ERROR);
                    return;
                }
                byte[] tlv = bundle.getByteArray("emvData");
                byte[] encryptData = bundle.getByteArray("encryptData");

                if (encryptData != null) {
                    Tip.i("Encrypt Data : " + Util.byteArray2Hex(encryptData));
                }

                if (tlv != null) {
                    Tip.d("Trans Data : " + Util.byteArray2Hex(tlv));

                    List<TagField> tags = null;
                    // 5F24 and 5F20 from the chip data seed expiryDate and cardholderName, with
                    // the name decoded from hex. When the card record from encryptData has these
                    // values, it overrides them below.
                    tags = TagUtil.parseTags(Util.byteArray2Hex(tlv));
                    if (tags != null) {
                        if (TagUtil.findTag(tags, "5F24") != null) {
                            String cardExpiryDate = TagUtil.findTag(tags, "5F24").value;
                            resultMap.put("expiryDate", cardExpiryDate);
                        } else {
                            resultMap.put("expiryDate", "");
                        }

                        if (TagUtil.findTag(tags, "5F20") != null) {
                            String cardholderName = TagUtil.findTag(tags, "5F20").value;
                            resultMap.put("cardholderName", Util.convertHexToString(cardholderName));
                        } else {
                            resultMap.put("cardholderName", "");
                        }
                        // The masked PAN is decoded from hex, upper-cased, and has each '*'
                        // replaced with 'X'. On model "0000", a later buildEncryptedCardData call
                        // overwrites maskedPAN with an 'F'-masked form.
                        if (encryptData != null) {
                            EmvCard card = new EmvCard(encryptData);
                            if (card.getCardNumber() != null) {
                                resultMap.put("maskedPAN", (Util.convertHexToString(card.getCardNumber()).toUpperCase()).replace('*', 'X'));
                            }
                            if (card.getCardHolderName() != null) {
                                Tip.i("name = " + card.getCardHolderName());
                                resultMap.put("cardholderName", card.getCardHolderName());
                            }
                            if (card.getCardExpireDate() != null) {
                                Tip.i("getCardExpireDate = " + card.getCardExpireDate() + " year = " + card.getCardExpireDate().getYear() + " month = " + card.getCardExpireDate().getMonth());

                                // expiryDate becomes the last two digits of the year followed by
                                // the month, padded to two digits. The month is made 1-based
                                // because Calendar.MONTH counts from 0, so index 8 gives "09".
                                Calendar calendar = Calendar.getInstance();
                                calendar.setTime(card.getCardExpireDate());
                                String year = String.valueOf(calendar.get(Calendar.YEAR)).substring(2);
                                int monthValue = calendar.get(Calendar.MONTH) + 1;
                                String month = monthValue < 10 ? "0" + monthValue : String.valueOf(monthValue);

                                resultMap.put("expiryDate", year + month);
                            }
                            if (card.getServiceCode() != null) {
                                Tip.i("getServiceCode = " + card.getServiceCode());
                                resultMap.put("serviceCode", card.getServiceCode());
                            }
                        }
                    }
                }

                byte[] scriptResult = bundle.getByteArray("scriptResult");
                if (scriptResult != null) {
                    Tip.d("Script Result : " + Util.byteArray2Hex(scriptResult));
                }
                // Maps tresult to one posService callback. Contactless (transType 2) turns -12 and
                // -4 into NFC_TERMINATED, and any code not listed becomes TERMINATED.
                switch (tresult) {
                    case -35:
                        posService.onDoTradeResult(QPOSService.DoTradeResult.NONE, new Hashtable<>());
                        break;
                    case -9:
                        posService.onError(QPOSService.Error.AID_NOT_FOUND);
                        break;
                    case -33:
                    case -2:
                        posService.onError(QPOSService.Error.CMD_TIMEOUT);
                        break;
                    case -32:
                    case -1:
                        posService.onRequestTransactionResult(QPOSService.TransactionResult.CANCEL);
                        break;
                    case -13:
                        posService.onDoTradeResult(QPOSService.DoTradeResult.PLS_SEE_PHONE, new Hashtable<>());
                        break;
                    case -12:
                        if (transType == 2) {
                            posService.onRequestTransactionResult(QPOSService.TransactionResult.NFC_TERMINATED);
                        } else {
                            posService.onRequestTransactionResult(QPOSService.TransactionResult.TERMINATED);
                        }
                        break;
                    case -6:
                        posService.onDoTradeResult(QPOSService.DoTradeResult.TRY_ANOTHER_INTERFACE, new Hashtable<>());
                        break;
                    case -5:
                        posService.onRequestTransactionResult(QPOSService.TransactionResult.MULTIPLE_CARDS);
                        break;
                    case -4:
                        if (transType == 2) {
                            posService.onRequestTransactionResult(QPOSService.TransactionResult.NFC_TERMINATED);
                        } else {
                            posService.onRequestTransactionResult(QPOSService.TransactionResult.FALLBACK);
                        }
                        break;
                    case -3:
                        posService.onRequestTransactionResult(QPOSService.TransactionResult.TERMINATED);
                        break;
                    // Success family. Contactless returns resultMap as NFC_ONLINE and magstripe
                    // returns it as MCR. A chip transaction sends batch data (the trackTags TLV,
                    // plus padded encrypted card data without PIN on model "0000" when encryptData
                    // exists) and then APPROVED.
                    case 1:
                    case 2:
                    case 4:
                    case 5: {
                        if (transType == 2) {
                            posService.onDoTradeResult(QPOSService.DoTradeResult.NFC_ONLINE, resultMap);
                        } else if (transType == 4) {
                            posService.onDoTradeResult(QPOSService.DoTradeResult.MCR, resultMap);
                        } else {
                            if (encryptData != null && "0000".equals(posService.getDeviceModel())) {
                                posService.onRequestBatchData(buildTagData(tlv) + buildEncryptedCardData(encryptData, true, false));
                            } else
                                posService.onRequestBatchData(buildTagData(tlv));
                            posService.onRequestTransactionResult(QPOSService.TransactionResult.APPROVED);
                        }
                        break;
                    }
                    // Declined: for chip transactions the raw chip data also goes to
                    // onEmvICCExceptionData before DECLINED.
                    case 3: {
                        if (tlv != null && transType == 1) {
                            posService.onEmvICCExceptionData(Util.byteArray2Hex(tlv));
                        }
                        posService.onRequestTransactionResult(QPOSService.TransactionResult.DECLINED);
                        break;
                    }
                    default:
                        posService.onRequestTransactionResult(QPOSService.TransactionResult.TERMINATED);
                        break;
                }
            } catch (Exception e) {
                Tip.i("transaction result error = " + e);
                posService.onRequestTransactionResult(QPOSService.TransactionResult.TERMINATED);
            }
        }

        /**
         * First per-transaction callback. It records the interface in transType, starts a new
         * resultMap, and clears pinBlock and pinKsn, so PIN data and result fields of the previous
         * card are dropped. For contactless and magstripe, formatID is "30" on model "0000" and
         * "32" otherwise.
         */
        @Override
        public void onEmvProcess(int pptType, Bundle bundle) throws RemoteException {
            posService.onRequestDisplay(QPOSService.Display.PLEASE_WAIT);
            Tip.i("trade type = " + pptType);
            if (bundle != null) {
                for (String key : bundle.keySet()) {
                    Object value = bundle.get(key);
                    Tip.i(key + " : " + value + " (" + (value != null ? value.getClass().getName() : "null") + ")");
                }
            }
            transType = pptType;
            resultMap = new Hashtable<>();
            pinBlock = null;
            pinKsn = null;
            // Chip: PIN try count 0 and an ICC trade result with an empty table. Contactless and
            // magstripe use 10.
            if (pptType == 1) {
                pinTryCount = 0;
                posService.onDoTradeResult(QPOSService.DoTradeResult.ICC, new Hashtable<>());

            } else if (pptType == 2) {
                pinTryCount = 10;
                Tip.i("trade type nfc= " + pptType);
                tradeHelper.setContactless(true);
                if ("0000".equals(posService.getDeviceModel())) {
                    resultMap.put("formatID", "30");
                } else {
                    resultMap.put("formatID", "32");
                }
            } else if (pptType == 4) {
                // A cardReadErrorTimes of 1 or 2 yields one BAD_SWIPE per new count. With
                // swipeTimes 1 and badSwipeCount 0, the count becomes 1 and the method returns; a
                // repeat of swipeTimes 1 then goes on to record the tracks. A value of 0, or 3 and
                // above, skips this check.
                int swipeTimes = bundle.getInt("cardReadErrorTimes", 0);
                Tip.i("bad swipe times = " + swipeTimes + "swipeTimes = " + badSwipeCount);
                if (swipeTimes > 0 && swipeTimes < 3) {
                    if (badSwipeCount != swipeTimes) {
                        badSwipeCount++;
                        posService.onDoTradeResult(QPOSService.DoTradeResult.BAD_SWIPE, new Hashtable<>());
                        return;
                    }
                }
                badSwipeCount = 0;
                pinTryCount = 10;

                if ("0000".equals(posService.getDeviceModel())) {
                    resultMap.put("formatID", "30");
                } else {
                    resultMap.put("formatID", "32");
                }

                // These lengths are character counts of the raw track bytes decoded with the
                // platform charset. readTrackLengths instead counts hex digits.
                byte[] track1 = bundle.getByteArray("track1");
                if (track1 != null) {
                    Tip.d("encTrack plain1 length " + track1.length);
                    resultMap.put("track1Length", String.valueOf(new String(track1).length()));
                }
                byte[] track2 = bundle.getByteArray("track2");
                if (track2 != null) {
                    Tip.d("encTrack plain2 length " + track2.length);
                    resultMap.put("track2Length", String.valueOf(new String(track2).length()));
                }
                byte[] track3 = bundle.getByteArray("track3");
                if (track3 != null) {
                    Tip.d("encTrack plain3 length " + track3.length);
                    resultMap.put("track3Length", String.valueOf(new String(track3).length()));
                }
            }

        }

        @Override
        public void onSecondTapCard() throws RemoteException {
            posService.onRequestDisplay(QPOSService.Display.PlEASE_TAP_CARD_AGAIN);
        }

        @Override
        public void onKernelType(int kernelType) throws RemoteException {
            Tip.i("onKernelType = " + kernelType);
        }
    }

    /**
     * Receives PIN pad events for the request that registered it. PIN block, verify-status and
     * error events each end in one onSetPinResponse to the kernel, through reportPinResult or
     * sendPinResult, and unregister the listener. A PIN block event whose length byte is 0 returns
     * without either.
     */
    private class PinListener implements POIHsmManage.EventListener {
        /**
         * Splits the buffer into the PIN block and an optional KSN and passes both to
         * reportPinResult. For {8, eight block bytes, 10, ten KSN bytes}, the block is bytes 1 to
         * 8. Because the array is longer than 9, the KSN length is read at index 9 and its bytes
         * are copied from index 10.
         */
        @Override
        public void onPedPinBlockRet(POIHsmManage hsmManage, int subCmd, byte[] pinBlock) {

            Tip.i("onPedPinBlockRet ==");

            // layout: length, pin block, then optionally length, KSN
            if (0 == pinBlock[0])
                return;
            byte[] block = new byte[pinBlock[0]];
            System.arraycopy(pinBlock, 1, block, 0, pinBlock[0]);

            byte[] ksn = null;
            if (pinBlock.length > pinBlock[0] + 1) {
                ksn = new byte[pinBlock[pinBlock[0] + 1]];
                System.arraycopy(pinBlock, pinBlock[0] + 2, ksn, 0, pinBlock[pinBlock[0] + 1]);
            }
            reportPinResult(block, ksn);
            hsmManager.unregisterListener(pinListener);

        }

        @Override
        public void onPedKeyManageRet(POIHsmManage hsmManage, int subCmd) {

        }

        @Override
        public void onHwSelfCheckRet(POIHsmManage hsmManage, int subCmd, int result) {

        }

        @Override
        public void onHwSensorTriggered(POIHsmManage hsmManage, int subCmd, byte[] data, byte[] extra) {

        }

        /**
         * For subCmd 134 or 135, the status word in status[1] and status[2] decides the result.
         * Each byte is made unsigned first, so -112 becomes 144 (0x90). 9000 reports success with
         * no block. 63Cx sends status 3 with x tries left, or status 2 when x is 0, so C2 gives
         * (3, 2). 6983 and 6984 give 2. Anything else, or another subCmd, gives 1.
         */
        @Override
        public void onPedVerifyPin(POIHsmManage hsmManage, int subCmd, byte[] status) {
            Tip.i("onPedVerifyPin ==");

            if (subCmd == 134 || subCmd == 135) {

                int sw1 = status[1] < 0 ? status[1] + 256 : status[1];
                int sw2 = status[2] < 0 ? status[2] + 256 : status[2];
                if (sw1 == 0x90 && sw2 == 0x00) {

                    reportPinResult(null, null);
                } else if (sw1 == 0x63 && (sw2 & 0xc0) == 0xc0) {
                    if ((sw2 & 0xf) == 0)
                        sendPinResult(2, 0);
                    else
                        sendPinResult(3, (sw2 & 0xf));

                } else if (sw1 == 0x69 && (sw2 == 0x83 || sw2 == 0x84)) {

                    sendPinResult(2, 0);
                } else {
                    sendPinResult(1, 0);
                }
            } else {
                sendPinResult(1, 0);
            }
            posService.setTradeState(D70POSService.EmvTradeState.SET);
            hsmManager.unregisterListener(pinListener);


        }

        /**
         * Converts the pad's key bytes into two-character codes for posService, blocks until
         * posService leaves WAITING, then applies posService.getKeyLayout() when it is set. Each
         * byte minus 0x30 ('0') gives the code, so 0x35 becomes "05". The offsets -21, -35 and -40
         * become "0D", "0F" and "0E", and other negative offsets are dropped.
         */
        @Override
        public void onKeyboardShow(POIHsmManage hsmManage, byte[] keys, int isOrderNum) {
            List<String> pinValue = new ArrayList<>();
            if (keys.length > 0) {
                Tip.i("show keys = " + Util.byteArray2Hex(keys));
                for (byte key : keys) {
                    String value = String.valueOf(key - 0x30);
                    if (Integer.valueOf(value) >= 0)
                        pinValue.add("0" + value);
                    else if ("-21".equals(value))
                        pinValue.add("0D");
                    else if ("-35".equals(value))
                        pinValue.add("0F");
                    else if ("-40".equals(value))
                        pinValue.add("0E");
                }
            }
            // WAITING is set before the request so that a quick layout answer from posService is
            // not overwritten.
            posService.setTradeState(D70POSService.EmvTradeState.WAITING);
            posService.onQposRequestPinResult(pinValue, pinCounter);

            while (posService.getTradeState() == D70POSService.EmvTradeState.WAITING) {
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
            }
            if (posService.getKeyLayout() != null) {

                hsmManager.PedSetKeyLayout(posService.getKeyLayout(), 0);
            }

        }

        /**
         * Forwards input actions up to 12 to posService; larger values are only logged.
         */
        @Override
        public void onKeyboardInput(POIHsmManage hsmManage, int action) {
            Tip.i("onKeyboardInput ==" + action);
            if (action <= 12) {
                posService.onReturnGetPinInputResult(action);

            }

        }

        @Override
        public void onInfo(POIHsmManage hsmManage, int cmd, int state) {
            Tip.i("pin event info = " + cmd + state);

        }

        /**
         * Maps PIN pad error codes to sendPinResult statuses: 65235 and 65532 give 4, 65533 gives
         * 5, 65535 gives 6, and others give 1. Every case unregisters the listener. For 65231,
         * bypass with a nonzero pinTryCount goes through reportPinResult, which reports verify
         * result 0; without bypass, or with try count 0, status 1 is sent.
         */
        @Override
        public void onError(POIHsmManage hsmManage, int cmd, int errId) {
            Tip.i("pin onerror = " + errId);
            switch (errId) {
                case 65231:
                    if (pinBypass) {
                        if (pinTryCount == 0) {
                            sendPinResult(1, 0);
                        } else {
                            reportPinResult(Util.parseHex(""), null);
                        }
                    } else {
                        sendPinResult(1, 0);
                    }
                    hsmManager.unregisterListener(pinListener);
                    break;
                case 65235:
                    Tip.i("The terminal did not write the PIN key. Please check.");
                    sendPinResult(4, 0);
                    hsmManager.unregisterListener(pinListener);
                    break;
                case 65532:
                    Tip.i("The terminal triggers a security check.");
                    sendPinResult(4, 0);
                    hsmManager.unregisterListener(pinListener);
                    break;
                case 65533:
                    Tip.i("pin onerror here= ");
                    sendPinResult(5, 0);
                    hsmManager.unregisterListener(pinListener);
                    break;
                case 65535:
                    sendPinResult(6, 0);
                    hsmManager.unregisterListener(pinListener);
                    break;
                default:
                    sendPinResult(1, 0);
                    hsmManager.unregisterListener(pinListener);
                    break;
            }
        }
    }

    /**
     * Asks the pad for an encrypted PIN block with key slot keyIndex + 1. The 24-byte input holds
     * 16 bytes of card data followed by 8 zero bytes. When pinEncrypt is false, the card data
     * comes from FieldFormatter.toPaddedBlock(pinCard), which is always 16 characters. Otherwise
     * it is the first 16 bytes of pinCard.
     */
    private int requestPinBlock() {
        this.hsmManager.registerListener(this.pinListener);
        byte[] input = new byte[24];
        byte[] tmp;
        if (!pinEncrypt) {
            tmp = FieldFormatter.toPaddedBlock(pinCard).getBytes();
            System.arraycopy(tmp, 0, input, 0, 16);

        } else {
            tmp = pinCard.getBytes();
            System.arraycopy(tmp, 0, input, 0, 16);
        }
        byte[] pinCardByte = new byte[]{0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00};
        System.arraycopy(pinCardByte, 0, input, 16, 8);


        if ("0000".equals(posService.getDeviceModel())) {
            pinMode = 2;
        } else {
            pinMode = 1;
        }
        return this.hsmManager.PedGetPinBlock(pinMode, keyIndex + 1, 0, pinTimeout, input, pinKeyList);
    }

    /**
     * Builds a PedRsaPinKey from copies of the modulus, exponent and card random that the kernel
     * sent. With no modulus it returns -1 and starts no verify. pinExponent and pinCardRandom must
     * be non-null whenever pinModule is.
     */
    private int verifyEncipheredPin() {
        this.hsmManager.registerListener(this.pinListener);
        if (this.pinModule == null)
            return -1;
        byte[] modulus = new byte[this.pinModule.length];
        byte[] exponent = new byte[this.pinExponent.length];
        byte[] cardData = new byte[this.pinCardRandom.length];

        System.arraycopy(this.pinModule, 0, modulus, 0, this.pinModule.length);
        System.arraycopy(this.pinExponent, 0, exponent, 0, this.pinExponent.length);
        System.arraycopy(this.pinCardRandom, 0, cardData, 0, this.pinCardRandom.length);
        PedRsaPinKey rsaPinKey = new PedRsaPinKey(modulus, exponent, cardData);


        return this.hsmManager.PedVerifyCipherPin(this.pinTryCount, 0, this.pinTimeout, this.pinKeyList, rsaPinKey);
    }

    /**
     * Starts the pad's plain-text PIN check with pinTryCount, pinTimeout and pinKeyList; the
     * outcome arrives in onPedVerifyPin or onError.
     */
    private int verifyPlainPin() {
        this.hsmManager.registerListener(this.pinListener);

        return this.hsmManager.PedVerifyPlainPin(this.pinTryCount, 0, this.pinTimeout, this.pinKeyList);
    }

    /**
     * Reads tags 56 and 57 from the kernel and stores their value lengths in hex digits, so a
     * 19-byte tag 57 gives "38". When a tag is missing, its field keeps its previous value. This
     * method does not touch track3Length.
     */
    private void readTrackLengths() {
        TlvParser parser = new TlvParser();

        byte[] track1k = emvCoreManager.getKernel(new String[]{"56"});
        if (track1k != null) {
            Tip.i("GetKernel track1 length:" + track1k.length);
            TlvNode node = parser.parse(track1k);
            TlvEntry entry = node.find(new TlvTag("56"));
            if (entry != null) {
                track1Length = entry.getValue().length() + "";
            }
        }

        byte[] track2k = emvCoreManager.getKernel(new String[]{"57"});
        if (track2k != null) {
            Tip.i("GetKernel track2 length:" + track2k.length);
            TlvNode node = parser.parse(track2k);
            TlvEntry entry = node.find(new TlvTag("57"));
            if (entry != null) {
                track2Length = entry.getValue().length() + "";
            }
        }
    }

    /**
     * Sends the kernel verify result 0 and try counter 0, plus the PIN block when one is given.
     * The block's hex is kept in pinBlock for buildTrackData and buildEncryptedCardData, and is
     * written to resultMap only for contactless and magstripe. A null block puts "" in resultMap.
     * The KSN is handled the same way through pinKsn.
     */
    private void reportPinResult(byte[] pinblock, byte[] ksn) {
        Bundle bundle = new Bundle();
        bundle.putInt("outPinVerifyResult", 0);
        bundle.putInt("outPinTryCounter", 0);
        if (pinblock != null) {
            pinBlock = Util.byteArray2Hex(pinblock);
            bundle.putByteArray("outPinBlock", pinblock);
            if (this.transType == 2) {
                resultMap.put("pinBlock", Util.byteArray2Hex(pinblock));
            } else if (this.transType == 4) {
                resultMap.put("pinBlock", Util.byteArray2Hex(pinblock));
            }
        } else {
            resultMap.put("pinBlock", "");
        }
        // posService gets -1 through onReturnGetPinInputResult, the same signal sendPinResult
        // sends, before the kernel is answered.
        this.posService.onReturnGetPinInputResult(-1);

        if (ksn != null) {
            pinKsn = Util.byteArray2Hex(ksn);
            Tip.e("KSN " + Util.byteArray2Hex(ksn));
            resultMap.put("pinKsn", Util.byteArray2Hex(ksn));
        } else {
            resultMap.put("pinKsn", "");
        }
        POIEmvCoreManager.getDefault().onSetPinResponse(bundle);
    }

    /**
     * Packs chip data and card fields into one hex string for posService.onRequestOnlineProcess,
     * and refills cardFields as it goes. Each item is a length (Util.intToHexStr2 of hex digits /
     * 2) followed by the hex. The order is: chip TLV, encTrack1, encTrack2 (each a bare "00" when
     * empty), the fixed "00023332", then masked PAN, 5F24, 5F30, 5F20, PIN block, PIN KSN, and
     * 5F24 again. Those last seven are left out entirely when missing.
     */
    private String buildTrackData(byte[] tlv, byte[] encData) {
        StringBuffer sb = new StringBuffer();
        TlvParser parser = new TlvParser();
        TlvNode tlvnode = parser.parse(tlv);
        TlvNode encDataNode = parser.parse(encData);

        // iCCCardAppexpiryDate and cardExpirayDate both come from tag 5F24 of the same data, so
        // they always match.
        String iCCCardAppexpiryDate = tlvnode.find(new TlvTag("5F24")) == null ? "" : tlvnode.find(new TlvTag("5F24")).getValue();
        String serviceCode = "";
        if (tlvnode.find(new TlvTag("5F30")) == null) {
            serviceCode = "";
        } else {
            serviceCode = tlvnode.find(new TlvTag("5F30")).getValue();
        }
        String cardholderName = "";
        if (tlvnode.find(new TlvTag("5F20")) == null) {
            cardholderName = "";
        } else {
            cardholderName = tlvnode.find(new TlvTag("5F20")).getValue();
        }
        if (tlvnode.find(new TlvTag("5F34")) != null) {
            tlvnode.find(new TlvTag("5F34")).getValue();
        }
        String cardExpirayDate = "";
        if (tlvnode.find(new TlvTag("5F24")) == null) {
            cardExpirayDate = "";
        } else {
            cardExpirayDate = tlvnode.find(new TlvTag("5F24")).getValue();
        }

        if (tlv != null) {
            String tlvData = Util.byteArray2Hex(tlv);
            sb.append(Util.intToHexStr2(tlvData.length() / 2));
            sb.append(tlvData);
        }

        if (encTrack1 == null || "".equals(encTrack1)) {
            sb.append("00");
        } else {
            sb.append(Util.intToHexStr2(encTrack1.length() / 2));
            sb.append(encTrack1);
        }

        if (encTrack2 == null || "".equals(encTrack2)) {
            sb.append("00");
        } else {
            sb.append(Util.intToHexStr2(encTrack2.length() / 2));
            sb.append(encTrack2);
        }

        sb.append("00023332");
        String mackedPan = "";
        if (encDataNode.find(new TlvTag("DF33")) != null) {
            mackedPan = encDataNode.find(new TlvTag("DF33")).getValue();
            Tip.i("pan = " + mackedPan);
            sb.append(Util.intToHexStr2(mackedPan.length() / 2));
            sb.append(mackedPan);
        }
        // A 6-hex-digit expiry, for example, is preceded by intToHexStr2(3).
        if (cardExpirayDate.length() > 0) {
            sb.append(Util.intToHexStr2(cardExpirayDate.length() / 2));
            sb.append(cardExpirayDate);
        }
        if (!TextUtils.isEmpty(serviceCode)) {
            sb.append(Util.intToHexStr2(serviceCode.length() / 2));
            sb.append(serviceCode);
        }
        if (!cardholderName.isEmpty()) {
            sb.append(Util.intToHexStr2(cardholderName.length() / 2));
            sb.append(cardholderName);
        }
        if (pinBlock != null) {
            sb.append(Util.intToHexStr2(pinBlock.length() / 2));
            sb.append(pinBlock);
        }
        if (pinKsn != null) {
            sb.append(Util.intToHexStr2(pinKsn.length() / 2));
            sb.append(pinKsn);
        }
        if (!TextUtils.isEmpty(iCCCardAppexpiryDate)) {
            sb.append(Util.intToHexStr2(iCCCardAppexpiryDate.length() / 2));
            sb.append(iCCCardAppexpiryDate);
        }
        // cardFields gets decoded values: the masked PAN from hex with '*' replaced by '0', the
        // name decoded from hex, and formatID fixed at "32".
        cardFields.put("formatID", "32");
        cardFields.put("maskedPAN", mackedPan == "" ? "" : Util.convertHexToString(mackedPan).replace("*", "0"));
        cardFields.put("expiryDate", cardExpirayDate);
        cardFields.put("cardholderName", Util.convertHexToString(cardholderName));
        cardFields.put("serviceCode", serviceCode);
        cardFields.put("track1Length", String.valueOf(track1Length));
        cardFields.put("track2Length", String.valueOf(track2Length));
        cardFields.put("track3Length", String.valueOf(track3Length));
        cardFields.put("encTracks", encTrack2 + encTrack3);
        cardFields.put("encTrack1", encTrack1 == null ? "" : encTrack1);
        cardFields.put("encTrack2", encTrack2 == null ? "" : encTrack2);
        cardFields.put("encTrack3", encTrack3 == null ? "" : encTrack3);
        cardFields.put("pinBlock", pinBlock == null ? "" : pinBlock);
        cardFields.put("iccdata", Util.byteArray2Hex(tlv));
        cardFields.put("iccCardAppexpiryDate", iCCCardAppexpiryDate);
        cardFields.put("trackksn", "");
        cardFields.put("pinKsn", pinKsn != null ? pinKsn : "");
        return sb.toString();
    }

    /**
     * Emits tag, length and value for each trackTags entry found in the chip data, in trackTags
     * order. For example, a 9A entry with 6 hex digits becomes "9A" + intToHexStr2(3) + its value.
     */
    private String buildTagData(byte[] tlvByte) {
        StringBuffer sb = new StringBuffer();
        TlvNode node = new TlvParser().parse(tlvByte);
        for (int index = 0; index < trackTags.length; index++) {
            TlvEntry entry = node.find(new TlvTag(trackTags[index]));
            if (entry != null) {
                sb.append(trackTags[index]).append(Util.intToHexStr2(entry.getValue().length() / 2)).append(entry.getValue());
            }
        }
        return sb.toString();
    }

    /**
     * Builds the card part of the host message from the encryptData TLV. On model "0000" it emits
     * C4 masked PAN, C1 PIN KSN, C7 PIN block, C0 service code and C2 track 1, in that order,
     * leaving out any whose source is missing. Other models get just the DF37 value, upper-cased.
     * If the data does not parse into tags, the result is "".
     */
    private String buildEncryptedCardData(byte[] data, boolean isAllowMaskedPanNullPadding, boolean needPin) {

        String index = "";
        List<TagField> tags = TagUtil.parseTags(Util.byteArray2Hex(data));
        if (tags == null) {
            return index;
        }
        TagField track1Tag = TagUtil.findTag(tags, "DF37");
        TagField serviceCodeTag = TagUtil.findTag(tags, "DF34");
        TagField pandTag = TagUtil.findTag(tags, "DF33");
        String track1 = "";
        String serviceCode = "";
        String maskedPan = "";
        String pinKsn = "";
        String pinBlock = "";
        if ("0000".equals(posService.getDeviceModel())) {
            if (track1Tag != null && track1Tag.value != null) {
                String tempValue = track1Tag.value.toUpperCase();
                // Track 1 takes a long-form length: "81" before the length when intToHexStr2 gives
                // two digits, otherwise "82". A 100-byte value, whose length is written as two hex
                // digits, therefore gets "C281" before those digits.
                String tempLength = Util.intToHexStr2(tempValue.length() / 2);
                if (tempLength.length() == 2) {
                    tempLength = "81" + tempLength;
                } else {
                    tempLength = "82" + tempLength;
                }
                track1 = "C2" + tempLength + tempValue;
                // Service code and PAN are looked at only when DF37 is present. The service code
                // is decoded from hex, and its length is half the decoded character count.
                if (serviceCodeTag != null && serviceCodeTag.value != null) {
                    String serviceValue = serviceCodeTag.value;
                    serviceValue = Util.convertHexToString(serviceValue).toUpperCase();
                    String serviceLength = Util.intToHexStr2(serviceValue.length() / 2);
                    serviceLength = serviceLength.toUpperCase();
                    serviceCode = "C0" + serviceLength + serviceValue;
                }
                // The PAN is decoded, upper-cased and masked with 'F', then stored in
                // resultMap.maskedPAN whether or not it is emitted. With padding allowed, an odd
                // length gets one extra F, so 15 digits become 16 and the length is 8 bytes.
                if (pandTag != null && pandTag.value != null) {
                    String panValue = pandTag.value;
                    panValue = Util.convertHexToString(panValue).toUpperCase();
                    panValue = panValue.replace('*', 'F');
                    resultMap.put("maskedPAN", panValue);
                    if (isAllowMaskedPanNullPadding) {
                        if (panValue.length() % 2 != 0) {
                            panValue = panValue + "F";
                        }
                        String panLength = Util.intToHexStr2(panValue.length() / 2);
                        panLength = panLength.toUpperCase();
                        maskedPan = "C4" + panLength + panValue;
                    }
                }
            }
            // These use the object's pinKsn and pinBlock fields, which the locals above shadow.
            // They need both fields set and needPin true.
            if (this.pinKsn != null && this.pinBlock != null && needPin) {
                pinKsn = "C1" + Util.intToHexStr2(this.pinKsn.length() / 2) + this.pinKsn;
                pinBlock = "C7" + Util.intToHexStr2(this.pinBlock.length() / 2) + this.pinBlock;
            }
            index = maskedPan + pinKsn + pinBlock + serviceCode + track1;
        } else {
            if (track1Tag != null && track1Tag.value != null) {
                index = track1Tag.value.toUpperCase();
            }
        }
        return index;
    }

    /**
     * Reports a PIN outcome with no block: posService gets -1, then the kernel gets the status and
     * try counter. PinListener uses statuses 1 to 6 for the cases it decides.
     */
    private void sendPinResult(int status, int counter) {
        posService.onReturnGetPinInputResult(-1);
        Bundle bundle = new Bundle();
        bundle.putInt("outPinVerifyResult", status);
        bundle.putInt("outPinTryCounter", counter);
        POIEmvCoreManager.getDefault().onSetPinResponse(bundle);
    }

    /**
     * Helpers that shape a PAN into the 16-character input block for requestPinBlock.
     */
    static class FieldFormatter {

        /**
         * Prefixes four '0' characters to the 12-character PAN field, giving 16 characters.
         */
        static String toPaddedBlock(String pan) {
            return "0000" + toPaddedPan(pan);
        }

        /**
         * Keeps the last 13 characters, then the first 12 of those, i.e. the 12 characters before
         * the final one. "1234567890123456" gives "4567890123456" and then "456789012345".
         */
        static String toPaddedPan(String pan) {
            return fitHead(fitTail(pan, 13), 12);
        }

        /**
         * Trims, then pads on the left with '\0' characters (not the digit '0') up to length. A
         * trimmed string already longer than length is returned unchanged.
         */
        static String padLeft(String source, int length) {
            source = source.trim();
            StringBuilder dest = new StringBuilder(length);
            int offset = length - source.length();
            while (offset-- > 0)
                dest.append('\0');
            dest.append(source);
            return dest.toString();
        }

        /**
         * Keeps the first length characters, or left-pads a shorter input through padLeft.
         */
        static String fitHead(String source, int length) {
            if (source.length() > length) {
                return source.substring(0, length);
            } else if (source.length() < length) {
                return padLeft(source, length);
            } else {
                return source;
            }
        }

        /**
         * Keeps the last length characters, or left-pads a shorter input through padLeft.
         */
        static String fitTail(String source, int length) {
            if (source.length() > length) {
                return source.substring(source.length() - length);
            } else if (source.length() < length) {
                return padLeft(source, length);
            } else {
                return source;
            }
        }
    }
}
