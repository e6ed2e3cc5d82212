/*
 * Holds one TLV element and writes it back as tag bytes, a length field and the value. The length
 * uses the BER short form below 128 bytes and the 81 or 82 long forms above.
 */
package com.gardazo.xpos.xcSmartPOSServiceWrapper.tlv;

import com.gardazo.xpos.Util;

/** One TLV element: its tag and its value bytes. */
public class TlvEntry {
    private final TlvTag tag;
    private final byte[] value;

    TlvEntry(TlvTag tag, byte[] value) {
        this.tag = tag;
        this.value = value;
    }

    public TlvTag getTag() {
        return tag;
    }

    /** The value as uppercase hex. */
    public String getValue() {
        return Util.byteArray2Hex(value);
    }

    public String getHexValue() {
        return getValue();
    }

    byte[] toBytes() {
        byte[] t = Util.parseHex(tag.getValue());
        // Examples: a 5-byte value gives 05, 200 bytes give 81 C8, and 300 bytes give 82 01 2C.
        byte[] length = value.length < 0x80 ? new byte[] {(byte) value.length}
                : value.length < 0x100 ? new byte[] {(byte) 0x81, (byte) value.length}
                : new byte[] {(byte) 0x82, (byte) (value.length >> 8), (byte) value.length};
        byte[] out = new byte[t.length + length.length + value.length];
        System.arraycopy(t, 0, out, 0, t.length);
        System.arraycopy(length, 0, out, t.length, length.length);
        System.arraycopy(value, 0, out, t.length + length.length, value.length);
        return out;
    }
}
