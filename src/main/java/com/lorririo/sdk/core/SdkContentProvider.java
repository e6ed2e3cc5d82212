package com.lorririo.sdk.core;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.lorririo.sdk.json.TerminalConfig;
import com.lorrivel.aes.MethodCache;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionException;

import org.json.JSONObject;

/**
 * The SDK's store of its registrations: for each registration id, the stored value that its requests
 * authenticate with and its terminal config. The store's name and keys are hidden strings of the SDK: they come
 * from the string-hiding runtime.
 */
public final class SdkContentProvider {
    private SdkContentProvider() {
    }

    /** The client of the store; each call runs in the background and completes a future. */
    public static class ApiClient {
        public interface ProviderCall<T> {
            T call() throws Exception;
        }

        private final Storage storage = new Storage();

        public Storage getStorage() {
            return storage;
        }

        public synchronized <T> CompletableFuture<T> wrapFuture(ProviderCall<T> task) {
            return CompletableFuture.supplyAsync(() -> {
                try {
                    return task.call();
                } catch (Exception e) {
                    throw new CompletionException(e);
                }
            });
        }

        /** The stored value of a registration (null when it has none). */
        public CompletableFuture<String> GetHistory(Context context, String regId) {
            return wrapFuture(() -> storage.prefs(context).getString(storage.key(1) + regId, null));
        }

        /** The stored terminal config of a registration (null when it has none). */
        public CompletableFuture<TerminalConfig> getContext(Context context, String regId) {
            return wrapFuture(() -> {
                String json = storage.prefs(context).getString(storage.key(2) + regId, null);
                return json == null ? null : new TerminalConfig(new JSONObject(json));
            });
        }

        /** Stores the terminal config of a registration. */
        public CompletableFuture<Boolean> verifyDevice(Context context, String regId, TerminalConfig config) {
            return wrapFuture(() -> storage.prefs(context).edit()
                    .putString(storage.key(2) + regId, config.getJson().toString()).commit());
        }

        /** Removes a registration's stored value and terminal config. */
        public CompletableFuture<Boolean> setCallAppVersion(Context context, String regId) {
            return wrapFuture(() -> storage.prefs(context).edit()
                    .remove(storage.key(1) + regId).remove(storage.key(2) + regId).commit());
        }

        /** Whether the activity's app can reach the store. */
        public CompletableFuture<Boolean> verify(Activity activity) {
            return wrapFuture(() -> storage.prefs(activity) != null);
        }

        // The connection to the store that an activity or an operation opens and closes: this project does
        // not hold it, so these have nothing to do (the plainest bodies that let their callers go on).
        public void beginOperation() {
        }

        public void setCellSpacing() {
        }

        public void refresh() {
        }

        public void release() {
        }
    }

    public static final class Storage {
        SharedPreferences prefs(Context context) {
            return context.getSharedPreferences(key(0), Context.MODE_PRIVATE);
        }

        public void clear(Context context) {
            prefs(context).edit().clear().commit();
        }

        String key(int id) {
            return (String) MethodCache.resolve(id, 0, 0, id, true, null, null);
        }
    }
}
