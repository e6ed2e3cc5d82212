/*
 * Walks BER-TLV bytes into one flat list of TlvEntry, each parent before its children, with each
 * tag kept as hex text. Damaged input is tolerated rather than rejected: 00 and FF bytes between
 * elements are skipped, a value running past the end is cut there, and data ending before a length
 * field ends the walk.
 */
package com.gardazo.xpos.xcSmartPOSServiceWrapper.tlv;

import com.gardazo.xpos.Util;
import java.util.ArrayList;
import java.util.List;

/** Reads BER-TLV data. */
public class TlvParser {
    /** The elements of data, in order; a constructed element's children follow it. Null data gives none. */
    public TlvNode parse(byte[] data) {
        List<TlvEntry> entries = new ArrayList<>();
        if (data != null)
            parse(data, 0, data.length, entries);
        return new TlvNode(entries);
    }

    private void parse(byte[] data, int from, int to, List<TlvEntry> entries) {
        int i = from;
        while (i < to) {
            int tagStart = i;
            int first = data[i++] & 0xFF;
            if (first == 0x00 || first == 0xFF)
                continue; // padding between elements
            // Low five bits of 1F mean more tag bytes follow, each with bit 8 set followed by one
            // more: 9F 02 is a two-byte tag.
            if ((first & 0x1F) == 0x1F)
                while (i < to && (data[i++] & 0x80) != 0) ;
            if (i >= to)
                break; // data ends before the length field
            byte[] tag = new byte[i - tagStart];
            System.arraycopy(data, tagStart, tag, 0, tag.length);
            int length = data[i++] & 0xFF;
            // Long form: 82 01 2C gives count 2 and length 0x012C = 300.
            if ((length & 0x80) != 0) {
                int count = length & 0x7F;
                length = 0;
                for (int k = 0; k < count && i < to; k++)
                    length = (length << 8) | (data[i++] & 0xFF);
            }
            int end = Math.min(i + length, to);
            byte[] value = new byte[end - i];
            System.arraycopy(data, i, value, 0, value.length);
            entries.add(new TlvEntry(new TlvTag(Util.byteArray2Hex(tag)), value));
            // Bit 6 of the first tag byte marks a constructed element; its value is parsed again
            // within end, so its children land right after it in the list.
            if ((first & 0x20) != 0)
                parse(data, i, end, entries);
            i = end;
        }
    }
}
