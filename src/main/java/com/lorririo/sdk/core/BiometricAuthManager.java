/*
 * Shows the system credential prompt and reports its outcome to a listener once. withPromptInfo
 * stores the listener and starts the prompt, and each callback passes its result to finish, which
 * clears the listener before calling it.
 */
package com.lorririo.sdk.core;

import androidx.annotation.NonNull;
import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

/** Asks the user to confirm the device credentials with the system's prompt and tells a listener the outcome. */
public final class BiometricAuthManager {
    public interface AuthListener {
        void onResult(boolean authenticated);
    }

    private final FragmentActivity activity;
    private final BiometricPrompt.PromptInfo promptInfo;
    /**
     * Non-null only from withPromptInfo until the first callback or reset.
     */
    private AuthListener listener;

    public BiometricAuthManager(FragmentActivity activity, BiometricPrompt.PromptInfo promptInfo) {
        this.activity = activity;
        this.promptInfo = promptInfo;
    }

    /**
     * A later success or error of a prompt already showing is then passed to nobody.
     */
    public void reset() {
        listener = null;
    }

    /** Whether a prompt is waiting for the user. */
    public boolean hasAmount() {
        return listener != null;
    }

    public void withPromptInfo(AuthListener listener) {
        this.listener = listener;
        new BiometricPrompt(activity, ContextCompat.getMainExecutor(activity), new BiometricPrompt.AuthenticationCallback() {
            @Override
            public void onAuthenticationSucceeded(@NonNull BiometricPrompt.AuthenticationResult result) {
                finish(true);
            }

            @Override
            public void onAuthenticationError(int errorCode, @NonNull CharSequence errString) {
                // User cancellation also lands here as false. A single rejected attempt calls
                // nothing, because onAuthenticationFailed is not overridden, so the prompt stays
                // open.
                finish(false);
            }
        }).authenticate(promptInfo);
    }

    private void finish(boolean authenticated) {
        AuthListener current = listener;
        // Clearing first means a second callback reports nothing. A listener that starts a new
        // prompt from onResult keeps its new listener.
        listener = null;
        if (current != null) {
            current.onResult(authenticated);
        }
    }
}
