/*
 * Wraps the authentication answer; getAccount builds an Account from its Account object on each
 * call, or returns null when the answer has none.
 */
package com.galvevik.sdk.entities;

import org.json.JSONException;
import org.json.JSONObject;

/** Answer of Account.AuthAccount: the account of the credentials. */
public class APIAuthResult extends APIResult {
    public APIAuthResult(JSONObject json) throws JSONException {
        super(json);
    }

    public Account getAccount() {
        JSONObject a = getJSON().optJSONObject("Account");
        return a == null ? null : new Account(a);
    }
}
