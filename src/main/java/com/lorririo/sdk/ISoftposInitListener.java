package com.lorririo.sdk;

/**
 * Listener interface for SDK initialization callbacks.
 */
public interface ISoftposInitListener {
    /**
     * Called when SDK initialization completes successfully.
     */
    void onSoftposInitialized();

    /**
     * Called when SDK initialization fails.
     *
     * @param errorCode The error code indicating the failure reason
     * @param errorMessage The error message
     */
    void onSoftposInitFailed(int errorCode, String errorMessage);
}
