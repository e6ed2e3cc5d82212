/*
 * Shows a barcode scanner screen driven by a CaptureManager. shouldProceed inflates the scanner
 * layout, hides the viewfinder laser, builds the manager from the launch intent and saved state,
 * and starts decoding. Later lifecycle, saved-state and permission-result callbacks forward to the
 * manager after the superclass runs. Key presses go to the barcode view first, and finish and page
 * failure end through superFinish.
 */
package com.lorririo.sdk.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;

import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.lorririo.sdk.R;
import com.lorririo.sdk.core.PaymentActivity;

public class QrScanActivity extends PaymentActivity {
    private CaptureManager captureManager;
    private DecoratedBarcodeView barcodeView;

    @Override
    public boolean shouldProceed(Bundle savedInstanceState) {
        // captureManager is only created here. onResume, onPause, onDestroy and the other
        // forwarding callbacks dereference it, so shouldProceed must run before them.
        barcodeView = initBarcodeView();
        barcodeView.getViewFinder().setLaserVisibility(false);
        captureManager = new CaptureManager(this, barcodeView);
        captureManager.initializeFromIntent(getIntent(), savedInstanceState);
        captureManager.decode();

        return false;
    }

    @Override
    public void onNfcUnavailable() {
        //do nothing
    }

    @Override
    public void setExitVisible(boolean B) {

    }

    @Override
    public void onInitialized(Bundle savedInstanceState) {

    }

    @Override
    public boolean hasResult() {
        return false;
    }

    @Override
    public void onPageFailed() {
        finish();
    }

    @Override
    public void finish() {
        superFinish();
    }

    /**
     * Subclasses can override this to supply another layout. The layout must contain
     * t2g_dbv_scanner, because the result is used without a null check.
     */
    protected DecoratedBarcodeView initBarcodeView() {
        setContentView(R.layout.t2g_activity_qr);
        return findViewById(R.id.t2g_dbv_scanner);
    }

    @Override
    public void onResume() {
        super.onResume();
        captureManager.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        captureManager.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        captureManager.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        captureManager.onSaveInstanceState(outState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        captureManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A key the barcode view handles is consumed there. Otherwise the normal activity handling
        // runs.
        return barcodeView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    @Override
    public void attachBaseContext(Context context) {
        super.attachBaseContext(context);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }
}
