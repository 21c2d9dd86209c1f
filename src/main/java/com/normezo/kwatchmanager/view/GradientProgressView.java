/*
 * Circular progress ring: a grey full circle as the track, then a sweep-gradient arc that starts
 * at the top and runs clockwise over progress/max of the circle. The setters clamp progress into
 * [0, max] through updateProgress and then request a redraw. onSizeChanged fits a square ring into
 * the centre of the view, inset by half the stroke. onDraw draws nothing until that rectangle
 * exists.
 */
package com.normezo.kwatchmanager.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.normezo.kwatchmanager.R;

import unnamed.BlankCheckUtil;

public class GradientProgressView extends View {

    private float max = 100f;
    private float progress = 0f;
    /**
     * Side of the largest centred square; it stays 0 until the first size change, which keeps
     * onDraw from drawing.
     */
    private int size = 0;
    private int width = 0;
    private int height = 0;
    private RectF rectF = null;
    private Paint paint = null;
    private int arcWidth = 0;
    //颜色集合
    private int[] colorArray = null;
    //每个颜色的百分比，在0-1之间
    private float[] positionArray = null;

    public GradientProgressView(Context context) {
        super(context);
        init(context, null);
    }

    public GradientProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, null);
    }

    public GradientProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, null);
    }

    private void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.GlideImageView);
            if (a != null) {

                a.recycle();
            }
        }


        arcWidth = BlankCheckUtil.dpToPx(context, 6);
        int color0 = ContextCompat.getColor(context, R.color.hollywood_progressColor0);

        colorArray = new int[]{ContextCompat.getColor(context, R.color.hollywood_progressColor90), ContextCompat.getColor(context, R.color.hollywood_progressColor180), ContextCompat.getColor(context, R.color.hollywood_progressColor270), ContextCompat.getColor(context, R.color.hollywood_progressColor360), color0};
        // Stops sit at 0, 1/4, 1/2, 3/4 and 1. A SweepGradient starts at the 3 o'clock position,
        // so these fractions are measured from there, not from the arc's start at 12 o'clock.
        positionArray = new float[]{0f, 0.5f / 2f, 0.5f, 1.5f / 2f, 1.0f};

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(arcWidth);
        paint.setStyle(Paint.Style.STROKE);
        //把线帽设置为圆角属性
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        updateProgress();
    }

    public void setMax(float maxValue) {
        // Lowering max also pulls progress down: with progress 80, setMax(50) leaves progress at
        // 50.
        if (this.max == maxValue) {
            return;
        }
        this.max = maxValue;

        updateProgress();

        invalidate();
    }

    public void setProgress(float progressValue) {
        if (this.progress == progressValue) {
            return;
        }
        this.progress = progressValue;

        updateProgress();

        invalidate();
    }

    private void updateProgress() {
        // Keeps 0 <= progress <= max: with max 100, setProgress(150) stores 100 and draws a full
        // ring.
        if (progress < 0) {
            progress = 0;
        }
        if (progress > max) {
            progress = max;
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (size <= 0) {
            return;
        }

        if (rectF == null) {
            return;
        }
        // These are negative when the stroke is wider than the view, because the two half-stroke
        // insets then cross.
        if (rectF.width() < 0 || rectF.height() < 0) {
            return;
        }
        // The paint still holds the shader from the previous draw, so it is cleared to draw the
        // solid track.
        paint.setShader(null);
        paint.setColor(Color.parseColor("#D9D9D6"));
        //画圆弧
        canvas.drawArc(rectF, -90, 360, false, paint);
        SweepGradient sweepGradient = new SweepGradient(rectF.centerX(), rectF.centerY(), colorArray, positionArray);

        paint.setShader(sweepGradient);

        // Progress 25 of max 100 gives 90 degrees, a quarter ring from 12 to 3 o'clock.
        float sweepValue = (1.0f * progress / max) * 360f;
        //画进度
        canvas.drawArc(rectF, -90, sweepValue, false, paint);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;
        this.size = Math.min(w, h);
        // Centres a square of side size and insets it by half the stroke so the stroke stays
        // inside the view. With w 200, h 100 and a 12 px stroke, the offsets are 56 and 6, giving
        // a rect from (56, 6) to (144, 94), an 88 px square.
        int offsetHeightValue = (height - size) / 2;
        offsetHeightValue += arcWidth / 2;
        int offsetWidthValue = (width - size) / 2;
        offsetWidthValue += arcWidth / 2;
        rectF = new RectF(offsetWidthValue, offsetHeightValue, width - offsetWidthValue, height - offsetHeightValue);
    }
}
