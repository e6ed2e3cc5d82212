// Stand-in for the card reader maker's device SDK: tags of hex TLV text.
package com.gardazo.xpos.utils;

import java.util.ArrayList;
import java.util.List;

public class TagUtil {
    public static List<TagField> parseTags(String hex) {
        List<TlvItem> items = TlvParser.parse(hex);
        if (items == null)
            return null;
        List<TagField> tags = new ArrayList<>();
        for (TlvItem item : items)
            tags.add(new TagField(item.tag, item.value));
        return tags;
    }

    public static TagField findTag(List<TagField> tags, String tag) {
        for (TagField field : tags)
            if (field.tag.equalsIgnoreCase(tag))
                return field;
        return null;
    }
}
