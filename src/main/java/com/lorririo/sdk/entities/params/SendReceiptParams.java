/*
 * Mutable parameters naming a transaction id plus a receipt phone and email. Each setter stores
 * its argument without checks and returns this for chaining. The getters return the stored values
 * unchanged, and every field stays null until its setter runs.
 */
package com.lorririo.sdk.entities.params;

public final class SendReceiptParams extends SoftposParams<SendReceiptParams> {
    private String receiptPhone;
    private String receiptEmail;
    private String transactionId;

    public SendReceiptParams() {
    }


    public String getTransactionId() {
        return this.transactionId;
    }


    public SendReceiptParams setTransactionId(String transactionId) {
        this.transactionId = transactionId;
        return this;
    }

    public String getReceiptPhone() {
        return this.receiptPhone;
    }


    public SendReceiptParams setReceiptPhone(String receiptPhone) {
        this.receiptPhone = receiptPhone;
        return this;
    }

    public String getReceiptEmail() {
        return this.receiptEmail;
    }


    public SendReceiptParams setReceiptEmail(String receiptEmail) {
        this.receiptEmail = receiptEmail;
        return this;
    }
}
