/*
 * Wraps the history answer and turns its two transaction arrays into lists of TransactionItem.
 */
package com.galvevik.sdk.entities;

import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Answer of Report.History: finished transactions and those still in process. */
public class APIGetHistoryResult extends APIResult {
    public APIGetHistoryResult(JSONObject json) throws JSONException {
        super(json);
    }

    private List<TransactionItem> list(String key) {
        // Builds a new list on each call from the stored answer; a missing key gives an empty
        // list, not null.
        List<TransactionItem> items = new ArrayList<>();
        JSONArray a = getJSON().optJSONArray(key);
        for (int i = 0; a != null && i < a.length(); i++)
            items.add(new TransactionItem(a.optJSONObject(i)));
        return items;
    }

    public List<TransactionItem> getTransactions() {
        return list("Transactions");
    }

    public List<TransactionItem> getInProcessTransactions() {
        return list("InProcessTransactions");
    }
}
