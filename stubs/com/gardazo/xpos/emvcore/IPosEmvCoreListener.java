// Stand-in for the smart POS terminal service of the card reader maker (the device behind
// EMVCoreManager): no such terminal is here, so it holds only the calls and callbacks that the
// wrapper uses and does nothing on its own.
package com.gardazo.xpos.emvcore;

import android.os.Bundle;
import android.os.RemoteException;
import java.util.List;

public interface IPosEmvCoreListener {
    void onRequestInputPin(Bundle bundle) throws RemoteException;
    void onRequestOnlineProcess(Bundle bundle) throws RemoteException;
    void onSelectApplication(List<String> list, boolean multiple) throws RemoteException;
    void onConfirmCardInfo(int type, Bundle bundle) throws RemoteException;
    void onTransactionResult(int result, Bundle bundle) throws RemoteException;
    void onEmvProcess(int type, Bundle bundle) throws RemoteException;
    void onSecondTapCard() throws RemoteException;
    void onKernelType(int kernelType) throws RemoteException;

    abstract class Stub implements IPosEmvCoreListener {
    }
}
