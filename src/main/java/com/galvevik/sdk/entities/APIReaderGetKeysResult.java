package com.galvevik.sdk.entities;

import org.json.JSONException;
import org.json.JSONObject;

/** Answer of Reader.GetReaderKeys: the keys packet, fields split by "|". */
public class APIReaderGetKeysResult extends APIResult {
    public APIReaderGetKeysResult(JSONObject json) throws JSONException {
        super(json);
    }

    public String getReaderKeysPacket() {
        return getJSON().optString("ReaderKeysPacket", null);
    }
}
