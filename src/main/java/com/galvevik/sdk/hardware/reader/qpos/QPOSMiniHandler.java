package com.galvevik.sdk.hardware.reader.qpos;

import android.content.Context;
import com.galvevik.sdk.hardware.reader.ReaderListener;

/** The CHIP&PIN NFC reader (P17), reached over Bluetooth at its address. */
public class QPOSMiniHandler extends QPOSHandler {
    public QPOSMiniHandler(Context context, String address, ReaderListener listener, boolean usbMode) {
        super(context, usbMode ? null : address, listener);
    }
}
