package com.galvevik.sdk;

/** Outcome of a SoftPOS account action. */
public interface SoftposActionCallback {
    void onFailed(String message);
}
