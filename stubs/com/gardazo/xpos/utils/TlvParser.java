// Stand-in for the card reader maker's device SDK: reads hex TLV text into its elements.
package com.gardazo.xpos.utils;

import java.util.ArrayList;
import java.util.List;

public class TlvParser {
    /** The elements of hex TLV text, one-byte lengths and one- or two-byte tags; null where it doesn't parse. */
    public static List<TlvItem> parse(String hex) {
        List<TlvItem> items = new ArrayList<>();
        try {
            int i = 0;
            while (i < hex.length()) {
                int tagEnd = i + 2;
                if ((Integer.parseInt(hex.substring(i, i + 2), 16) & 0x1F) == 0x1F)
                    tagEnd += 2;
                String length = hex.substring(tagEnd, tagEnd + 2);
                int end = tagEnd + 2 + Integer.parseInt(length, 16) * 2;
                items.add(new TlvItem(hex.substring(i, tagEnd).toUpperCase(), length, hex.substring(tagEnd + 2, end)));
                i = end;
            }
        } catch (RuntimeException e) {
            return null;
        }
        return items;
    }

    public static TlvItem findByTag(List<TlvItem> items, String tag) {
        for (TlvItem item : items)
            if (item.tag.equalsIgnoreCase(tag))
                return item;
        return null;
    }
}
