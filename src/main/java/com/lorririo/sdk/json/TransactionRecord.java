package com.lorririo.sdk.json;

import com.lorririo.sdk.crypto.ApiConstants;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * One transaction as the server describes it; its keys are hidden strings of the SDK (see ApiResponse).
 */
public class TransactionRecord extends JsonModel {
    public TransactionRecord(JSONObject json) {
        super(json);
    }

    public JSONObject getData() {
        return getJson().optJSONObject(ApiResponse.key(3));
    }

    public String getId() {
        return getString(ApiResponse.key(4), null);
    }

    public double getAmount() {
        return getDouble(ApiResponse.key(5), 0);
    }

    public Date getDate() {
        return getDate(ApiResponse.key(6));
    }

    public int getState() {
        return getInt(ApiResponse.key(7), 0);
    }

    public boolean isRefundAllowed() {
        return getBoolean(ApiResponse.key(8), false);
    }

    public boolean isPartialRefundAllowed() {
        return getBoolean(ApiResponse.key(9), false);
    }

    public String getInvoice() {
        return getString(ApiResponse.key(10), null);
    }

    public String getDescription() {
        return getString(ApiResponse.key(156), null);
    }

    /** The input type of the transaction; null for one that the SDK does not know. */
    public ApiConstants.ConfigKey getTransactionType() {
        return configKey(getString(ApiResponse.key(151), null));
    }

    /** The input types that the transaction may be reversed with; null when the record names none. */
    public List<ApiConstants.ConfigKey> getTransactionTypes() {
        JSONArray json = getJson().optJSONArray(ApiResponse.key(150));
        if (json == null) {
            return null;
        }
        List<ApiConstants.ConfigKey> types = new ArrayList<>();
        for (int i = 0; i < json.length(); i++) {
            ApiConstants.ConfigKey type = configKey(json.optString(i));
            if (type != null) {
                types.add(type);
            }
        }
        return types;
    }

    /** Whether a reverse of the default kind must go online (without the card). */
    public boolean isDefaultOnlineForced() {
        return getBoolean(ApiResponse.key(152), false);
    }

    /** Whether a partial reverse of the default kind must go online. */
    public boolean isDefaultOnlineOverLimit() {
        return getBoolean(ApiResponse.key(153), false);
    }

    /** Whether a reverse of the alternate kind must go online (without the card). */
    public boolean isAlternateOnlineForced() {
        return getBoolean(ApiResponse.key(154), false);
    }

    /** Whether a partial reverse of the alternate kind must go online. */
    public boolean isAlternateOnlineOverLimit() {
        return getBoolean(ApiResponse.key(155), false);
    }

    private static ApiConstants.ConfigKey configKey(String name) {
        for (ApiConstants.ConfigKey value : ApiConstants.ConfigKey.values()) {
            if (value.name().equalsIgnoreCase(name)) {
                return value;
            }
        }
        return null;
    }

    /** The record's value that EmvSession hands on. */
    public String getRecordValue() {
        return getString(ApiResponse.key(70), null);
    }

    public boolean isWorkSourceFlag() {
        return getBoolean(ApiResponse.key(71), false);
    }

    public String getTerminalName() {
        return getString(ApiResponse.key(72), null);
    }

    /** The EMV data of the transaction by tag; null when the record carries none. */
    public HashMap<String, String> getEmvData() {
        JSONObject json = getJson().optJSONObject(ApiResponse.key(73));
        if (json == null) {
            return null;
        }
        HashMap<String, String> emvData = new HashMap<>();
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            emvData.put(key, json.optString(key));
        }
        return emvData;
    }

    /** The card of the transaction; null when the record carries none. */
    public CardInfo setLayoutDirection() {
        JSONObject json = getJson().optJSONObject(ApiResponse.key(61));
        return json == null ? null : new CardInfo(json);
    }

    /** The card of a transaction as the server describes it. */
    public static class CardInfo extends JsonModel {
        public CardInfo(JSONObject json) {
            super(json);
        }

        /** The card's number as the signature dialog shows it (masked). */
        public String setLeftTopRightBottom() {
            return getString(ApiResponse.key(62), null);
        }

        /** The card's brand, which picks its logo. */
        public String setAlwaysDrawnWithCacheEnabled() {
            return getString(ApiResponse.key(63), null);
        }

        /** The hash of the card's number, by which the card is unlinked. */
        public String getPanHash() {
            return getString(ApiResponse.key(74), null);
        }
    }
}
