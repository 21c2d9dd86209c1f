/*
 * Draws columns of icons stacked upward from a baseline, with a text label under each column. Each
 * inner list in dataLists is one column of drawable resource IDs, and the tallest column sets the
 * view height unless the layout gives an exact height. setXAxis and setData replace the content,
 * then request a new layout and a redraw. When no column holds an icon, a no-record message is
 * drawn in place of the icons. Column positions divide by the label count minus one, and each
 * column reads the label at its own index, so there must be at least as many labels as columns.
 */
package com.normezo.sleep.sleepstatefeel.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;

import unnamed.AppContext;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref.IntRef;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import unnamed.Logger2;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * 睡眠习惯、睡眠感受图表
 */

public final class SleepStateFeelChart extends View {
    public final String logTag;
    /**
     * Set in onMeasure and used as the bottom edge of the drawing; the baseline lies bottomHeight
     * above it.
     */
    public int chartHeight;
    /**
     * The space below the baseline where the column labels are drawn.
     */
    public float bottomHeight;
    /**
     * The height used when no column has any icons.
     */
    public float emptyHeight;
    /**
     * Both the icon's side length and the width left for the last column's icon.
     */
    public float picHeight;
    public int chartWidth;
    /**
     * Reused by drawIcon on every call to avoid creating a Rect per icon.
     */
    public final Rect iconDstRect;
    public float yDivider;
    public final Paint textPaint;
    public final Paint iconPaint;
    public final Rect iconSrcRect;
    /**
     * Each element is one column, listed bottom to top; null or empty columns keep their
     * horizontal slot but draw nothing.
     */
    public final ArrayList<ArrayList<Integer>> dataLists;
    /**
     * One label per column, and the label count also sets the horizontal spacing between columns.
     */
    public final ArrayList<String> xAxisLabels;

    /**
     * idx is 1-based, counted up from the baseline. The icon top is chartHeight - (yDivider +
     * picHeight) * idx - bottomHeight. With chartHeight 600, bottomHeight 60, picHeight 90 and
     * yDivider 30, row 1 spans 420 to 510, leaving a 30-pixel gap above the baseline at 540. The
     * bitmap is decoded on each call and scaled into a square of side picHeight.
     */
    public final void drawIcon(Canvas canvas, int idx, int x, int resId) {
        float dy = (this.chartHeight - ((this.yDivider + this.picHeight) * idx)) - this.bottomHeight;
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), resId);
        this.iconSrcRect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        this.iconDstRect.set(x, (int) dy, (int) (x + this.picHeight), (int) (dy + this.picHeight));
        if (canvas != null) {
            canvas.drawBitmap(bitmap, this.iconSrcRect, this.iconDstRect, this.iconPaint);
        }
    }

    /**
     * Builds the log text only when the logger asks for it, and reads the size current at that
     * moment.
     */
    public static final class MaxSizeMessage extends Lambda<String> implements Function0<String> {
        public final IntRef sizeRef;

        public MaxSizeMessage(IntRef intRef) {
            super(0);
            this.sizeRef = intRef;
        }

        @Override
        public final String invoke() {
            StringBuilder sInfo = new StringBuilder("size  ");
            sInfo.append(this.sizeRef.element);
            return sInfo.toString();
        }
    }

    /**
     * Builds the log text of the measured height and width only when the logger asks for it.
     */
    public static final class MeasuredSizeMessage extends Lambda<String> implements Function0<String> {
        public final SleepStateFeelChart chart;

        public MeasuredSizeMessage(SleepStateFeelChart chart) {
            super(0);
            this.chart = chart;
        }

        @Override
        public final String invoke() {
            return this.chart.getMHeight() + "  " + this.chart.getMWidth();
        }
    }

    /**
     * Returns the length of the longest non-null column, or 0 when there are no columns or all of
     * them are null or empty.
     */
    private final int getMaxSize() {
        IntRef size = new IntRef();
        size.element = 0;
        int dataListSize = this.dataLists.size();
        for (int idx = 0; idx < dataListSize; idx++) {
            if (this.dataLists.get(idx) != null) {
                ArrayList<Integer> arrayList = this.dataLists.get(idx);
                if (arrayList == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                if (arrayList.size() > size.element) {
                    ArrayList<Integer> arrayList2 = this.dataLists.get(idx);
                    if (arrayList2 == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    size.element = arrayList2.size();
                }
                Logger2.logVerbose(this.logTag, new MaxSizeMessage(size));
            }
        }
        return size.element;
    }

    /**
     * With 3 icons in the tallest column and the default 30dp icons and 10dp gaps, the height is 3
     * × 40dp + 20dp = 140dp. The top icon then begins exactly at y 0.
     */
    private final float getViewHeight() {
        int maxSize = getMaxSize();
        if (maxSize == 0) {
            return this.emptyHeight;
        }
        return ((this.picHeight + this.yDivider) * maxSize) + this.bottomHeight;
    }

    public final float getBottomHeight() {
        return this.bottomHeight;
    }

    public final void setBottomHeight(float f) {
        this.bottomHeight = f;
    }

    public final float getEmptyHeight() {
        return this.emptyHeight;
    }

    public final void setEmptyHeight(float f) {
        this.emptyHeight = f;
    }

    public final int getMHeight() {
        return this.chartHeight;
    }

    public final void setMHeight(int i) {
        this.chartHeight = i;
    }

    public final String getMTag() {
        return this.logTag;
    }

    public final int getMWidth() {
        return this.chartWidth;
    }

    public final void setMWidth(int i) {
        this.chartWidth = i;
    }

    public final float getPicHeight() {
        return this.picHeight;
    }

    public final void setPicHeight(float f) {
        this.picHeight = f;
    }

    public final float getYDivider() {
        return this.yDivider;
    }

    public final void setYDivider(float f) {
        this.yDivider = f;
    }

    /**
     * Handles the default arguments: mask bit 2 replaces attributeSet with null, and mask bit 4
     * replaces defStyle with 0.
     */
    public SleepStateFeelChart(Context context, AttributeSet attributeSet, int defStyle, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyle);
    }

    public SleepStateFeelChart(Context context) {
        this(context, null, 0, 6, null);
    }

    public SleepStateFeelChart(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    public SleepStateFeelChart(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        Intrinsics.checkNotNullParameter(context, "context");
        this.logTag = "SleepStateFeelChart";
        Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(ContextCompat.getColor(context, com.normezo.kwatchmanager.component.R.color.black_40));
        textPaint.setTextSize(context.getResources().getDimension(com.normezo.kwatchmanager.component.R.dimen.sleep_state_feel_bottom_text_size));
        textPaint.setStrokeWidth(3.0f);
        textPaint.setAntiAlias(true);
        this.textPaint = textPaint;
        Paint iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        iconPaint.setTextAlign(Paint.Align.CENTER);
        iconPaint.setAntiAlias(true);
        this.iconPaint = iconPaint;
        this.iconSrcRect = new Rect(0, 0, 0, 0);
        this.iconDstRect = new Rect(0, 0, 0, 0);
        // The spacing defaults are set in dp and converted to pixels once, when the view is
        // created.
        this.yDivider = AppContext.dpToPx(context, 10.0f);
        this.picHeight = AppContext.dpToPx(context, 30.0f);
        this.bottomHeight = AppContext.dpToPx(context, 20.0f);
        this.emptyHeight = AppContext.dpToPx(context, 75.0f);
        this.dataLists = new ArrayList<>();
        this.xAxisLabels = new ArrayList<>();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The baseline is drawn with the label paint in a lighter color, which is switched back
        // before the labels are drawn.
        this.textPaint.setColor(ContextCompat.getColor(getContext(), com.normezo.kwatchmanager.component.R.color.black_10));
        getContext().getResources().getDimension(com.normezo.kwatchmanager.component.R.dimen.sleep_state_feel_bottom_text_size);
        if (canvas != null) {
            canvas.drawLine(0.0f, this.chartHeight - this.bottomHeight, this.chartWidth, this.chartHeight - this.bottomHeight, this.textPaint);
        }
        this.textPaint.setColor(ContextCompat.getColor(getContext(), com.normezo.kwatchmanager.component.R.color.black_40));
        getContext().getResources().getDimension(com.normezo.kwatchmanager.component.R.dimen.sleep_state_feel_bottom_text_size);
        // Each label is centered on its column's icon at picHeight / 2 + (chartWidth - picHeight)
        // × idx / (labels - 1). With a width of 1000, picHeight 90 and 3 labels, the centers fall
        // at 45, 500 and 955.
        int dataListSize = this.dataLists.size();
        for (int idx = 0; idx < dataListSize; idx++) {
            float startLineX = this.picHeight;
            double startX = startLineX * 0.5d + ((this.chartWidth - startLineX) * idx) / (this.xAxisLabels.size() - 1);
            if (canvas != null) {
                // The label baseline sits 15dp below the chart baseline, inside the 20dp bottom
                // band.
                canvas.drawText(this.xAxisLabels.get(idx), (float) startX, AppContext.dpToPx(getContext(), 15.0f) + (this.chartHeight - this.bottomHeight), this.textPaint);
            }
        }
        int maxSize = getMaxSize();
        // With no icons, the message is centered horizontally, and its baseline is placed one text
        // size from the top so it fits inside the view; the icon loop is skipped.
        if (maxSize == 0) {
            this.textPaint.setColor(ContextCompat.getColor(getContext(), com.normezo.kwatchmanager.component.R.color.sleep_common_text_color));
            this.textPaint.setColor(ContextCompat.getColor(getContext(), com.normezo.kwatchmanager.component.R.color.sleep_common_text_color));
            getContext().getResources().getDimension(com.normezo.kwatchmanager.component.R.dimen.slp_size_13sp);
            if (canvas != null) {
                canvas.drawText(getContext().getResources().getString(com.normezo.kwatchmanager.component.R.string.sleep_no_record), this.chartWidth / 2.0f, this.textPaint.getTextSize(), this.textPaint);
                return;
            }
            return;
        }
        int dataListSize2 = this.dataLists.size();
        for (int idx2 = 0; idx2 < dataListSize2; idx2++) {
            ArrayList<Integer> dataList = this.dataLists.get(idx2);
            if (!(dataList == null || dataList.isEmpty())) {
                // This is the icon's left edge: the same spacing as the labels but without the
                // half-icon offset, so each label sits under the middle of its icon.
                float startX2 = ((this.chartWidth - this.picHeight) * idx2) / (this.xAxisLabels.size() - 1);
                int listSize = dataList.size();
                for (int row = 0; row < listSize; row++) {
                    Integer iconRes = dataList.get(row);
                    Intrinsics.checkNotNullExpressionValue(iconRes, "list[i]");
                    // row + 1 places the first icon of each column directly above the baseline.
                    drawIcon(canvas, row + 1, (int) startX2, iconRes.intValue());
                }
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // An exact height is kept as given, and any other mode
        // uses the content-based height. The width is always the measured one.
        this.chartHeight = View.MeasureSpec.getMode(heightMeasureSpec) == View.MeasureSpec.EXACTLY ? getMeasuredHeight() : (int) getViewHeight();
        // These values replace whatever super.onMeasure measured, and onDraw uses them for every
        // position.
        this.chartWidth = getMeasuredWidth();
        setMeasuredDimension(this.chartWidth, this.chartHeight);
        Logger2.logVerbose(this.logTag, new MeasuredSizeMessage(this));
    }

    /**
     * Replaces all labels; the label count changes the spacing, so the layout is requested again
     * as well as a redraw.
     */
    public final void setXAxis(String[] data) {
        Intrinsics.checkNotNullParameter(data, "data");
        this.xAxisLabels.clear();
        CollectionsKt.addAll(this.xAxisLabels, data);
        requestLayout();
        invalidate();
    }

    /**
     * An empty yData is ignored and leaves the earlier columns in place. Otherwise the outer list
     * is copied, but the inner column lists are the caller's own objects.
     */
    public final void setData(ArrayList<ArrayList<Integer>> yData, String type) {
        Intrinsics.checkNotNullParameter(yData, "yData");
        Intrinsics.checkNotNullParameter(type, "type");
        if (yData.isEmpty()) {
            return;
        }
        this.dataLists.clear();
        this.dataLists.addAll(yData);
        // A new layout is needed because the longest column decides the measured height.
        requestLayout();
        invalidate();
    }
}
