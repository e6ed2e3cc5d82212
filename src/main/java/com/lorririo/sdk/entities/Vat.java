package com.lorririo.sdk.entities;

import java.io.Serializable;

/**
 * A VAT rate that the account's configuration names by its code.
 */
public final class Vat implements Serializable {
    private final String code;

    private Vat(String code) {
        this.code = code;
    }

    /** The Vat of a code, or null where there is no code. */
    public static Vat fromCode(String code) {
        return code == null || code.isEmpty() ? null : new Vat(code);
    }

    public String getCode() {
        return code;
    }
}
