package com.lorririo.sdk.core;

import android.app.Activity;
import android.content.Context;
import android.security.keystore.UserNotAuthenticatedException;

import com.lorririo.sdk.crypto.SdkException;
import com.lorririo.sdk.env.SdkException2;
import com.lorririo.sdk.json.ApiResponse;

/**
 * The device authenticator of the SDK: the activity in which the user confirms the device credentials, and the
 * values that only that confirmation opens. The key store that holds those values and the server's
 * authentication are not in the first commit: decrypt and authenticate fail as the SDK fails without them.
 */
public final class Authenticator {
    public static final Authenticator INSTANCE = new Authenticator();

    private Activity activity;

    private Authenticator() {
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }

    /** Ready once an activity can ask the user for the device credentials. */
    public boolean isInitialized() {
        return activity != null;
    }

    public void reset() {
        activity = null;
    }

    public String decrypt(String value, String position) throws SdkException2, UserNotAuthenticatedException {
        throw new SdkException2("no key store");
    }

    public ApiResponse authenticate(Context context, String token) throws SdkException {
        throw new SdkException("no key store");
    }
}
