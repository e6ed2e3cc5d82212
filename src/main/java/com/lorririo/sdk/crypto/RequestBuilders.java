package com.lorririo.sdk.crypto;

import android.content.Context;

import com.lorririo.sdk.json.TransactionJson;
import com.lorririo.sdk.json.UserNotAuthException;
import com.lorrivel.aes.MethodCache;

import java.math.BigDecimal;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The requests that a payment session builds from its values and submits through the SDK's server client
 * (ApiConstants). Their keys are hidden strings of the SDK: like the rest of it, they come from the
 * string-hiding runtime (key).
 */
final class RequestBuilders {
    private RequestBuilders() {
    }

    /** The reverse of a recorded transaction (TransactionWrapper2's). */
    static final class Transaction {
        private Transaction() {
        }

        /** The reverse of a transaction by its record alone, without the card. */
        static TransactionJson buildOnline(Context context, LoginCredentials credentials, String transactionId,
                String readerType, boolean amountBelowLimit, BigDecimal amount, JSONObject auxData, String receiptEmail,
                String receiptPhone, String extId, String extTranData, boolean suppressSignatureWaiting,
                boolean skipFiscalization) throws UserNotAuthException {
            return valueOf(context, credentials, transactionId, null, null, null, null, false, null, readerType,
                    amountBelowLimit, amount, auxData, receiptEmail, receiptPhone, extId, extTranData,
                    suppressSignatureWaiting, skipFiscalization);
        }

        /** The reverse of a transaction on this terminal, with the card's input type. */
        static TransactionJson valueOf(Context context, LoginCredentials credentials, String transactionId,
                String erpId, String branchId, String reference, String width, boolean deferred,
                ApiConstants.ConfigKey transactionType, String readerType, boolean amountBelowLimit, BigDecimal amount,
                JSONObject auxData, String receiptEmail, String receiptPhone, String extId, String extTranData,
                boolean suppressSignatureWaiting, boolean skipFiscalization) throws UserNotAuthException {
            JSONObject body = new JSONObject();
            try {
                body.putOpt(key(110), credentials == null ? null : credentials.getEmail()).put(key(140), transactionId)
                        .putOpt(key(111), erpId).putOpt(key(112), branchId).putOpt(key(141), reference)
                        .putOpt(key(142), width).put(key(143), deferred)
                        .putOpt(key(113), transactionType == null ? null : transactionType.name())
                        .putOpt(key(144), readerType).put(key(145), amountBelowLimit).putOpt(key(146), amount)
                        .putOpt(key(114), auxData).putOpt(key(115), receiptEmail).putOpt(key(116), receiptPhone)
                        .putOpt(key(117), extId).putOpt(key(118), extTranData).put(key(119), suppressSignatureWaiting)
                        .put(key(120), skipFiscalization);
            } catch (JSONException e) {
                return null;
            }
            return ApiConstants.getReporter().submit(context, true, body);
        }
    }

    static String key(int id) {
        return (String) MethodCache.resolve(id, 0, 0, id, true, null, null);
    }
}
