// Stand-in for the smart POS terminal service of the card reader maker (the device behind
// EmvTradeHandler): no such terminal is here, so it holds only the calls and callbacks that the
// wrapper uses and does nothing on its own.
package com.gardazo.sdkdevservice.aidl.ped;

import android.os.RemoteException;

public interface SDKEnterPinListener {
    void onCancel() throws RemoteException;
    void onError(int code, String message) throws RemoteException;
    byte[] onInitKeyboardLayout() throws RemoteException;
    void onKeyDown(int key, int count) throws RemoteException;
    void onSuccess(byte[] pinBlock, byte[] ksn) throws RemoteException;
    void onUpdateKeyButton(byte[] highlight) throws RemoteException;
    void onUpdateMessage(String title, String message, String information) throws RemoteException;

    abstract class Stub implements SDKEnterPinListener {
    }
}
