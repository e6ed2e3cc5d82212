package com.lorririo.sdk.json;

import org.json.JSONException;
import org.json.JSONObject;

/** A response model of the server that the model factory makes; nothing reads more of it than ApiResponse does. */
public class JsonFlagReader extends ApiResponse {
    public JsonFlagReader(JSONObject json) throws JSONException {
        super(json);
    }
}
