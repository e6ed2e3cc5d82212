package com.lorririo.sdk.core;

import android.content.Context;

import androidx.activity.ComponentActivity;
import com.lorririo.sdk.LorriRioHelper;
import com.lorririo.sdk.PaymentErrorMapper;
import com.lorririo.sdk.json.ApiResponse;
import com.lorririo.sdk.json.Terminal;
import com.lorririo.sdk.json.TerminalConfig;
import com.lorririo.sdk.json.TransactionRecord;
import com.lorririo.sdk.json.UserNotAuthException;
import com.lorririo.sdk.entities.SoftposResult;
import com.lorririo.sdk.entities.Transaction;
import com.lorririo.sdk.entities.UpdateTransactionBy;
import com.lorririo.sdk.entities.params.UpdateTransactionParams;
import com.lorririo.serial.AmountValidator;
import java.lang.ref.WeakReference;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionException;
import java.util.concurrent.ExecutionException;

public final class SoftposApp {
    private static final int BRANCH_KEY = 4;
    // Counters stepped along every branch to drive opaque predicates.
    private static int branchCounter;
    private static int branchState;

    /**
     * Contract for one request: fetch gets the response using the terminal config, handle turns a
     * successful response into a result, and afterHandle may add to an error result when the
     * failure carried a response of the expected type.
     */
    interface ResultCallback<T extends ApiResponse> {
        SoftposResult handle(Context context, T apiResponse);

        default void afterHandle(Context context, SoftposResult result, T apiResponse) {
        }

        T fetch(Context context, TerminalConfig config) throws Exception;
    }

    // args: app, context reference, pre-run action, registration id
    private static Object loadTerminalConfig(Object[] objArr) {
        // Every failure leaves wrapped in CompletionException, because buildErrorResult reads the
        // original error through getCause().
        SoftposApp softposApp = (SoftposApp) objArr[0];
        WeakReference weakReference = (WeakReference) objArr[1];
        Runnable runnable = (Runnable) objArr[2];
        String str = (String) objArr[3];
        int i = 2 % 2;
        int i2 = branchCounter + 17;
        branchState = i2 % 128;
        int i3 = i2 % 2;
        Exception e;
        try {
            // Code 9000 is raised before the pre-run action or any lookup happens.
            if (!isInitialized()) {
                throw new CompletionException(new SoftposException((Context) weakReference.get(), 9000));
            }
            runnable.run();
            // Blocks the calling thread until the history lookup completes.
            String history = (String) softposApp.historyService().GetHistory((Context) weakReference.get(), str).get();
            // A history value that fails AmountValidator stops the flow with code 9003 before the
            // API client is touched.
            if (!AmountValidator.isValid(history)) {
                throw new CompletionException(new SoftposException((Context) weakReference.get(), 9003));
            }
            int i4 = branchState + 15;
            branchCounter = i4 % 128;
            int i5 = i4 % 2;
            UserNotAuthException authError;
            // Both branches call the same methods and differ only in the boolean passed to
            // createConfig.
            if (i5 != 0) {
                // The client gets the history value before createConfig uses that client.
                softposApp.apiClient().UpdateConfig(history, null);
                try {
                    return SoftposInitAction.createConfig((Context) weakReference.get(), str, history, softposApp.apiClient(), false, softposApp.historyService());
                } catch (UserNotAuthException e1) {
                    authError = e1;
                }
            } else {
                softposApp.apiClient().UpdateConfig(history, null);
                try {
                    return SoftposInitAction.createConfig((Context) weakReference.get(), str, history, softposApp.apiClient(), true, softposApp.historyService());
                } catch (UserNotAuthException e1) {
                    authError = e1;
                }
            }
            // The auth exception is passed on unchanged inside the wrapper so buildErrorResult can
            // map it to 9022 or 9040.
            throw new CompletionException(authError);
        } catch (InterruptedException | ExecutionException e2) {
            e = e2;
        }
        // get() clears the thread's interrupt flag when it throws, so it is set again before
        // rethrowing.
        if (e instanceof InterruptedException) {
            Thread.currentThread().interrupt();
            int i6 = branchCounter + 5;
            branchState = i6 % 128;
            int i7 = i6 % 2;
        }
        throw new CompletionException(e);
    }

    // args: pre-run action, expected response class, callback, context reference, registration id, failure
    private static Object buildErrorResult(Object[] q) {
        Runnable runnable = (Runnable) q[0];
        Class targetClass = (Class) q[1];
        ResultCallback resultCallback = (ResultCallback) q[2];
        WeakReference weakReference = (WeakReference) q[3];
        String str = (String) q[4];
        Throwable failure = (Throwable) q[5];
        int i = 2 % 2;
        int i2 = branchState + 109;
        branchCounter = i2 % 128;
        int i3 = i2 % 2;
        // The pre-run action runs on the failure path too.
        runnable.run();
        // A failure with no cause, or with an unrecognized one, ends in code 9000.
        Throwable cause = failure.getCause();
        ApiResponse apiResponse = null;
        int errorCode;
        String errorMessage;
        if (cause instanceof SoftposException) {
            int i4 = branchState + 91;
            branchCounter = i4 % 128;
            SoftposException softposException = (SoftposException) cause;
            errorCode = softposException.errorCode;
            errorMessage = softposException.errorMessage;
            if (i4 % 2 == 0) {
                ApiResponse pending = softposException.response;
                int i5 = 66 / 0;
            }
            // Only a response whose class relates to the expected class is handed to afterHandle.
            // Otherwise the result carries just the code and message.
            if (softposException.response != null && (softposException.response.getClass().isAssignableFrom(targetClass) || softposException.response.getClass().equals(targetClass))) {
                apiResponse = (ApiResponse) targetClass.cast(softposException.response);
                int i6 = branchCounter + 109;
                branchState = i6 % 128;
                int i7 = i6 % 2;
            }
        } else {
            if (cause instanceof UserNotAuthException) {
                int i8 = branchCounter + 61;
                branchState = i8 % 128;
                if (i8 % 2 != 0) {
                    boolean expired = ((UserNotAuthException) cause).isExpired();
                    int i9 = 57 / 0;
                    errorCode = expired ? 9022 : 9040;
                } else {
                    // An expired session maps to 9022, and any other auth failure maps to 9040.
                    errorCode = ((UserNotAuthException) cause).isExpired() ? 9022 : 9040;
                }
            } else {
                errorCode = 9000;
            }
            errorMessage = null;
        }
        SoftposResult result = new SoftposResult();
        // afterHandle runs before regId and errorCode are set, so those two setters replace
        // anything the callback wrote to them.
        if (apiResponse != null) {
            resultCallback.afterHandle((Context) weakReference.get(), result, apiResponse);
        }
        SoftposResult errorResult = result.setRegId(str).setErrorCode(errorCode);
        // A message from the exception is kept. The mapper is used only when none was given.
        if (errorMessage == null) {
            int i10 = branchCounter + 55;
            branchState = i10 % 128;
            int i11 = i10 % 2;
            errorMessage = PaymentErrorMapper.getErrorMessage((Context) weakReference.get(), errorCode);
        }
        return errorResult.setErrorMessage(errorMessage);
    }

    public CompletableFuture<SoftposResult> updateTransaction(final ComponentActivity componentActivity, final UpdateTransactionParams updateTransactionParams) {
        int i = 2 % 2;
        // containerName is set in fetch and read in buildResult and applyResult, so fetch must run
        // first on this same callback instance.
        CompletableFuture<SoftposResult> future = executeRequest(componentActivity, updateTransactionParams.getRegId(), Terminal.class, new ResultCallback<Terminal>() {
            private String containerName;

            @Override
            public void afterHandle(Context context, SoftposResult result, Terminal apiResponse) {
                applyResult(context, result, apiResponse);
            }

            @Override
            public SoftposResult handle(Context context, Terminal apiResponse) {
                return buildResult(context, apiResponse);
            }

            @Override
            public Terminal fetch(Context context, TerminalConfig terminalConfig) throws Exception {
                return fetchTerminal(context, terminalConfig);
            }

            public Terminal fetchTerminal(Context context, TerminalConfig config) throws Exception {
                containerName = config.getContainerName();
                UpdateTransactionBy updateBy = updateTransactionParams.getUpdateBy();
                String transactionId = updateTransactionParams.getTransactionId();
                // Only FISCAL_STATUS uses the fiscal endpoint. Every other value, null included,
                // updates the transaction status.
                if (updateBy == UpdateTransactionBy.FISCAL_STATUS) {
                    return apiClient().updateFiscalStatus(context, transactionId);
                }
                return apiClient().updateTransactionStatus(context, transactionId);
            }

            public SoftposResult buildResult(Context context, Terminal t) {
                TransactionRecord transactionRecord = t.getTransactionRecord();
                Transaction transaction = new Transaction(transactionRecord, LorriRioHelper.formatMessage(containerName, transactionRecord.getInvoice()));
                return new SoftposResult().setRegId(updateTransactionParams.getRegId())
                        .setTransaction(transaction);
            }

            public void applyResult(Context context, SoftposResult result, Terminal t) {
                // An error response with code 5407 can still carry a transaction record. It is
                // attached so the caller sees the transaction alongside the error.
                if (t != null
                        && t.getErrorCode() == 5407
                        && t.getTransactionRecord() != null) {
                    TransactionRecord transactionRecord = t.getTransactionRecord();
                    result.setTransaction(new Transaction(
                            transactionRecord,
                            LorriRioHelper.formatMessage(containerName, transactionRecord.getInvoice())
                    ));
                }
            }
        });
        int i2 = branchState + 109;
        branchCounter = i2 % 128;
        if (i2 % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return future;
    }

}
