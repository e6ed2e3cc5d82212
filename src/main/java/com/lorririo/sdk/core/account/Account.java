package com.lorririo.sdk.core.account;

import com.lorririo.sdk.json.JsonModel;

import org.json.JSONObject;

/** The account object of the account settings, as the server sends it. */
public class Account extends JsonModel {
    public Account(JSONObject json) {
        super(json);
    }
}
