/*
 * Draws an image inside a circle, with an optional filled background disc and an optional stroked
 * ring. The constructor reads four dimension and colour attributes and hands them to setupPaints.
 * setupPaints fixes the paints and forces MATRIX scaling, so onDraw can place the drawable itself.
 * On every draw, the largest circle that fits inside the padding sets the centre and radius, and
 * these drive the background, the image scale and the ring.
 */
package com.normezo.account.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import com.normezo.kwatchmanager.component.R;

public class HMCircleBorderImageView extends AppCompatImageView {

    /**
     * Inset in pixels between the outer circle and the image; 0 fills the whole circle, and a
     * value of at least the radius leaves the image matrix untouched.
     */
    public int imagePadding = 0;
    public int borderWidth = 0;
    /**
     * The colour fields are copied into the paints only in setupPaints, so assigning them later
     * has no effect on drawing until setupPaints runs again.
     */
    public int borderColor = 0;
    public int fillColor = 0;

    public final Paint fillPaint = new Paint();
    public final Paint borderPaint = new Paint();
    /**
     * Snapshot of the image matrix taken in setupPaints; each frame starts from it so translations
     * and scales don't build up between draws.
     */
    public Matrix baseMatrix = new Matrix();
    public Matrix drawMatrix = new Matrix();

    public HMCircleBorderImageView(Context context) {
        this(context, null);
    }

    public HMCircleBorderImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HMCircleBorderImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.HMCircleBorderImageView, defStyle, 0);
        imagePadding = a.getDimensionPixelSize(R.styleable.HMCircleBorderImageView_hm_civ_image_padding, 0);
        borderWidth = a.getDimensionPixelSize(R.styleable.HMCircleBorderImageView_hm_civ_border_width, 0);
        borderColor = a.getColor(R.styleable.HMCircleBorderImageView_hm_civ_border_color, 0);
        fillColor = a.getColor(R.styleable.HMCircleBorderImageView_hm_civ_fill_color, 0);
        a.recycle();

        setupPaints();
    }

    public final void setupPaints() {
        // MATRIX scale type is required, otherwise the view ignores the matrix passed to
        // setImageMatrix in onDraw.
        setScaleType(ImageView.ScaleType.MATRIX);
        baseMatrix.set(getImageMatrix());

        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setAntiAlias(true);
        fillPaint.setColor(fillColor);

        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(borderColor);
        borderPaint.setStrokeWidth(borderWidth);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // super.onDraw draws with the previous matrix, so a new matrix set below shows
        // on a later frame.
        if (getWidth() == 0 || getHeight() == 0) return;
        if (getDrawable() == null) return;

        // The drawable's bounds are used rather than its intrinsic size; empty bounds fall back to
        // plain drawing with no circle.
        int intrinsicWidth = getDrawable().getBounds().width();
        int intrinsicHeight = getDrawable().getBounds().height();
        if (intrinsicWidth <= 0 || intrinsicHeight <= 0) {
            super.onDraw(canvas);
            return;
        }

        // scale the image
        float diameter = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom());
        float radius = diameter / 2.0f;
        float innerRadius = radius - borderWidth;
        float cx = radius + getPaddingLeft();
        float cy = radius + getPaddingTop();

        // A colour value of 0 skips the background disc.
        if (fillColor != 0) {
            // draw the background of the image
            canvas.drawCircle(cx, cy, radius, fillPaint);
        }

        super.onDraw(canvas);

        if (imagePadding == 0) {
            // scale the image to fill the max circle of the view
            float imageDiameter = diameter * 1.0f;
            float widthRatio = imageDiameter / intrinsicWidth;
            float heightRatio = imageDiameter / intrinsicHeight;
            // With bounds of 260x130 and diameter 130, the scale is min(0.5, 1.0) = 0.5, so the
            // whole image fits inside the circle.
            float scale = Math.min(widthRatio, heightRatio);
            drawMatrix.set(baseMatrix);
            // The image is first centred on (cx, cy) and then scaled about that same point, so it
            // stays centred.
            drawMatrix.postTranslate(cx - (intrinsicWidth / 2.0f), cy - (intrinsicHeight / 2.0f));
            drawMatrix.postScale(scale, scale, cx, cy);
            setImageMatrix(drawMatrix);
        } else if (imagePadding > 0 && radius - imagePadding > 0) {
            // scale the image to fill the inner circle of the view
            float imageDiameter = diameter - imagePadding * 2.0f;
            float widthRatio = imageDiameter / intrinsicWidth;
            float heightRatio = imageDiameter / intrinsicHeight;
            float scale = Math.min(widthRatio, heightRatio);
            drawMatrix.set(baseMatrix);
            drawMatrix.postTranslate(cx - (intrinsicWidth / 2.0f), cy - (intrinsicHeight / 2.0f));
            drawMatrix.postScale(scale, scale, cx, cy);
            setImageMatrix(drawMatrix);
        }

        if (borderWidth > 0 && innerRadius > 0) {
            // draw the border of the image
            canvas.drawCircle(cx, cy, innerRadius, borderPaint);
        }
    }

    /**
     * Only the stroke width changes; the view size is unaffected, so invalidate is enough and no
     * new layout is needed.
     */
    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
        this.borderPaint.setStrokeWidth(borderWidth);
        invalidate();
    }


}
