// Stand-in for the card reader maker's device SDK: its hex helpers.
package com.gardazo.xpos;

public class Util {
    /** One byte as two uppercase hex digits. */
    public static String intToHexStr2(int value) { return String.format("%02X", value & 0xFF); }

    public static String byteArray2Hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes)
            sb.append(String.format("%02X", b & 0xFF));
        return sb.toString();
    }

    public static byte[] parseHex(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++)
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        return bytes;
    }

    public static byte[] HexStringToByteArray(String hex) { return parseHex(hex); }

    /** Hex digits of ASCII text back to the text. */
    public static String convertHexToString(String hex) { return new String(parseHex(hex)); }

    /** The format id of the card data for the PIN pad's encryption mode. */
    public static String getFormatId(String encryptionMode) { return "0000".equals(encryptionMode) ? "30" : "31"; }
}
