package com.normezo.kwatchmanager.view.ringprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A ring chart: a grey track with, for each ring, an arc from the top clockwise. The arc of the
 * first ring covers value / 5000 of the circle (the callers pass percent times 50) and takes the
 * colour array along the circle when one is set.
 */
public class CustomRingProgress extends View {
    private static final float FULL = 5000f;
    private final Paint track = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arc = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private List<Ring> rings = new ArrayList<>();
    private int value;
    private int[] colors;
    private float[] positions;

    public CustomRingProgress(Context context) {
        this(context, null);
    }

    public CustomRingProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        float stroke = 10 * context.getResources().getDisplayMetrics().density;
        track.setStyle(Paint.Style.STROKE);
        track.setStrokeWidth(stroke);
        track.setColor(Color.rgb(236, 239, 241));
        arc.setStyle(Paint.Style.STROKE);
        arc.setStrokeWidth(stroke);
        arc.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setColorArray(int[] colors) {
        this.colors = colors;
        invalidate();
    }

    public void setPositionArray(float[] positions) {
        this.positions = positions;
        invalidate();
    }

    public void setData(List<Ring> rings, int value) {
        this.rings = rings == null ? new ArrayList<Ring>() : rings;
        this.value = value;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = track.getStrokeWidth() / 2;
        float size = Math.min(getWidth(), getHeight());
        bounds.set((getWidth() - size) / 2 + half, (getHeight() - size) / 2 + half,
                (getWidth() + size) / 2 - half, (getHeight() + size) / 2 - half);
        canvas.drawArc(bounds, 0, 360, false, track);
        if (rings.isEmpty() || value <= 0) {
            return;
        }
        if (colors != null && colors.length > 1) {
            SweepGradient gradient = new SweepGradient(bounds.centerX(), bounds.centerY(), colors,
                    positions != null && positions.length == colors.length ? positions : null);
            canvas.save();
            canvas.rotate(-90, bounds.centerX(), bounds.centerY());
            arc.setShader(gradient);
            canvas.drawArc(bounds, 0, 360 * Math.min(value / FULL, 1f), false, arc);
            canvas.restore();
        } else {
            arc.setShader(null);
            arc.setColor(rings.get(0).startColor);
            canvas.drawArc(bounds, -90, 360 * Math.min(value / FULL, 1f), false, arc);
        }
    }
}
