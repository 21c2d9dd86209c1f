package com.normezo.kwatchmanager.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.LinkedList;

/**
 * The level of the voice being recorded: the latest levels as bars, newest on the right.
 */
public class WaveView extends View {

    private static final int MAX_BARS = 30;
    private final LinkedList<Short> levels = new LinkedList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFFFFFFFF);
    }

    public void addData(short level) {
        levels.addLast(level);
        if (levels.size() > MAX_BARS) {
            levels.removeFirst();
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float barWidth = getWidth() / (float) (MAX_BARS * 2);
        float middle = getHeight() / 2f;
        int i = MAX_BARS - levels.size();
        for (short level : levels) {
            float half = Math.min(middle, Math.abs(level) / (float) Short.MAX_VALUE * middle);
            float left = i * 2 * barWidth;
            canvas.drawRect(left, middle - half, left + barWidth, middle + half, paint);
            i++;
        }
    }
}
