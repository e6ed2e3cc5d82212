/*
 * Builds one JSON request body from a payment session's values and submits it through the reporter
 * that ApiConstants supplies. Each value goes under a hidden key from RequestBuilders.key, so this
 * builder and the reverse request share one key table and reuse ids 110 to 120 for their common
 * fields. It submits with false where the reverse request passes true, and returns the reporter's
 * answer as it is.
 */
package com.lorririo.sdk.crypto;

import android.content.Context;

import com.lorririo.sdk.json.TransactionJson;
import com.lorririo.sdk.json.UserNotAuthException;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the payment request of a payment session (TransactionWrapper's) from its values and submits it through
 * the SDK's server client (ApiConstants). Its keys are hidden strings, as RequestBuilders' are.
 */
final class TransactionFactory {
    /**
     * The one shared instance, which holds no state; the private constructor keeps it the only
     * one.
     */
    static final TransactionFactory INSTANCE = new TransactionFactory();

    private TransactionFactory() {
    }

    TransactionJson create(Context context, LoginCredentials credentials, String deviceToken, String operationType,
            String orderDescription, BigDecimal totalAmount, BigDecimal tipAmount, String posId, String storeID,
            String cancelSaleId, String originalSaleId, Integer qrCodeTimeout, ApiConstants.ConfigKey privateKey,
            boolean useQRSlot, String imagePath, String paymentProductCode,
            HashMap<String, String> paymentProductTextData, HashMap<String, String> paymentProductImageData,
            boolean useProductDetail, JSONObject auxData, String acquirerCode, String receiptEmail,
            String receiptPhone, String extId, String extTranData, boolean suppressSignatureWaiting,
            boolean suppressResubmitWaiting, boolean skipFiscalization, String[] taxratecode)
            throws UserNotAuthException {
        // putOpt leaves out any key whose value is null, so a null tipAmount sends no tip key at
        // all, while put always writes the booleans and sends false explicitly.
        JSONObject body = new JSONObject();
        try {
            // Maps and the tax-rate array are converted before they go in: each HashMap becomes a
            // nested JSONObject and taxratecode becomes a JSONArray, so {"A","B"} goes out as
            // ["A","B"]; null credentials just leave out the email.
            body.putOpt(key(110), credentials == null ? null : credentials.getEmail()).putOpt(key(121), deviceToken)
                    .putOpt(key(122), operationType).putOpt(key(123), orderDescription).putOpt(key(124), totalAmount)
                    .putOpt(key(125), tipAmount).putOpt(key(111), posId).putOpt(key(112), storeID)
                    .putOpt(key(126), cancelSaleId).putOpt(key(127), originalSaleId).putOpt(key(128), qrCodeTimeout)
                    .putOpt(key(113), privateKey == null ? null : privateKey.name()).put(key(129), useQRSlot)
                    .putOpt(key(130), imagePath).putOpt(key(131), paymentProductCode)
                    .putOpt(key(132), paymentProductTextData == null ? null : new JSONObject(paymentProductTextData))
                    .putOpt(key(133), paymentProductImageData == null ? null : new JSONObject(paymentProductImageData))
                    .put(key(134), useProductDetail).putOpt(key(114), auxData).putOpt(key(135), acquirerCode)
                    .putOpt(key(115), receiptEmail).putOpt(key(116), receiptPhone).putOpt(key(117), extId)
                    .putOpt(key(118), extTranData).put(key(119), suppressSignatureWaiting)
                    .put(key(136), suppressResubmitWaiting).put(key(120), skipFiscalization)
                    .putOpt(key(137), taxratecode == null ? null : new JSONArray(Arrays.asList(taxratecode)));
        } catch (JSONException e) {
            // Any JSONException drops the whole request, and the caller gets null rather than a
            // partial body, so the result must be checked for null.
            return null;
        }
        return ApiConstants.getReporter().submit(context, false, body);
    }

    /**
     * Delegates to RequestBuilders.key, so both builders turn the same id into the same string.
     */
    private static String key(int id) {
        return RequestBuilders.key(id);
    }
}
