/*
 * Wraps a server JSON object through JsonModel and adds no accessors of its own.
 */
package com.lorririo.sdk.json;

import org.json.JSONObject;

public class UiLayoutConfig extends JsonModel {
    public UiLayoutConfig(JSONObject json) {
        super(json);
    }
}
