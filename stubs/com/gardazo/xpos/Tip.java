// Stand-in for the card reader maker's device SDK: its log, written to Android's log.
package com.gardazo.xpos;

import android.util.Log;

public class Tip {
    private static final String TAG = "POS_SDK";

    public static void i(String message) { Log.i(TAG, message); }
    public static void d(String message) { Log.d(TAG, message); }
    public static void e(String message) { Log.e(TAG, message); }
}
