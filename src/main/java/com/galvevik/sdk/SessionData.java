/*
 * Keeps login credentials, the processing server chosen for them and whether it was verified, and
 * the last authentication result. clear wipes all of them, and assignFrom copies another session
 * over this one.
 */
package com.galvevik.sdk;

import com.galvevik.sdk.entities.APIAuthResult;
import java.io.Serializable;

/** Credentials, the processing server found for them and the last authentication. */
class SessionData implements Serializable {
    private String email;
    private String password;
    private String instance;
    private String processing;
    private boolean processingVerified;
    private APIAuthResult authResult;

    String getEmail() {
        return email;
    }

    void setEmail(String email) {
        this.email = email;
    }

    String getPassword() {
        return password;
    }

    void setPassword(String password) {
        this.password = password;
    }

    /** The account instance after "login:" where one login has several. */
    String getInstance() {
        return instance;
    }

    String getProcessing() {
        return processing;
    }

    /**
     * The server and its verified flag are always set together, so a new server never keeps an old
     * flag.
     */
    void setProcessing(String processing, boolean verified) {
        this.processing = processing;
        this.processingVerified = verified;
    }

    APIAuthResult getAuthResult() {
        return authResult;
    }

    void setAuthResult(APIAuthResult authResult) {
        this.authResult = authResult;
    }

    /**
     * Checks email and password only; processing and authResult may still be missing.
     */
    boolean hasAccountData() {
        return email != null && password != null;
    }

    void clear() {
        email = password = instance = processing = null;
        processingVerified = false;
        authResult = null;
    }

    /**
     * Copies every field, sharing the same authResult object, and returns this for chaining.
     */
    SessionData assignFrom(SessionData other) {
        email = other.email;
        password = other.password;
        instance = other.instance;
        processing = other.processing;
        processingVerified = other.processingVerified;
        authResult = other.authResult;
        return this;
    }
}
