package com.lorririo.sdk.entities.params;

import java.io.Serializable;

/**
 * Base of the params that the SDK's activities take from their intent: each request carries the
 * registration id that its result is reported under.
 */
public abstract class SoftposParams<T extends SoftposParams<T>> implements Serializable {
    private String regId;

    public String getRegId() {
        return regId;
    }

    @SuppressWarnings("unchecked")
    public T setRegId(String regId) {
        this.regId = regId;
        return (T) this;
    }
}
