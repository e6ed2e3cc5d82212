/*
 * Wraps a tag's hex text, uppercased at construction so lookups match whatever case the caller
 * wrote; equals and hashCode both use that text.
 */
package com.gardazo.xpos.xcSmartPOSServiceWrapper.tlv;

/** A TLV tag, as uppercase hex ("5F24"). */
public class TlvTag {
    private final String value;

    public TlvTag(String value) {
        this.value = value.toUpperCase();
    }

    public String getValue() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof TlvTag && ((TlvTag) o).value.equals(value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }
}
