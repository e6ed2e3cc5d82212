package com.lorririo.sdk.core;

import android.app.Activity;
import android.content.Context;

import com.lorririo.sdk.json.ApiResponse;

/**
 * The session of the SDK's requests: the activity that they run for while any runs. Renewing the private key
 * (renewKey) needs the server's key exchange, which this project does not hold: it answers no response.
 */
final class SdkSession {
    static final SdkSession INSTANCE = new SdkSession();

    private Activity activity;
    private boolean opened;

    private SdkSession() {
    }

    /** Opens the session for an activity, or closes it. */
    synchronized void setStyle(boolean open, Activity activity) {
        this.activity = open ? activity : null;
        this.opened |= open;
    }

    /** Whether a session was opened since the last close; the next close starts afresh. */
    synchronized boolean setAcquirerCode() {
        boolean wasOpened = opened;
        opened = false;
        return wasOpened;
    }

    ApiResponse setppl(Context context, String evidence) {
        return null;
    }
}
