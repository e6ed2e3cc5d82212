package com.lorririo.sdk;

import android.content.Context;

/**
 * Exception thrown by SoftPOS operations.
 */
public class SoftposException extends RuntimeException {

    private final int errorCode;

    /**
     * Creates a new SoftposException.
     *
     * @param context   The context for resolving error messages
     * @param errorCode The error code from the SDK
     */
    public SoftposException(Context context, int errorCode) {
        super(PaymentErrorMapper.getErrorMessage(context, errorCode));
        this.errorCode = errorCode;
    }

    /**
     * Gets the error code for this exception.
     *
     * @return The error code
     */
    public int getCode() {
        return errorCode;
    }
}
