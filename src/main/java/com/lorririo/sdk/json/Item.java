/*
 * Wraps a server JSON object through JsonModel and adds no accessors of its own.
 */
package com.lorririo.sdk.json;

import org.json.JSONObject;

public class Item extends JsonModel {
    public Item(JSONObject json) {
        super(json);
    }
}
