package com.obmeto.toph.kassa_api.entity;

// The data that activates the cash register without a one-time password.
public final class ActivationWithoutOtp {
    public final String login;
    public final String password;
    public final String email;
    public final String phone;
    public final long taxNumber;

    public ActivationWithoutOtp(String login, String password, String email, String phone, long taxNumber) {
        this.login = login;
        this.password = password;
        this.email = email;
        this.phone = phone;
        this.taxNumber = taxNumber;
    }
}
