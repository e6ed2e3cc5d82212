// Stand-in for the smart POS terminal service of the card reader maker (the device behind the
// xcSmartPOSServiceWrapper and gardazoSmartPOSServiceWrapper classes): no such terminal is here,
// so it holds only the calls and callbacks that the wrappers use and does nothing on its own.
package com.gardazo.xpos.xcSmartPOSServiceWrapper;

import com.gardazo.xpos.QPOSService;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class D70POSService {
    public enum EmvTradeState { WAITING, SET }

    public String onlineCardData;
    public int specialTime;
    private EmvTradeState tradeState = EmvTradeState.SET;

    public String getDeviceModel() { return ""; }
    public byte[] getKeyLayout() { return null; }
    public int getPinTimeout() { return 0; }
    public int getSelectedApp() { return 0; }
    public EmvTradeState getTradeState() { return tradeState; }
    public void setTradeState(EmvTradeState state) { tradeState = state; }
    public int getTransMode() { return 0; }
    public boolean isPinBypass() { return false; }
    public void setPinPrompt(boolean cipherPin, int pinCounter) {}
    public void onDoTradeResult(QPOSService.DoTradeResult result, Hashtable<String, String> data) {}
    public void onEmvICCExceptionData(String data) {}
    public void onError(QPOSService.Error error) {}
    public void onQposRequestPinResult(List<String> keys, int tryNum) {}
    public void onRequestBatchData(String tlv) {}
    public void onRequestDisplay(QPOSService.Display display) {}
    public void onRequestOnlineProcess(String tlv) {}
    public void onRequestSelectEmvApp(ArrayList<String> apps) {}
    public void onRequestTransactionResult(QPOSService.TransactionResult result) {}
    public void onRequestWaitingUser() {}
    public void onReturnGetPinInputResult(int keys) {}
    public void onTradeCancelled() {}
}
