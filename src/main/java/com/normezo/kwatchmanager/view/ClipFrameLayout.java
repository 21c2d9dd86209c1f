/*
 * Frame layout whose background, drawing and touch area are cut to a rounded rectangle with
 * separately set corner radii. Radii come from XML attributes or the setters. initDate clamps them
 * and packs them into radiusf. clipRadius then builds a GradientDrawable background with those
 * corners, and clipPath turns the padded bounds into mClipPath and mAreaRegion. Drawing is clipped
 * to mClipPath, and dispatchTouchEvent drops any gesture whose first touch lands outside
 * mAreaRegion. Both shapes depend on the view's size, so they are rebuilt on attach, on size
 * change and on every invalidate.
 */
package com.normezo.kwatchmanager.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import cn.brinobex.product.R;
import cn.brinobex.product.ui.StatusBarFrameLayout;

public class ClipFrameLayout extends StatusBarFrameLayout {
    /**
     * Eight corner radii as x/y pairs in the order top-left, top-right, bottom-right, bottom-left,
     * the layout that both GradientDrawable.setCornerRadii and Path.addRoundRect take.
     */
    private float[] radiusf;
    /**
     * defaultRadius doubles as the unset marker when attributes are read; radius is the fallback
     * for any corner left at that value.
     */
    private int defaultRadius = 0, radius = 0,
            leftTopRadius = 0,
            rightTopRadius = 0,
            leftBottomRadius = 0,
            rightBottomRadius = 0;
    private int defBackgroundColor = Color.WHITE, backgroundColor = Color.WHITE;

    public ClipFrameLayout(Context context) {
        super(context);
        init(context, null);
    }

    public ClipFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ClipFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public Path mClipPath;
    public Region mAreaRegion;

    private void init(Context context, AttributeSet attrs) {
        // This call already runs updateUi, and through it clipPath, before the path and region
        // below exist, which is why clipPath creates them when null. It also makes transparent the
        // fallback colour for the attribute read below.
        setBackgroundColor(Color.TRANSPARENT);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RadiusClipFrameLayout);
            if (a != null) {
                radius = a.getDimensionPixelOffset(3, defaultRadius);
                leftTopRadius = a.getDimensionPixelOffset(2, defaultRadius);
                rightTopRadius = a.getDimensionPixelOffset(5, defaultRadius);
                rightBottomRadius = a.getDimensionPixelOffset(4, defaultRadius);
                leftBottomRadius = a.getDimensionPixelOffset(1, defaultRadius);
                backgroundColor = a.getColor(0, backgroundColor);
                // A corner read as 0 counts as unset, so an explicit 0 also takes the general
                // radius: with radius 8dp and top-left 0, the top-left corner ends up 8dp.
                if (defaultRadius == leftTopRadius) {
                    leftTopRadius = radius;
                }
                if (defaultRadius == rightTopRadius) {
                    rightTopRadius = radius;
                }
                if (defaultRadius == rightBottomRadius) {
                    rightBottomRadius = radius;
                }
                if (defaultRadius == leftBottomRadius) {
                    leftBottomRadius = radius;
                }
                a.recycle();
            }
        }
        initDate();
        mClipPath = new Path();
        mAreaRegion = new Region();
    }

    private void initDate() {
        // Negative radii, from XML or the setters, are clamped to 0 here; the setters store raw
        // values and rely on this step.
        leftTopRadius = leftTopRadius < 0 ? 0 : leftTopRadius;
        rightTopRadius = rightTopRadius < 0 ? 0 : rightTopRadius;
        rightBottomRadius = rightBottomRadius < 0 ? 0 : rightBottomRadius;
        leftBottomRadius = leftBottomRadius < 0 ? 0 : leftBottomRadius;
        radiusf = new float[]{leftTopRadius, leftTopRadius,
                rightTopRadius, rightTopRadius,
                rightBottomRadius, rightBottomRadius,
                leftBottomRadius, leftBottomRadius
        };
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Background and clip shapes are rebuilt here because size or padding may have changed
        // since construction.
        clipRadius();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        clipRadius();
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // save/restore keeps the clip from leaking into whatever the parent draws after this view.
        canvas.save();
        if (mClipPath != null) {
            canvas.clipPath(mClipPath);
        }
        super.dispatchDraw(canvas);
        canvas.restore();
    }

    @Override
    public void onDraw(Canvas canvas) {
        canvas.save();
        if (mClipPath != null) {
            canvas.clipPath(mClipPath);
        }
        super.onDraw(canvas);
        canvas.restore();
    }

    @Override
    public boolean drawChild(Canvas canvas, View child,
            long drawingTime) {

        // Runs inside dispatchDraw's save, so the restore there also undoes this clip.
        if (mClipPath != null) {
            canvas.clipPath(mClipPath);
        }
        return super.drawChild(canvas, child, drawingTime);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getAction();

        // A down outside the rounded area, including padding and the cut-off corners, returns
        // false, so this view gets no further events of that gesture. For example, with 20 px
        // radii a touch at (2, 2) is rejected.
        if (action == MotionEvent.ACTION_DOWN) {
            if (!mAreaRegion.contains((int) ev.getX(), (int) ev.getY())) {
                return false;
            }
        }
        // Refreshing the drawable state keeps pressed-state backgrounds in step with the gesture;
        // cancel also clears the pressed flag.
        switch (action) {
            case MotionEvent.ACTION_CANCEL:
                setPressed(false);
                refreshDrawableState();
                break;
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_UP:
                refreshDrawableState();
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void invalidate() {
        // Rebuilding here keeps the clip in step with the current size and padding, even when
        // padding changes without a size change.
        clipPath();
        super.invalidate();
    }

    /**
     * Sets all four corners at once, discarding any per-corner values.
     */
    public void setRadius(int radius) {
        this.radius = radius;
        this.leftTopRadius = radius;
        this.rightTopRadius = radius;
        this.leftBottomRadius = radius;
        this.rightBottomRadius = radius;
        updateUi();
    }

    public void setLeftTopRadius(int leftTopRadius) {
        this.leftTopRadius = leftTopRadius;
        updateUi();
    }

    public void setRightTopRadius(int rightTopRadius) {
        this.rightTopRadius = rightTopRadius;
        updateUi();
    }

    public void setRightBottomRadius(int rightBottomRadius) {
        this.rightBottomRadius = rightBottomRadius;
        updateUi();
    }

    public void setLeftBottomRadius(int leftBottomRadius) {
        this.leftBottomRadius = leftBottomRadius;
        updateUi();
    }

    @Override
    public void setBackgroundColor(int color) {
        this.backgroundColor = color;
        updateUi();
    }

    /**
     * Order matters: radiusf must be rebuilt before clipRadius uses it for both the background and
     * the clip path.
     */
    private void updateUi() {
        initDate();
        clipRadius();
        invalidate();
    }

    private void clipRadius() {
        GradientDrawable gradientDrawable = new GradientDrawable();
        // A plain colour background set from outside is converted, and its colour is adopted as
        // backgroundColor. An existing GradientDrawable, usually the one set on an earlier pass,
        // is mutated first so that shared constant state is not changed for other users, then
        // recoloured.
        Drawable drawable = getBackground();
        if (drawable instanceof ColorDrawable) {
            ColorDrawable colorDrawable = (ColorDrawable) drawable;
            gradientDrawable.setColor(colorDrawable.getColor());
            gradientDrawable.setAlpha(colorDrawable.getAlpha());
            backgroundColor = colorDrawable.getColor();
        } else if (drawable instanceof GradientDrawable) {
            GradientDrawable mDrawable = (GradientDrawable) drawable.mutate();
            mDrawable.setColor(backgroundColor);
            gradientDrawable = mDrawable;
        } else {
            gradientDrawable.setColor(backgroundColor);
        }
        if (radiusf != null && radiusf.length > 0) {
            gradientDrawable.setCornerRadii(radiusf);
        }
        setBackground(gradientDrawable);

        clipPath();

    }

    private void clipPath() {
        if (mClipPath == null) {
            mClipPath = new Path();
        }
        if (mAreaRegion == null) {
            mAreaRegion = new Region();
        }
        // Until initDate has run there are no radii, so the path and region are left as they are.
        if (radiusf == null || radiusf.length <= 0) {
            return;
        }

        mClipPath.reset();
        int width = getWidth();
        int height = getHeight();
        // The shape is inset by padding: a 200x100 view with 10 px padding gives (10, 10, 190,
        // 90).
        RectF rect = new RectF();
        rect.left = getPaddingLeft();
        rect.top = getPaddingTop();
        rect.right = width - getPaddingRight();
        rect.bottom = height - getPaddingBottom();
        mClipPath.addRoundRect(rect, this.radiusf, Path.Direction.CW);
        Region rgn = new Region((int) rect.left, (int) rect.top, (int) rect.right, (int) rect.bottom);
        mAreaRegion.setPath(mClipPath, rgn);
    }
}
