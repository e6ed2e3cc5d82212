/*
 * Owns an ActivitySheetDialog for a payment activity, configured as a fixed, fully expanded bottom
 * sheet, and exposes guarded show and dismiss. The activity is held weakly, and both methods check
 * it before touching the dialog. Cancel requests are routed to the activity's back handling.
 */
package com.lorririo.sdk.dialog;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.lorririo.sdk.R;
import com.lorririo.sdk.core.PaymentActivity;

import java.lang.ref.WeakReference;

public abstract class BottomSheetWrapper {

    /**
     * Read only in show and dismiss, where null means the activity has been collected.
     */
    private final WeakReference<PaymentActivity> activityRef;
    private final BottomSheetDialog dialog;

    public BottomSheetWrapper(PaymentActivity activity, int viewId) {
        this.activityRef = new WeakReference<>(activity);
        this.dialog = new ActivitySheetDialog(this, activity, R.style.Theme_T2G_Dialog_BottomSheet, activity);
        this.dialog.setCanceledOnTouchOutside(false);
        this.dialog.getBehavior().setDraggable(false);
        this.dialog.getBehavior().setFitToContents(true);
        // Starts expanded with collapse skipped and dragging off, so the sheet cannot be swiped
        // down, and outside touches do not cancel it.
        this.dialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
        this.dialog.getBehavior().setSkipCollapsed(true);
        this.dialog.getBehavior().setMaxWidth(-1);
        this.dialog.setContentView(activity.getLayoutInflater().inflate(viewId, null, false));
        // Dismisses the dialog when its own lifecycle reaches destroy.
        this.dialog.getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onDestroy(LifecycleOwner owner) {
                DefaultLifecycleObserver.super.onDestroy(owner);
                dialog.dismiss();
            }
        });
        this.dialog.setOwnerActivity(activity);
        this.dialog.setOnCancelListener(di -> activity.onBackPressed());
    }

    protected BottomSheetDialog getDialog() {
        return dialog;
    }

    public void show() {
        PaymentActivity activity = activityRef.get();
        // Showing requires a live activity that is neither finishing nor destroyed.
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            dialog.show();
        }
    }

    public void dismiss(Runnable onDismissed) {
        // When the dialog is not showing there is nothing to wait for, so the callback runs at
        // once.
        if (dialog == null || !dialog.isShowing()) {
            if (onDismissed != null) {
                onDismissed.run();
            }
            return;
        }
        // Installed before dismiss, so the callback runs from the dismiss listener once the dialog
        // closes.
        dialog.setOnDismissListener(di -> {
            if (onDismissed != null) {
                onDismissed.run();
            }
        });
        PaymentActivity activity = activityRef.get();
        if (activity != null && !activity.isDestroyed()) {
            dialog.dismiss();
            return;
        }
        // The activity is gone, so the callback runs right away.
        if (onDismissed != null) {
            onDismissed.run();
        }
    }

}
