package com.lorririo.sdk.crypto;

import java.io.Serializable;

/**
 * What the SDK's environment checks found: the flags of each detection (none when 0).
 */
public class EnvironmentProbe implements Serializable {
    private final long flags;

    public EnvironmentProbe() {
        this(0L);
    }

    public EnvironmentProbe(long flags) {
        this.flags = flags;
    }

    public long getFlags() {
        return flags;
    }
}
