/*
 * Background task for a PaymentActivity that configures ApiConstants from the first two task
 * parameters and asks it to register an attack listener; that FiscalDocument is the task result.
 * onSoftposInitialized hands a value and registration key to the Authenticator singleton and, on
 * SdkException, reports the error code to the app's attack handler and returns false.
 */
package com.lorririo.sdk.core;

import android.content.Context;

import com.lorririo.sdk.crypto.ApiConstants;
import com.lorririo.sdk.crypto.EnvironmentProbe;
import com.lorririo.sdk.json.ApiResponse;
import com.lorririo.sdk.json.FiscalDocument;
import com.lorririo.sdk.json.UserNotAuthException;
import com.lorririo.sdk.crypto.SdkException;

public final class AttackDetectionAction extends SoftposTask<String, ApiResponse> {

    public AttackDetectionAction(PaymentActivity cardWaitActivity) {
        super(cardWaitActivity);
    }

    @Override
    protected ApiResponse doInBackground(Context context, String[] params) throws UserNotAuthException {
        return runAttackCheck(context, params);
    }

    protected FiscalDocument runAttackCheck(Context context, String... arg) throws UserNotAuthException {
        ApiConstants api = getApiConstants();
        // With no ApiConstants nothing is configured and the task result is null.
        if (null != api) {
            // params needs at least two elements; a shorter array throws
            // ArrayIndexOutOfBoundsException before the listener is registered.
            api.UpdateConfig(arg[0], arg[1]);
            return api.registerAttackListener(context);
        }
        return null;
    }

    public boolean onSoftposInitialized(String value, String regKey) {
        try {
            return Authenticator.INSTANCE.setppl(value, regKey);
        } catch (SdkException e) {
            getApp().handleAttack(new EnvironmentProbe(e.getErrorCode()));
            return false;
        }
    }
}
