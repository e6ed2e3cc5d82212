/*
 * Shows a drawable that is expected to be an AnimatedVectorDrawable and plays a bundled sound with
 * it. init loads both. Attaching resets the animation to its hidden start, startAnimation starts
 * the animation and the sound together, and detaching stops both and releases the player.
 */
package com.lorririo.sdk.countdown;

import android.content.Context;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.lorririo.sdk.R;

public class TransactionAnimationView extends AppCompatImageView {

    private MediaPlayer mediaPlayer;

    public TransactionAnimationView(Context context) {
        this(context, null);
    }

    public TransactionAnimationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TransactionAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void init() {
        // MediaPlayer.create returns null when the player can't be prepared, which is why every
        // sound call checks for null.
        mediaPlayer = MediaPlayer.create(getContext(), R.raw.ms_transaction);
        Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.t2g_and_mastercard);
        setImageDrawable(drawable);
    }

    private AnimatedVectorDrawable getAnimatedDrawable() {
        // Throws ClassCastException when the current drawable is not an AnimatedVectorDrawable.
        return ((AnimatedVectorDrawable) getDrawable());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getAnimatedDrawable().stop();
        getAnimatedDrawable().reset();
        getAnimatedDrawable().setVisible(false, true);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopSound();
        getAnimatedDrawable().stop();
        getAnimatedDrawable().reset();
        getAnimatedDrawable().setVisible(false, true);
        // After release the player stays null, so reattaching the same view plays no sound unless
        // init runs again.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    private void startSound() {
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
    }

    private void stopSound() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
    }

    public void startAnimation() {
        // Posting runs the start on the view's UI thread after it is queued, so callers on other
        // threads can use this method.
        post(() -> {
            getAnimatedDrawable().start();
            startSound();
        });
    }
}
