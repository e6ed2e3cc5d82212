/*
 * Handles a RemoveParams request after terminal initialization, chaining two API calls for the
 * registration id. It fetches history first, and only when that is non-empty does it call
 * setCallAppVersion. A true result returns a SoftposResult carrying the reg id. Empty history
 * shows error 9003, and a false result or a failure of either call shows 9000.
 */
package com.lorririo.sdk.dialog;

import android.content.Context;
import android.os.Bundle;

import com.lorririo.sdk.json.TerminalConfig;
import com.lorririo.sdk.entities.SoftposResult;
import com.lorririo.sdk.entities.params.RemoveParams;
import com.lorririo.serial.AmountValidator;

public class RemoveActivity extends SoftposActivity<RemoveParams>
{
    @Override
    Class<RemoveParams> getParamsClass()
    {
        return RemoveParams.class;
    }

    /**
     * The history lookup is done here in onInitResult instead.
     */
    @Override
    protected boolean shouldFetchHistory() {
        return false;
    }

    @Override
    protected void onInitResult(TerminalConfig terminalConfig)
    {
        // The futures may complete off the UI thread, so each outcome is posted through
        // getHandler() before touching the UI.
        getApiClient().GetHistory(RemoveActivity.this, getRegId()).thenAccept(merchant -> {
            if (AmountValidator.isNotEmpty(merchant))
            {
                getApiClient().setCallAppVersion(RemoveActivity.this, getRegId()).thenAccept(aBoolean -> getHandler().post(() -> {
                    if (aBoolean) {
                        returnResult(new SoftposResult().setRegId(getRegId()));
                    } else {
                        showErrorCode(9000);
                    }
                })).exceptionally(throwable -> {

                    // This inner exceptionally covers the setCallAppVersion call and the code in
                    // its success lambda.
                    getHandler().post(() -> showErrorCode(9000));
                    return null;
                });

            }
            else
            {
                getHandler().post(() ->showErrorCode(9003));

            }
        }).exceptionally(throwable -> {
            // The outer exceptionally covers a failed history fetch and an exception thrown inside
            // the outer lambda.
            getHandler().post(() -> showErrorCode(9000));
            return null;
        });

    }

    @Override
    public void attachBaseContext(Context context) {
        super.attachBaseContext(context);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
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
