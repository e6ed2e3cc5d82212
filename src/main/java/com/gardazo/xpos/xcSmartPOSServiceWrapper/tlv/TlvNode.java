package com.gardazo.xpos.xcSmartPOSServiceWrapper.tlv;

import java.util.List;

/** The elements of parsed TLV data, those inside constructed elements included. */
public class TlvNode {
    private final List<TlvEntry> entries;

    TlvNode(List<TlvEntry> entries) {
        this.entries = entries;
    }

    public List<TlvEntry> entries() {
        return entries;
    }

    /** The first element with this tag, or null. */
    public TlvEntry find(TlvTag tag) {
        for (TlvEntry entry : entries)
            if (entry.getTag().equals(tag))
                return entry;
        return null;
    }
}
