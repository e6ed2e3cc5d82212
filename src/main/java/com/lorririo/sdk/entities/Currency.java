package com.lorririo.sdk.entities;

import java.io.Serializable;

/**
 * A currency that the account's configuration names by its code.
 */
public final class Currency implements Serializable {
    private final String code;

    private Currency(String code) {
        this.code = code;
    }

    /** The Currency of a code, or null where there is no code. */
    public static Currency fromCode(String code) {
        return code == null || code.isEmpty() ? null : new Currency(code);
    }
}
