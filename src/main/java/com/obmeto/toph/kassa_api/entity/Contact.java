package com.obmeto.toph.kassa_api.entity;

// The buyer's contacts that a payment's receipt goes to.
public final class Contact {
    public final String email;
    public final String phone;
    public final long taxNumber;

    public Contact(String email, String phone, long taxNumber) {
        this.email = email;
        this.phone = phone;
        this.taxNumber = taxNumber;
    }
}
