/*
 * Serves as the base for dialog fragments shown as a bottom sheet in a SheetDialog. Both cancel
 * and a back-key release go to the host's onBackPressed, so the payment activity decides what back
 * does.
 */
package com.lorririo.sdk.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.lorririo.sdk.core.BaseDialogFragment;

public abstract class BottomSheetFragment extends BaseDialogFragment {

    public BottomSheetBehavior<FrameLayout> getBehavior() {
        // This works only while the dialog exists, since getDialog is null before creation and
        // after destruction. The cast relies on buildDialog producing a BottomSheetDialog.
        return ((BottomSheetDialog)getDialog()).getBehavior();
    }

    @Override
    public Dialog buildDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = new SheetDialog(getPaymentActivity());
        // Touches outside the sheet do not dismiss it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnCancelListener(di -> getPaymentActivity().onBackPressed());
        dialog.setOnKeyListener((dialog1, keyCode, event) -> {
            // Only the key release calls onBackPressed, so one press gives one call. Returning
            // true keeps the dialog from handling that release itself.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                getPaymentActivity().onBackPressed();
                return true;
            }
            return false;
        });
        BottomSheetBehavior<FrameLayout> behavior = dialog.getBehavior();
        behavior.setFitToContents(true);
        behavior.setMaxWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        return dialog;
    }
}
