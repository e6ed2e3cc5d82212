package com.galvevik.sdk.entities;

import java.math.BigDecimal;
import org.json.JSONObject;

/** One line of the Purchases list in a payment's AuxData. */
public class Purchase {
    private final JSONObject json;

    public Purchase(JSONObject json) {
        this.json = json;
    }

    public double getPrice() {
        return json.optDouble("Price", 0);
    }

    public double getQuantity() {
        return json.optDouble("Quantity", 0);
    }

    /** The line's total where it is given instead of price times quantity, else null. */
    public BigDecimal getTitleAmount() {
        return json.has("TitleAmount") && !json.isNull("TitleAmount") ? BigDecimal.valueOf(json.optDouble("TitleAmount")) : null;
    }
}
