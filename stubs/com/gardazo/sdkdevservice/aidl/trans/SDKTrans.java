// Stand-in for the smart POS terminal service of the card reader maker (the device behind
// EmvTradeHandler): no such terminal is here, so it holds only the calls and callbacks that the
// wrapper uses and does nothing on its own.
package com.gardazo.sdkdevservice.aidl.trans;

import android.os.Bundle;
import android.os.RemoteException;
import com.gardazo.sdkdevservice.aidl.emv.SDKEmvTransListener;

public interface SDKTrans {
    void startTrans(Bundle params, SDKEmvTransListener listener) throws RemoteException;
    void abortTrans() throws RemoteException;
    void importAppSelection(int result, String appIndex) throws RemoteException;
    void importOnlineResult(Bundle result) throws RemoteException;
    void importPin(int result, byte[] pinBlock) throws RemoteException;
}
