/*
 * Wraps the linked-card read answer, adding no accessors to the APIResult error fields.
 */
package com.galvevik.sdk.entities;

import org.json.JSONException;
import org.json.JSONObject;

/** Answer of LinkedCard.Read. */
public class APIReadLinkedCardsResult extends APIResult {
    public APIReadLinkedCardsResult(JSONObject json) throws JSONException {
        super(json);
    }
}
