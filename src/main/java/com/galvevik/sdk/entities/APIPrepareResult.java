/*
 * Wraps the prepare answer; only the APIResult error fields are read from it here.
 */
package com.galvevik.sdk.entities;

import org.json.JSONException;
import org.json.JSONObject;

/** Answer of Payment.Prepare. */
public class APIPrepareResult extends APIResult {
    public APIPrepareResult(JSONObject json) throws JSONException {
        super(json);
    }
}
