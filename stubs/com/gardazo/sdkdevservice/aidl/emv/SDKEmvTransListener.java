// Stand-in for the smart POS terminal service of the card reader maker (the device behind
// EmvTradeHandler): no such terminal is here, so it holds only the calls and callbacks that the
// wrapper uses and does nothing on its own.
package com.gardazo.sdkdevservice.aidl.emv;

import android.os.Bundle;
import android.os.RemoteException;
import java.util.List;

public interface SDKEmvTransListener {
    void onConfirmCardNo(String cardNo) throws RemoteException;
    void onConfirmCertInfo(String certType, String certNo) throws RemoteException;
    void onDispMsg(int msgId, String msg) throws RemoteException;
    void onReadCardLoadLog(List<SDKCardLoadLog> logs) throws RemoteException;
    void onReadCardTransLog(List<SDKCardTransLog> logs) throws RemoteException;
    void onRequestOnline(Bundle bundle) throws RemoteException;
    void onRequestPin(boolean onlinePin, int waitTime, String cardNo) throws RemoteException;
    void onRequestPinByType(int pinType, int waitTime, String cardNo) throws RemoteException;
    void onSelectApp(List<String> appList) throws RemoteException;
    void onStartCheckCard(int timeout, int supportModes) throws RemoteException;
    void onStopCheckCard(int mode) throws RemoteException;
    void onTransFallback() throws RemoteException;
    void onTransFinish(Bundle bundle) throws RemoteException;
    void onReadEcBalance(String s, String s1, String s2, String s3) throws RemoteException;
    void onRequestAmount(int i) throws RemoteException;

    abstract class Stub implements SDKEmvTransListener {
    }
}
