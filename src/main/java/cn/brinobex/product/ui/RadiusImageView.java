/*
 * Image view with four corner radii that rounds its background and clips its drawing and touches
 * to the same rounded rectangle. Each radius setter stores its value and calls updateRadii, which
 * clamps negatives to 0, builds the eight-value radii array, then calls updateBackground and
 * invalidate. updateBackground wraps the current background into a GradientDrawable with those
 * radii and calls updateClipPath, which rebuilds the clip path and region from the current size
 * and padding. Size changes, attachment and each invalidate rebuild the path, so it follows
 * layout.
 */
package cn.brinobex.product.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 圆角支持图片View
 */
public class RadiusImageView extends AppCompatImageView {
    /**
     * Fill color for the rounded background; taken from a ColorDrawable background or set through
     * setBackgroundColor.
     */
    public int backgroundColor;
    public int leftTopRadius;
    public int rightTopRadius;
    public int leftBottomRadius;
    public int rightBottomRadius;
    /**
     * Radii as x,y pairs in the order GradientDrawable and Path expect: top-left, top-right,
     * bottom-right, bottom-left. Null until updateRadii first runs.
     */
    public float[] radii;
    /**
     * Rounded outline used to clip drawing in onDraw, and the same outline as a region used to
     * hit-test touch-down events.
     */
    public Path clipPath;
    public Region clipRegion;

    public void setLeftTopRadius(int leftTopRadius) {
        this.leftTopRadius = leftTopRadius;
        updateRadii();
    }

    public void setRightTopRadius(int rightTopRadius) {
        this.rightTopRadius = rightTopRadius;
        updateRadii();
    }

    public void setRightBottomRadius(int rightBottomRadius) {
        this.rightBottomRadius = rightBottomRadius;
        updateRadii();
    }

    public void setLeftBottomRadius(int leftBottomRadius) {
        this.leftBottomRadius = leftBottomRadius;
        updateRadii();
    }

    public void setRadius(int radius) {
        this.leftTopRadius = radius;
        this.rightTopRadius = radius;
        this.leftBottomRadius = radius;
        this.rightBottomRadius = radius;
        updateRadii();
    }

    protected RadiusImageView() {
        super(null);
    }

    public RadiusImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void updateRadii() {
        this.leftTopRadius = this.leftTopRadius < 0 ? 0 : this.leftTopRadius;
        this.rightTopRadius = this.rightTopRadius < 0 ? 0 : this.rightTopRadius;
        this.rightBottomRadius = this.rightBottomRadius < 0 ? 0 : this.rightBottomRadius;
        this.leftBottomRadius = this.leftBottomRadius < 0 ? 0 : this.leftBottomRadius;
        // Each radius fills both values of its pair. Example: radius 12 on top-left only gives 12,
        // 12, 0, 0, 0, 0, 0, 0.
        this.radii = new float[]{this.leftTopRadius, this.leftTopRadius, this.rightTopRadius, this.rightTopRadius,
                this.rightBottomRadius, this.rightBottomRadius, this.leftBottomRadius, this.leftBottomRadius};
        updateBackground();
        invalidate();
    }

    public final void updateBackground() {
        GradientDrawable gd = new GradientDrawable();
        Drawable background = getBackground();
        // A plain color background keeps its color and alpha and becomes the stored fill color; an
        // existing GradientDrawable is reused and given the stored color; any other background, or
        // none, is replaced by a new drawable filled with the stored color.
        if (background != null && background instanceof ColorDrawable) {
            gd.setColor(((ColorDrawable) background).getColor());
            gd.setAlpha(((ColorDrawable) background).getAlpha());
            backgroundColor = ((ColorDrawable) background).getColor();
        } else if (background instanceof GradientDrawable) {
            gd = (GradientDrawable) background;
            gd.setColor(this.backgroundColor);
        } else {
            gd.setColor(this.backgroundColor);
        }
        // Without radii the drawable keeps the corners it already had; a new drawable has square
        // corners.
        if (radii != null && radii.length > 0) {
            gd.setCornerRadii(radii);
        }
        setBackground(gd);
        updateClipPath();
    }

    public final void updateClipPath() {
        if (clipPath == null)
            clipPath = new Path();
        if (clipRegion == null)
            clipRegion = new Region();
        // The path stays empty until radii exist. The rectangle is the view's bounds inside its
        // padding, so before layout, with width and height 0, it encloses no area.
        if (radii != null && radii.length > 0) {
            clipPath.reset();
            int w = getWidth();
            int h = getHeight();
            RectF rect = new RectF();
            rect.left = getPaddingLeft();
            rect.top = getPaddingTop();
            rect.right = w - getPaddingRight();
            rect.bottom = h - getPaddingBottom();
            clipPath.addRoundRect(rect, radii, Path.Direction.CW);
            // The region is clipped to the rectangle's integer bounds, so setPath turns the
            // rounded outline into a pixel region usable by contains.
            final Region clipRegionRect = new Region((int) rect.left, (int) rect.top, (int) rect.right, (int) rect.bottom);
            clipRegion.setPath(clipPath, clipRegionRect);
        }
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        // Returning false for a touch-down outside the rounded region declines the whole gesture,
        // so the view gets no further events of it.
        if (action == MotionEvent.ACTION_DOWN) {
            final int touchPointX = (int) event.getX();
            final int touchPointY = (int) event.getY();
            if (!clipRegion.contains(touchPointX, touchPointY))
                return false;
        }
        // Refresh the pressed drawable state on down and up; a cancel also clears the pressed flag
        // first.
        if (action == MotionEvent.ACTION_UP
                || action == MotionEvent.ACTION_DOWN) {
            refreshDrawableState();
        } else if (action == MotionEvent.ACTION_CANCEL) {
            setPressed(false);
            refreshDrawableState();
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void setBackgroundColor(int color) {
        // Routing through updateRadii puts the new color into the rounded background instead of
        // replacing it with a plain color drawable.
        this.backgroundColor = color;
        updateRadii();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateBackground();
    }

    @Override
    public void invalidate() {
        // Each redraw request rebuilds the clip path from the current size, keeping it matched to
        // layout changes.
        updateClipPath();
        super.invalidate();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Rebuild the background and clip once the new size is known.
        updateBackground();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Clip before the superclass draws the image so its corners follow the rounded path.
        if (clipPath != null)
            canvas.clipPath(clipPath);
        super.onDraw(canvas);
    }
}
