/*
 * Collects the cardholder's strokes into one Path, draws it live with a round brush, and exports
 * it as a PNG. Touch events extend the path and clear the empty flag, UpdateConfigParams resets
 * both, and values renders the same path and paint onto a fresh white bitmap.
 */
package com.lorririo.sdk.data.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The view on which the cardholder signs: each touch stroke draws a line in the brush colour, and the
 * signature is written to a file as a PNG image on a white ground.
 */
public class SignatureView extends View {
    private final Path path = new Path();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Turns false on the first MOVE or UP event, so even a tap without any motion counts as
     * signed.
     */
    private boolean empty = true;

    public SignatureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        // The width is 3 dp in pixels, so it is 6 px on a screen with density 2.0.
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        paint.setColor(Color.BLACK);
    }

    public boolean isEmpty() {
        return empty;
    }

    /** Erases the signature. */
    public void UpdateConfigParams() {
        path.reset();
        empty = true;
        invalidate();
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    /** Writes the signature to the file as a PNG image of the view's size. */
    public void values(File file) throws IOException {
        // The bitmap takes the view's current size, so the view must already be laid out, because
        // Bitmap.createBitmap rejects a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // A new ARGB bitmap starts transparent, so white is painted first to give the PNG an
        // opaque ground.
        canvas.drawColor(Color.WHITE);
        canvas.drawPath(path, paint);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // compress reports failure by returning false, which becomes an IOException carrying
            // the file path.
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                throw new IOException(file.getPath());
            }
        } finally {
            // Recycled in finally, so the pixels are released even when the write fails.
            bitmap.recycle();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawPath(path, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Only starts a new subpath; returning true keeps the following MOVE and UP events
                // coming to this view.
                path.moveTo(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                path.lineTo(event.getX(), event.getY());
                empty = false;
                invalidate();
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    performClick();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
