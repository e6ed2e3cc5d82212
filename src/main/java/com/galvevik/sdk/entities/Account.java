/*
 * Parses the authentication answer's Account object once, in the constructor, into its id and a
 * list of payment options. Each option pairs an acquirer code with an input type.
 */
package com.galvevik.sdk.entities;

import com.galvevik.sdk.PaymentController.PaymentInputType;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;

/** The merchant account (POS) that the server returns on authentication. */
public class Account implements Serializable {
    private final int id;
    private final List<PaymentOption> paymentOptions = new ArrayList<>();

    public Account(JSONObject json) {
        // A missing ID reads as 0.
        id = json.optInt("ID");
        JSONArray a = json.optJSONArray("PaymentOptions");
        for (int i = 0; a != null && i < a.length(); i++) {
            JSONObject o = a.optJSONObject(i);
            // Entries that are not objects are skipped; a missing InputType is passed to fromValue
            // as 0.
            if (o != null)
                paymentOptions.add(new PaymentOption(o.optString("Code"), PaymentInputType.fromValue(o.optInt("InputType"))));
        }
    }

    public int getID() {
        return id;
    }

    public List<PaymentOption> getPaymentOptions() {
        // Returns the live list, so callers that change it change the account.
        return paymentOptions;
    }

    /** An acquirer code and the input type that it accepts. */
    public static class PaymentOption implements Serializable {
        private final String code;
        private final PaymentInputType inputType;

        PaymentOption(String code, PaymentInputType inputType) {
            this.code = code;
            this.inputType = inputType;
        }

        public String getCode() {
            return code;
        }

        public PaymentInputType getInputType() {
            return inputType;
        }
    }
}
