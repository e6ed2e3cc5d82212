/*
 * Base FragmentActivity for SDK screens, adding permission, biometric and thread-id helpers.
 * onCreate and requestMissingPermissions both stop at isDisplayModeEnabled, which returns true, so
 * no permission request is started here. If request 1204 is answered, any denied permission
 * finishes the activity. hasBiometricSupport asks BiometricManager whether authentication is
 * possible. cachedThreadId keeps a thread id shared by all callers.
 */
package com.lorririo.sdk.core;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.biometric.BiometricManager;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

public abstract class PermissionBaseActivity extends FragmentActivity {

    PermissionBaseActivity() {}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!isDisplayModeEnabled()) {
            requestMissingPermissions();
        }
    }

    public final void requestMissingPermissions() {
        if (isDisplayModeEnabled()) {
            return;
        }
        List<String> missing = new ArrayList<>();

        if (!missing.isEmpty()) {
            requestPermissions(missing.toArray(new String[0]), 1204);
        }
    }

    protected final boolean isDisplayModeEnabled() {
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // An empty grantResults array, as Android delivers for an interrupted request, is ignored
        // rather than treated as a denial, so the activity stays open.
        if (grantResults.length > 0) {
            if (requestCode == 1204) {
                for (int n : grantResults) {
                    if (n != PackageManager.PERMISSION_GRANTED) {
                        // One denied permission is enough to close the activity; remaining results
                        // are not examined.
                        finish();
                        return;
                    }
                }
            }
        }
    }

    public final boolean hasBiometricSupport() {
        BiometricManager biometricManager = BiometricManager.from(this);
        // Anything other than BIOMETRIC_SUCCESS, such as missing hardware or nothing enrolled,
        // makes this return false.
        int result = biometricManager.canAuthenticate();
        return result == BiometricManager.BIOMETRIC_SUCCESS;
    }

    // Thread id, refreshed only once every 8543004 calls.
    public static int callCounter;
    public static int cachedTid;

    public static int cachedThreadId() {
        // The counter is shared across threads and myTid is read only on calls 0, 8543004 and so
        // on, so the cached id is that of whichever thread made that call, not necessarily the
        // caller's.
        int i = callCounter++;
        if (i % 8543004 == 0) {
            cachedTid = android.os.Process.myTid();
        }
        return cachedTid;
    }

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

}
