package com.galvevik.sdk.entities;

import com.galvevik.sdk.hardware.reader.IExternalAppReaderHandler;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Answer of LinkedCard.Create: the cards that were linked. */
public class APICreateLinkedCardResult extends APIPaymentActionResult {
    public APICreateLinkedCardResult(JSONObject json) throws JSONException {
        super(json);
    }

    public List<LinkedCard> getCreatedCards() {
        List<LinkedCard> cards = new ArrayList<>();
        JSONArray a = getJSON().optJSONArray("CreatedCards");
        for (int i = 0; a != null && i < a.length(); i++)
            cards.add(new LinkedCard(a.optJSONObject(i)));
        return cards;
    }

    /** A card that an external payment app linked, under the id that the app gave it. */
    public static APICreateLinkedCardResult FromExtApp(IExternalAppReaderHandler.PaymentOperationResult r) {
        try {
            JSONObject card = new JSONObject().put("ID", r.getResultTranID()).put("PanHash", r.getPanHash());
            return new APICreateLinkedCardResult(new JSONObject().put("ErrorCode", 0).put("CreatedCards", new JSONArray().put(card)));
        } catch (JSONException e) {
            return null;
        }
    }
}
