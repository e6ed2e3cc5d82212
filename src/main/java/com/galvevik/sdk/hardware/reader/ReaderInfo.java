/*
 * Holds reader details in a string map under fixed keys. Typed getters and setters read and write
 * those keys, and values hands out a copy.
 */
package com.galvevik.sdk.hardware.reader;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/** What a reader says of itself: versions and serial number. */
public class ReaderInfo implements Serializable {
    private final HashMap<String, String> values = new HashMap<>();

    public ReaderInfo(Map<String, String> info) {
        // Copies the entries, so later changes to the caller's map do not reach this one.
        values.putAll(info);
    }

    public String getBootloaderVersion() {
        // Null when the key is absent.
        return values.get("bootloaderVersion");
    }

    public String getFirmwareVersion() {
        return values.get("firmwareVersion");
    }

    public void setFirmwareVersion(String firmwareVersion) {
        values.put("firmwareVersion", firmwareVersion);
    }

    public String getHardwareVersion() {
        return values.get("hardwareVersion");
    }

    public String getSerialNumber() {
        return values.get("serialNumber");
    }

    public void setSerialNumber(String serialNumber) {
        values.put("serialNumber", serialNumber);
    }

    public Map<String, String> values() {
        return new HashMap<>(values);
    }

    public void clear() {
        values.clear();
    }
}
