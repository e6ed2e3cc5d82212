package com.lorririo.sdk.entities;

import com.lorririo.sdk.json.JsonModel;
import com.lorririo.sdk.json.TransactionRecord;

import org.json.JSONObject;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * A transaction as the SDK hands it to the app: the server's record and the link to its receipt.
 */
public final class Transaction implements Serializable {
    private final TransactionRecord record;
    private final String receiptUrl;
    private boolean inProcess;

    public Transaction(TransactionRecord record, String receiptUrl) {
        this.record = record;
        this.receiptUrl = receiptUrl;
    }

    public String getId() {
        return record.getId();
    }

    public BigDecimal getAmount() {
        return BigDecimal.valueOf(record.getAmount());
    }

    public Date getDateTime() {
        return record.getDate();
    }

    public int getState() {
        return record.getState();
    }

    public boolean isRefundAllowed() {
        return record.isRefundAllowed();
    }

    public boolean isPartialRefundAllowed() {
        return record.isPartialRefundAllowed();
    }

    public Transaction setInProcess(boolean inProcess) {
        this.inProcess = inProcess;
        return this;
    }

    /** The extra data of a transaction, as the server sends it. */
    public static final class ExtrasItem extends JsonModel {
        public ExtrasItem(JSONObject json) {
            super(json);
        }
    }
}
