/*
 * Draws a circular countdown: a filled ring whose uncovered part shrinks as time runs out, with
 * the whole seconds left in its centre. start() runs a CountDownTimer that writes the shared
 * progress and secondsLeft fields on each tick and calls invalidate(). onDraw reads them, using
 * geometry computed in onLayout from padding and strokeWidth. When the timer finishes, the
 * registered FinishListener is called.
 */
package com.lorririo.sdk.countdown;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;

import com.lorririo.sdk.R;
import com.lorririo.sdk.LorriRioHelper;

/**
 * Simple graphical presentation of countdown with custom text
 */

public class CountdownView extends View {

    /**
     * Only one timer drives the fields at a time: start() cancels the previous one before
     * replacing it, and reset() cancels it.
     */
    private CountDownTimer timer;
    /**
     * Fraction of the duration still remaining, going from 1 towards 0 while ticking. onDraw draws
     * only for values strictly between 0 and 1, so setting 0 or 1 hides the whole view.
     */
    private double progress;
    private int secondsLeft;
    private Paint progressPaint, innerPaint, backgroundPaint, textPaint;
    private int padding;
    /**
     * Ring thickness in pixels. It stays 0 unless the thickness attribute is given, which makes
     * innerRect equal to outerRect and hides the ring.
     */
    private int strokeWidth;
    /**
     * Both stay 0, which is fully transparent, unless set through XML attributes.
     */
    private int progressColor, textColor;
    private RectF outerRect = new RectF();
    private RectF innerRect = new RectF();
    private RectF arcRect = new RectF();
    private Rect textBounds = new Rect();
    /**
     * Raw pixels, since both getDimension and Paint.setTextSize work in pixels.
     */
    private float textSize = 14;
    private int fontResId;

    private FinishListener listener;

    public CountdownView(Context context) {
        super(context);
        initAttributes(null, 0);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs, 0);
    }

    public CountdownView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(attrs, defStyle);
    }

    /**
     * Initialization of attributes
     *
     * @param attrs
     * @param defStyle
     */
    private void initAttributes(AttributeSet attrs, int defStyle) {
        // Fill for the inner disc and for the slice that covers elapsed time. It stays white when
        // the view is built from code without attributes.
        int color = Color.WHITE;

        if (attrs != null) {
            // Load attributes
            final TypedArray a = getContext().getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.T2G_CountdownView,
                defStyle, 0
            );

            try {
                if (a.hasValue(R.styleable.T2G_CountdownView_android_thickness)) {
                    strokeWidth = a.getDimensionPixelSize(
                        R.styleable.T2G_CountdownView_android_thickness,
                        LorriRioHelper.dpToPx(getContext(), 1)
                    );
                }

                if (a.hasValue(R.styleable.T2G_CountdownView_android_textSize)) {
                    textSize = a.getDimension(R.styleable.T2G_CountdownView_android_textSize, textSize);
                }

                if (a.hasValue(R.styleable.T2G_CountdownView_t2g_progressColor)) {
                    progressColor = a.getColor(R.styleable.T2G_CountdownView_t2g_progressColor, progressColor);
                }

                if (a.hasValue(R.styleable.T2G_CountdownView_android_textColor)) {
                    textColor = a.getColor(R.styleable.T2G_CountdownView_android_textColor, textColor);
                }

                if (a.hasValue(R.styleable.T2G_CountdownView_android_fontFamily)) {
                    fontResId = a.getResourceId(R.styleable.T2G_CountdownView_android_fontFamily, 0);
                }
            } finally {
                a.recycle();
            }

            TypedValue typedValue = new TypedValue();
            // Resolves t2g_colorBg through the context's styled attributes, falling back to white
            // if it is not defined.
            TypedArray a2 = getContext().obtainStyledAttributes(typedValue.data, new int[] { R.attr.t2g_colorBg });

            try {
                color = a2.getColor(0, Color.WHITE);
            } finally {
                a2.recycle();
            }
        }

        // Inset of 6dp on every side between the view bounds and the ring.
        padding = LorriRioHelper.dpToPx(getContext(), 6);

        // Set up a default progress paint
        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setColor(progressColor);
        progressPaint.setStyle(Paint.Style.FILL);

        // Set up a default inner paint
        innerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        innerPaint.setColor(color);
        innerPaint.setStyle(Paint.Style.FILL);

        // Set up a default background paint
        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setColor(color);
        backgroundPaint.setStyle(Paint.Style.FILL);

        // Set up a default text paint
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(textColor);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(textSize);

        // A resource id of 0 means no font attribute was given, so the default typeface is kept.
        if (fontResId > 0) {
            textPaint.setTypeface(ResourcesCompat.getFont(getContext(), fontResId));
        }
    }

    public CountdownView setListener(FinishListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Start countdown timer
     *
     * @param durationMillis time till the timer ends
     */
    public void start(long durationMillis) {
        if (timer != null) {
            timer.cancel();
        }

        // Ticks every 10 ms so the arc moves smoothly. CountDownTimer posts its callbacks to the
        // calling thread's Looper, so start() belongs on the UI thread for invalidate().
        timer = new CountDownTimer(durationMillis, 10) {
            @Override
            public void onTick(long millisUntilFinished) {
                // For example, with 5000 ms and 3200 ms left, progress is 0.64 and ceil(3.2) gives
                // 4 seconds shown.
                progress = (double) millisUntilFinished / durationMillis;
                secondsLeft = (int) Math.ceil(millisUntilFinished / 1000.f);
                invalidate();
            }

            @Override
            public void onFinish() {
                // Setting progress to 1 falls outside the drawn range, so the view clears before
                // the listener runs.
                progress = 1;
                secondsLeft = 0;
                invalidate();

                if (listener != null) {
                    listener.setAccount();
                }
            }
        };

        // Progress of 0 keeps the view blank until the first tick sets real values.
        progress = 0;
        secondsLeft = (int) (durationMillis / 1000L);
        invalidate();

        timer.start();
    }

    /**
     * Reset countdown timer
     */
    public void reset() {
        // Does nothing if start() was never called. The cancelled timer never reaches onFinish, so
        // the listener is not notified.
        if (timer != null) {
            timer.cancel();
            progress = 0;
            secondsLeft = 0;
            invalidate();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        outerRect.set(
            padding,
            padding,
            right - left - padding,
            bottom - top - padding
        );

        innerRect.set(
            outerRect.left + strokeWidth,
            outerRect.top + strokeWidth,
            outerRect.right - strokeWidth,
            outerRect.bottom - strokeWidth
        );

        // Extends one pixel past outerRect on every side, so the covering slice reaches beyond the
        // ring's anti-aliased edge.
        arcRect.set(
            outerRect.left - 1,
            outerRect.top - 1,
            outerRect.right + 1,
            outerRect.bottom + 1
        );

        innerRect.round(textBounds);
    }

    /**
     * Draw countdown
     *
     * @param canvas
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Draw the progress bg
        if (progress > 0 && progress < 1) {
            canvas.drawOval(outerRect, progressPaint);

            // Draw the inner bg
            canvas.drawOval(innerRect, innerPaint);

            // Starts at 12 o'clock with a negative sweep of (1 - progress) * 360, drawn
            // anticlockwise. At progress 0.64 that is -129.6 degrees of elapsed time painted over
            // in the background colour.
            canvas.drawArc(
                arcRect,
                -90f,
                ((float) progress * 360) - 360f,
                true,
                backgroundPaint
            );

            // When secondsLeft is 0 no number is drawn.
            String text = secondsLeft > 0 ? String.valueOf(secondsLeft) : "";

            textPaint.getTextBounds(text, 0, text.length(), textBounds);

            float textHeight = textBounds.height();
            float textOffset = textHeight / 2;
            // drawText places the baseline at y, so adding half the glyph height puts the digits
            // roughly at the vertical centre.
            float textY = innerRect.centerY() + textOffset;

            canvas.drawText(text, innerRect.centerX(), textY, textPaint);
        }
    }

    /**
     * Callback that onFinish invokes each time a countdown runs to its end.
     */
    public interface FinishListener {
        void setAccount();
    }
}
