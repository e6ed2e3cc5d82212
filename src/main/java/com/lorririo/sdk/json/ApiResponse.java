package com.lorririo.sdk.json;

import com.lorrivel.aes.MethodCache;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The base of the server's responses. Its keys are hidden strings of the SDK: like the rest of it, they
 * come from the string-hiding runtime.
 */
public class ApiResponse extends JsonModel {
    public ApiResponse(JSONObject json) throws JSONException {
        super(json);
    }

    /** The JSON of a response that carries only an error code and its message. */
    public static JSONObject of(int errorCode, String errorMessage) throws JSONException {
        return new JSONObject().put(key(1), errorCode).put(key(2), errorMessage);
    }

    static String key(int id) {
        return (String) MethodCache.resolve(id, 0, 0, id, true, null, null);
    }

    public JSONObject getPayload() throws JSONException {
        return getJson().getJSONObject(key(0));
    }

    public int getErrorCode() {
        return getInt(key(1), 0);
    }

    public String getErrorMessage() {
        return getString(key(2), null);
    }

    public boolean isSuccessful() {
        return getErrorCode() == 0;
    }
}
