package com.lorririo.sdk.core;

import android.app.Application;

import com.lorririo.sdk.SoftposException;
import com.lorririo.sdk.json.ApiResponse;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionException;

/**
 * Starts the SDK in the background: makes the application's SoftposApp, lets the config refresher run and, when
 * the SDK is not set up yet or the start is forced, fetches the SDK's config.
 */
public final class SdkCore {
    private SdkCore() {
    }

    public static CompletableFuture<SoftposApp> setStyle(Application application, boolean force) {
        return CompletableFuture.supplyAsync(() -> {
            SoftposApp app = SoftposApp.Initialize(application);
            SdkBootstrap.INSTANCE.signalReady();
            if (force || !SoftposApp.isInitialized()) {
                ApiResponse response;
                try {
                    response = app.setVat();
                } catch (Exception e) {
                    response = null;
                }
                if (response == null || !response.isSuccessful()) {
                    throw new CompletionException(new SoftposException(application, 9021));
                }
            }
            return app;
        });
    }
}
