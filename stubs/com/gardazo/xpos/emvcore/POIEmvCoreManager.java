// Stand-in for the smart POS terminal service of the card reader maker (the device behind
// EMVCoreManager): no such terminal is here, so it holds only the calls and callbacks that the
// wrapper uses and does nothing on its own.
package com.gardazo.xpos.emvcore;

import android.os.Bundle;

public class POIEmvCoreManager {
    private static final POIEmvCoreManager instance = new POIEmvCoreManager();

    public static POIEmvCoreManager getDefault() { return instance; }

    public int startTransaction(Bundle params, IPosEmvCoreListener listener) { return -1; }
    public int stopTransaction() { return 0; }
    public byte[] getKernel(String[] tags) { return null; }
    public void onSetCardInfoResponse(Bundle bundle) {}
    public void onSetOnlineResponse(Bundle bundle) {}
    public void onSetSelectResponse(int index) {}
    public void onSetPinResponse(Bundle bundle) {}
}
