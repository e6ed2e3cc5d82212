package com.lorririo.branch;

/**
 * A status that the SDK's native bridge (SdkBridge) reports by its number. The numbers' meanings are not in
 * this project: the status only keeps the number (the plainest form that lets SdkBridge hand it on).
 */
public final class ExternalCallStatus {
    private final int id;

    private ExternalCallStatus(int id) {
        this.id = id;
    }

    public static ExternalCallStatus setIsOnExternalCall(int id) {
        return new ExternalCallStatus(id);
    }
}
