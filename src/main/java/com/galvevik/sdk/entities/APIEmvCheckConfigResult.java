/*
 * Wraps the configuration check answer and exposes its EMVConfig object as an EmvConfig, or null
 * when the answer has none.
 */
package com.galvevik.sdk.entities;

import org.json.JSONException;
import org.json.JSONObject;

/** Answer of EMVConfig.CheckUpdate: the reader configuration to load, if there is one. */
public class APIEmvCheckConfigResult extends APIResult {
    public APIEmvCheckConfigResult(JSONObject json) throws JSONException {
        super(json);
    }

    public EmvConfig getEmvConfig() {
        JSONObject c = getJSON().optJSONObject("EMVConfig");
        // A missing Value gives a config holding null.
        return c == null ? null : new EmvConfig(c.optString("Value", null));
    }

    public static class EmvConfig {
        private final String value;

        EmvConfig(String value) {
            this.value = value;
        }

        /**
         * Null and empty values both count as nothing to load.
         */
        public boolean isValid() {
            return value != null && !value.isEmpty();
        }

        public String getValue() {
            return value;
        }
    }
}
