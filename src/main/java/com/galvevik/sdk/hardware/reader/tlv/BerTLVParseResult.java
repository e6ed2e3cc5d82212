package com.galvevik.sdk.hardware.reader.tlv;

import java.util.List;

/** The elements of parsed BER-TLV data. */
public class BerTLVParseResult {
    private final List<BerTLVTag> tags;

    BerTLVParseResult(List<BerTLVTag> tags) {
        this.tags = tags;
    }

    /** The first element with this tag number, or null. */
    public BerTLVTag find(int tag) {
        for (BerTLVTag t : tags)
            if (t.getTag() == tag)
                return t;
        return null;
    }
}
