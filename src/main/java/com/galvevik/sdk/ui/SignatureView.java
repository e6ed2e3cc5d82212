/*
 * Records the cardholder's finger strokes in one Path and renders that path on screen and into a
 * PNG. Touch events extend the path, onDraw paints it, getBitmapByteArray repaints it on white in
 * an offscreen bitmap, and erase clears it. All of them share the one path, so erase also empties
 * later exports.
 */
package com.galvevik.sdk.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;
import android.view.View;
import java.io.ByteArrayOutputStream;

/** A pad that the cardholder signs on with a finger; the signature goes to the server as a PNG. */
public class SignatureView extends View {
    private final Path path = new Path();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SignatureView(Context context) {
        super(context);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4f);
        paint.setStrokeCap(Paint.Cap.ROUND);
        setBackgroundColor(Color.WHITE);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A down event starts a new contour with moveTo, so separate strokes are not joined by a
        // line; move and up events extend it with lineTo.
        if (event.getAction() == MotionEvent.ACTION_DOWN)
            path.moveTo(event.getX(), event.getY());
        else if (event.getAction() == MotionEvent.ACTION_MOVE || event.getAction() == MotionEvent.ACTION_UP)
            path.lineTo(event.getX(), event.getY());
        invalidate();
        // Returning true claims the gesture, so the later move and up events reach this view.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(path, paint);
    }

    /** The signature as PNG bytes, on white, at the view's size. */
    public byte[] getBitmapByteArray() {
        // Each side is at least 1 px because createBitmap rejects a zero width or height, as
        // before layout.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(getWidth(), 1), Math.max(getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        canvas.drawPath(path, paint);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    public void erase() {
        path.reset();
        invalidate();
    }
}
