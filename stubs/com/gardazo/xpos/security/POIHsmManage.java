// Stand-in for the smart POS terminal service of the card reader maker (the device behind
// EMVCoreManager): no such terminal is here, so it holds only the calls and callbacks that the
// wrapper uses and does nothing on its own.
package com.gardazo.xpos.security;

import java.util.List;

public class POIHsmManage {
    private static final POIHsmManage instance = new POIHsmManage();

    public static POIHsmManage getDefault() { return instance; }

    public interface EventListener {
        void onPedPinBlockRet(POIHsmManage hsmManage, int subCmd, byte[] pinBlock);
        void onPedKeyManageRet(POIHsmManage hsmManage, int subCmd);
        void onHwSelfCheckRet(POIHsmManage hsmManage, int subCmd, int result);
        void onHwSensorTriggered(POIHsmManage hsmManage, int subCmd, byte[] data, byte[] extra);
        void onPedVerifyPin(POIHsmManage hsmManage, int subCmd, byte[] status);
        void onKeyboardShow(POIHsmManage hsmManage, byte[] keys, int isOrderNum);
        void onKeyboardInput(POIHsmManage hsmManage, int action);
        void onInfo(POIHsmManage hsmManage, int cmd, int state);
        void onError(POIHsmManage hsmManage, int cmd, int errId);
    }

    public void registerListener(EventListener listener) {}
    public void unregisterListener(EventListener listener) {}
    public int PedSetKeyLayout(byte[] layout, int mode) { return -1; }
    public int PedGetPinBlock(int mode, int keyIndex, int format, int timeout, byte[] input, String pinKeys) { return -1; }
    public int PedVerifyPlainPin(int tryCount, int mode, int timeout, String pinKeys) { return -1; }
    public int PedVerifyCipherPin(int tryCount, int mode, int timeout, String pinKeys, PedRsaPinKey key) { return -1; }
}
