package com.galvevik.sdk.hardware.reader.tlv;

import com.galvevik.sdk.hardware.reader.Utils;
import java.util.ArrayList;
import java.util.List;

/** One BER-TLV element: its tag number and value; a constructed tag holds the elements inside it. */
public class BerTLVTag {
    private final int tag;
    private final byte[] value;

    BerTLVTag(int tag, byte[] value) {
        this.tag = tag;
        this.value = value;
    }

    int getTag() {
        return tag;
    }

    /** The value as hex text without spaces. */
    public String getHex() {
        return Utils.byteArrayToHexString(value).replace(" ", "");
    }

    /** Parses the elements of data; a constructed element's children follow it in the result. */
    public static BerTLVParseResult Parse(byte[] data) {
        List<BerTLVTag> tags = new ArrayList<>();
        parse(data, tags);
        return new BerTLVParseResult(tags);
    }

    private static void parse(byte[] data, List<BerTLVTag> tags) {
        int i = 0;
        while (i < data.length) {
            int first = data[i++] & 0xFF;
            int tag = first;
            if ((first & 0x1F) == 0x1F) {
                int b;
                do {
                    b = data[i++] & 0xFF;
                    tag = (tag << 8) | b;
                } while ((b & 0x80) != 0);
            }
            int length = data[i++] & 0xFF;
            if ((length & 0x80) != 0) {
                int count = length & 0x7F;
                length = 0;
                for (int k = 0; k < count; k++)
                    length = (length << 8) | (data[i++] & 0xFF);
            }
            if (i + length > data.length)
                throw new IllegalArgumentException("TLV length beyond data");
            byte[] value = new byte[length];
            System.arraycopy(data, i, value, 0, length);
            i += length;
            tags.add(new BerTLVTag(tag, value));
            if ((first & 0x20) != 0)
                parse(value, tags);
        }
    }
}
