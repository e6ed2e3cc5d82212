/*
 * Base for every server answer. The constructor stores the JSON as text, and getJSON parses it
 * once on demand and caches the result. The error and validation accessors all read from that
 * cached object.
 */
package com.galvevik.sdk.entities;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One method answer of the processing server: ErrorCode 0 is success, ErrorMessage and Validation
 * tell what went wrong. The answer is kept as text, so results travel in Bundles and saved state.
 */
public class APIResult implements Serializable {
    private final String mJSON;
    /**
     * Transient, so it is left out of serialization and rebuilt from the text on first use after a
     * restore.
     */
    private transient JSONObject mParsed;

    public APIResult(JSONObject json) throws JSONException {
        if (json == null)
            throw new JSONException("no answer");
        mJSON = json.toString();
    }

    public JSONObject getJSON() {
        if (mParsed == null) {
            try {
                mParsed = new JSONObject(mJSON);
            } catch (JSONException e) {
                // An empty object stands in when parsing fails, which makes getErrorCode -1 and
                // isValid false.
                mParsed = new JSONObject();
            }
        }
        return mParsed;
    }

    public int getErrorCode() {
        // Returns -1 when ErrorCode is missing, so an answer without it is never valid.
        return getJSON().optInt("ErrorCode", -1);
    }

    public String getErrorMessage() {
        return getJSON().optString("ErrorMessage", "");
    }

    public boolean isValid() {
        return getErrorCode() == 0;
    }

    public List<Validation> getValidation() {
        List<Validation> list = new ArrayList<>();
        JSONArray a = getJSON().optJSONArray("Validation");
        for (int i = 0; a != null && i < a.length(); i++)
            list.add(new Validation(a.optJSONObject(i)));
        return list;
    }

    public static class Validation {
        private final String message;

        Validation(JSONObject json) {
            // A null entry, or one that is not an object, yields an empty message instead of
            // failing.
            message = json == null ? "" : json.optString("Message", "");
        }

        public String getMessage() {
            return message;
        }
    }

    @Override
    public String toString() {
        return mJSON;
    }
}
