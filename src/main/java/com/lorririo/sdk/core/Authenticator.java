package com.lorririo.sdk.core;

import android.app.Activity;
import android.content.Context;
import android.security.keystore.UserNotAuthenticatedException;

import com.lorririo.sdk.crypto.SdkException;
import com.lorririo.sdk.env.SdkException2;
import com.lorririo.sdk.json.ApiResponse;

import java.util.concurrent.CountDownLatch;

/**
 * The device authenticator of the SDK: the activity in which the user confirms the device credentials, and the
 * values that only that confirmation opens. The key store that holds those values and the server's
 * authentication are not in this project: decrypt, authenticate, the check of a stored value (setppl) and the
 * value that a transaction lookup sends (UpdateTransaction) fail as the SDK fails without them.
 */
public final class Authenticator {
    public static final Authenticator INSTANCE = new Authenticator();

    private Activity activity;
    /** Counted down by AuthenticatorObserver once the activity is resumed; nothing in this project waits on it. */
    private final CountDownLatch resumed = new CountDownLatch(1);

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

    /** AttackDetectionAction's check of a stored value with a registration key. */
    public boolean setppl(String value, String regKey) throws SdkException {
        throw new SdkException("no key store");
    }

    /** The value that TransactionLookupAction sends for a transaction's ID. */
    public String UpdateTransaction(String transactionId) throws SdkException {
        throw new SdkException("no key store");
    }

    /** The latch of the authenticator in args[0] that AuthenticatorObserver counts down (the selectors pick it). */
    static Object setStyle(Object[] args, int saltA, int saltB, int selectorA, int saltC, int saltD, int selectorB) {
        return ((Authenticator) args[0]).resumed;
    }
}
