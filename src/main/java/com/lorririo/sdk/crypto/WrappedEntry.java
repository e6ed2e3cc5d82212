/*
 * Adapts a Credentials object into a SoftposSession. The receipt, card and acquirer code come from
 * the credentials. The transaction members return fixed values: null transaction data and
 * description, type 0 and amount 1.00. canUse is true when the local flag is set and otherwise
 * defers to credentials.setLayerPaint().
 */
package com.lorririo.sdk.crypto;

import android.content.Context;

import com.lorririo.sdk.json.ApiResponse;
import com.lorririo.sdk.json.TransactionJson;
import com.lorririo.sdk.json.UserNotAuthException;

import java.io.Serializable;

class WrappedEntry extends SoftposSession {

    /**
     * Dereferenced directly by getCard, getAcquirerCode and canUse, so it must be non-null before
     * those are called.
     */
    private Credentials credentials;
    private boolean flag;

    WrappedEntry(LoginCredentials loginCredentials, Credentials credentials) {
        super(loginCredentials);
        this.credentials = credentials;
    }

    ApiResponse updateTransaction(Context context) {
        return null;
    }

    /**
     * Returning credentials as Serializable compiles only because Credentials is assignable to
     * Serializable.
     */
    @Override
    Serializable getReceipt() {
        return credentials;
    }

    @Override
    TransactionJson getSoftposInitListener(Context context) throws UserNotAuthException {
        return null;
    }

    @Override
    int getTransactionType() {
        return 0;
    }

    @Override
    double getAmount() {
        return 1.00;
    }

    Credentials getCredentials() {
        return credentials;
    }

    @Override
    ApiConstants.Account2 getCard() {
        return credentials.getCard();
    }

    @Override
    String getDescription() {
        return null;
    }

    boolean isFlag() {
        return flag;
    }

    void setFlag(boolean flag) {
        this.flag = flag;
    }

    /**
     * The || short-circuits, so when flag is true, credentials.setLayerPaint() is not called.
     */
    boolean canUse() {
        return isFlag() || credentials.setLayerPaint();
    }

    @Override
    String getAcquirerCode() {
        return credentials.getAcquirerCode();
    }
}
