package com.normezo.kwatchmanager.view.picker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel of items: the current one in the middle, two above and two below; dragging turns the
 * wheel and letting go settles on the nearest item, which the listener hears.
 */
public class WheelPicker<T> extends View {
    public interface OnWheelChangeListener<T> {
        void onWheelSelected(T item, int position);
    }

    private static final int VISIBLE = 5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<T> dataList = new ArrayList<>();
    private int currentPosition;
    private float offset;
    private float lastY;
    private OnWheelChangeListener<T> listener;

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(18 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setDataList(List<T> dataList) {
        this.dataList = dataList == null ? new ArrayList<T>() : dataList;
        if (currentPosition >= this.dataList.size()) {
            currentPosition = Math.max(0, this.dataList.size() - 1);
        }
        invalidate();
    }

    public List<T> getDataList() {
        return dataList;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(int position) {
        if (position >= 0 && position < dataList.size()) {
            currentPosition = position;
            offset = 0;
            invalidate();
        }
    }

    /** The wheel draws each change at once, so a smooth move shows the same as a jump. */
    public void setCurrentPosition(int position, boolean smooth) {
        setCurrentPosition(position);
    }

    public void setOnWheelChangeListener(OnWheelChangeListener<T> listener) {
        this.listener = listener;
    }

    /** The text shown for an item. */
    protected String itemText(T item) {
        return String.valueOf(item);
    }

    private float itemHeight() {
        return getHeight() > 0 ? getHeight() / (float) VISIBLE : paint.getTextSize() * 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (paint.getTextSize() * 2 * VISIBLE);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float h = itemHeight();
        float centerY = getHeight() / 2f;
        for (int i = -VISIBLE / 2 - 1; i <= VISIBLE / 2 + 1; i++) {
            int position = currentPosition + i;
            if (position < 0 || position >= dataList.size()) {
                continue;
            }
            float y = centerY + i * h + offset;
            float distance = Math.abs(y - centerY) / (h * (VISIBLE / 2 + 1));
            paint.setColor(i == 0 && Math.abs(offset) < h / 2 ? Color.rgb(34, 34, 34) : Color.rgb(153, 153, 153));
            paint.setAlpha((int) (255 * Math.max(0.2f, 1 - distance)));
            canvas.drawText(itemText(dataList.get(position)), getWidth() / 2f,
                    y - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                offset += event.getY() - lastY;
                lastY = event.getY();
                float h = itemHeight();
                while (offset > h / 2 && currentPosition > 0) {
                    offset -= h;
                    currentPosition--;
                }
                while (offset < -h / 2 && currentPosition < dataList.size() - 1) {
                    offset += h;
                    currentPosition++;
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                offset = 0;
                invalidate();
                if (listener != null && currentPosition < dataList.size()) {
                    listener.onWheelSelected(dataList.get(currentPosition), currentPosition);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
