package com.gardazo.xpos.xcSmartPOSServiceWrapper.tlv;

import java.io.ByteArrayOutputStream;

/** Writes TLV elements one after another. */
public class TlvBuilder {
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();

    public TlvBuilder add(TlvEntry entry) {
        byte[] bytes = entry.toBytes();
        out.write(bytes, 0, bytes.length);
        return this;
    }

    /** The number of bytes written. */
    public int size() {
        return out.size();
    }

    public byte[] toBytes() {
        return out.toByteArray();
    }
}
