/*
 * Draws a horizontal range selector with two vertical handles, leftPos and rightPos, that split
 * the view into a selected middle band and two unselected side bands, with a drag icon at each end
 * of each handle. A touch-down picks a handle through resolveTouchTarget. Each move shifts that
 * handle within drawPadding and the other handle. Lift-up converts the pixel positions to values
 * in [minValue, maxValue] through calcSelectedValues and reports them to dragCallback.
 * scheduleCallbackUpdate runs the reverse mapping from defaultMin and defaultMax to pixels, using
 * whatever values are stored when its posted runnable runs. In right-to-left layouts both mappings
 * mirror the axis, and dispatchTouchEvent separately decides whether the parent may take the
 * gesture.
 */
package com.normezo.sleep.daysleep.sleepstagechart.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.core.content.ContextCompat;

import com.normezo.kwatchmanager.component.R;

import java.util.Objects;

import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.Direction;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;
import kotlin.LazyKt;
import unnamed.LogKt;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.ReflectionFactory;
import unnamed.TimeUtils;
import kotlin.Unit;

public final class DragIntervalView extends View {
    /**
     * Property references for the four lazily loaded bitmaps, indexed in the order ltBitmap,
     * lbBitmap, rtBitmap, rbBitmap that the static block fills and the getters read.
     */
    public static final KProperty[] bitmapProperties;

    /**
     * Handle grabbed by the last ACTION_DOWN; NONE makes ACTION_MOVE move nothing. It is not reset
     * on ACTION_UP, only replaced at the next touch-down.
     */
    public Direction dragState;

    /**
     * X of the previous touch event; each ACTION_MOVE applies the delta from it and then
     * overwrites it, so handles move incrementally rather than jumping to the finger.
     */
    public float lastTouchX;

    /**
     * Total absolute horizontal and vertical travel since ACTION_DOWN, summed per move in
     * dispatchTouchEvent and compared there to decide parent interception.
     */
    public float scrollDistanceX;
    public float scrollDistanceY;
    public float prevTouchY;
    public float prevTouchX;

    /**
     * Horizontal inset: dragging clamps handles to [drawPadding, width - drawPadding], and both
     * value mappings treat that span as the full value range.
     */
    public float drawPadding;

    /**
     * srcRect is set to the full top-left icon size and used as the source for all four icons;
     * dstRect is scratch, reset before every shape onDraw draws.
     */
    public final Rect srcRect;

    public final Rect dstRect;

    /**
     * Each bitmap is built once on first access; lb, rt and rb are rotated copies of the decoded
     * lt icon, so reading any of them also loads lt.
     */
    public final Lazy ltBitmapLazy$delegate;
    public final Lazy lbBitmapLazy$delegate;
    public final Lazy rtBitmapLazy$delegate;
    public final Lazy rbBitmapLazy$delegate;

    /**
     * Shared by the three rotation loaders; each calls setRotate, which replaces any earlier
     * rotation, before passing it to createBitmap.
     */
    public final Matrix rotateMatrix;


    /**
     * Pixel x of the left and right handles. Dragging keeps leftPos <= rightPos, while
     * calcSelectedValues still orders its output with min and max.
     */
    public float leftPos;
    public float rightPos;

    public int mSelectedColor;
    public int mUnSelectedColor;
    public int boundaryLineColor;
    public float boundaryWidth;

    /**
     * Value bounds mapped onto the padded width; onDraw replaces a maxValue of about zero with the
     * measured width.
     */
    public float maxValue;
    public float minValue;

    /**
     * Values scheduleCallbackUpdate places the handles at and reports to dragCallback unchanged.
     */
    public float defaultMax;
    public float defaultMin;

    public final String TAG;

    /**
     * Receives (lower value, upper value) after each lift-up and after scheduleCallbackUpdate;
     * when null, nobody is notified.
     */
    public Function2<? super Float, ? super Float, Unit> dragCallback;

    /**
     * Hit radius in pixels around each handle, read by resolveTouchTarget.
     */
    public float mActiveInterval;

    public final Paint boundaryPaint;

    public final Paint bitmapPaint;

    public final Paint selectedPaint;

    /**
     * Height of the top and bottom strips that hold the icons; the icons are drawn picHeight
     * square and the bands fill the height between the strips.
     */
    public float picHeight;

    /**
     * Minimum vertical travel before dispatchTouchEvent lets the parent take the gesture.
     */
    public int touchSlop;

    static {
        // Fills bitmapProperties with references to the four bitmap getters by name and JVM
        // signature; the requireNonNull calls only check that Reflection.factory is set.
        KProperty[] properties = new KProperty[4];
        PropertyReference1Impl ltProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(DragIntervalView.class), "ltBitmap", "getLtBitmap()Landroid/graphics/Bitmap;");
        ReflectionFactory factory = unnamed.Reflection.factory;
        Objects.requireNonNull(factory);
        properties[0] = ltProperty;
        PropertyReference1Impl lbProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(DragIntervalView.class), "lbBitmap", "getLbBitmap()Landroid/graphics/Bitmap;");
        Objects.requireNonNull(factory);
        properties[1] = lbProperty;
        PropertyReference1Impl rtProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(DragIntervalView.class), "rtBitmap", "getRtBitmap()Landroid/graphics/Bitmap;");
        Objects.requireNonNull(factory);
        properties[2] = rtProperty;
        PropertyReference1Impl rbProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(DragIntervalView.class), "rbBitmap", "getRbBitmap()Landroid/graphics/Bitmap;");
        Objects.requireNonNull(factory);
        properties[3] = rbProperty;
        bitmapProperties = properties;
    }

    public DragIntervalView(Context context, AttributeSet attrs, int defStyleAttr, int defaultsMask, DefaultConstructorMarker marker) {
        // Bit 2 of defaultsMask replaces attrs with null and bit 4 replaces defStyleAttr with 0.
        // The one-argument constructor passes 6, so both are defaulted, and the two-argument one
        // passes 4.
        this(context, (defaultsMask & 2) != 0 ? null : attrs, (defaultsMask & 4) != 0 ? 0 : defStyleAttr);
    }

    public DragIntervalView(Context context) {
        this(context, null, 0, 6, null);
    }

    public DragIntervalView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }

    /**
     * Returns the cached decoded icon, decoding it on the first call; the other three getters work
     * the same way on their rotated copies.
     */
    private final Bitmap getLtBitmap() {
        Lazy lazy = this.ltBitmapLazy$delegate;
        KProperty property = bitmapProperties[0];
        return (Bitmap)lazy.getValue();
    }


    private final Bitmap getLbBitmap() {
        Lazy lazy = this.lbBitmapLazy$delegate;
        KProperty property = bitmapProperties[1];
        return (Bitmap)lazy.getValue();
    }


    private final Bitmap getRtBitmap() {
        Lazy lazy = this.rtBitmapLazy$delegate;
        KProperty property = bitmapProperties[2];
        return (Bitmap)lazy.getValue();
    }


    private final Bitmap getRbBitmap() {
        Lazy lazy = this.rbBitmapLazy$delegate;
        KProperty property = bitmapProperties[3];
        return (Bitmap)lazy.getValue();
    }

    /**
     * Changes the strip height that places the icons and bands, then redraws.
     */
    private final void setPicHeight(float picHeight) {
        this.picHeight = picHeight;
        this.invalidate();
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        Intrinsics.checkParameterIsNotNull(ev, "ev");

        boolean mDisallowIntercept = false;
        // ACTION_DOWN resets both travel totals and the reference point; later moves add to them,
        // so the totals cover the whole gesture.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.scrollDistanceX = (float)0;
                this.scrollDistanceY = (float)0;
                this.prevTouchX = ev.getX();
                this.prevTouchY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float currTouchX = ev.getX();
                float currTouchY = ev.getY();
                // Example: moves of (5,1) then (4,2) give scrollDistanceX 9 and scrollDistanceY 3;
                // X is not below Y, so the parent stays blocked whatever the touch slop.
                this.scrollDistanceX += Math.abs(currTouchX - this.prevTouchX);
                this.scrollDistanceY += Math.abs(currTouchY - this.prevTouchY);
                this.prevTouchX = currTouchX;
                this.prevTouchY = currTouchY;
        }

        // Let the parent intercept only once the gesture is clearly vertical.
        if (this.scrollDistanceX >= this.scrollDistanceY || this.scrollDistanceY < (float)this.touchSlop) {
            mDisallowIntercept = true;
        }

        // Sent on every event, so the parent's permission can flip mid-gesture as the totals
        // change.
        this.getParent().requestDisallowInterceptTouchEvent(mDisallowIntercept);
        return super.dispatchTouchEvent(ev);
    }


    public final int getBoundaryLineColor() {
        return this.boundaryLineColor;
    }


    public final float getBoundaryWidth() {
        return this.boundaryWidth;
    }


    public final float getMActiveInterval() {
        return this.mActiveInterval;
    }


    public final int getMSelectedColor() {
        return this.mSelectedColor;
    }


    public final int getMUnSelectedColor() {
        return this.mUnSelectedColor;
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A maxValue within 1e-6 of zero is treated as unset and replaced with the measured width,
        // so values equal pixel x; the replacement persists for later value calculations.
        if ((double)Math.abs(this.maxValue - (float)0) < 1.0E-6) {
            this.maxValue = (float)this.getMeasuredWidth();
        }

        this.selectedPaint.setColor(this.mSelectedColor);
        // Bands span y from picHeight to height - picHeight, leaving the strips free for icons.
        // Example: height 100, picHeight 10 and handles at 80 and 220 give the selected band
        // (80,10)-(220,90).
        this.dstRect.set((int)this.leftPos, (int)this.picHeight, (int)this.rightPos, (int)((float)this.getMeasuredHeight() - this.picHeight));
        if (canvas != null) {
            canvas.drawRect((Rect)this.dstRect, this.selectedPaint);
        }

        // The same paint is recoloured, and the strips left of leftPos and right of rightPos both
        // use the unselected colour.
        this.selectedPaint.setColor(this.mUnSelectedColor);
        this.dstRect.set(0, (int)this.picHeight, (int)this.leftPos, (int)((float)this.getMeasuredHeight() - this.picHeight));
        if (canvas != null) {
            canvas.drawRect((Rect)this.dstRect, this.selectedPaint);
        }


        this.dstRect.set((int)this.rightPos, (int)this.picHeight, this.getMeasuredWidth(), (int)((float)this.getMeasuredHeight() - this.picHeight));
        if (canvas != null) {
            canvas.drawRect((Rect)this.dstRect, this.selectedPaint);
        }

        // The colour is reapplied on every draw, which is how setBoundaryLineColor takes effect;
        // the lines cover only the band height.
        this.boundaryPaint.setColor(this.boundaryLineColor);
        if (canvas != null) {
            canvas.drawLine(this.leftPos, this.picHeight, this.leftPos, (float)this.getMeasuredHeight() - this.picHeight, this.boundaryPaint);
        }

        if (canvas != null) {
            canvas.drawLine(this.rightPos, this.picHeight, this.rightPos, (float)this.getMeasuredHeight() - this.picHeight, this.boundaryPaint);
        }

        // The left pair of icons ends at leftPos and the right pair starts at rightPos, so they
        // sit just outside the selected band; the top-left icon's size serves as the source for
        // all four.
        this.srcRect.set(0, 0, this.getLtBitmap().getWidth(), this.getLtBitmap().getHeight());
        this.dstRect.set((int)(this.leftPos - this.picHeight), 0, (int)this.leftPos, (int)this.picHeight);
        if (canvas != null) {
            canvas.drawBitmap(this.getLtBitmap(), (Rect)this.srcRect, (Rect)this.dstRect, this.bitmapPaint);
        }

        this.dstRect.set((int)(this.leftPos - this.picHeight), (int)((float)this.getMeasuredHeight() - this.picHeight), (int)this.leftPos, this.getMeasuredHeight());
        if (canvas != null) {
            canvas.drawBitmap(this.getLbBitmap(), (Rect)this.srcRect, (Rect)this.dstRect, this.bitmapPaint);
        }

        this.dstRect.set((int)this.rightPos, 0, (int)(this.rightPos + this.picHeight), (int)this.picHeight);
        if (canvas != null) {
            canvas.drawBitmap(this.getRtBitmap(), (Rect)this.srcRect, (Rect)this.dstRect, this.bitmapPaint);
        }

        this.dstRect.set((int)this.rightPos, (int)((float)this.getMeasuredHeight() - this.picHeight), (int)(this.rightPos + this.picHeight), this.getMeasuredHeight());
        if (canvas != null) {
            canvas.drawBitmap(this.getRbBitmap(), (Rect)this.srcRect, (Rect)this.dstRect, this.bitmapPaint);
        }

    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (null == event) {
            Intrinsics.throwNpe();
        }

        float currentTouchX = event.getX();
        event.getY();

        float dx;
        switch (event.getAction()) {
            // Touch-down only picks the handle; nothing moves until ACTION_MOVE.
            case MotionEvent.ACTION_DOWN:
                this.lastTouchX = currentTouchX;
                this.dragState = this.resolveTouchTarget(currentTouchX);
                break;
            case MotionEvent.ACTION_MOVE:
                // Delta since the previous event, not since touch-down, because lastTouchX is
                // updated after each move.
                dx = currentTouchX - this.lastTouchX;
                switch (this.dragState) {
                    case LEFT: {
                        // The left handle stays within [drawPadding, rightPos]. Example: leftPos
                        // 80, rightPos 220, padding 10 and dx -90 give 10.
                        float newLeft = dx + this.leftPos;
                        if (newLeft >= this.rightPos) {
                            newLeft = this.rightPos;
                        } else if (newLeft < this.drawPadding) {
                            newLeft = this.drawPadding;
                        }
                        this.leftPos = newLeft;
                        this.invalidate();
                        break;
                    }
                    case RIGHT: {
                        LogKt.logDebugFormatted(this.TAG, leftPos + "   " + rightPos);
                        // The right handle stays within [leftPos, width - drawPadding]. Example:
                        // width 300, padding 10, rightPos 220 and dx 100 give 290.
                        float newRight = this.rightPos + dx;
                        if (newRight <= this.leftPos) {
                            newRight = this.leftPos;
                        } else if (newRight > (float)this.getWidth() - this.drawPadding) {
                            newRight = (float)this.getWidth() - this.drawPadding;
                        }
                        this.rightPos = newRight;
                        this.invalidate();
                        break;
                    }
                    default:
                        break;
                }

                this.lastTouchX = currentTouchX;
                break;

            case MotionEvent.ACTION_UP:
                this.lastTouchX = currentTouchX;
                // Values are computed for every lift-up regardless of dragState, so a tap away
                // from both handles still reports the current range.
                Pair<Float, Float> calResult = this.calcSelectedValues();
                Function2<? super Float, ? super Float, Unit> callback = this.dragCallback;
                if (callback == null) {
                    break;
                }

                Float first = calResult.first;
                Intrinsics.checkExpressionValueIsNotNull(first, "calResult.first");
                Float second = calResult.second;
                Intrinsics.checkExpressionValueIsNotNull(second, "calResult.second");
                callback.invoke(first, second);
        }

        // Always consuming the event keeps this view receiving the rest of the gesture.
        return true;
    }

    public final void setBoundaryLineColor(int value) {
        this.boundaryLineColor = value;
        this.invalidate();
    }

    public final void setBoundaryWidth(float value) {
        this.boundaryWidth = value;
        this.boundaryPaint.setStrokeWidth(value);
        this.invalidate();
    }

    public final void setDragCallback(Function2<? super Float, ? super Float, Unit> callback) {
        Intrinsics.checkParameterIsNotNull(callback, "callback");
        // Setting the callback does not fire it; the next lift-up or scheduleCallbackUpdate does.
        this.dragCallback = callback;
    }

    public final void setMActiveInterval(float value) {
        // No redraw, because the radius only affects the next resolveTouchTarget.
        this.mActiveInterval = value;
    }

    public final void setMSelectedColor(int value) {
        this.mSelectedColor = value;
        this.invalidate();
    }

    public final void setMUnSelectedColor(int value) {
        this.mUnSelectedColor = value;
        this.invalidate();
    }

    public DragIntervalView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.TAG = "DragSelectView";
        this.mActiveInterval = TimeUtils.dpToPx(context, 20.0F);
        this.dragState = Direction.NONE;
        this.srcRect = new Rect(0, 0, 0, 0);
        this.dstRect = new Rect(0, 0, 0, 0);
        this.rotateMatrix = new Matrix();
        // The top-left icon is decoded from resources by DragIconLoader, and the other three
        // loaders derive from it.
        this.ltBitmapLazy$delegate = LazyKt.lazy((Function0)(new DragIconLoader(context)));

        // Rotates the whole top-left icon by 270 degrees with filtering; createBitmap returns a
        // new bitmap sized to the rotated bounds.
        final class LbBitmapLoader extends Lambda<Bitmap> implements Function0<Bitmap> {
            @Override
            public final Bitmap invoke() {
                Bitmap source = DragIntervalView.this.getLtBitmap();
                int w = DragIntervalView.this.getLtBitmap().getWidth();
                int h = DragIntervalView.this.getLtBitmap().getHeight();
                Matrix matrix = DragIntervalView.this.rotateMatrix;
                matrix.setRotate(270.0F);
                return Bitmap.createBitmap(source, 0, 0, w, h, matrix, true);
            }

            public LbBitmapLoader() {
                super(0);
            }
        }
        this.lbBitmapLazy$delegate = LazyKt.lazy((Function0)(new LbBitmapLoader()));

        // Same as LbBitmapLoader but rotates by 90 degrees.
        final class RtBitmapLoader extends Lambda<Bitmap> implements Function0<Bitmap> {
            @Override
            public final Bitmap invoke() {
                Bitmap source = DragIntervalView.this.getLtBitmap();
                int w = DragIntervalView.this.getLtBitmap().getWidth();
                int h = DragIntervalView.this.getLtBitmap().getHeight();
                Matrix matrix = DragIntervalView.this.rotateMatrix;
                matrix.setRotate(90.0F);
                return Bitmap.createBitmap(source, 0, 0, w, h, matrix, true);
            }

            public RtBitmapLoader() {
                super(0);
            }
        }
        this.rtBitmapLazy$delegate = LazyKt.lazy((Function0)(new RtBitmapLoader()));

        // Same as LbBitmapLoader but rotates by 180 degrees.
        final class RbBitmapLoader extends Lambda<Bitmap> implements Function0<Bitmap> {
            @Override
            public final Bitmap invoke() {
                Bitmap source = DragIntervalView.this.getLtBitmap();
                int w = DragIntervalView.this.getLtBitmap().getWidth();
                int h = DragIntervalView.this.getLtBitmap().getHeight();
                Matrix matrix = DragIntervalView.this.rotateMatrix;
                matrix.setRotate(180.0F);
                return Bitmap.createBitmap(source, 0, 0, w, h, matrix, true);
            }

            public RbBitmapLoader() {
                super(0);
            }
        }
        this.rbBitmapLazy$delegate = LazyKt.lazy((Function0)(new RbBitmapLoader()));

        this.mSelectedColor = ContextCompat.getColor(context, R.color.sleep_red_color_10);
        this.mUnSelectedColor = ContextCompat.getColor(context, R.color.white_50);
        this.boundaryLineColor = ContextCompat.getColor(context, R.color.sleep_red_color);
        this.boundaryWidth = TimeUtils.dpToPx(context, 2.0F);
        // The boundary paint starts from the colour and width fields; setBoundaryWidth updates its
        // stroke directly, while colour changes go through onDraw.
        boundaryPaint = new Paint();
        boundaryPaint.setColor(this.boundaryLineColor);
        boundaryPaint.setStrokeWidth(this.boundaryWidth);
        this.invalidate();


        bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bitmapPaint.setTextAlign(Paint.Align.CENTER);
        bitmapPaint.setAntiAlias(true);

        // onDraw recolours selectedPaint for each band, so the colour set here is only an initial
        // value.
        selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        selectedPaint.setColor(this.mSelectedColor);
        selectedPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        selectedPaint.setStrokeWidth(5.0F);

        // XML attributes override the zero defaults; with attrs null all five values stay 0. The
        // array is recycled once read.
        TypedArray typedArray = this.getContext().obtainStyledAttributes(attrs, R.styleable.DragIntervalView);
        this.maxValue = typedArray.getFloat(R.styleable.DragIntervalView_dv_maxValue, 0.0F);
        this.minValue = typedArray.getFloat(R.styleable.DragIntervalView_dv_minValue, 0.0F);
        this.defaultMax = typedArray.getFloat(R.styleable.DragIntervalView_dv_defaultMax, 0.0F);
        this.defaultMin = typedArray.getFloat(R.styleable.DragIntervalView_dv_defaultMin, 0.0F);
        this.drawPadding = typedArray.getDimension(R.styleable.DragIntervalView_dv_drawPadding, 0.0F);
        typedArray.recycle();
        this.picHeight = TimeUtils.dpToPx(context, 10.0F);

        ViewConfiguration configuration = ViewConfiguration.get(context);
        Intrinsics.checkExpressionValueIsNotNull(configuration, "ViewConfiguration.get(context)");
        // touchSlop is the platform's scaled touch slop for this context.
        this.touchSlop = configuration.getScaledTouchSlop();
    }

    public final void scheduleCallbackUpdate() {
        // Posted with zero delay, so the conversion runs from the message queue rather than
        // inline; calcPixelRange depends on getWidth, which stays 0 until the view has been laid
        // out.
        this.postDelayed((Runnable)(new Runnable() {
            @Override
            public final void run() {
                Pair<Float, Float> calResult = DragIntervalView.this.calcPixelRange();

                Float first = calResult.first;
                Intrinsics.checkExpressionValueIsNotNull(first, "calResult.first");
                DragIntervalView.this.leftPos = first.floatValue();
                Float second = calResult.second;
                Intrinsics.checkExpressionValueIsNotNull(second, "calResult.second");
                DragIntervalView.this.rightPos = second.floatValue();
                DragIntervalView.this.invalidate();
                Function2<? super Float, ? super Float, Unit> callback = DragIntervalView.this.dragCallback;
                if (callback == null) {
                    return;
                }

                // Reports the stored defaults directly, not values recomputed from the new pixel
                // positions.
                callback.invoke(DragIntervalView.this.defaultMin, DragIntervalView.this.defaultMax);
            }
        }), 0L);
    }

    public final Pair<Float, Float> calcPixelRange() {
        // Linear map x = (value - min) / (max - min) * (width - 2 * padding) + padding. Example:
        // width 300, padding 10, range 0..24 and defaults 0 and 12 give 10 and 150, which
        // toSelectionPair mirrors to 150 and 290 in RTL. A zero span gives infinite or NaN
        // coordinates rather than an exception.
        float viewWidth = (float)this.getWidth() - 2 * this.drawPadding;
        float valueSpan = this.maxValue - this.minValue;
        float newLeftCoord = (this.defaultMin - this.minValue) / valueSpan * viewWidth + this.drawPadding;
        float newRightCoord = (this.defaultMax - this.minValue) / valueSpan * viewWidth + this.drawPadding;
        LogKt.logVerboseFormatted(this.TAG, newLeftCoord + "    " + newRightCoord + "  drawPadding:  " + this.drawPadding);
        return this.toSelectionPair(newLeftCoord, newRightCoord);
    }

    public final Pair<Float, Float> calcSelectedValues() {
        float valueRange;
        float viewWidth;
        LogKt.logVerboseFormatted(this.TAG, "最新值最小值： " + this.minValue + ' ' + this.maxValue + "  ");
        valueRange = this.maxValue - this.minValue;
        LogKt.logVerboseFormatted(this.TAG, "选中的区间起始值： " + this.leftPos + "  " + this.rightPos + "  ");

        float newLeftValue = 0f;

        // Inverse of calcPixelRange. In LTR, value = min + (x - padding) / usable * span; in RTL
        // the value is measured down from maxValue. Example in RTL: width 300, padding 10, range
        // 0..24 and handles at 150 and 290 give 12 and 0.
        if (TimeUtils.isRtl()) {
            viewWidth = (float)this.getWidth() - this.drawPadding * (float)2;
            newLeftValue = this.maxValue - (this.leftPos - this.drawPadding) / viewWidth * valueRange;
        } else {
            viewWidth = (float)this.getWidth() - this.drawPadding * (float)2;
            newLeftValue = (this.leftPos - this.drawPadding) / viewWidth * valueRange + this.minValue;
        }

        float newRightValue = 0f;
        if (TimeUtils.isRtl()) {
            viewWidth = (float)this.getWidth() - this.drawPadding * (float)2;
            newRightValue = this.maxValue - (this.rightPos - this.drawPadding) / viewWidth * valueRange;
        } else {
            viewWidth = (float)this.getWidth() - this.drawPadding * (float)2;
            newRightValue = (this.rightPos - this.drawPadding) / viewWidth * valueRange + this.minValue;
        }


        // Min and max order the pair because in RTL the left handle maps to the larger value; the
        // example above returns (0, 12).
        Pair<Float, Float> calPair = new Pair<>(Math.min(newLeftValue, newRightValue), Math.max(newLeftValue, newRightValue));
        LogKt.logVerboseFormatted(this.TAG, "选中的时间： " + calPair + "   ");
        return calPair;
    }

    public final Pair<Float, Float> toSelectionPair(float newLeftCoord, float newRightCoord) {
        // RTL mirrors each coordinate about the view width and swaps them, so the first element
        // stays the smaller x.
        if (TimeUtils.isRtl()) {
            return new Pair<>((float)this.getWidth() - newRightCoord, (float)this.getWidth() - newLeftCoord);
        } else {
            return new Pair<>(newLeftCoord, newRightCoord);
        }
    }

    // While the right handle is still in the left half it is preferred, otherwise the left one.
    public final Direction resolveTouchTarget(float currentTouchX) {
        // A touch counts if it is within mActiveInterval of a handle, inclusive. The preference
        // matters when the handles overlap: with both at drawPadding the left one can move neither
        // way, so the right is tried first. Example: width 300, handles 80 and 220, radius 20; x
        // 95 gives LEFT, 230 gives RIGHT, 150 gives NONE.
        return this.rightPos > (float)this.getWidth() / (float)2 ? (currentTouchX <= this.leftPos + this.mActiveInterval && currentTouchX >= this.leftPos - this.mActiveInterval ? Direction.LEFT : (currentTouchX <= this.rightPos + this.mActiveInterval && currentTouchX >= this.rightPos - this.mActiveInterval ? Direction.RIGHT : Direction.NONE)) : (currentTouchX <= this.rightPos + this.mActiveInterval && currentTouchX >= this.rightPos - this.mActiveInterval ? Direction.RIGHT : (currentTouchX <= this.leftPos + this.mActiveInterval && currentTouchX >= this.leftPos - this.mActiveInterval ? Direction.LEFT : Direction.NONE));
    }

    public final void setDefaultRange(float defaultMin, float defaultMax) {
        // Only stores the values; the handles move when scheduleCallbackUpdate runs.
        this.defaultMin = defaultMin;
        this.defaultMax = defaultMax;
    }

    public final void setValueRange(float minValue, float maxValue) {
        // Only stores the bounds, without a redraw or moving the handles, so the next lift-up maps
        // the current pixels onto the new range.
        this.maxValue = maxValue;
        this.minValue = minValue;
    }

    // $FF: synthetic method
    public static final Pair access$calcPixelRange(DragIntervalView $this) {
        // Static pass-through to calcPixelRange; the accessors below likewise just read or write
        // members of the given instance.
        return $this.calcPixelRange();
    }

    // $FF: synthetic method
    public static final Bitmap access$getLtBitmap(DragIntervalView $this) {
        return $this.getLtBitmap();
    }

    // $FF: synthetic method
    public static final Function2 access$getDragCallback$p(DragIntervalView $this) {
        return $this.dragCallback;
    }

    // $FF: synthetic method
    public static final Matrix access$getRotateMatrix$p(DragIntervalView $this) {
        return $this.rotateMatrix;
    }

    // $FF: synthetic method
    public static final float access$getDefaultMin$p(DragIntervalView $this) {
        return $this.defaultMin;
    }

    // $FF: synthetic method
    public static final float access$getDefaultMax$p(DragIntervalView $this) {
        return $this.defaultMax;
    }

    // $FF: synthetic method
    public static final void access$setLeftPos$p(DragIntervalView $this, float value) {
        $this.leftPos = value;
    }

    // $FF: synthetic method
    public static final void access$setRightPos$p(DragIntervalView $this, float value) {
        $this.rightPos = value;
    }
}
