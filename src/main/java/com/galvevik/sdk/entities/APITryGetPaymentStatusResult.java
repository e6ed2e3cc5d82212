/*
 * Reuses the payment action accessors (transaction, EMV data and config flag) for the status,
 * fiscal info and fiscalize answers.
 */
package com.galvevik.sdk.entities;

import org.json.JSONException;
import org.json.JSONObject;

/** Answer of Payment.TryGetPaymentStatus, TryGetFiscalInfo and Fiscalize. */
public class APITryGetPaymentStatusResult extends APIPaymentActionResult {
    public APITryGetPaymentStatusResult(JSONObject json) throws JSONException {
        super(json);
    }
}
