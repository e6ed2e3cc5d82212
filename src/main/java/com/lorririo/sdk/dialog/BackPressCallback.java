/*
 * Forwards back presses from the dialog's dispatcher to the owning activity's dispatcher, and
 * keeps a static cache of elapsed realtime.
 */
package com.lorririo.sdk.dialog;

import android.os.SystemClock;

import androidx.activity.OnBackPressedCallback;

class BackPressCallback extends OnBackPressedCallback {

    final ActivitySheetDialog owner;

    BackPressCallback(ActivitySheetDialog owner, boolean enabled) {
        super(enabled);
        this.owner = owner;
    }

    @Override
    public void handleOnBackPressed() {
        // Runs the activity's own back handling while the dialog is started.
        owner.activity.getOnBackPressedDispatcher().onBackPressed();
    }

    public static int tickCount = 0;
    public static int lastTick = 0;

    // Returns a cached elapsed-realtime value, refreshed once every 8728001 calls.
    public static int nextTick() {
        // Post-increment: call 0 refreshes, calls 1 to 8728000 reuse lastTick, and call 8728001
        // refreshes again.
        if (tickCount++ % 8728001 == 0) {
            return lastTick = (int) SystemClock.elapsedRealtime();
        }
        return lastTick;
    }

}
