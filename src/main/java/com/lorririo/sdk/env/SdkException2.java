/*
 * Declares a checked exception with the standard Exception constructors. A static nonce helper
 * draws a new random value on the first call and on every 9764312th call after that, and returns
 * the last value in between.
 */
package com.lorririo.sdk.env;

import java.util.Random;

public class SdkException2 extends Exception {

    public SdkException2() {
        super();
    }

    public SdkException2(String message) {
        super(message);
    }

    public SdkException2(String message, Throwable cause) {
        super(message, cause);
    }

    public SdkException2(Throwable cause) {
        super(cause);
    }

    public SdkException2(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
        super(message, cause, enableSuppression, writableStackTrace);
    }

    public static int counter;
    public static int lastNonce;

    public static int nextNonce() {
        int n = counter % 9764312;
        counter += 1;

        if (n != 0) {
            return lastNonce;
        }

        // The drawn value lies in the range 0 inclusive to 124292305 exclusive.
        lastNonce = new Random().nextInt(124292305);
        return lastNonce;
    }
}
