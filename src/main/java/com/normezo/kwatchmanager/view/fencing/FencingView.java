/*
 * Draws a fence overlay centred in the view, either a circle sized by a diameter or a rectangle
 * sized by width and height. Sizes are in fence units, converted to pixels by the scale passed to
 * setMeterPx. The update calls clamp sizes to 300..2000 and pick the shape, and zoomX and zoomY
 * turn finger deltas into size changes through them. onDraw layers the shape (its active or normal
 * drawable, following the activated state), an optional centred marker, two hint lines and, after
 * circle updates, a bitmap of an inflated label. Nothing is drawn until a nonzero scale is set.
 */
package com.normezo.kwatchmanager.view.fencing;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.normezo.kwatchmanager.R;
import com.normezo.kwatchmanager.utils.DensityUtil;

public class FencingView extends View implements IFencingView {
    private Drawable circleActive;
    private Drawable circleNormal;
    private Drawable rectActive;
    private Drawable rectNormal;
    private String   text1;
    private String   text2;
    private Context  context;
    private Paint    paint;
    private Paint    mBitPaint;
    private String   mFence_size;
    private Bitmap   fenceSizeBitmap;
    /**
     * Pixels per fence unit; 0 means not yet set and suppresses all drawing.
     */
    private float    scale  = 0;
    private boolean  showText =false;
    private int     fencingDiameter;
    private int     fencingWidth;
    private int     fencingHeight;
    private boolean isCircle;
    /**
     * Drawn centred at its intrinsic size, and also used as the icon inside the size label bitmap.
     */
    public Drawable  marker;
    /**
     * Bounds that both update methods apply to diameter, width and height.
     */
    private final int maxDiameter = 2000;
    private final int minDiameter = 300;
    private float fontHeight;

    public FencingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FencingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public FencingView(Context context) {
        this(context, null);
    }

    /**
     * View转为Bitmap
     */
    private Bitmap convertViewToBitmap(View viewSnap) {
        //获取需要截图部分的高
        int width = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        // Both specs have size 0 and mode UNSPECIFIED, so the inflated view measures to its
        // own content size. Layout must follow so it has bounds before the drawing cache is built.
        int height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        viewSnap.measure(width, height);
        viewSnap.layout(0, 0, viewSnap.getMeasuredWidth(), viewSnap.getMeasuredHeight());

        // The returned bitmap is the view's drawing cache; the caller keeps only this reference,
        // not the view.
        viewSnap.buildDrawingCache();
        Bitmap bitmap = viewSnap.getDrawingCache();
        return bitmap;
    }
    private void init(Context context) {
        this.context = context;
        circleActive = ContextCompat.getDrawable(context, R.drawable.bg_circle_fencing_selected);
        circleNormal = ContextCompat.getDrawable(context, R.drawable.bg_circle_fencing);
        rectActive = ContextCompat.getDrawable(context, R.drawable.bg_rect_fencing_selected);
        rectNormal = ContextCompat.getDrawable(context, R.drawable.bg_rect_fencing);
        text1 = context.getString(R.string.fencing_help1);
        text2 = context.getString(R.string.fencing_help2);
        mFence_size = context.getString(R.string.hollywood_fence_size);
        // Centred alignment makes the x passed to drawText in onDraw the middle of each hint line.
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextAlign(Align.CENTER);
        paint.setTextSize(DensityUtil.dip2px(context, 16));
        paint.setColor(Color.BLUE);
        mBitPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBitPaint.setFilterBitmap(true);
        mBitPaint.setDither(true);
        // onDraw places the hint lines at 3 and 4.2 times this height from the top.
        fontHeight = DensityUtil.getFontHeight(paint);
    }

    /**
     * Returns the diameter for a circle, otherwise the longer rectangle side, e.g. 800 by 500
     * gives 800.
     */
    @Override
    public float calculateSize() {
        if (isCircle) {
            return fencingDiameter;
        } else {
            return fencingWidth > fencingHeight ? fencingWidth : fencingHeight;
        }
    }

    @Override
    public int getFencingDiameter() {
        return fencingDiameter;
    }

    /**
     * Centres the scaled shape in the view. Example: a view of 1080 by 1920, diameter 600 and
     * scale 1.5 give side 900, left 90 and top 510, so the rect is 90,510,990,1410. A fence wider
     * than the view gets a negative left.
     */
    @Override
    public Rect getFencingRect() {
        int width = getWidth();
        int height = getHeight();
        if (isCircle) {
            float lenth = fencingDiameter * scale;
            int left = (int) ((width - lenth) / 2);
            int top = (int) ((height - lenth) / 2);
            return new Rect(
                    left,
                    top,
                    (int) (left + lenth),
                    (int) (top + lenth));
        } else {
            float a = fencingWidth * scale;
            float b = fencingHeight * scale;
            int left = (int) ((width - a) / 2);
            int top = (int) ((height - b) / 2);
            return new Rect(
                    left,
                    top,
                    (int) (left + a),
                    (int) (top + b)
            );
        }
    }

    @Override
    public void hideTextViews() {
        showText = false;
        invalidate();
    }

    @Override
    public boolean isCircle() {
        return isCircle;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With a zero scale the fence rectangle would shrink to a point, so drawing stops here
        // until setMeterPx supplies a value.
        if (scale == 0) {
            return;
        }
        // Later draws cover earlier ones: shape, then marker, then hint text, then size label.
        Drawable drawable;
        if (isCircle) {
            drawable = isActivated() ? circleActive : circleNormal;
        } else {
            drawable = isActivated() ? rectActive : rectNormal;
        }
        drawable.setBounds(getFencingRect());
        drawable.draw(canvas);

        if (marker != null) {
            int w2 = marker.getIntrinsicWidth();
            int h2 = marker.getIntrinsicHeight();
            int x = (getWidth() - w2) / 2;
            int y = (getHeight() - h2) / 2;
            marker.setBounds(x, y, x + w2, y + h2);
            marker.draw(canvas);
        }

        if (showText) {
            canvas.drawText(text1, getWidth() / 2, fontHeight * 3f, paint);
            canvas.drawText(text2, getWidth() / 2, fontHeight * 4.2f, paint);
        }
        if (fenceSizeBitmap != null) {
            int x = (getWidth() - fenceSizeBitmap.getWidth()) / 2;
            int y = (getHeight() - fenceSizeBitmap.getHeight()) / 2;
            canvas.drawBitmap(fenceSizeBitmap, x,y,mBitPaint);
        }
    }
    /**
     * Builds the size label off screen from view_marker, with the top icon hidden. Its image is
     * the marker, or a default icon. Its text is half of fenceSize in the mFence_size format, e.g.
     * 600 shows 300. The result replaces the cached bitmap.
     */
    public void setFenceSize(int fenceSize) {
        View view = View.inflate(context, R.layout.view_marker, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.mark_location_icon);
        ImageView pao = (ImageView) view.findViewById(R.id.mark_top_icon);
        pao.setVisibility(View.GONE);
        TextView title = (TextView) view.findViewById(R.id.mark_name);
        if (marker != null) {
            imageView.setImageDrawable(marker);
        } else {
            imageView.setImageResource(R.drawable.marker_terminal_location);
        }
        title.setText(String.format(mFence_size, fenceSize / 2));
        fenceSizeBitmap = convertViewToBitmap(view);
        invalidate();
    }

    /**
     * Both circle drawables get the same image, so the activated state no longer changes a
     * circle's look; the rectangle drawables stay as they were.
     */
    @Override
    public void setFencingBackGround(int resource) {
        circleActive = ContextCompat.getDrawable(getContext(), resource);
        circleNormal = ContextCompat.getDrawable(getContext(), resource);
    }

    /**
     * Does not invalidate; the new marker shows on the next draw and in the next size label.
     */
    @Override
    public void setMarker(int resource) {
        marker = ContextCompat.getDrawable(getContext(), resource);
    }

    /**
     * Equal values skip the redraw; passing 0 hides the whole overlay on the next draw.
     */
    @Override
    public void setMeterPx(float scale) {
        if (scale != this.scale) {
            this.scale = scale;
            invalidate();
        }
    }

    @Override
    public void showTextviews() {
        showText = true;
        invalidate();
    }

    /**
     * Switches to rectangle mode and clamps each side on its own, e.g. 2500 by 100 becomes 2000 by
     * 300.
     */
    @Override
    public void update(int w, int h) {
        isCircle = false;
        if (w > maxDiameter) {
            w = maxDiameter;
        }
        if (w < minDiameter) {
            w = minDiameter;
        }
        if (h > maxDiameter) {
            h = maxDiameter;
        }
        if (h < minDiameter) {
            h = minDiameter;
        }
        this.fencingWidth = w;
        this.fencingHeight = h;
        invalidate();
    }

    /**
     * deltaX is in pixels, and dividing by scale gives fence units. A rectangle grows by twice the
     * delta because it stays centred while the finger moves one edge; a circle grows by 1.42 times
     * it. Example at scale 0.5: deltaX 10 is 20 units, so width 500 becomes 540, or diameter 300
     * becomes 328 after truncation.
     */
    @Override
    public void zoomX(float deltaX) {
        float newDeltaX = deltaX / scale;
        if (isCircle) {
            int newWith = (int) (fencingDiameter + newDeltaX * 1.42f);
            update(newWith);
        } else {
            float newWidth = fencingWidth + newDeltaX * 2f;
            update((int) newWidth, fencingHeight);
        }
    }

    /**
     * Same conversion as zoomX, applied to height; for a circle, both methods change the one
     * diameter.
     */
    @Override
    public void zoomY(float deltaY) {
        float newDeltaY = deltaY / scale;
        if (isCircle) {
            int newWith = (int) (fencingDiameter + newDeltaY * 1.42f);
            update(newWith);
        } else {
            float newHeigth = fencingHeight + newDeltaY * 2f;
            update(fencingWidth, (int) newHeigth);
        }
    }

    /**
     * Switches to circle mode, clamps the diameter to 300..2000 and rebuilds the size label from
     * the clamped value, so 150 is stored and labelled as 300.
     */
    @Override
    public void update(int newWith) {
        isCircle = true;
        if (newWith > maxDiameter) {
            newWith = maxDiameter;
        }
        if (newWith < minDiameter) {
            newWith = minDiameter;
        }
        this.fencingDiameter = newWith;
        setFenceSize(newWith);
        invalidate();
    }
}
