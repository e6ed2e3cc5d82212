/*
 * Wraps an AlertDialog.Builder so the SDK can chain a dialog's title, message, buttons, cancel
 * behaviour and content and then create it. Each setter passes its argument to the single builder
 * and returns this wrapper.
 */
package com.lorririo.sdk.core;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;

/**
 * Builds the SDK's alert and progress dialogs on AlertDialog.Builder.
 */
public class DialogBuilderWrapper {
    /**
     * Every create call builds a new dialog from whatever settings were made on this builder so
     * far.
     */
    private final AlertDialog.Builder builder;

    public DialogBuilderWrapper(Context context) {
        builder = new AlertDialog.Builder(context);
    }

    public DialogBuilderWrapper setTitle(int titleId) {
        builder.setTitle(titleId);
        return this;
    }

    public DialogBuilderWrapper setMessage(int messageId) {
        builder.setMessage(messageId);
        return this;
    }

    public DialogBuilderWrapper setMessage(CharSequence message) {
        builder.setMessage(message);
        return this;
    }

    /**
     * With false, back presses and touches outside do not dismiss the dialog, so the cancel
     * listener is not reached that way.
     */
    public DialogBuilderWrapper setCancelable(boolean cancelable) {
        builder.setCancelable(cancelable);
        return this;
    }

    public DialogBuilderWrapper setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
        builder.setPositiveButton(textId, listener);
        return this;
    }

    public DialogBuilderWrapper setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(textId, listener);
        return this;
    }

    public DialogBuilderWrapper setOnCancelListener(DialogInterface.OnCancelListener listener) {
        builder.setOnCancelListener(listener);
        return this;
    }

    /** Shows the view, across the dialog's width when fill is set, and in its centre when center is. */
    public DialogBuilderWrapper setView(View view, boolean fill, boolean center) {
        // The frame lets the layout params below, not the view's own, decide width and gravity.
        // The view must have no parent yet, or addView throws.
        FrameLayout frame = new FrameLayout(view.getContext());
        // For example, fill false and center true give a view sized to its content in the middle
        // of the frame. Fill true stretches it across the frame.
        frame.addView(view, new FrameLayout.LayoutParams(fill ? ViewGroup.LayoutParams.MATCH_PARENT
                : ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                center ? Gravity.CENTER : Gravity.START));
        builder.setView(frame);
        return this;
    }

    public AlertDialog create() {
        return builder.create();
    }
}
