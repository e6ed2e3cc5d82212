/*
 * Lifecycle observer bound to one PaymentActivity: on its first resume it fetches a CountDownLatch
 * for the Authenticator from Authenticator.setStyle and counts it down, then detaches so later
 * resumes do nothing. nextRandomSeed separately serves a random int shared by all callers, redrawn
 * only periodically.
 */
package com.lorririo.sdk.core;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.lorririo.sdk.env.SdkException2;

import java.util.Random;
import java.util.concurrent.CountDownLatch;

/**
 * DefaultLifecycleObserver that counts down the latch {@link Authenticator}
 * returns for its instance once the activity is resumed, then stops observing.
 */
public class AuthenticatorObserver implements DefaultLifecycleObserver {

    /**
     * Shared by every caller of nextRandomSeed; holds the last drawn value.
     */
    public static int cachedRandom;
    /**
     * Incremented on each nextRandomSeed call; its value decides when cachedRandom is redrawn.
     */
    public static int callCount;

    final Authenticator outer;
    final PaymentActivity activity;

    AuthenticatorObserver(Authenticator outer, PaymentActivity activity) {
        this.outer = outer;
        this.activity = activity;
    }

    @Override
    public void onResume(LifecycleOwner owner) {
        Object[] args = {outer};
        int second = SdkException2.nextNonce();
        int fifth = SdkException2.nextNonce();
        // This first lookup only decides whether to go on; the countdown is applied to the latch
        // returned by a second, identical lookup below.
        CountDownLatch signal = (CountDownLatch) Authenticator.setStyle(args, SdkException2.nextNonce(), second, 1236129006, SdkException2.nextNonce(), fifth, -1236129005);
        if (signal != null) {
            Object[] args2 = {outer};
            int second2 = SdkException2.nextNonce();
            int fifth2 = SdkException2.nextNonce();
            CountDownLatch signal2 = (CountDownLatch) Authenticator.setStyle(args2, SdkException2.nextNonce(), second2, 1236129006, SdkException2.nextNonce(), fifth2, -1236129005);
            signal2.countDown();
        }
        // Detaching here limits the countdown to one per registration, even if the activity pauses
        // and resumes again.
        activity.getLifecycle().removeObserver(this);
    }

    // Random value, refreshed only once every 6841075 calls.
    public static int nextRandomSeed() {
        // The first call sees i = 0 and always draws a value, so the method never returns
        // cachedRandom before setting it itself; calls 1 to 6841074 then reuse that value.
        int i = callCount++;
        if (i % 6841075 == 0) {
            cachedRandom = new Random().nextInt();
        }
        return cachedRandom;
    }
}
