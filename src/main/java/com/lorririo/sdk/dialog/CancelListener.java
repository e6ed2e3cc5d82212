package com.lorririo.sdk.dialog;

import com.lorririo.sdk.core.SoftposTask;

public class CancelListener implements SoftposTask.CancelListener {
    public static int counter;
    public static int cachedCpu;

    /**
     * The dialog this listener belongs to.
     */
    final SignatureDialog signatureDialog;

    CancelListener(SignatureDialog signatureDialog) {
        this.signatureDialog = signatureDialog;
    }

    @Override
    public void onCancelled() {
        // When the task is cancelled, the owning signature dialog is dismissed.
        signatureDialog.dismiss();
    }

    /**
     * Returns Process.getElapsedCpuTime() cast to int. It is refreshed on the first call and every
     * 9228177th call after that; other calls return the cached value.
     */
    public static int nextCpuTime() {
        int n = counter % 9228177;
        counter += 1;

        if (n != 0) {
            return cachedCpu;
        }

        cachedCpu = (int) android.os.Process.getElapsedCpuTime();
        return cachedCpu;
    }
}
