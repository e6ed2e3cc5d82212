// Stand-in for the smart POS terminal service of the card reader maker (the device behind the
// xcSmartPOSServiceWrapper and gardazoSmartPOSServiceWrapper classes): no such terminal is here,
// so it holds only the calls and callbacks that the wrappers use and does nothing on its own.
package com.gardazo.xpos;

import android.content.Context;

public class TradeHelper {
    private static TradeHelper instance;

    public static synchronized TradeHelper getInstance(Context context) {
        if (instance == null)
            instance = new TradeHelper();
        return instance;
    }

    public void initialize() {}
    public void setActive(boolean active) {}
    public void setCardReadSuccess(boolean success) {}
    public void setContactless(boolean contactless) {}
    public void setWaiting(boolean waiting) {}
}
