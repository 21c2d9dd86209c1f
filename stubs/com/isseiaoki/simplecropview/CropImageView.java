package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Stand-in for SimpleCropView's crop view (com.isseiaoki:simplecropview, which no registry serves):
 * the picture fitted in the view with a square frame over it, which a drag moves; the crop is the
 * part of the picture under the frame, scaled down to fit the output size.
 */
public class CropImageView extends ImageView {
    /** The largest width and height of a cropped picture, 0 for no limit. */
    public int A;
    public int B;
    /** Set while a picture loads, and {@link #cropping} while a crop runs: the frame stays still then. */
    public final AtomicBoolean L = new AtomicBoolean();
    public final AtomicBoolean cropping = new AtomicBoolean();

    private float initialFrameScale = 1f;
    private Bitmap bitmap;
    /** The frame, in the view's coordinates; empty until the picture is laid out. */
    private final RectF frame = new RectF();
    private float lastX, lastY;
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    /** The frame's side as a share of the picture's shorter side, when a picture is shown. */
    public void setInitialFrameScale(float scale) {
        initialFrameScale = scale;
        frame.setEmpty();
        invalidate();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        bitmap = bm;
        frame.setEmpty();
        super.setImageBitmap(bm);
    }

    /** Where the picture stands in the view. */
    private RectF shown() {
        RectF r = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        getImageMatrix().mapRect(r);
        r.offset(getPaddingLeft(), getPaddingTop());
        return r;
    }

    private void placeFrame() {
        if (bitmap == null || !frame.isEmpty() || getWidth() == 0) {
            return;
        }
        RectF image = shown();
        float side = Math.min(image.width(), image.height()) * initialFrameScale;
        frame.set(image.centerX() - side / 2, image.centerY() - side / 2, image.centerX() + side / 2, image.centerY() + side / 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        placeFrame();
        if (!frame.isEmpty()) {
            canvas.drawRect(frame, framePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null || frame.isEmpty() || L.get() || cropping.get()) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            RectF image = shown();
            float dx = Math.max(image.left - frame.left, Math.min(image.right - frame.right, event.getX() - lastX));
            float dy = Math.max(image.top - frame.top, Math.min(image.bottom - frame.bottom, event.getY() - lastY));
            frame.offset(dx, dy);
            invalidate();
        }
        lastX = event.getX();
        lastY = event.getY();
        return true;
    }

    /** The part of the picture under the frame, no larger than A by B; null without a picture. */
    public Bitmap getCroppedBitmap() {
        if (bitmap == null) {
            return null;
        }
        placeFrame();
        RectF part = new RectF(frame.isEmpty() ? shown() : frame);
        part.offset(-getPaddingLeft(), -getPaddingTop());
        Matrix toBitmap = new Matrix();
        getImageMatrix().invert(toBitmap);
        toBitmap.mapRect(part);
        int left = Math.max(0, Math.round(part.left));
        int top = Math.max(0, Math.round(part.top));
        int width = Math.max(1, Math.min(bitmap.getWidth() - left, Math.round(part.width())));
        int height = Math.max(1, Math.min(bitmap.getHeight() - top, Math.round(part.height())));
        Bitmap cropped = Bitmap.createBitmap(bitmap, left, top, width, height);
        float scale = Math.min(A > 0 ? (float) A / width : 1f, B > 0 ? (float) B / height : 1f);
        if (scale >= 1f) {
            return cropped;
        }
        return Bitmap.createScaledBitmap(cropped, Math.max(1, Math.round(width * scale)), Math.max(1, Math.round(height * scale)), true);
    }
}
