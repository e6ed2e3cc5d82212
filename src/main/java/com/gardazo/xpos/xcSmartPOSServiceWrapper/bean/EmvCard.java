package com.gardazo.xpos.xcSmartPOSServiceWrapper.bean;

import com.gardazo.xpos.Util;
import com.gardazo.xpos.xcSmartPOSServiceWrapper.tlv.TlvEntry;
import com.gardazo.xpos.xcSmartPOSServiceWrapper.tlv.TlvNode;
import com.gardazo.xpos.xcSmartPOSServiceWrapper.tlv.TlvParser;
import com.gardazo.xpos.xcSmartPOSServiceWrapper.tlv.TlvTag;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The card fields in the terminal's card data TLV: masked PAN (DF33, ASCII as hex), service code
 * (DF34), cardholder name (5F20) and expiry date (5F24, YYMMDD).
 */
public class EmvCard {
    private final TlvNode node;

    public EmvCard(byte[] data) {
        node = new TlvParser().parse(data);
    }

    private String value(String tag) {
        TlvEntry entry = node.find(new TlvTag(tag));
        return entry == null ? null : entry.getValue();
    }

    /** The masked PAN as hex of its ASCII text. */
    public String getCardNumber() {
        return value("DF33");
    }

    public String getCardHolderName() {
        String name = value("5F20");
        return name == null ? null : Util.convertHexToString(name).trim();
    }

    public Date getCardExpireDate() {
        String date = value("5F24");
        try {
            return date == null ? null : new SimpleDateFormat("yyMMdd", Locale.ENGLISH).parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    public String getServiceCode() {
        String code = value("DF34");
        return code == null ? null : Util.convertHexToString(code);
    }
}
