package com.lorririo.sdk.crypto.internal.checks.guard;

import java.util.List;

/**
 * The SDK's integrity guard: evaluates to the number of findings that it is handed (none, none found).
 */
public final class IntegrityCheck {
    private IntegrityCheck() {
    }

    public static int evaluate(List<?> findings) {
        return findings.size();
    }
}
