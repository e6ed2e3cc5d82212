package com.galvevik.sdk.entities;

import java.io.Serializable;
import org.json.JSONObject;

/** A card linked to the account for later payments. */
public class LinkedCard implements Serializable {
    private final String mJSON;

    public LinkedCard(JSONObject json) {
        mJSON = String.valueOf(json);
    }

    @Override
    public String toString() {
        return mJSON;
    }
}
