// Stand-in for the cash-register client library and the cash-register app behind it. It activates a
// login (the first activation of a login sets its password), hands out a token, and takes payments made
// with a token it gave out, one for each external id. Answers come on the main looper, as the app's
// results would.
package com.obmeto.toph.kassa_lib;

import android.os.Handler;
import android.os.Looper;

import androidx.activity.ComponentActivity;

import com.obmeto.toph.kassa_api.entity.ActivationWithoutOtp;
import com.obmeto.toph.kassa_api.entity.Contact;
import com.obmeto.toph.kassa_api.entity.SharedEntities;
import com.obmeto.toph.kassa_api.entity.SharedEntities.ResultCode;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class TophClient {
    private static final Map<String, String> passwords = new HashMap<>();
    private static final Map<String, String> merchantsByToken = new HashMap<>();
    private static final Set<String> externalIds = new HashSet<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public TophClient(ComponentActivity activity) {
    }

    public void newAuthWithoutOtp(ActivationWithoutOtp data, TophCallback<SharedEntities.Activation> callback, boolean isTest) {
        if (data.login.isEmpty() || !data.password.equals(passwords.computeIfAbsent(data.login, login -> data.password))) {
            handler.post(() -> callback.onError(ResultCode.UNAUTHORISED));
            return;
        }
        String token = UUID.randomUUID().toString();
        String merchantId = String.valueOf(data.taxNumber);
        merchantsByToken.put(token, merchantId);
        handler.post(() -> callback.onResult(new SharedEntities.Activation(token), merchantId));
    }

    public void newPayment(BigDecimal amount, int currencyCode, String description, TophCallback<SharedEntities.Transaction> callback,
                           String receiptEmail, String externalId, Contact contact, String token) {
        String merchantId = merchantsByToken.get(token);
        ResultCode error = merchantId == null ? ResultCode.ACTIVATION_REQUIRED
                : amount.signum() <= 0 ? ResultCode.BAD_REQUEST
                : !externalIds.add(externalId) ? ResultCode.CONFLICT : null;
        if (error != null) {
            handler.post(() -> callback.onError(error));
            return;
        }
        SharedEntities.Transaction transaction = new SharedEntities.Transaction();
        transaction.uuid = UUID.randomUUID().toString();
        transaction.timestamp = System.currentTimeMillis();
        transaction.type = SharedEntities.TransactionType.PAYMENT;
        transaction.amount = amount.longValueExact();
        transaction.currencyCode = currencyCode;
        transaction.status = SharedEntities.TransactionStatus.APPROVED;
        transaction.externalId = externalId;
        handler.post(() -> callback.onResult(transaction, merchantId));
    }
}
