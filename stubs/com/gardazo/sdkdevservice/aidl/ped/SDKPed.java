// Stand-in for the smart POS terminal service of the card reader maker (the device behind
// EmvTradeHandler): no such terminal is here, so it holds only the calls and callbacks that the
// wrapper uses and does nothing on its own.
package com.gardazo.sdkdevservice.aidl.ped;

import android.os.Bundle;
import android.os.RemoteException;

public interface SDKPed {
    String getEncryptionMode() throws RemoteException;
    int getKeyStruct() throws RemoteException;
    void startEnterPin(Bundle params, SDKEnterPinListener listener) throws RemoteException;
}
