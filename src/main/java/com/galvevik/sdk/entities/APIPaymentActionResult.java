package com.galvevik.sdk.entities;

import org.json.JSONException;
import org.json.JSONObject;

/** Answer of a payment action: the transaction and, for a chip card, the host's answer to the card. */
public class APIPaymentActionResult extends APIResult {
    public APIPaymentActionResult(JSONObject json) throws JSONException {
        super(json);
    }

    public TransactionItem getTransaction() {
        JSONObject t = getJSON().optJSONObject("Transaction");
        return t == null ? null : new TransactionItem(t);
    }

    /** The TLV that the card gets back from the host (8A is the authorisation response code). */
    public String getProcessingResult() {
        return getJSON().optString("EMVData", null);
    }

    public boolean isEmvConfigUpdateRequired() {
        return getJSON().optBoolean("EMVConfigUpdateRequired");
    }

    /** The result of a lookup made after a lost connection: its first transaction stands for the answer. */
    public static APIPaymentActionResult FromGetHistory(APIGetHistoryResult history) {
        try {
            JSONObject json = new JSONObject(history.getJSON().toString());
            if (!history.getTransactions().isEmpty())
                json.put("Transaction", new JSONObject(history.getTransactions().get(0).toString()));
            return new APIPaymentActionResult(json);
        } catch (JSONException e) {
            return null;
        }
    }
}
