/*
 * Keeps the shared ClientConfig refreshed from the server on a daemon thread that starts with the
 * singleton but idles until signalReady is called. Each fetchConfig releases a permit, so any
 * fetch within the 60-minute window resets the worker's wait, and the worker fetches on its own
 * only when that wait times out. alive records whether the latest fetch succeeded, and lock
 * serializes fetches with the worker's check.
 */
package com.lorririo.sdk.core;

import android.app.Application;

import com.lorririo.sdk.crypto.ClientConfig;
import com.lorririo.sdk.json.ApiResponse;
import com.lorririo.sdk.json.UserNotAuthException;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

final class SdkBootstrap {
    private static final ClientConfig clientConfig = new ClientConfig();

    static final SdkBootstrap INSTANCE = new SdkBootstrap();
    private static final long timeoutMinutes = 60;
    private AtomicBoolean alive;
    private AtomicBoolean readyFlag;
    private CountDownLatch startLatch;
    private final Object lock;
    private Semaphore permits;
    private Thread worker;

    private SdkBootstrap() {
        readyFlag = new AtomicBoolean(false);
        alive     = new AtomicBoolean(true);
        startLatch = new CountDownLatch(1);
        lock = new Object();
        permits = new Semaphore(0);
        (worker = new Thread(this::runWorker)).setDaemon(true);
        worker.start();
    }

    // Waits for signalReady(), then fetches the config again whenever no fetch happened within the timeout.
    private void runWorker() {
        try {
            startLatch.await();
            // Set before the first fetch, since fetchConfig returns null while readyFlag is false.
            readyFlag.set(true);
            try {
                fetchConfig();
            } catch (Exception e) {
                alive.set(false);
            }

            // Discards the permit the first fetch just released so it does not cut the first wait
            // short.
            permits.drainPermits();

            while (true) {
                try {
                    if (!permits.tryAcquire(timeoutMinutes, TimeUnit.MINUTES)) {
                        synchronized (lock) {
                            // Checked again under the lock: a fetch that finished between the
                            // timeout and taking the lock left a permit, and then no second fetch
                            // is made.
                            if (!permits.tryAcquire())
                                fetchConfig();

                            permits.drainPermits();
                        }
                    }
                } catch (Exception e) {
                    // A failing fetch only clears alive; the loop goes on and tries again after
                    // the next timeout.
                    alive.set(false);
                }
            }
        } catch (Exception ex) {
            // Reached when await is interrupted; the worker ends, and later fetchConfig calls
            // return null.
            readyFlag.set(false);
            alive.set(false);
        }
    }

    private com.lorririo.sdk.crypto.ApiConstants getApiConstants() {
        return SoftposApp.GetInstance().getApiConstants();
    }

    private Application getApplication() {
        return SoftposApp.GetInstance().getApplication();
    }

    ClientConfig getClientConfig() {
        return clientConfig;
    }

    void signalReady() {
        startLatch.countDown();
    }

    ApiResponse fetchConfig() throws UserNotAuthException {
        synchronized (lock) {
            if (!readyFlag.get()) {
                alive.set(false);
                return null;
            }

            // Released before the request, so even a fetch that fails counts as activity and
            // postpones the worker's next refresh.
            permits.release();

            var conf = clientConfig;
            // The one shared ClientConfig is overwritten from SdkSettings on every fetch, under
            // the lock.
            conf.setClientId(SdkSettings.clientId);
            conf.setTestModeEnabled(SdkSettings.testMode);
            conf.setTestMode(SdkSettings.testMode);
            conf.setLanguage(SdkSettings.language);
            conf.setSdkVersion(SdkSettings.sdkVersion);
            conf.setPackageName(SdkSettings.packageName);
            conf.setDeviceInfo(SdkSettings.deviceInfo);

            ApiResponse response = getApiConstants().requestConfig(getApplication(), conf);
            alive.set(response != null && response.isSuccessful());
            return response;
        }
    }
}
