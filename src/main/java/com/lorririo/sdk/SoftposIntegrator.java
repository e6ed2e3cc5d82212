package com.lorririo.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.lorririo.sdk.core.SoftposApp;
import com.lorririo.sdk.dialog.AuthorizeFragment;
import com.lorririo.sdk.dialog.InitActivity;
import com.lorririo.sdk.entities.SoftposResult;
import com.lorririo.sdk.entities.params.AuthorizeParams;
import com.lorririo.sdk.entities.params.InitParams;
import com.lorririo.sdk.entities.params.PaymentParams;
import com.lorririo.sdk.entities.params.ReverseParams;
import com.lorririo.sdk.entities.params.SignUpParams;
import com.lorrivel.aes.MethodCache;

/**
 * The SDK's entry point for the app: makes the SDK's SoftposApp, starts the SDK (InitActivity, which tells the
 * listener how the start went) and the SDK's activities for a result, and reads the result that they hand back.
 * The intent extra keys are hidden strings of the SDK: like the rest of it, they come from the string-hiding
 * runtime (key). This project holds no activity that takes PaymentParams, SignUpParams or ReverseParams:
 * Payment, SignUp and Reverse have the plainest body, which starts nothing.
 */
public final class SoftposIntegrator {
    private SoftposIntegrator() {
    }

    public static void OnApplicationCreate(Application application) {
        SoftposApp.Initialize(application);
    }

    public static void Initialize(Context context, InitParams params, ISoftposInitListener listener) {
        SoftposApp.Initialize((Application) context.getApplicationContext()).setSoftposInitListener(listener);
        Intent intent = new Intent(context, InitActivity.class).putExtra(key(0), params);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void Authorize(Activity activity, AuthorizeParams params, int requestCode) {
        activity.startActivityForResult(new Intent(activity, AuthorizeFragment.class).putExtra(key(1), params), requestCode);
    }

    public static void SignUp(Activity activity, SignUpParams params, int requestCode) {
    }

    public static void Payment(Activity activity, PaymentParams params, int requestCode) {
    }

    public static void Reverse(Activity activity, ReverseParams params, int requestCode) {
    }

    /** The result that an SDK activity's intent carries, or null when it carries none. */
    public static SoftposResult ParseResult(Intent data) {
        if (data == null || data.getExtras() == null) {
            return null;
        }
        return (SoftposResult) data.getSerializableExtra(key(2));
    }

    private static String key(int id) {
        return (String) MethodCache.resolve(id, 0, 0, id, true, null, null);
    }
}
