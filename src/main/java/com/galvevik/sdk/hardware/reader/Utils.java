package com.galvevik.sdk.hardware.reader;

import java.util.Locale;

/** Hex text of bytes, as readers exchange them. */
public class Utils {
    /** "0A 1B", uppercase, one space between bytes. */
    public static String byteArrayToHexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            if (sb.length() > 0)
                sb.append(' ');
            sb.append(String.format(Locale.ENGLISH, "%02X", b & 0xFF));
        }
        return sb.toString();
    }

    /** Reads hex digits two by two; spaces are skipped. */
    public static byte[] hexStringToByteArray(String s) {
        String hex = s.replace(" ", "");
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++)
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        return bytes;
    }
}
