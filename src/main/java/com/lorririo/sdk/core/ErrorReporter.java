/*
 * Static sink for detection reports: each report method sets its own public flag and passes a
 * numeric code to reportOnce. Only the first report reaching reportOnce wraps its code in an
 * EnvironmentProbe, hands it to the app's async device check and attack handler, and throws
 * SoftposException 9012. Later reports still set their flags but return quietly. The two long
 * arguments of the report methods are never read.
 */
package com.lorririo.sdk.core;

import com.lorririo.sdk.SoftposException;
import com.lorririo.sdk.crypto.EnvironmentProbe;

public class ErrorReporter {
    public static boolean forwardReported;
    public static boolean leftReported;
    /**
     * One latch shared by all report methods, so only the first code ever reaches the app.
     */
    static private boolean reported;
    public static boolean rightReported;
    public static boolean upReported;
    public static boolean capturedReported;
    public static boolean clickReported;

    public static void reportForward(long first, long second) {
        forwardReported = true;
        reportOnce(16);
    }

    public static void reportRight(long first, long second) {
        rightReported = true;
        reportOnce(1024);
    }

    public static void reportLeft(long first, long second) {
        leftReported = true;
        reportOnce(256);
    }

    /**
     * Sets the same flag as reportLeft but sends 1024, the code reportRight also uses.
     */
    public static void reportLeftAlt(long first, long second) {
        leftReported = true;
        reportOnce(1024);
    }

    public static void onAttackDetected(long first, long second) {
        capturedReported = true;
        reportOnce(8);
    }

    public static void onSoftposInitialized(long first, long second) {
        upReported = true;
        reportOnce(32);
    }

    public static void reportClick(long first, long second) {
        clickReported = true;
        reportOnce(128);
    }

    // Reports only the first detection, then aborts with a SoftposException.
    public static void reportOnce(long code) {
        if (reported) {
            return;
        }
        // Set before the probe is dispatched, so even if a handler throws, later reports stay
        // suppressed.
        reported = true;
        EnvironmentProbe environmentProbe = new EnvironmentProbe(code);
        SoftposApp.GetInstance().checkDeviceAsync(environmentProbe);
        SoftposApp.GetInstance().handleAttack(environmentProbe);
        // Reached only when both handlers return normally; the first report always ends the
        // caller's flow with this exception.
        throw new SoftposException(SoftposApp.GetInstance().getContext(), 9012);
    }
}
