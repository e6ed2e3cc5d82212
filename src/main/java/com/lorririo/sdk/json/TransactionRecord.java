package com.lorririo.sdk.json;

import org.json.JSONObject;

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
}
