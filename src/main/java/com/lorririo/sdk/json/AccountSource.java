/*
 * A read-only view over the account part of a terminal config JSON, plus two objects attached
 * after parsing. Most getters look up one hidden key through ApiResponse.key and pass null, 0 or
 * false as the fallback. Nested objects are wrapped in CurrencyFormat, JsonFieldAccessor or
 * Account. SecureSettings and Tariff are not read from the JSON, so their getters return null
 * until setSecureSettings and setTariff have been called.
 */
package com.lorririo.sdk.json;

import com.lorririo.sdk.core.Constants;
import com.lorririo.sdk.core.account.Account;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * The account settings of a terminal config. Its keys are hidden strings of the SDK: they come from the
 * string-hiding runtime (ApiResponse.key).
 */
public class AccountSource extends JsonModel {
    private SecureSettings secureSettings;
    private Tariff tariff;

    public AccountSource(JSONObject json) {
        super(json);
    }

    public void setSecureSettings(SecureSettings secureSettings) {
        this.secureSettings = secureSettings;
    }

    public void setTariff(Tariff tariff) {
        this.tariff = tariff;
    }

    /** The logo settings: whether the client's logo replaces the company's. */
    public SecureSettings getLogoSettings() {
        return secureSettings;
    }

    public Tariff getVatConfig() {
        return tariff;
    }

    public ArrayList<JsonFieldAccessor> getVatRates() {
        // Returns null when no tariff has been set, rather than failing.
        return tariff == null ? null : tariff.getVatRates();
    }

    public CurrencyFormat getCurrencyFormat() {
        // optJSONObject gives null when the key is absent or holds something other than an object,
        // and that null is passed on instead of being wrapped.
        JSONObject json = getJson().optJSONObject(ApiResponse.key(20));
        return json == null ? null : new CurrencyFormat(json);
    }

    /**
     * Gives the same result as getCurrencyFormat, with a new wrapper on each call.
     */
    public CurrencyFormat getFormat() {
        return getCurrencyFormat();
    }

    public JsonFieldAccessor getCurrency() {
        JSONObject json = getJson().optJSONObject(ApiResponse.key(21));
        return json == null ? null : new JsonFieldAccessor(json);
    }

    public Account getAccount() {
        JSONObject json = getJson().optJSONObject(ApiResponse.key(22));
        // Each call builds a new Account over the nested object.
        return json == null ? null : new Account(json);
    }

    public List<PaymentEntry> getPaymentOptions() {
        return getList(ApiResponse.key(23), PaymentEntry.class);
    }

    public String getDisplayName() {
        return getString(ApiResponse.key(24), null);
    }

    public int getId() {
        return getInt(ApiResponse.key(25), 0);
    }

    public String getName() {
        return getString(ApiResponse.key(26), null);
    }

    public String getEmail() {
        return getString(ApiResponse.key(27), null);
    }

    public String getCompanyLogoUrl() {
        return getString(ApiResponse.key(28), null);
    }

    public String getBranchName() {
        return getString(ApiResponse.key(29), null);
    }

    public String getBranchPhone() {
        return getString(ApiResponse.key(30), null);
    }

    public String getBranchAddress() {
        return getString(ApiResponse.key(31), null);
    }

    public String getClientName() {
        return getString(ApiResponse.key(32), null);
    }

    public String getClientLegalName() {
        return getString(ApiResponse.key(33), null);
    }

    public String getClientLegalAddress() {
        return getString(ApiResponse.key(34), null);
    }

    public String getClientRealAddress() {
        return getString(ApiResponse.key(35), null);
    }

    public String getClientPhone() {
        return getString(ApiResponse.key(36), null);
    }

    public String getClientWeb() {
        return getString(ApiResponse.key(37), null);
    }

    public String getBankName() {
        return getString(ApiResponse.key(38), null);
    }

    public String getTerminalName() {
        return getString(ApiResponse.key(39), null);
    }

    public String getTaxId() {
        return getString(ApiResponse.key(40), null);
    }

    public String getPhonePrefix() {
        return getString(ApiResponse.key(41), null);
    }

    public int getClientId() {
        return getInt(ApiResponse.key(42), 0);
    }

    public boolean isUsesServerFiscalization() {
        // Passes false as the fallback when the key is absent.
        return getBoolean(ApiResponse.key(43), false);
    }

    /** One payment option of the account. */
    public static class PaymentEntry extends JsonModel {
        public PaymentEntry(JSONObject json) {
            super(json);
        }

        /** The option's kind; null for a kind that the SDK does not know. */
        public Constants.PaymentType getType() {
            // Matching ignores case and returns the first PaymentType whose name equals the stored
            // string. A missing string never matches, because equalsIgnoreCase(null) is false.
            String type = getString(ApiResponse.key(44), null);
            for (Constants.PaymentType value : Constants.PaymentType.values()) {
                if (value.name().equalsIgnoreCase(type)) {
                    return value;
                }
            }
            // Reached when the type is absent or names no constant, for example a value spelled
            // differently from every name.
            return null;
        }
    }
}
