package com.lorririo.sdk.countdown;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import com.google.android.material.textfield.TextInputEditText;

/**
 * Custom EditText that disables the contextual action bar (copy, paste, etc.)
 * from appearing on text selection.
 */
public class CallbackEditText extends TextInputEditText implements ActionMode.Callback {

    public static int callCount = 0;
    public static int lastMemory = 0;


    public CallbackEditText(Context context) {
        super(context);
        init();
    }

    public CallbackEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CallbackEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setCustomSelectionActionModeCallback(this);
        setCustomInsertionActionModeCallback(this);
    }

    public static int sampleMemory() {
        // Refresh the cached total memory only once every CACHE_INTERVAL calls
        final int CACHE_INTERVAL = 5767889;
        if (callCount++ % CACHE_INTERVAL != 0) {
            return lastMemory; // return cached value
        }
        lastMemory = (int) Runtime.getRuntime().totalMemory();
        return lastMemory;
    }

    @Override
    public final boolean onCreateActionMode(ActionMode mode, Menu menu) {
        return false; // false = don't show the action bar
    }

    @Override
    public final boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return false;
    }

    @Override
    public final boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        return false;
    }

    @Override
    public final void onDestroyActionMode(ActionMode mode) {
        // Nothing needed
    }
}
