package com.galvevik.sdk;

/** Outcome of a SoftPOS registration. */
public interface RegistrationCallback {
    void onFailed(String message);
}
