/*
 * Background task that looks up one transaction by asking the Authenticator singleton for a value
 * derived from transactionId and passing it, with the first task parameter, to
 * ApiConstants.values. A missing ApiConstants or an SdkException yields a null result; with
 * SdkException the error code is first reported to the app's attack handler.
 */
package com.lorririo.sdk.core;

import android.content.Context;

import com.lorririo.sdk.crypto.ApiConstants;
import com.lorririo.sdk.crypto.EnvironmentProbe;
import com.lorririo.sdk.json.ApiResponse;
import com.lorririo.sdk.json.UserNotAuthException;
import com.lorririo.sdk.crypto.SdkException;

public final class TransactionLookupAction extends SoftposTask<String, ApiResponse> {
    private final String transactionId;


    public TransactionLookupAction(PaymentActivity cardWaitActivity, String transactionId) {
        super(cardWaitActivity);
        this.transactionId = transactionId;
    }

    @Override
    protected ApiResponse doInBackground(Context context, String[] params) throws UserNotAuthException {
        return lookup(context, params);
    }

    protected ApiResponse lookup(Context context, String[] params) throws UserNotAuthException {
        try {
            ApiConstants api = getApiConstants();
            if (null != api) {
                // params must be non-empty, since an empty array throws
                // ArrayIndexOutOfBoundsException, which is not caught here; UserNotAuthException
                // also passes straight to the caller.
                return api.values(context, params[0], Authenticator.INSTANCE.UpdateTransaction(transactionId));
            }
        } catch (SdkException e) {
            getApp().handleAttack(new EnvironmentProbe(e.getErrorCode()));
        }
        return null;
    }
}
