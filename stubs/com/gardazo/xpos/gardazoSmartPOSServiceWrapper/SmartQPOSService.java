// Stand-in for the smart POS terminal service of the card reader maker (the device behind the
// xcSmartPOSServiceWrapper and gardazoSmartPOSServiceWrapper classes): no such terminal is here,
// so it holds only the calls and callbacks that the wrappers use and does nothing on its own.
package com.gardazo.xpos.gardazoSmartPOSServiceWrapper;

import com.gardazo.sdkdevservice.aidl.emv.SDKEmv;
import com.gardazo.sdkdevservice.aidl.ped.SDKPed;
import com.gardazo.sdkdevservice.aidl.trans.SDKTrans;
import com.gardazo.xpos.QPOSService;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class SmartQPOSService {
    public enum EmvTradeState { WAITING, SET }

    public Object deviceService;
    public String encryptedIccData;
    private EmvTradeState emvTradeState = EmvTradeState.SET;

    public SDKEmv getEmv() { return null; }
    public SDKPed getPed() { return null; }
    public SDKTrans getTrans() { return null; }
    public EmvTradeState getEmvTradeState() { return emvTradeState; }
    public void setEmvTradeState(EmvTradeState state) { emvTradeState = state; }
    public int getKeyMode() { return 0; }
    public byte[] getKeyboardLayout() { return null; }
    public int getPanBackLen() { return 4; }
    public int getPanFrontLen() { return 6; }
    public int getReaderType() { return 0; }
    public int getTransId() { return 0; }
    public boolean isNoPinForMag() { return false; }
    public boolean isPinBypass() { return false; }
    public boolean isRandomKey() { return false; }
    public boolean isRequestSetPin() { return false; }
    public void setEmvAppList(List<String> appList) {}
    public void setOnlinePin(boolean online) {}
    public void setPinTryNum(int tryNum) {}
    public void setTradeFlag(boolean flag) {}
    public void onDoTradeResult(QPOSService.DoTradeResult result, Hashtable<String, String> data) {}
    public void onEmvICCExceptionData(String data) {}
    public void onError(QPOSService.Error error) {}
    public void onGetCardNoResult(String cardNo) {}
    public void onQposRequestPinResult(List<String> keys, int tryNum) {}
    public void onRequestBatchData(String tlv) {}
    public void onRequestDisplay(QPOSService.Display display) {}
    public void onRequestOnlineProcess(String tlv) {}
    public void onRequestSelectEmvApp(ArrayList<String> apps) {}
    public void onRequestSetPin(boolean offline, int waitTime) {}
    public void onRequestTransactionResult(QPOSService.TransactionResult result) {}
    public void onReturnGetPinInputResult(int keys) {}
    public void onReturnGetPinResult(Hashtable<String, String> pin) {}
    public void onReturnReversalData(String data) {}
    public void onTradeCancelled() {}
}
