/*
 * Drives one card transaction through the terminal SDK. startEmvTransaction passes amounts and
 * reader settings to the SDK transaction service and registers a listener whose callbacks turn SDK
 * events into calls on SmartQPOSService. The card mode from onStopCheckCard, the PIN block and PIN
 * KSN captured by pinListener, and the format ID read from the PIN device decide how online
 * request data and batch data are built: either as tag-prefixed blocks or as a length-prefixed
 * field string. Every PIN entry goes through the shared pinListener, which feeds its result back
 * to the trade with importPin. Two callbacks block their SDK thread by polling the service's trade
 * state until it leaves WAITING.
 */
package com.gardazo.xpos.gardazoSmartPOSServiceWrapper;

import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;

import com.gardazo.sdkdevservice.aidl.constant.SDKDevConstant;
import com.gardazo.sdkdevservice.aidl.emv.SDKCardLoadLog;
import com.gardazo.sdkdevservice.aidl.emv.SDKCardTransLog;
import com.gardazo.sdkdevservice.aidl.emv.SDKEmv;
import com.gardazo.sdkdevservice.aidl.emv.SDKEmvTransListener;
import com.gardazo.sdkdevservice.aidl.ped.SDKEnterPinListener;
import com.gardazo.sdkdevservice.aidl.ped.SDKPed;
import com.gardazo.sdkdevservice.aidl.trans.SDKTrans;
import com.gardazo.xpos.QPOSService;
import com.gardazo.xpos.Tip;
import com.gardazo.xpos.Util;
import com.gardazo.xpos.utils.TlvItem;
import com.gardazo.xpos.utils.TlvParser;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * A wrapper class that provides EMV process services.
 */
public class EmvTradeHandler  {

    /**
     * Reversal data from the last onTransFinish bundle. handleTransResultCode passes it to the
     * service for result code -13 on mode-2 cards when it is not null.
     */
    protected String reversalData;
    /**
     * Encrypted TC data kept when a trade that is neither mode 1 nor mode 4 finishes with a
     * non-zero code. handleTransResultCode reports it for codes -13 and -14 on mode-2 cards.
     */
    private String iccExceptionData;
    /**
     * PIN type from onRequestPinByType. Types 3 and 4 make onSuccess store the entered block in
     * newPinBlock instead of pinBlock. It is reset to 0 at trade start.
     */
    private int pinType;
    /**
     * Mode reported by onStopCheckCard. The code gives mode 1 MCR results, mode 2 an ICC result
     * and mode 4 NFC results.
     */
    private int cardMode;
    private SDKEmv emv;
    public SDKPed ped;
    private SDKTrans trans;
    private int keyIndex;
    /**
     * True when the SDK asked for an offline PIN. It is passed to PIN entry, and it stops
     * buildEncryptedIccData from adding PIN tags.
     */
    private boolean offline;
    /**
     * Masked PAN from the online request, used by onTransFinish when its own bundle carries none.
     */
    private String maskedPan;
    private String cardNo;
    /**
     * Value of iWaitTime from the PIN callbacks. It is given to the PIN device as tryNum and to
     * the service together with the key layout.
     */
    private int tryNum;
    private String pinBlock;
    /**
     * PIN block from a type 3 or 4 PIN entry, added as tag C9 in online EMV data.
     */
    private String newPinBlock;
    private String pinKsn;
    /**
     * Set by startPinEntryWithParams so that the next successful entry that returns a PIN block is
     * also reported through onReturnGetPinResult. It is cleared after that report.
     */
    private boolean awaitingPinResult;
    private SmartQPOSService service;
    /**
     * Result table passed to onDoTradeResult for mag-stripe and NFC outcomes. It is replaced at
     * trade start and filled by fillMagTrackData and the PIN listener.
     */
    private Hashtable<String, String> resultData = new Hashtable<>();
    /**
     * Card fields that buildOnlineRequestData records next to its string; getTrackData returns
     * this table.
     */
    private Hashtable<String, String> trackResultData = new Hashtable<>();
    /**
     * EMV tags copied by extractEmvTags. The output follows the order of this array, not the order
     * of the input TLV, and a tag missing from the card data is skipped.
     */
    private String[] emvTags = {"5F20", "9F16", "9F4E", "8E", "5F25", "4F", "9F07", "9F0D", "9F0E", "9F0F", "9F39", "9B", "5F28", "9F4C", "50", "9F06", "9F21", "9F12", "9F11", "5F24", "9A", "9F02", "9F03", "9F34", "5F30"};

    /**
     * Fetches the EMV, PIN device and transaction handles once. When deviceService is null they
     * stay null, and a failure while fetching is reported as REMOTE_SERVICE_EXCEPTION.
     */
    protected EmvTradeHandler(SmartQPOSService smartQPOSService) {
        this.service = smartQPOSService;
        try {
            if(smartQPOSService.deviceService != null) {
                emv = smartQPOSService.getEmv();
                ped = smartQPOSService.getPed();
                trans = smartQPOSService.getTrans();
            }
        } catch (Exception e) {
            smartQPOSService.onError(QPOSService.Error.REMOTE_SERVICE_EXCEPTION);
        }
    }

    /**
     * Asks the SDK to abort the current trade without telling the service it was cancelled. Remote
     * failures become REMOTE_SERVICE_EXCEPTION, and a NullPointerException is ignored.
     */
    protected void abortTransaction() {
        try {
            if (trans != null) {
                trans.abortTrans();
            }
        } catch (RemoteException e) {
            service.onError(QPOSService.Error.REMOTE_SERVICE_EXCEPTION);
        } catch (NullPointerException e) {
        }
    }

    /**
     * Passes the chosen application index to the SDK. It does nothing while no transaction handle
     * exists.
     */
    protected void selectApp(String appIndex) throws RemoteException {
        if (null == trans) {
            return;
        }
        trans.importAppSelection(0, appIndex);
    }

    /**
     * Builds the length-prefixed online request string used when the format ID is neither 30 nor
     * 50. Each field is a byte length written by Util.intToHexStr2, followed by its hex value. The
     * field order is ICC data, the three tracks, encryption mode, PAN, expiry, service code,
     * cardholder name, PIN block, track KSN, PIN KSN and ICC expiry. It also replaces
     * trackResultData with the same values, using empty strings for missing ones.
     */
    private String buildOnlineRequestData(Bundle data) {
        trackResultData = new Hashtable<>();
        StringBuilder builder = new StringBuilder();

        String arqc = data.getString("arqcData");
        if (arqc != null) {
            // A length is the hex character count halved, so a 40-character ARQC string is
            // prefixed with the encoding of 20. When the ARQC is absent, neither a length nor a
            // value is written.
            builder.append(Util.intToHexStr2(arqc.length() / 2))
                   .append(arqc);
        }

        String track1Enc = data.getString("encTrack1");
        int track1Len = data.getInt("track1Length");
        // Track lengths come from getInt, which yields 0 for a missing key. Every track therefore
        // contributes a length even when its data is absent.
        builder.append(Util.intToHexStr2(track1Len));
        if (track1Enc != null) {
            builder.append(track1Enc);
        }

        String track2Enc = data.getString("encTrack2");
        int track2Len = data.getInt("track2Length");
        builder.append(Util.intToHexStr2(track2Len));
        if (track2Enc != null) {
            builder.append(track2Enc);
        }

        String track3Enc = data.getString("encTrack3");
        int track3Len = data.getInt("track3Length");
        builder.append(Util.intToHexStr2(track3Len));
        if (track3Enc != null) {
            builder.append(track3Enc);
        }

        // Encryption mode field: a fixed 02 prefix, then the PED's mode string. When no mode is
        // set, the field is 0000 or 0002 depending on the key structure.
        try {
            if (ped.getEncryptionMode() != null) {
                builder.append("02" + ped.getEncryptionMode());
            } else {
                if (0 == ped.getKeyStruct()) {
                    builder.append("020000");
                } else {
                    builder.append("020002");
                }
            }
        } catch (Exception e) {
            // If the PED call throws, a single 00 is written in place of the field.
            builder.append("00");
        }

        String pan = data.getString("maskedPAN");
        if (pan != null) {
            // Mask characters become F, so a 16-character PAN such as 123456******7890 is written
            // as 123456FFFFFF7890 with a length of 8.
            pan = pan.replace('*', 'F');
            builder.append(Util.intToHexStr2(pan.length() / 2));
            builder.append(pan);
        }

        String expiry = data.getString("expiryDate");
        if (expiry != null) {
            builder.append(Util.intToHexStr2(expiry.length() / 2));
            builder.append(expiry);
        }

        String serviceCode = data.getString("serviceCode");
        if (serviceCode != null && !TextUtils.isEmpty(serviceCode)) {
            builder.append(Util.intToHexStr2(serviceCode.length() / 2));
            builder.append(serviceCode);
        }

        String cardholderName = data.getString("cardholderName");
        if (cardholderName != null && !cardholderName.isEmpty()) {
            builder.append(Util.intToHexStr2(cardholderName.length() / 2));
            builder.append(cardholderName);
        }

        // pinBlock and pinKsn come from the last PIN entry, not from the bundle, and are cleared
        // at trade start and by fillMagTrackData.
        if(pinBlock != null) {
            builder.append(Util.intToHexStr2(pinBlock.length() / 2));
            builder.append(pinBlock);
        }

        String trackKsn = data.getString("trackksn");
        if (trackKsn != null && !TextUtils.isEmpty(trackKsn)) {
            builder.append(Util.intToHexStr2(trackKsn.length()/2));
            builder.append(trackKsn);
        }

        if(pinKsn != null){
            builder.append(Util.intToHexStr2(pinKsn.length() / 2));
            builder.append(pinKsn);
        }

        String iccCdata = data.getString("iccCardAppexpiryDate");
        if (!TextUtils.isEmpty(iccCdata)) {
            builder.append(Util.intToHexStr2(iccCdata.length() / 2));
            builder.append(iccCdata);
        }

        // formatID is read again from the PED here, so it matches what getFormatId returns at this
        // moment.
        trackResultData.put("formatID", getFormatId());
        trackResultData.put("maskedPAN", pan == null ? "" : pan);
        trackResultData.put("expiryDate", expiry == null ? "" : expiry);
        trackResultData.put("cardholderName", cardholderName == null ? "" : cardholderName);
        trackResultData.put("serviceCode", serviceCode == null ? "" : serviceCode);
        trackResultData.put("track1Length", String.valueOf(track1Len));
        trackResultData.put("track2Length", String.valueOf(track2Len));
        trackResultData.put("track3Length", String.valueOf(track3Len));
        trackResultData.put("encTrack1", track1Enc == null ? "" : track1Enc);
        trackResultData.put("encTrack2", track2Enc == null ? "" : track2Enc);
        trackResultData.put("encTrack3", track3Enc == null ? "" : track3Enc);
        trackResultData.put("encTracks", (track2Enc == null ? "" : track2Enc) + ((track3Enc == null) ? "" : track3Enc));
        trackResultData.put("pinBlock", pinBlock == null ? "" : pinBlock);
        trackResultData.put("iccdata", arqc == null ? "" : arqc);
        trackResultData.put("iccCardAppexpiryDate", iccCdata == null ? "" : iccCdata);
        trackResultData.put("trackksn", (trackKsn == null) ? "" : trackKsn);
        trackResultData.put("pinKsn", pinKsn == null ? "" : pinKsn);
        return builder.toString();
    }

    /**
     * Aborts the trade and tells the service it was cancelled. With no transaction handle, nothing
     * is reported.
     */
    protected void abortAndCancel() {
        try {
            if (trans != null) {
                trans.abortTrans();
                service.onTradeCancelled();
            }
        } catch (RemoteException e) {
            service.onError(QPOSService.Error.REMOTE_SERVICE_EXCEPTION);
        } catch (NullPointerException e) {
            // A NullPointerException still counts as a cancel, so the caller hears of the cancel
            // even when the abort failed partway.
            service.onTradeCancelled();
        }
    }

    /**
     * Parses the TLV hex string and, for each tag in emvTags that is present, appends the tag, its
     * upper-cased length and its value. Empty or unparseable input, or no matching tags, gives an
     * empty string. For example, tag 9A with length 03 contributes 9A03 followed by its six hex
     * value characters.
     */
    private String extractEmvTags(String tlv) {
        StringBuilder builder = new StringBuilder();
        List<TlvItem> tlvList = TlvParser.parse(tlv);
        if (tlvList != null && !tlvList.isEmpty()) {
            for (int i = 0; i < emvTags.length; i++) {
                TlvItem tlvObj = TlvParser.findByTag(tlvList, emvTags[i]);
                if (tlvObj != null) {
                    builder.append(emvTags[i])
                           .append(tlvObj.length.toUpperCase())
                           .append(tlvObj.value);
                }
            }
        }
        // The whole result is upper-cased, values included.
        return builder.toString().toUpperCase();
    }

    /**
     * Starts a trade and registers the listener that receives every SDK event for it. This needs a
     * non-null transaction handle. Amounts are passed on unchanged as longs, and the other bundle
     * entries are fixed settings or values read from the service.
     */
    protected void startEmvTransaction(int keyIndex, long authAmount, String dateTime, int transType, String currencyCode, long otherAmount, int timeout) throws RemoteException {
        // A null or empty code is replaced by the four-digit default 0156.
        if (currencyCode == null || "".equals(currencyCode)) {
            currencyCode = "0156";
        }
        // A three-digit code is left-padded to four digits, so 123 becomes 0123. Other lengths
        // pass through unchanged.
        if (currencyCode.length() == 3) {
            currencyCode = "0" + currencyCode;
        }

        // Kept for the PIN entry started from the PIN callbacks. resultData is replaced and the PIN
        // state is reset so nothing carries over from an earlier trade.
        this.keyIndex = keyIndex;
        resultData = new Hashtable<>();
        pinBlock = null;
        pinKsn = null;
        newPinBlock = null;
        offline = false;
        pinType = 0;

        Bundle transParams = new Bundle();
        transParams.putInt("readerType", service.getReaderType());

        transParams.putInt("magType", 0);
        transParams.putInt("iccType", 0);
        transParams.putInt("rfcType", 0);
        transParams.putInt("transType", transType);
        // Transaction type 0xFF is the only one that also carries the service's transId.
        if (transType == 0xFF) {
            transParams.putInt("transId", service.getTransId());
        }
        transParams.putLong("authAmount", authAmount);
        transParams.putLong("otherAmount", otherAmount);
        transParams.putInt("traceNo", 0);
        transParams.putBoolean("isForceOnline", false);
        transParams.putBoolean("isSupportEC", true);
        transParams.putBoolean("isSupportSM", false);
        transParams.putString("dateTime", dateTime);
        transParams.putString("transCurrencyCode", currencyCode);
        transParams.putInt("keyIndex", keyIndex);
        transParams.putInt("timeout", timeout);
        transParams.putInt("panFrontLen", service.getPanFrontLen());
        transParams.putInt("panBackLen", service.getPanBackLen());
        transParams.putBoolean("autoIncKsn", true);
        transParams.putInt("keyMode", service.getKeyMode());
        transParams.putBoolean("isNoPinForMag", service.isNoPinForMag());
        // Clears the service's trade flag before the SDK starts reporting events.
        service.setTradeFlag(false);

        // Because this is an AIDL stub, these callbacks run on binder threads, not on the caller's
        // thread. onSelectApp blocks its thread while it waits.
        trans.startTrans(transParams, new SDKEmvTransListener.Stub() {
            @Override
            public void onConfirmCardNo(String cardNo) throws RemoteException {
                Tip.i("onConfirmCardNo");
                service.onGetCardNoResult(cardNo);
            }

            @Override
            public void onConfirmCertInfo(String certType, String certNo) throws RemoteException {
                Tip.i("onConfirmCertInfo ==" + certType + "  " + certNo);
            }

            @Override
            public void onDispMsg(int msgId, String msg) throws RemoteException {
                Tip.i("onDispMsg " + msgId + "  msg = " + msg);
                // Translates SDK message IDs into display requests. The multiple-card message is
                // reported as a transaction result and the see-phone message as a trade result.
                // The Enter_PIN message and any unmatched ID produce no call.
                if (msgId == SDKDevConstant.EmvMessageType.TRY_ANOTHER_FACE.getCode()) {
                    service.onRequestDisplay(QPOSService.Display.TRY_ANOTHER_INTERFACE);
                    return;
                } else if (msgId == SDKDevConstant.EmvMessageType.REMOVE_CARD.getCode()) {
                    service.onRequestDisplay(QPOSService.Display.CARD_REMOVED);
                    return;
                } else if (msgId == SDKDevConstant.EmvMessageType.CARD_READ_OK.getCode()) {
                    return;
                } else if (msgId == SDKDevConstant.EmvMessageType.PROCESSING.getCode()) {
                    service.onRequestDisplay(QPOSService.Display.PROCESSING);
                } else if (msgId == SDKDevConstant.EmvMessageType.PIN_SUCCESS.getCode()) {
                    service.onRequestDisplay(QPOSService.Display.PIN_OK);
                } else if (msgId == SDKDevConstant.EmvMessageType.TERMINATE.getCode()) {
                    service.onRequestDisplay(QPOSService.Display.TRANSACTION_TERMINATED);
                } else if (msgId != SDKDevConstant.EmvMessageType.Enter_PIN.getCode()) {
                    if (msgId == SDKDevConstant.EmvMessageType.CLEAR_DISPLAY.getCode()) {
                        service.onRequestDisplay(QPOSService.Display.CLEAR_DISPLAY_MSG);
                    } else if (msgId == SDKDevConstant.EmvMessageType.PRESENT_CARD_AGAIN.getCode()) {
                        service.onRequestDisplay(QPOSService.Display.PlEASE_TAP_CARD_AGAIN);
                    } else if (msgId == SDKDevConstant.EmvMessageType.MULTIPLE_CARD.getCode()) {
                        service.onRequestTransactionResult(QPOSService.TransactionResult.MULTIPLE_CARDS);
                    } else if (msgId == SDKDevConstant.EmvMessageType.SEE_PHONE.getCode()) {
                        service.onDoTradeResult(QPOSService.DoTradeResult.PLS_SEE_PHONE, new Hashtable<String, String>());
                    } else if (msgId == SDKDevConstant.EmvMessageType.LAST_TRY_TO_ENTER_PIN.getCode()) {
                        service.onRequestDisplay(QPOSService.Display.INPUT_LAST_OFFLINE_PIN);
                    }
                }
            }

            @Override
            public void onReadCardLoadLog(List<SDKCardLoadLog> logs) throws RemoteException {
                Tip.i("onReadCardLoadLog = " );
            }

            @Override
            public void onReadCardTransLog(List<SDKCardTransLog> logs) throws RemoteException {
                Tip.i("onReadCardTransLog = " + (logs == null ? 0 : logs.size()));
            }

            @Override
            public void onRequestOnline(Bundle bundle) throws RemoteException {
                Tip.i("onRequestOnline ");
                if (bundle != null) {
                    for (String key : bundle.keySet()) {
                        Object value = bundle.get(key);
                        Tip.i(key + " (" + (value != null ? value.getClass().getName() : "null") + ")");
                    }
                }

                // Saves the masked PAN for onTransFinish, then picks one of three paths by card
                // mode and format ID.
                String arqcData = bundle.getString("arqcData");
                String iccdata = bundle.getString("encArqcData");
                String ksn = bundle.getString("emvKsn");
                maskedPan = bundle.getString("maskedPAN");
                String onlineData;
                // Mag-stripe and contactless cards are not sent to the service for online
                // processing. Their track data goes into resultData, and a fixed response code is
                // imported straight back into the trade.
                if (cardMode == 4 || cardMode == 1) {
                    fillMagTrackData(bundle);
                    sendOnlineResult("3030", "");
                } else if ("30".equals(getFormatId()) || "50".equals(getFormatId())) {
                    onlineData = extractEmvTags(arqcData);
                    onlineData += buildMaskedPanField(maskedPan);
                    onlineData += buildEncryptedIccData(iccdata, ksn, true);
                    service.onRequestOnlineProcess(onlineData);
                } else {
                    onlineData = buildOnlineRequestData(bundle);
                    service.onRequestOnlineProcess(onlineData);
                }
            }

            @Override
            public void onRequestPin(boolean bOnlinePin, int iWaitTime, String cardNo) throws RemoteException {
                // Records whether the PIN is online or offline, along with the card number and try
                // count. startPinEntry, which runs right after, uses these values. The service can
                // show its own prompt first when it handles set-PIN requests.
                offline = !bOnlinePin;
                service.setOnlinePin(!offline);
                EmvTradeHandler.this.cardNo = cardNo;
                tryNum = iWaitTime;
                service.setPinTryNum(tryNum);

                if(service.isRequestSetPin())
                     service.onRequestSetPin(offline, iWaitTime);
                // hasAmount true makes the PIN device auto-increment its KSN.
                startPinEntry("Pls input pin", true);
            }

            @Override
            public void onRequestPinByType(int iPinType, int iWaitTime, String cardNo) throws RemoteException {
                // Type 1 is treated as an offline PIN and every other type as online. Types 3 and
                // 4 show INPUT_NEW_PIN unless the service handles set-PIN requests.
                pinType = iPinType;
                Tip.i("onRequestPinByType = " + iPinType);
                if (iPinType == 1) {
                    offline = true;
                } else {
                    offline = false;
                }
                service.setOnlinePin(!offline);
                EmvTradeHandler.this.cardNo = cardNo;
                tryNum = iWaitTime;
                service.setPinTryNum(tryNum);

                if(service.isRequestSetPin()) {
                    service.onRequestSetPin(offline, iWaitTime);
                }else if(iPinType == 3 || iPinType == 4) {
                    service.onRequestDisplay(QPOSService.Display.INPUT_NEW_PIN);
                }

                // New-PIN types 3 and 4 start entry without KSN auto-increment, and onSuccess
                // keeps their block in newPinBlock.
                if (iPinType == 3 || iPinType == 4) {
                    startPinEntry("Pls input pin", false);
                }else{
                    startPinEntry("Pls input pin", true);
                }
            }

            @Override
            public void onSelectApp(List<String> appList) throws RemoteException {
                // Publishes the candidate list, sets the state to WAITING and polls every 20 ms
                // until another thread moves the state away from WAITING. Only then does this
                // callback return to the SDK. An interrupt during the wait is rethrown as a
                // RuntimeException.
                service.setEmvTradeState(SmartQPOSService.EmvTradeState.WAITING);
                service.setEmvAppList(appList);
                service.onRequestSelectEmvApp((ArrayList<String>) appList);
                // block until the application has been selected
                while (true) {
                    if (service.getEmvTradeState() == SmartQPOSService.EmvTradeState.WAITING) {
                        try {
                            Thread.sleep(20);
                            continue;
                        } catch (InterruptedException e) {
                            throw new RuntimeException(e);
                        }
                    }
                    break;
                }
            }

            @Override
            public void onStartCheckCard(int timeout, int supportModes) throws RemoteException {
            }

            @Override
            public void onStopCheckCard(int mode) throws RemoteException {
                // Stores the detected mode for later callbacks. Only mode 2 reports an ICC trade
                // result and a please-wait display at this point.
                cardMode = mode;
                if (cardMode == 2) {
                    service.onDoTradeResult(QPOSService.DoTradeResult.ICC, new Hashtable());
                    service.onRequestDisplay(QPOSService.Display.PLEASE_WAIT);
                }
            }

            @Override
            public void onTransFallback() throws RemoteException {
                service.onRequestTransactionResult(QPOSService.TransactionResult.FALLBACK);
            }

            @Override
            public void onTransFinish(Bundle bundle) throws RemoteException {
                Tip.i("onTransFinish  ===" );
                if (bundle != null) {
                    for (String key : bundle.keySet()) {
                        Object value = bundle.get(key);
                        Tip.i(key + " (" + (value != null ? value.getClass().getName() : "null") + ")");
                    }
                }
                // errorCode defaults to -1 when missing, which handleTransResultCode reports as
                // terminated. authRet selects the path for contactless cards. reversalData is
                // overwritten on every finish, even with null.
                int ret = bundle.getInt("errorCode", -1);
                bundle.getString("errorMsg");
                int flow = bundle.getInt("authRet");
                String pan;
                String reversal = bundle.getString("reversalData");
                String iccdataTlv = bundle.getString("tcData");
                String tc = bundle.getString("encTcData");
                String arqc = bundle.getString("encArqcData");
                String trackKsn = bundle.getString("emvKsn");
                pan = bundle.getString("maskedPAN");
                // Falls back to the PAN saved in onRequestOnline.
                if (pan == null || "".equals(pan)) {
                    pan = maskedPan;
                }
                // encryptedIccData is first built from the encrypted ARQC. Some contactless paths
                // below replace it with the TC-based block.
                if(arqc != null) {
                    service.encryptedIccData = buildEncryptedIccData(arqc, trackKsn, false);
                }
                reversalData = reversal;

                if (cardMode == 4) {
                    if (ret == 0) {
                        // For contactless success, authRet 0 or 3 reports NFC_DECLINED, 4 reports
                        // NFC_ONLINE, 1 reports NFC_OFFLINE after filling track data, and 2
                        // reports REQUEST_ONLINE. Any other value reports nothing. Flows 0, 3 and
                        // 1 replace encryptedIccData with the encrypted TC block.
                        if (flow == 0 || flow == 3) {
                            service.encryptedIccData = buildEncryptedIccData(tc, trackKsn, false);
                            service.onDoTradeResult(QPOSService.DoTradeResult.NFC_DECLINED, resultData);
                        } else if (flow == 4) {
                            service.onDoTradeResult(QPOSService.DoTradeResult.NFC_ONLINE, resultData);
                        } else if (flow == 1) {
                            fillMagTrackData(bundle);
                            service.encryptedIccData = buildEncryptedIccData(tc, trackKsn, false);
                            service.onDoTradeResult(QPOSService.DoTradeResult.NFC_OFFLINE, resultData);
                        } else if (flow == 2) {
                            service.onDoTradeResult(QPOSService.DoTradeResult.REQUEST_ONLINE, resultData);
                        }
                    } else {
                        handleTransResultCode(ret);
                    }
                } else if (cardMode == 1) {
                    if (ret == 0) {
                        service.onDoTradeResult(QPOSService.DoTradeResult.MCR, resultData);
                    } else {
                        handleTransResultCode(ret);
                    }
                } else if (ret == 0) {
                    if ("30".equals(getFormatId())) {
                        String batchData = extractEmvTags(iccdataTlv);
                        batchData += buildMaskedPanField(pan);
                        batchData += buildEncryptedIccData(tc, trackKsn, false);
                        service.onRequestBatchData(batchData);
                    } else {
                        String batchData = extractEmvTags(iccdataTlv);
                        service.onRequestBatchData(batchData);
                    }
                    service.onRequestTransactionResult(QPOSService.TransactionResult.APPROVED);
                } else {
                    // Kept so handleTransResultCode can pass it on for codes -13 and -14.
                    iccExceptionData = buildEncryptedIccData(tc, trackKsn, false);
                    handleTransResultCode(ret);
                }
            }

            @Override
            public void onReadEcBalance(String s, String s1, String s2, String s3) throws RemoteException {

            }

            @Override
            public void onRequestAmount(int i) throws RemoteException {

            }
        });
    }

    /**
     * Returns the table from the most recent buildOnlineRequestData call, or an empty table when
     * it is null.
     */
    protected Hashtable<String, String> getTrackData(String key) {
        return trackResultData == null ? new Hashtable<>() : trackResultData;
    }

    // C0 = KSN, C2 = encrypted data; for online PIN also C1 = PIN KSN, C7 = PIN block, C9 = new PIN block
    private String buildEncryptedIccData(String iccData, String tlv, boolean isEmv) {
        // For formats 30 and 50, wraps the data as tags: the second argument becomes the C0 value
        // and iccData the C2 value. For an online PIN in EMV requests, C1 (PIN KSN, when present),
        // C7 (PIN block) and C9 (new PIN block, when present) go in front. Otherwise, or when
        // either argument is null, iccData comes back unchanged. Any exception yields an empty
        // string.
        try {
            if (iccData != null && tlv != null) {
                if ("30".equals(getFormatId()) || "50".equals(getFormatId())) {
                    String c0Hex = "C0";
                    // For example, a 20-character KSN gives a length of 10 bytes.
                    String lengthBytes = Util.intToHexStr2(tlv.length() / 2).toUpperCase();
                    String ksn = tlv;
                    String tagC0 = c0Hex + lengthBytes + ksn;

                    String lenC2 = Util.intToHexStr2(iccData.length() / 2);
                    String encryptedData = iccData;
                    String tagC2;
                    // A length written in two hex characters gets the C281 prefix; any longer one
                    // gets C282.
                    if (lenC2.length() == 2) {
                        tagC2 = "C281" + lenC2 + encryptedData;
                    } else {
                        tagC2 = "C282" + lenC2 + encryptedData;
                    }
                    String result = tagC0 + tagC2;
                    if (!offline && pinBlock != null) {
                        // Non-EMV callers, used for batch and finish data, get only C0 and C2,
                        // even when an online PIN was entered.
                        if (!isEmv) {
                            return result;
                        }
                        String tagCL = "";
                        if (pinKsn != null && pinKsn.length() > 0) {
                            tagCL = "C1";
                            String clLen = Util.intToHexStr2(pinKsn.length() / 2).toUpperCase();
                            tagCL = tagCL + clLen + pinKsn;
                        }

                        String tagC7 = "C7";
                        String pinLen = Util.intToHexStr2(pinBlock.length() / 2).toUpperCase();
                        tagC7 = tagC7 + pinLen + pinBlock;

                        String tagC9 = "";
                        if (newPinBlock != null) {
                            tagC9 = "C9";
                            String newPinLen = Util.intToHexStr2(newPinBlock.length() / 2).toUpperCase();
                            tagC9 = tagC9 + newPinLen + newPinBlock;
                        }

                        // PIN tags are placed before C0 and C2.
                        result = tagCL + tagC7 + tagC9 + result;
                        return result;
                    } else {
                        return result;
                    }
                } else {
                    return iccData;
                }
            } else {
                return iccData;
            }
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Starts PIN entry for the SDK's PIN callbacks. It allows 4 to 12 digits with a 60-second
     * timeout and uses the keyIndex saved at trade start. The result arrives at pinListener.
     */
    protected void startPinEntry(String promptMsg, boolean hasAmount) throws RemoteException {
        Bundle pinParams = new Bundle();
        pinParams.putInt("minLen", 4);
        pinParams.putInt("maxLen", 12);
        pinParams.putBoolean("bypass", service.isPinBypass());
        pinParams.putBoolean("isOffline", offline);
        pinParams.putInt("tryNum", tryNum);
        pinParams.putInt("keyIndex", keyIndex);
        pinParams.putString("cardNo", cardNo);
        pinParams.putString("title", promptMsg);

        pinParams.putInt("keyMode", service.getKeyMode());
        pinParams.putInt("keyType", 0);
        // This is the only setting that depends on the caller: true for normal PIN requests, false
        // for types 3 and 4.
        pinParams.putBoolean("autoIncKsn", hasAmount);
        pinParams.putInt("timeout", 60);
        pinParams.putInt("format", 0);
        pinParams.putInt("enterType", 1);
        pinParams.putBoolean("randomKey", service.isRandomKey());

        ped.startEnterPin(pinParams, pinListener);
    }

    /**
     * Starts PIN entry on the caller's request, with the caller's length, key, card number,
     * timeout and bypass. The offline flag is whatever the last PIN callback left. Setting
     * awaitingPinResult makes onSuccess also return the PIN data through onReturnGetPinResult.
     */
    protected void startPinEntryWithParams(String message, int maxLen, int keyIndex, String cardNo, int timeout, boolean bypass) throws RemoteException {
        awaitingPinResult = true;
        Bundle pinParams = new Bundle();
        pinParams.putString("cardNo", cardNo);
        pinParams.putInt("minLen", 4);
        pinParams.putInt("maxLen", maxLen);
        pinParams.putBoolean("bypass", bypass);
        pinParams.putBoolean("isOffline", this.offline);
        pinParams.putBoolean("autoIncKsn", true);
        pinParams.putInt("keyType", 0);
        pinParams.putInt("keyIndex", keyIndex);
        pinParams.putString("message", message);
        pinParams.putInt("keyMode", service.getKeyMode());
        pinParams.putBoolean("autoIncKsn", true);
        pinParams.putInt("format", 0);
        pinParams.putInt("timeout", timeout);
        pinParams.putInt("enterType", 1);

        ped.startEnterPin(pinParams, pinListener);
    }

    /**
     * Builds the C4 field. A PAN of odd length is padded with F, mask characters become F, and the
     * length is the hex count halved.
     */
    private String buildMaskedPanField(String pan) {
        if (!TextUtils.isEmpty(pan)) {
            if (pan.length() % 2 != 0) {
                // For example, a 15-character PAN gets one F, giving 16 characters and a length of
                // 8.
                pan += "F";
            }
            return "C4" +Util.intToHexStr2(pan.length() / 2) + pan.replace('*', 'F');
        } else {
            return "";
        }
    }

    /**
     * Returns 30 by default. An encryption mode on the PED is mapped by Util.getFormatId;
     * otherwise key structure 0 gives 30 and any other value gives 32. A failing PED call leaves
     * 30. Each call queries the PED again.
     */
    private String getFormatId() {
        String formatId = "30";
        try {
            if (ped.getEncryptionMode() != null) {
                formatId = Util.getFormatId(ped.getEncryptionMode());
            } else {
                if (0 == ped.getKeyStruct()) {
                    formatId = "30";
                }else{
                    formatId = "32";
                }
            }
        } catch (Exception e) {
        }
        return formatId;
    }

    /**
     * Returns the host answer to the SDK. respCode is hex text converted by
     * Util.convertHexToString, field goes in as field55, and the message and auth code are empty.
     */
    protected void sendOnlineResult(String respCode, String field) throws RemoteException {
        Bundle responseData = new Bundle();
        responseData.putString("respCode", Util.convertHexToString(respCode));
        responseData.putString("respMsg", "");
        responseData.putString("authCode", "");
        responseData.putString("field55", field);
        trans.importOnlineResult(responseData);
    }

    /**
     * Maps an SDK result code to a service callback. Codes -5, -20 and 0 report nothing, -4 and -6
     * are reported as errors, and any code not listed is reported as UNKNOWN.
     */
    private void handleTransResultCode(int resultCode) {
        switch (resultCode) {
            case -1:
                if (cardMode == 4) {
                    service.onRequestTransactionResult(QPOSService.TransactionResult.NFC_TERMINATED);
                } else {
                    service.onRequestTransactionResult(QPOSService.TransactionResult.TERMINATED);
                }
                break;
            case -3:
                service.onRequestTransactionResult(QPOSService.TransactionResult.CANCEL);
                break;
            case -4:
                service.onError(QPOSService.Error.CMD_TIMEOUT);
                break;
            case -5:
                
                break;
            case -6:
                service.onError(QPOSService.Error.COMM_ERROR);
                break;
            case -7:
                service.onRequestTransactionResult(QPOSService.TransactionResult.CARD_BLOCKED);
                break;
            case -8:
                service.onRequestTransactionResult(QPOSService.TransactionResult.DECLINED);
                break;
            case -9:
                service.onRequestTransactionResult(QPOSService.TransactionResult.APP_BLOCKED);
                break;
            case -10:
            case -12:
                service.onRequestTransactionResult(QPOSService.TransactionResult.CARD_BLOCKED_OR_NO_EMV_APPS);
                break;
            case -11:
                service.onRequestTransactionResult(QPOSService.TransactionResult.INVALID_ICC_DATA);
                break;
            case -13:
                // Code -13 on a chip card first hands over the reversal data and the ICC exception
                // data, each only when present, then reports DECLINED. On a contactless card it
                // reports NFC_DECLINED with no table. Other modes get no callback.
                if (cardMode == 2) {
                    if (reversalData != null) {
                        service.onReturnReversalData(reversalData);
                    }
                    if (iccExceptionData != null) {
                        service.onEmvICCExceptionData(iccExceptionData);
                    }
                    service.onRequestTransactionResult(QPOSService.TransactionResult.DECLINED);
                } else if (cardMode == 4) {
                    service.onDoTradeResult(QPOSService.DoTradeResult.NFC_DECLINED, null);
                }
                break;
            case -14:
                // Code -14 reports TERMINATED for every mode; chip cards get the ICC exception
                // data first.
                if (cardMode == 2 && iccExceptionData != null) {
                    service.onEmvICCExceptionData(iccExceptionData);
                }
                service.onRequestTransactionResult(QPOSService.TransactionResult.TERMINATED);
                break;
            case -15:
                service.onRequestTransactionResult(QPOSService.TransactionResult.CAPK_FAIL);
                break;
            case -16:
                service.onRequestTransactionResult(QPOSService.TransactionResult.TERMINATED);
                break;
            case -18:
                service.onRequestTransactionResult(QPOSService.TransactionResult.TERMINATED);
                break;
            case -19:
                service.onRequestTransactionResult(QPOSService.TransactionResult.TERMINATED);
                break;
            case -20:
                
                break;
            case -21:
                service.onDoTradeResult(QPOSService.DoTradeResult.TRY_ANOTHER_INTERFACE, null);
                break;
            case -22:
                service.onRequestTransactionResult(QPOSService.TransactionResult.FALLBACK);
                break;
            case 0:
                
                break;
            default:
                service.onError(QPOSService.Error.UNKNOWN);
        }
    }

    /**
     * Maps a transaction result number to approved or declined. 0 and 3 are declined; every other
     * value, unknown ones included, is approved.
     */
    private QPOSService.TransactionResult mapTransactionResult(int transResult) {
        switch (transResult) {
            case 0:
                return QPOSService.TransactionResult.DECLINED;
            case 1:
                return QPOSService.TransactionResult.APPROVED;
            case 2:
                return QPOSService.TransactionResult.APPROVED;
            case 3:
                return QPOSService.TransactionResult.DECLINED;
            case 4:
                return QPOSService.TransactionResult.APPROVED;
            default:
                return QPOSService.TransactionResult.APPROVED;
        }
    }

    /**
     * Copies the track fields, track KSN, encrypted PAN, random numbers and the PIN data captured
     * so far into resultData, writing empty strings for missing values.
     */
    private void fillMagTrackData(Bundle data) {
        Tip.i("this is build mag data");
        String track1Enc = data.getString("encTrack1");
        int track1Len = data.getInt("track1Length");
        String track2Enc = data.getString("encTrack2");
        int track2Len = data.getInt("track2Length");
        String track3Enc = data.getString("encTrack3");
        int track3Len = data.getInt("track3Length");
        String pan = data.getString("maskedPAN");
        String ksn = data.getString("trackKsn");
        String expiry = data.getString("expiryDate");
        String cardholderName = data.getString("cardholderName");
        String serviceCode = data.getString("serviceCode");
        String encPAN = data.getString("encPAN");
        String partialTrack = data.getString("partialTrack");
        String trackRandomNumber = data.getString("trackRandomNumber");
        String pinRandomNumber = data.getString("pinRandomNumber");

        resultData.put("formatID", getFormatId());
        resultData.put("maskedPAN", pan == null ? "" : pan);
        resultData.put("expiryDate", expiry == null ? "" : expiry);
        resultData.put("cardholderName", cardholderName == null ? "" : cardholderName);
        resultData.put("serviceCode", serviceCode == null ? "" : serviceCode);
        resultData.put("track1Length", String.valueOf(track1Len));
        resultData.put("track2Length", String.valueOf(track2Len));
        resultData.put("track3Length", String.valueOf(track3Len));
        resultData.put("encTrack1", track1Enc == null ? "" : track1Enc);
        resultData.put("encTrack2", track2Enc == null ? "" : track2Enc);
        resultData.put("encTrack3", track3Enc == null ? "" : track3Enc);
        resultData.put("encTracks", (track2Enc == null ? "" : track2Enc) + ((track3Enc == null) ? "" : track3Enc));
        resultData.put("trackksn", ksn == null ? "" : ksn);
        resultData.put("pinKsn", pinKsn == null ? "" : pinKsn);
        resultData.put("pinBlock", pinBlock == null ? "" : pinBlock);
        resultData.put("encPAN", encPAN == null ? "" : encPAN);
        resultData.put("partialTrack", partialTrack == null ? "" : partialTrack);
        resultData.put("trackRandomNumber", trackRandomNumber == null ? "" : trackRandomNumber);
        resultData.put("pinRandomNumber", pinRandomNumber == null ? "" : pinRandomNumber);

        // The PIN block and KSN are cleared after being copied, so later request and encrypted
        // blocks do not include them.
        pinKsn = null;
        pinBlock = null;
    }

    /**
     * Listener shared by both PIN entry methods. Every ending path reports to the trade through
     * importPin: 0 with the block on success, and -3 on cancel, error and timeout.
     */
    private SDKEnterPinListener pinListener = new SDKEnterPinListener.Stub() {
        public void onCancel() throws RemoteException {
            trans.importPin(-3, null);
            service.onReturnGetPinInputResult(-1);
        }

        public void onError(int i, String s) throws RemoteException {
            Tip.i("inpout pin onError" + s);
            trans.importPin(-3, null);
            service.onError(QPOSService.Error.COMM_ERROR);
        }

        @Override
        public byte[] onInitKeyboardLayout() throws RemoteException {
            Tip.i("== onInitKeyboardLayout =");
            // wait until the keyboard layout has been provided
            while (true) {
                if (service.getEmvTradeState() == SmartQPOSService.EmvTradeState.WAITING) {
                    try {
                        Thread.sleep(20);
                        continue;
                    } catch (InterruptedException e) {
                        throw new RuntimeException(e);
                    }
                }
                break;
            }
            Tip.i("== onInitKeyboardLayout = 111");
            if(service.getKeyboardLayout() == null) {
                Tip.i("== onInitKeyboardLayout = 222");
                return null;
            }
            Tip.i("== onInitKeyboardLayout = 333");
            return service.getKeyboardLayout();
        }

        public void onKeyDown(int i, int i1) {
            Tip.i("onKeyDown == " + i);
            service.onReturnGetPinInputResult(i);
        }

        // Reports the end of input, stores the block, takes the KSN only for key structure 0,
        // answers a pending startPinEntryWithParams request, and finally imports the block into
        // the trade.
        public void onSuccess(byte[] pinBlockBytes, byte[] ksnBytes) throws RemoteException {
            Tip.d("pin input success");
            service.onReturnGetPinInputResult(-1);
            service.onRequestDisplay(QPOSService.Display.PROCESSING);

            Hashtable<String, String> tablePinData = null;
            if (pinBlockBytes != null) {
                Tip.i("inpout pin success");

                // For types 3 and 4, resultData still receives pinBlock, which then holds the
                // earlier block or becomes an empty string.
                if (pinType == 4 || pinType == 3) {
                    newPinBlock = Util.byteArray2Hex(pinBlockBytes);
                } else {
                    pinBlock = Util.byteArray2Hex(pinBlockBytes);
                }
                resultData.put("pinBlock", pinBlock == null ? "" : pinBlock);
            }

            // With any key structure other than 0 the KSN is not stored, so pinKsn keeps its
            // earlier value, which may be null.
            if (0 == ped.getKeyStruct()) {
                if (ksnBytes != null) {
                    pinKsn = Util.byteArray2Hex(ksnBytes);

                    Tip.d("111pinKsn received");
                    resultData.put("pinKsn", pinKsn);
                }
            }
            // If no block was returned, the request stays pending and no PIN result is reported.
            if (awaitingPinResult) {
                if(pinBlockBytes != null) {
                    tablePinData = new Hashtable<>();
                    if (pinKsn != null) {
                        tablePinData.put("pinKsn", pinKsn);
                    }
                    tablePinData.put("pinBlock", pinBlock == null ? "" : pinBlock);
                    service.onReturnGetPinResult(tablePinData);
                    awaitingPinResult = false;
                }
            }
            // Runs on every success, so the trade continues even when the block is null.
            trans.importPin(0, pinBlockBytes);
        }

        public void onTimeout() throws RemoteException {
            trans.importPin(-3, null);
            service.onError(QPOSService.Error.TIMEOUT);
        }

        @Override
        public void onUpdateKeyButton(byte[] heighlight) throws RemoteException {
            Tip.i("== onUpdateKeyButton =");
            // Each highlight byte becomes a key code with a leading 0, so byte 5 becomes 05. The
            // codes 0D, 0E and 0F are appended after them.
            List<String> pinKey = new ArrayList<>();
            for (byte i : heighlight) {
                pinKey.add("0" + String.valueOf(i));
                Tip.d("== onUpdateKeyButton i =" + i);
            }
            pinKey.add("0D");
            pinKey.add("0E");
            pinKey.add("0F");
            service.onQposRequestPinResult(pinKey, tryNum);
            // Setting WAITING here is what holds onInitKeyboardLayout until the state changes
            // again.
            service.setEmvTradeState(SmartQPOSService.EmvTradeState.WAITING);
        }

        @Override
        public void onUpdateMessage(String s, String s1, String s2) throws RemoteException {
            Tip.i("title= " + s + " message= " + s1 + " information= " + s2);
        }
    };
}
