package com.normezo.sleep.daysleep.sleepstagechart.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import unnamed.SleepTagChartData;

/**
 * The user's sleep tags under the stage chart: each tag is a bar from its start to its end, on the
 * same axis as the drag selection (highlightRange gives the axis' first and last value), with its
 * mark written inside.
 */
public class SleepTagChart extends View {
    private final List<SleepTagChartData> tags = new ArrayList<>();
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bar = new RectF();
    private float rangeStart;
    private float rangeEnd;

    public SleepTagChart(Context context) {
        this(context, null);
    }

    public SleepTagChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        barPaint.setColor(Color.parseColor("#FF8A65"));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11,
                getResources().getDisplayMetrics()));
    }

    public void setData(List<SleepTagChartData> data) {
        tags.clear();
        if (data != null) {
            tags.addAll(data);
        }
        invalidate();
    }

    public void highlightRange(float start, float end) {
        rangeStart = start;
        rangeEnd = end;
        invalidate();
    }

    private float x(float value) {
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float fraction = (value - rangeStart) / (rangeEnd - rangeStart);
        return getPaddingLeft() + Math.max(0f, Math.min(1f, fraction)) * width;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (rangeEnd <= rangeStart) {
            return;
        }
        float radius = getHeight() / 4f;
        float baseline = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2f;
        for (SleepTagChartData tag : tags) {
            bar.set(x(tag.start), getPaddingTop(), x(tag.end), getHeight() - getPaddingBottom());
            if (bar.width() <= 0) {
                continue;
            }
            canvas.drawRoundRect(bar, radius, radius, barPaint);
            if (tag.tag != null && textPaint.measureText(tag.tag) < bar.width()) {
                canvas.drawText(tag.tag, bar.centerX(), baseline, textPaint);
            }
        }
    }
}
