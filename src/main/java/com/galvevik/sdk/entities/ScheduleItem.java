package com.galvevik.sdk.entities;

import java.io.Serializable;
import org.json.JSONObject;

/** A regular payment schedule as the server created it. */
public class ScheduleItem implements Serializable {
    private final String mJSON;

    public ScheduleItem(JSONObject json) {
        mJSON = String.valueOf(json);
    }

    @Override
    public String toString() {
        return mJSON;
    }
}
