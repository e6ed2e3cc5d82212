/*
 * Provides the base for dialog fragments that must be hosted by a PaymentActivity. The host is
 * captured on attach and released on detach or destroy, and subclasses reach the app, API client
 * and Handler through it. Subclasses build the dialog in buildDialog, the final onCreateDialog
 * adds FLAG_SECURE to whatever window results, and onCreateView inflates getLayoutRes before
 * passing the view to setupView. Once the FragmentManager has saved state, showing and dismissing
 * fall back to commitAllowingStateLoss transactions, and dismiss goes through that same path.
 */
package com.lorririo.sdk.core;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lorririo.sdk.R;

public abstract class BaseDialogFragment extends DialogFragment {

    private PaymentActivity host;

    public static Bundle newArgs() {
        return new Bundle();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException when the fragment is attached to any context that is
        // not a PaymentActivity, so these dialogs can only be shown from one.
        host = (PaymentActivity) context;
    }

    @Override
    public void onDetach() {
        host = null;
        super.onDetach();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getStyleRes sets the theme that getTheme later returns, and buildDialog passes it to the
        // Dialog.
        setStyle(STYLE_NO_FRAME, getStyleRes());
    }

    public Dialog buildDialog(Bundle savedInstanceState) {
        return new Dialog(new ContextThemeWrapper(getContext(), R.style.T2G_Dialog_FullScreen), getTheme());
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = buildDialog(savedInstanceState);
        // A null from buildDialog is returned as is, without flags.
        if (dialog != null) dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        return dialog;
    }

    @Override
    @Nullable
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutRes(), container, false);
        setupView(view, savedInstanceState);
        return view;
    }
    @Override
    public void onDestroy() {
        host = null;
        super.onDestroy();
    }

    public void showAllowingStateLoss(FragmentManager manager, String tag) {
        // show() commits a normal transaction, which throws after onSaveInstanceState, so from
        // then on the fragment is added with commitAllowingStateLoss and the add can be lost if
        // the activity is restored.
        if (!manager.isStateSaved()) {
            super.show(manager, tag);
        } else {
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.add(this, tag);
            transaction.commitAllowingStateLoss();
        }
    }

    @Override
    public void dismissAllowingStateLoss() {
        // Without a host, before attach or after detach, there is no FragmentManager to check, so
        // super.dismiss is called directly.
        if (getPaymentActivity() != null) {
            FragmentManager manager = getPaymentActivity().getSupportFragmentManager();
            if (!manager.isStateSaved()) {
                super.dismiss();
            } else {
                FragmentTransaction transaction = manager.beginTransaction();
                transaction.remove(this);
                transaction.commitAllowingStateLoss();
            }
        } else {
            super.dismiss();
        }
    }

    @Override
    public final void dismiss() {
        // dismiss is final and delegates, so every dismissal takes the path that tolerates state
        // loss.
        dismissAllowingStateLoss();
    }

    protected abstract void setupView(View view, Bundle savedInstanceState);

    protected abstract int getLayoutRes();

    public PaymentActivity getPaymentActivity() {
        return host;
    }

    protected SoftposApp getSoftposApp() {
        if (getPaymentActivity() == null) return null;
        return getPaymentActivity().getApp();
    }

    protected SdkContentProvider.ApiClient getApiClient() {
        if (getPaymentActivity() == null) return null;
        return getPaymentActivity().getApiClient();
    }

    /**
     * Returns null without a host. Otherwise the Handler is the host's.
     */
    protected Handler getHandler() {
        if (getPaymentActivity() == null) return null;
        return getPaymentActivity().getHandler();
    }

    /**
     * Subclasses may override this to change the style that onCreate applies.
     */
    protected int getStyleRes() {
        return R.style.T2G_Dialog_FullScreen;
    }
}
