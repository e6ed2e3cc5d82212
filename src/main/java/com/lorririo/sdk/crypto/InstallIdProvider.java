/*
 * Declares one method returning an install identifier string.
 */
package com.lorririo.sdk.crypto;

public interface InstallIdProvider {
    String getInstallID();
}
