package com.galvevik.sdk;

import com.galvevik.sdk.entities.TransactionItem;
import org.json.JSONException;
import org.json.JSONObject;

/** A result that waits for the cardholder's signature: its transaction, as the server describes it. */
public class NeedSignContext {
    private final TransactionItem transaction;

    public NeedSignContext(TransactionItem transaction) {
        this.transaction = transaction;
    }

    public JSONObject getJson() throws JSONException {
        return transaction == null ? new JSONObject() : new JSONObject(transaction.toString());
    }

    public String getTransactionID() {
        return transaction == null ? null : transaction.getID();
    }
}
