/*
 * Draws itself and its children inside a rounded rectangle with 60 px corners, set in by the
 * padding. init fills the eight radii, an x and a y radius for each corner, and creates an empty
 * Path. onSizeChanged rebuilds that path for each new size, and each draw override clips the
 * canvas to it before delegating.
 */
package com.normezo.kwatchmanager.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class VideoFrameLayout extends FrameLayout {

    private float[] radii = new float[8];
    private RectF mRectF = null;
    private Path mPath;

    public VideoFrameLayout(@NonNull Context context) {
        super(context);
        init(context);
    }

    public VideoFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public VideoFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        for (int i = 0; i < radii.length; i++) {
            radii[i] = 60f;
        }
        mPath = new Path();
    }

    /**
     * The clip is applied in dispatchDraw, drawChild, onDraw and onDrawForeground, so the
     * background, each child and the foreground are all cut to the same shape.
     */
    @Override
    public void dispatchDraw(Canvas canvas) {
        canvas.clipPath(mPath);
        super.dispatchDraw(canvas);
    }

    @Override
    public boolean drawChild(Canvas canvas, View child, long drawingTime) {
        canvas.clipPath(mPath);
        return super.drawChild(canvas, child, drawingTime);
    }

    @Override
    public void onDraw(Canvas canvas) {
        canvas.clipPath(mPath);
        super.onDraw(canvas);
    }

    @Override
    public void onDrawForeground(Canvas canvas) {
        canvas.clipPath(mPath);
        super.onDrawForeground(canvas);
    }

    /**
     * Example: a 400×300 view with 10 px padding on each side gives the rectangle
     * (10,10)–(390,290), rounded by 60 px at each corner; reset drops the previous shape first, so
     * old and new outlines are not combined.
     */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (this.mRectF == null) {
            this.mRectF = new RectF();
        }
        this.mRectF.left = getPaddingLeft();
        this.mRectF.top = getPaddingTop();
        this.mRectF.right = w - getPaddingRight();
        this.mRectF.bottom = h - getPaddingBottom();
        mPath.reset();
        mPath.addRoundRect(mRectF, radii, Path.Direction.CW);
    }
}
