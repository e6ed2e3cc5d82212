// Stand-in for the card reader maker's device SDK: dumps card data to the log.
package com.gardazo.xpos.utils;

import com.gardazo.xpos.Tip;
import com.gardazo.xpos.Util;

public class CardDataUtil {
    public static void dump(byte[] data) {
        if (data != null)
            Tip.d(Util.byteArray2Hex(data));
    }
}
