// Stand-in for the card reader maker's device SDK: one element of hex TLV text.
package com.gardazo.xpos.utils;

public class TlvItem {
    public final String tag;
    public final String length;
    public final String value;

    TlvItem(String tag, String length, String value) {
        this.tag = tag;
        this.length = length;
        this.value = value;
    }
}
