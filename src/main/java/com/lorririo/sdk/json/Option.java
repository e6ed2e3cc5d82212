package com.lorririo.sdk.json;

import org.json.JSONObject;

/** One option of a terminal config, as the server sends it. */
public class Option extends JsonModel {
    public Option(JSONObject json) {
        super(json);
    }
}
