package com.lorririo.sdk.crypto;

/**
 * The types that a PaymentCallback is handed. This project names them only in PaymentCallback's methods,
 * which nothing implements or calls, so they declare nothing.
 */
public final class Types {
    private Types() {
    }

    /** The operation that PaymentCallback's apply and check name. */
    public enum Operation {
    }

    /** The callback that PaymentCallback is given. */
    public interface Callback {
    }

    /** The style that PaymentCallback applies. */
    public static final class StyleConfig {
    }
}
