package com.galvevik.sdk;

/** The processing server refused an operation or could not be reached. */
public class ProcessingException extends PaymentControllerException {
    private final int errorCode;

    public ProcessingException(String message) {
        this(0, message);
    }

    public ProcessingException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
