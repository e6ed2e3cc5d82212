/*
 * Once the SoftposActivity base reports a terminal config, starts a ReverseActionHandler that
 * loads the profile in the background and passes the outcome to a result listener. The onSuccess
 * branch only shows the response error. The onSoftposInitFailed branch, when the profile carries
 * verification data, verifies the device through the API client and then finishes with a
 * SoftposResult carrying the reg id or shows error 9007. Task errors also go to showResponseError.
 */
package com.lorririo.sdk.dialog;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorririo.sdk.core.SoftposTask;
import com.lorririo.sdk.entities.SoftposResult;
import com.lorririo.sdk.entities.params.UpdateConfigParams;
import com.lorririo.sdk.json.ApiResponse;
import com.lorririo.sdk.json.ProfileLoader;
import com.lorririo.sdk.json.TerminalConfig;
import com.lorririo.sdk.json.UserNotAuthException;

public class UpdateConfigFragment extends SoftposActivity<UpdateConfigParams> {

    @Override
    Class<UpdateConfigParams> getParamsClass() {
        return UpdateConfigParams.class;
    }

    @Override
    protected void onInitResult(TerminalConfig config) {
        // setExitVisible(true) and setExitVisible(false) bracket the task through onAmountFormat and
        // onAccount.
        new ReverseActionHandler(this)
                .setResultListener(new SoftposTask.ResultListener() {
                    @Override
                    public void onSuccess(Object result) {
                        // The cast relies on the task result being the ProfileLoader that
                        // fetchProfile returns.
                        applyProfile((ProfileLoader) result);
                    }

                    @Override
                    public void onSoftposInitFailed(Object result) {
                        submitProfile((ProfileLoader) result);
                    }

                    @Override
                    public void onAmountFormat() {
                        setExitVisible(true);
                    }

                    @Override
                    public void onAccount() {
                        setExitVisible(false);
                    }

                    public void applyProfile(ProfileLoader response) {
                        showResponseError(response);
                    }

                    public void submitProfile(ProfileLoader response) {
                        // Without verification data this branch neither posts a result nor shows
                        // an error.
                        if (response.getVerificationData() != null) {
                            try {
                                // An IllegalStateException thrown by the verifyDevice call
                                // itself, or a failure of the returned chain, maps to error 9007.
                                getApiClient().verifyDevice(getApplicationContext(), getRegId(), response.getVerificationData())
                                        .thenRun(() -> {
                                            // The result carries only the reg id.
                                            SoftposResult result = new SoftposResult().setRegId(getRegId());
                                            // thenRun may run off the main thread, so finishing is
                                            // posted to this activity's Handler.
                                            getHandler().post(() -> onResult(result));
                                        })
                                        .exceptionally(e -> {
                                            getHandler().post(() -> showErrorCode(9007));
                                            // Returning null lets the exceptionally stage complete
                                            // normally once the error is posted.
                                            return null;
                                        });
                            } catch (IllegalStateException e) {
                                showErrorCode(9007);
                            }
                        }
                    }
                })
                .setErrorHandler((task, response) -> showResponseError(response))
                .execute(new String[0]);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
    }

    static class ReverseActionHandler extends SoftposTask {
        public ReverseActionHandler(UpdateConfigFragment reference) {
            super(reference);
            setCancelledFlag(true);
        }

        protected ProfileLoader fetchProfile(@NonNull Context context, @Nullable String... empty) throws UserNotAuthException {
            // The task reaches the activity through a reference, and when it has been cleared no
            // profile is loaded and the result is null.
            UpdateConfigFragment ref = (UpdateConfigFragment) getActivityRef().get();
            if (ref == null) return null;
            try {
                return ref.getApiConstants().loadProfile(ref.getApplicationContext(), 1);
            } catch (UserNotAuthException e) {
                // UserNotAuthException is rethrown so the task sees it as a checked failure,
                // unlike the other exceptions.
                throw e;
            } catch (Exception e) {
                // any other failure yields no result
                return null;
            }
        }

        @Override
        public ApiResponse doInBackground(Context context, Object[] args) throws UserNotAuthException {
            // This delegates to fetchProfile, which ignores the args.
            return fetchProfile(context, (String[]) args);
        }
    }
}
