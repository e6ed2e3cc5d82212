/*
 * Acts as a bottom sheet dialog whose window gets FLAG_SECURE in onCreate. A static helper hands
 * out the calling thread id and reads it again only periodically.
 */
package com.lorririo.sdk.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public class SheetDialog extends BottomSheetDialog {
    public SheetDialog(@NonNull Context context) {
        super(context);
    }

    public SheetDialog(@NonNull Context context, int theme) {
        super(context, theme);
    }

    protected SheetDialog(@NonNull Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
    }

    public static int cachedTid;

    public static int counter;

    /**
     * Returns the calling thread id, refreshed only once every 8975049 calls.
     * @return the cached thread id
     */
    public static int nextTid() {
        // Trace: with counter 0, n is 0 and myTid is read. Counters 1 to 8975048 return the cached
        // value, and counter 8975049 gives n 0 again and refreshes it.
        int n = counter % 8975049;
        counter += 1;

        if (n != 0) {
            return cachedTid;
        }

        cachedTid = android.os.Process.myTid();
        return cachedTid;
    }
}
