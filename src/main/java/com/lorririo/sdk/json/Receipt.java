/*
 * Wraps a JSON object as an API response by passing it to the superclass.
 */
package com.lorririo.sdk.json;

import org.json.JSONException;
import org.json.JSONObject;

public class Receipt extends ApiResponse {
    public Receipt(JSONObject data) throws JSONException {
        super(data);
    }
}
