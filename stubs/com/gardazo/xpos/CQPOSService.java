// Stand-in for the card reader maker's device SDK (see QPOSService): the callbacks through which
// the reader answers. Each does nothing until a handler overrides it.
package com.gardazo.xpos;

import java.util.ArrayList;
import java.util.Hashtable;

public abstract class CQPOSService {
    public void onRequestQposConnected() {}
    public void onRequestQposDisconnected() {}
    public void onRequestNoQposDetected() {}
    public void onRequestNoQposDetectedUnbond() {}
    public void onQposIdResult(Hashtable<String, String> posId) {}
    public void onQposInfoResult(Hashtable<String, String> qposInfo) {}
    public void onRequestWaitingUser() {}
    public void onDoTradeResult(QPOSService.DoTradeResult result, Hashtable<String, String> decodeData) {}
    public void onRequestSetAmount() {}
    public void onRequestSelectEmvApp(ArrayList<String> appList) {}
    public void onRequestIsServerConnected() {}
    public void onRequestFinalConfirm() {}
    public void onRequestOnlineProcess(String onlineData) {}
    public void onRequestTime() {}
    public void onRequestTransactionResult(QPOSService.TransactionResult result) {}
    public void onRequestTransactionLog(String tlv) {}
    public void onRequestBatchData(String tlv) {}
    public void onTradeCancelled() {}
    public void onError(QPOSService.Error errorState) {}
    public void onRequestDisplay(QPOSService.Display displayMsg) {}
    public void onRequestSetPin() {}
    public void onReturnGetPinResult(Hashtable<String, String> result) {}
    public void onReturnCustomConfigResult(boolean isSuccess, String result) {}
    public void onReturnAnalyseDigEnvelop(String data) {}
    public void onReturnUpdateIPEKResult(boolean isSuccess) {}
    public void onSearchMifareCardResult(Hashtable<String, String> cardInfo) {}
    public void onVerifyMifareCardResult(boolean verifyResult) {}
    public void onReadMifareCardResult(Hashtable<String, String> cardData) {}
    public void onWriteMifareCardResult(boolean writeResult) {}
    public void onFinishMifareCardResult(boolean finishResult) {}
}
