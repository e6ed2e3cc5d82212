/*
 * Runs the SoftposActivity base flow with onSoftposInitFailed enabled on its init action. It
 * answers with a SoftposResult that holds the reg id and, when the terminal config names an
 * account source, an Account built from that source and the reg id. The lifecycle overrides only
 * call through to the base.
 */
package com.lorririo.sdk.dialog;

import android.content.Context;
import android.os.Bundle;

import com.lorririo.sdk.core.SoftposInitAction;
import com.lorririo.sdk.entities.Account;
import com.lorririo.sdk.entities.SoftposResult;
import com.lorririo.sdk.entities.params.AuthorizeParams;
import com.lorririo.sdk.json.TerminalConfig;

public class AuthorizeFragment extends SoftposActivity<AuthorizeParams> {
    @Override
    Class<AuthorizeParams> getParamsClass() {
        return AuthorizeParams.class;
    }

    @Override
    protected SoftposInitAction createInitAction() {
        return super.createInitAction()
                .onSoftposInitFailed(true);
    }

    @Override
    protected void onInitResult(TerminalConfig config) {
        Account account = null;
        // Without an account source the result carries a null account.
        if (config.getAccountSource() != null) {
            account = new Account(getRegId(), config.getAccountSource());
        }
        onResult(new SoftposResult(account)
                .setRegId(getRegId()));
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
}
