/*
 * A Serializable result that an SDK activity fills in and returns. Its setters return this, so a
 * result can be built in one chain, for example new SoftposResult(3, msg).setRegId(id).
 */
package com.lorririo.sdk.entities;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * What an SDK activity hands back to the app: the regId, an error code and message, the account or the
 * transactions.
 */
public final class SoftposResult implements Serializable {
    private String regId;
    /**
     * Stays 0 unless it is set, so both the no-argument and the account constructors give a result
     * with code 0.
     */
    private int errorCode;
    private String errorMessage;
    private HashMap<String, String> errorDetails;
    private Account account;
    private Transaction transaction;
    private ArrayList<Transaction> transactions;

    public SoftposResult() {
    }

    /**
     * Leaves errorCode at 0 and errorMessage at null.
     */
    public SoftposResult(Account account) {
        this.account = account;
    }

    /**
     * An error result leaves account, transaction and transactions null.
     */
    public SoftposResult(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public String getRegId() {
        return regId;
    }

    public SoftposResult setRegId(String regId) {
        this.regId = regId;
        return this;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public SoftposResult setErrorCode(int errorCode) {
        this.errorCode = errorCode;
        return this;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public SoftposResult setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
        return this;
    }

    public HashMap<String, String> getErrorDetails() {
        return errorDetails;
    }

    public Account getAccount() {
        return account;
    }

    public Transaction getTransaction() {
        return transaction;
    }

    /**
     * transaction and transactions are separate fields, and setting one leaves the other as it
     * was.
     */
    public SoftposResult setTransaction(Transaction transaction) {
        this.transaction = transaction;
        return this;
    }

    public ArrayList<Transaction> getTransactions() {
        return transactions;
    }

    public SoftposResult setTransactions(ArrayList<Transaction> transactions) {
        this.transactions = transactions;
        return this;
    }
}
