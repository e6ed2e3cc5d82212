/*
 * Keeps a server transaction as its JSON text and reads each field from a fresh parse when asked,
 * with defaults for absent fields. It serializes as plain text, and toString returns that same
 * text so it can be rebuilt as JSON.
 */
package com.galvevik.sdk.entities;

import com.galvevik.sdk.PaymentController.PaymentInputType;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** A transaction as the processing server describes it. */
public class TransactionItem implements Serializable {
    private final String mJSON;

    public TransactionItem(JSONObject json) {
        mJSON = json.toString();
    }

    /**
     * Parses on every call, so returned objects are copies, and text that fails to parse reads as
     * an empty object.
     */
    private JSONObject json() {
        try {
            return new JSONObject(mJSON);
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    public String getID() {
        return json().optString("ID", null);
    }

    public String getTransactionUID() {
        // Same value as getID.
        return getID();
    }

    public String getRRN() {
        return json().optString("RRN", null);
    }

    public double getAmount() {
        return json().optDouble("Amount", 0);
    }

    /** The amount that is left after earlier partial returns. */
    public double getAmountEff() {
        // Falls back to Amount: Amount 100 with no AmountEff gives 100, while AmountEff 60 gives
        // 60.
        return json().optDouble("AmountEff", getAmount());
    }

    public PaymentInputType getInputType() {
        // A missing InputType goes to fromValue as 0.
        return PaymentInputType.fromValue(json().optInt("InputType"));
    }

    public List<PaymentInputType> getCancelReturnTypes() {
        JSONArray a = json().optJSONArray("ReverseCPInputTypes");
        // An absent array gives null but an empty array gives an empty list; ReverseOperation
        // treats both as no allowed types.
        if (a == null)
            return null;
        List<PaymentInputType> types = new ArrayList<>();
        for (int i = 0; i < a.length(); i++)
            types.add(PaymentInputType.fromValue(a.optInt(i)));
        return types;
    }

    public String getReceiptEmail() {
        return json().optString("ReceiptEmail", null);
    }

    public String getReceiptPhone() {
        return json().optString("ReceiptPhone", null);
    }

    public JSONObject getAuxData() {
        // Null when AuxData is missing or is not an object.
        return json().optJSONObject("AuxData");
    }

    /** A payment made outside the card: its QR codes; null when there is none. */
    public ExternalPayment getExternalPayment() {
        JSONObject e = json().optJSONObject("ExternalPayment");
        return e == null ? null : new ExternalPayment(e);
    }

    public static class ExternalPayment implements Serializable {
        private final List<Qr> qr = new ArrayList<>();

        ExternalPayment(JSONObject json) {
            JSONArray a = json.optJSONArray("QR");
            for (int i = 0; a != null && i < a.length(); i++)
                qr.add(new Qr(a.optJSONObject(i).optString("Value", null)));
        }

        public List<Qr> getQr() {
            return qr;
        }
    }

    public static class Qr implements Serializable {
        private final String value;

        Qr(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    @Override
    public String toString() {
        return mJSON;
    }
}
