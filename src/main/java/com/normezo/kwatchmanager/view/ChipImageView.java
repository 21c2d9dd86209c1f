package com.normezo.kwatchmanager.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image with a square frame in its middle that clip() cuts out: the area outside the frame is
 * dimmed, and the cut-out is what the frame shows of the image.
 */
public class ChipImageView extends AppCompatImageView {
    private static final int MASK_COLOR = 0x99000000;
    private final Rect frame = new Rect();
    private final Path outside = new Path();

    public ChipImageView(Context context) {
        this(context, null);
    }

    public ChipImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int side = Math.min(w, h) * 4 / 5;
        frame.set((w - side) / 2, (h - side) / 2, (w + side) / 2, (h + side) / 2);
        outside.reset();
        outside.setFillType(Path.FillType.EVEN_ODD);
        outside.addRect(0, 0, w, h, Path.Direction.CW);
        outside.addRect(frame.left, frame.top, frame.right, frame.bottom, Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        canvas.clipPath(outside);
        canvas.drawColor(MASK_COLOR);
        canvas.restore();
    }

    /** True once an image is shown and the frame has a size. */
    public boolean isCanClip() {
        return getDrawable() != null && !frame.isEmpty();
    }

    /** What the frame shows of the image, or null when there is nothing to cut. */
    public Bitmap clip() {
        if (!isCanClip()) {
            return null;
        }
        Bitmap whole = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(whole);
        canvas.translate(-getScrollX(), -getScrollY());
        super.onDraw(canvas);
        Bitmap cut = Bitmap.createBitmap(whole, frame.left, frame.top, frame.width(), frame.height());
        if (cut != whole) {
            whole.recycle();
        }
        return cut;
    }
}
