/*
 * Holds a settlement's outcome, written field by field through setters; until set, success is
 * false, errorCode is 0 and errorMessage is null.
 */
package com.galvevik.sdk.entities;

/** Result of a settlement with the acquirer. */
public class SettlementResult {
    private boolean success;
    private int errorCode;
    private String errorMessage;

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
