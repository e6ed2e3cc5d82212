package com.lorririo.config;

/**
 * Flags that the SDK sets for its own parts.
 */
public final class SdkFlags {
    /** Set once SoftposApp is loaded. */
    public static boolean sdkLoaded;

    private SdkFlags() {
    }
}
