package com.lorririo.sdk.core;

import android.os.Build;

import java.util.Locale;

/**
 * The settings that the SDK sends with its config request. The client id is the integrator's (SoftposIntegrator, its
 * entry point, sets none, so it stays unset); the rest describe this SDK and device.
 */
final class SdkSettings {
    static String clientId;
    static boolean testMode;
    static String language = Locale.getDefault().getLanguage();
    static String sdkVersion = SoftposApp.VERSION_NAME;
    static String packageName;
    static String deviceInfo = Build.MANUFACTURER + " " + Build.MODEL;

    private SdkSettings() {
    }
}
