package com.normezo.kwatchmanager.view.ringprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

/**
 * A rounded bar on a grey track, filled to the progress in percent with a colour running from the
 * start colour to the end colour.
 */
public class CustomLinerProgress extends View {
    private final Paint track = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bar = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int progress;
    private int startColor = Color.GRAY;
    private int endColor = Color.GRAY;

    public CustomLinerProgress(Context context) {
        this(context, null);
    }

    public CustomLinerProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        track.setColor(Color.rgb(236, 239, 241));
    }

    public void setProgress(int progress, int startColor, int endColor) {
        this.progress = Math.max(0, Math.min(progress, 100));
        this.startColor = startColor;
        this.endColor = endColor;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = getHeight() / 2f;
        rect.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(rect, radius, radius, track);
        if (progress <= 0) {
            return;
        }
        float end = getWidth() * progress / 100f;
        bar.setShader(new LinearGradient(0, 0, end, 0, startColor, endColor, Shader.TileMode.CLAMP));
        rect.set(0, 0, end, getHeight());
        canvas.drawRoundRect(rect, radius, radius, bar);
    }
}
