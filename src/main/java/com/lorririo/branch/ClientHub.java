package com.lorririo.branch;

import android.app.Activity;

/**
 * The hub of the call-app session: SensorGateway registers its callback with it and hands it its activity, its
 * state, its tag and its keys. This project holds no client behind the hub and its callers show no work:
 * the hub keeps nothing and loads no settings (setStyle(byte[], byte[], int) answers false), the plainest
 * bodies that let SensorGateway go on.
 */
public final class ClientHub {
    /** The modes that SensorGateway maps the card reader types to. */
    public enum RateMode {
        SHOWING_DECORATION, FUTURE_WIDTH, EXTRA_IMAGE
    }

    private static final ClientHub instance = new ClientHub();

    private ClientHub() {
    }

    /** The one hub. */
    public static ClientHub setClientId() {
        return instance;
    }

    /** Registers the callback that the hub reports to. */
    public void setppl(SoftposCallback callback) {
    }

    /** The activity of the call-app session. */
    public void valueOf(Activity activity) {
    }

    /** Whether the call-app session runs. */
    public void valueOf(boolean active) {
    }

    /** A tag of the call-app session. */
    public void setStyle(BranchTags tag) {
    }

    /** The reader's value and mode, the group and the two keys of the call-app session. */
    public void setppl(double hourDevice, RateMode mode, int group, String firstKey, String secondKey) {
    }

    /** Loads the call-app session's settings; answers whether they were loaded. */
    public boolean setStyle(byte[] payload, byte[] encoded, int number) {
        return false;
    }
}
