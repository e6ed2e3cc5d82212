package com.lorririo.branch;

/**
 * A status that the SDK's native bridge (SdkBridge) reports by its number. The numbers' meanings are not in
 * this project: the status only keeps the number (the plainest form that lets SdkBridge hand it on).
 */
public final class SoftposInitStatus {
    private final int id;

    private SoftposInitStatus(int id) {
        this.id = id;
    }

    public static SoftposInitStatus setSoftposInitListener(int id) {
        return new SoftposInitStatus(id);
    }
}
