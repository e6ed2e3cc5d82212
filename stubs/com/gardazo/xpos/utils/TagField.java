// Stand-in for the card reader maker's device SDK: one tag of hex TLV text.
package com.gardazo.xpos.utils;

public class TagField {
    public final String tag;
    public final String value;

    TagField(String tag, String value) {
        this.tag = tag;
        this.value = value;
    }
}
