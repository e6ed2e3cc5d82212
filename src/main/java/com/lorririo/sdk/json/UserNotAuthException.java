/*
 * Checked exception with optional message and cause that reports whether the cause is a keystore
 * authentication failure.
 */
package com.lorririo.sdk.json;

import android.security.keystore.UserNotAuthenticatedException;

public class UserNotAuthException extends Exception {

    public UserNotAuthException() {
        super();
    }

    public UserNotAuthException(String message) {
        super(message);
    }

    public UserNotAuthException(Exception cause) {
        super(cause);
    }

    public UserNotAuthException(String message, Exception cause) {
        super(message, cause);
    }

    /**
     * Checks only the direct cause, so deeper nesting or a missing cause gives false.
     */
    public boolean isNotAuthenticated() {
        return getCause() instanceof UserNotAuthenticatedException;
    }
}
