package com.galvevik.sdk.hardware.reader.external_app.softpos;

/** The account that the SoftPOS app makes transactions for. */
public class Settings {
    private String login;
    private String secretKey;

    public Settings setLogin(String login) { this.login = login; return this; }
    public Settings setSecretKey(String secretKey) { this.secretKey = secretKey; return this; }
    public String getLogin() { return login; }
    public String getSecretKey() { return secretKey; }
}
