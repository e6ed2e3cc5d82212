/*
 * Loads transactions for a GetTranParams request and turns them into a SoftposResult for
 * SoftposApp. fetch picks either a single search lookup or a paged listing and stores the
 * terminal's container name in sessionKey. handle then builds Transaction objects whose message is
 * formatted with that key, so fetch must run before handle on the same instance. In search mode,
 * any lookup that does not yield exactly one match ends with error 9029.
 */
package com.lorririo.sdk.core;

import android.content.Context;

import com.lorririo.sdk.PaymentErrorMapper;
import com.lorririo.sdk.LorriRioHelper;
import com.lorririo.sdk.json.ApiResponse;
import com.lorririo.sdk.json.TerminalConfig;
import com.lorririo.sdk.json.TransactionHistory;
import com.lorririo.sdk.json.TransactionRecord;
import com.lorririo.sdk.entities.SoftposResult;
import com.lorririo.sdk.entities.Transaction;
import com.lorririo.sdk.entities.params.GetTranParams;

import java.util.ArrayList;

/**
 * Callback для обработки результата транзакции
 */
class ProcessingCallback implements SoftposApp.ResultCallback {

    final SoftposApp softposApp;
    final GetTranParams params;

    ProcessingCallback(SoftposApp softposApp, GetTranParams params) {
        this.softposApp = softposApp;
        this.params = params;
    }

    @Override
    public SoftposResult handle(Context context, ApiResponse response) {
        return processResult(context, (TransactionHistory) response);
    }

    @Override
    public ApiResponse fetch(Context context, TerminalConfig tc) throws Exception {
        return fetchTransactions(context, tc);
    }

    /**
     * Set by fetchTransactions and read while building each Transaction; still null if
     * processResult runs first.
     */
    private String sessionKey;
    public TransactionHistory fetchTransactions(Context context, TerminalConfig tc) throws Exception {
        sessionKey = tc.getContainerName();

        var api = softposApp.getApiConstants();

        // A null searchBy, or a value without a case here, falls through to the paged listing.
        if (params.getSearchBy() != null) {
            switch (params.getSearchBy()) {
                case ID:
                    return api.findById(context, params.getSearchId());
                case RRN:
                    return api.findByRrn(context, params.getSearchId());
                case INVOICE:
                    return api.findByInvoice(context, params.getSearchId());
                case EXT_ID:
                    return api.findByExtId(context, params.getSearchId());
            }
        }

        return api.getTransactions(context, params.getPage(), params.getPageSize());
    }

    public SoftposResult processResult(Context context, TransactionHistory transactionHistory) {
        // The request's regId is copied into the result whichever branch returns.
        var softposResult = new SoftposResult().setRegId(params.getRegId());

        if (params.getSearchBy() == null) {
            var builder = new ArrayList<Transaction>();

            // Listing mode: history records come first and are marked in process, then completed
            // transactions follow; either list may be null.
            if (transactionHistory.getHistory() != null) {
                for (TransactionRecord tx : transactionHistory.getHistory()) {
                    builder.add(
                            new Transaction(tx, LorriRioHelper.formatMessage(sessionKey, tx.getInvoice()))
                                    .setInProcess(true)
                            );
                }
            }

            if (transactionHistory.getTransactions() != null) {
                for (TransactionRecord tx : transactionHistory.getTransactions()) {
                    builder.add(new Transaction(tx, LorriRioHelper.formatMessage(sessionKey, tx.getInvoice())));
                }
            }

            // An empty combined list is reported as null rather than as an empty list.
            softposResult.setTransactions(builder.size() == 0 ? null : builder);

            return softposResult;
        }

        // Search mode needs exactly one hit: a single transaction is taken before a single history
        // record, and zero or two or more entries in a list skip that list.
        if (transactionHistory.getTransactions() != null
            && transactionHistory.getTransactions().size() == 1) {
            TransactionRecord tx = transactionHistory.getTransactions().get(0);
            softposResult.setTransaction(new Transaction(tx, LorriRioHelper.formatMessage(sessionKey, tx.getInvoice())));
            return softposResult;
        }

        if (transactionHistory.getHistory() != null
            && transactionHistory.getHistory().size() == 1) {
            TransactionRecord tx = transactionHistory.getHistory().get(0);
            softposResult.setTransaction(
                    new Transaction(tx, LorriRioHelper.formatMessage(sessionKey,tx.getInvoice())).setInProcess(true)
            );
            return softposResult;
        }

        // Reached when neither list holds exactly one record, for example two transactions and a
        // null history.
        softposResult.setErrorCode(9029);
        softposResult.setErrorMessage(PaymentErrorMapper.getErrorMessage(context, 9029));

        return softposResult;
    }

    public static int threadId;
    public static int threadCounter;

    // Returns the cached thread id, refreshing it once every 9595765 calls.
    public static int currentThreadId() {
        // The first call, with threadCounter at 0, stores the id, and it is refreshed each time
        // the counter reaches a multiple of 9595765. The cache is one static field for all
        // threads, so the id returned belongs to whichever thread triggered the last refresh.
        int i = threadCounter % 9595765;
        threadCounter++;

        if (i != 0)
            return threadId;

        return (threadId = android.os.Process.myTid());
    }
}
