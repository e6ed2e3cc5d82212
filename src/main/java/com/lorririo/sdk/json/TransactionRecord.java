package com.lorririo.sdk.json;

import org.json.JSONObject;

import java.util.Date;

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
}
