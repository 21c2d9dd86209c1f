package com.normezo.widget.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;
import android.widget.Scroller;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import unnamed.WheelAdapter;
import unnamed.WheelChangeListener;
import unnamed.WheelScrollListener;

/**
 * A vertical picker wheel: the adapter's item views stacked around the current item, turned by
 * dragging or flinging and snapped to the nearest item when it stops. Scroll listeners hear it
 * start and stop, change listeners hear each new current item.
 */
public class WheelView extends View {

    public enum DividerType {
        FILL, WRAP, LINE
    }

    public WheelAdapter viewAdapter;
    public int currentItem;
    public int visibleItems = 5;
    public boolean cyclic;
    public int itemHeight;
    public int scrollingOffset;
    public boolean scrolling;
    public boolean touching;
    public Drawable centerDrawable;
    public String unitText;
    public int unitTextColor = 0xFF999999;
    public float unitTextSize;
    public float unitOffset;
    public int lineColor = 0x1F000000;
    public DividerType dividerType = DividerType.LINE;
    public final List<WheelScrollListener> scrollingListeners = new ArrayList<>();
    public final List<WheelChangeListener> changingListeners = new ArrayList<>();

    private final LinearLayout itemsLayout;
    private int firstItem;
    private Scroller scroller;
    private int lastScrollY;
    private final GestureDetector detector;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        itemsLayout = new LinearLayout(context);
        itemsLayout.setOrientation(LinearLayout.VERTICAL);
        scroller = new Scroller(context);
        unitTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                scroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                startScrolling();
                doScroll((int) -distanceY);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                startScrolling();
                lastScrollY = 0;
                int max = cyclic ? Integer.MAX_VALUE / 2 : itemCount() * Math.max(itemHeight, 1);
                scroller.fling(0, 0, 0, (int) velocityY, 0, 0, -max, max);
                postInvalidateOnAnimation();
                return true;
            }
        });
    }

    // ---- settings

    public WheelView setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
        return this;
    }

    public WheelView setWheelBackground(int resource) {
        setBackgroundResource(resource);
        return this;
    }

    public WheelView setCenterDrawable(int resource) {
        centerDrawable = ContextCompat.getDrawable(getContext(), resource);
        invalidate();
        return this;
    }

    /** The unit shown beside the current item, moved sideways by offset pixels. */
    public WheelView setCenterStyle(String unit, float offset) {
        unitText = unit;
        unitOffset = offset;
        invalidate();
        return this;
    }

    /** The unit with its colour resource and text size (sp). */
    public WheelView setCenterStyle(String unit, int colorRes, int padding, float textSize, float offset) {
        unitTextColor = ContextCompat.getColor(getContext(), colorRes);
        unitTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize, getResources().getDisplayMetrics());
        return setCenterStyle(unit, offset);
    }

    public void setUnitTextColor(int color) {
        unitTextColor = color;
        invalidate();
    }

    public void setLineColor(int color) {
        lineColor = color;
        invalidate();
    }

    public void setDividerType(DividerType type) {
        dividerType = type;
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidateWheel(false);
    }

    public boolean isCyclic() {
        return cyclic || (viewAdapter != null && viewAdapter.isCyclic());
    }

    public void setInterpolator(Interpolator interpolator) {
        scroller.forceFinished(true);
        scroller = new Scroller(getContext(), interpolator);
    }

    public WheelView setAdapter(WheelAdapter adapter) {
        setViewAdapter(adapter);
        return this;
    }

    public void setViewAdapter(WheelAdapter adapter) {
        viewAdapter = adapter;
        invalidateWheel(true);
    }

    public WheelAdapter getViewAdapter() {
        return viewAdapter;
    }

    public void addScrollingListener(WheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    public void addChangingListener(WheelChangeListener listener) {
        changingListeners.add(listener);
    }

    // ---- current item

    private int itemCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /** The current item as an index into the adapter, wrapped into its range on a cyclic wheel. */
    public int getRealCurrentItem() {
        int count = itemCount();
        return count == 0 ? 0 : ((currentItem % count) + count) % count;
    }

    public void setCurrentItem(int index) {
        setCurrentItem(index, false);
    }

    public void setCurrentItem(int index, boolean animated) {
        int count = itemCount();
        if (count == 0) {
            return;
        }
        if (index < 0 || index >= count) {
            if (!isCyclic()) {
                return;
            }
            index = ((index % count) + count) % count;
        }
        if (index == currentItem) {
            return;
        }
        if (animated) {
            scrollToItem(index, true);
            return;
        }
        scrollingOffset = 0;
        int old = currentItem;
        currentItem = index;
        for (WheelChangeListener listener : changingListeners) {
            listener.onItemSelected(this, currentItem);
        }
        if (old != currentItem) {
            invalidate();
        }
    }

    /** Turns the wheel to the item, gradually when animated. */
    public void scrollToItem(int index, boolean animated) {
        if (!animated || itemHeight == 0) {
            setCurrentItem(index, false);
            return;
        }
        int distance = index - currentItem;
        scroller.forceFinished(true);
        lastScrollY = 0;
        startScrolling();
        scroller.startScroll(0, 0, 0, -distance * itemHeight, 200);
        postInvalidateOnAnimation();
    }

    /** Redraws the items; with clearCaches the item height is measured again. */
    public void invalidateWheel(boolean clearCaches) {
        if (clearCaches) {
            itemHeight = 0;
            scrollingOffset = 0;
            requestLayout();
        }
        invalidate();
    }

    // ---- scrolling

    private void startScrolling() {
        if (!scrolling) {
            scrolling = true;
            for (WheelScrollListener listener : scrollingListeners) {
                listener.onScrollingStarted(this);
            }
        }
    }

    private void finishScrolling() {
        if (scrolling) {
            scrolling = false;
            for (WheelScrollListener listener : scrollingListeners) {
                listener.onScrollingFinished(this);
            }
            invalidate();
        }
    }

    private void doScroll(int delta) {
        if (itemHeight == 0) {
            return;
        }
        scrollingOffset += delta;
        int count = scrollingOffset / itemHeight;
        int position = currentItem - count;
        int itemsCount = itemCount();
        int offset = scrollingOffset;
        if (isCyclic() && itemsCount > 0) {
            position = ((position % itemsCount) + itemsCount) % itemsCount;
        } else if (position < 0) {
            count = currentItem;
            position = 0;
        } else if (position >= itemsCount) {
            count = currentItem - itemsCount + 1;
            position = itemsCount - 1;
        }
        if (position != currentItem) {
            setCurrentItem(position, false);
        }
        scrollingOffset = offset - count * itemHeight;
        if (!isCyclic() && ((currentItem == 0 && scrollingOffset > 0)
                || (currentItem == itemsCount - 1 && scrollingOffset < 0))) {
            scrollingOffset = 0;
        }
        if (scrollingOffset > getHeight()) {
            scrollingOffset = scrollingOffset % getHeight() + getHeight();
        }
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            int y = scroller.getCurrY();
            int delta = y - lastScrollY;
            lastScrollY = y;
            if (delta != 0) {
                doScroll(delta);
            }
            postInvalidateOnAnimation();
        } else if (scrolling && !touching) {
            justify();
        }
    }

    /** Snaps to the nearest item once the wheel has stopped, then reports the end. */
    private void justify() {
        int offset = scrollingOffset;
        if (itemHeight != 0 && Math.abs(offset) > 1) {
            int delta;
            if (offset > itemHeight / 2) {
                delta = itemHeight - offset;
            } else if (offset < -itemHeight / 2) {
                delta = -(itemHeight + offset);
            } else {
                delta = -offset;
            }
            lastScrollY = 0;
            scroller.startScroll(0, 0, 0, delta, 100);
            postInvalidateOnAnimation();
            return;
        }
        scrollingOffset = 0;
        finishScrolling();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || viewAdapter == null) {
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touching = true;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                postInvalidateOnAnimation();
                break;
            default:
                break;
        }
        detector.onTouchEvent(event);
        return true;
    }

    // ---- layout and drawing

    private void buildItems() {
        itemsLayout.removeAllViews();
        int count = itemCount();
        int half = visibleItems / 2 + 1;
        firstItem = currentItem - half;
        for (int i = currentItem - half; i <= currentItem + half; i++) {
            View view = null;
            if (count > 0 && (isCyclic() || (i >= 0 && i < count))) {
                int index = ((i % count) + count) % count;
                view = viewAdapter.getView(index, null, itemsLayout);
            } else if (viewAdapter != null) {
                view = viewAdapter.getEmptyView(null, itemsLayout);
            }
            if (view == null) {
                view = new View(getContext());
                view.setMinimumHeight(itemHeight);
            }
            itemsLayout.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    private void measureItems(int width) {
        buildItems();
        itemsLayout.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        if (itemsLayout.getChildCount() > 0) {
            int height = itemsLayout.getChildAt(itemsLayout.getChildCount() / 2).getMeasuredHeight();
            if (height > 0) {
                itemHeight = height;
            }
        }
        itemsLayout.layout(0, 0, width, itemsLayout.getMeasuredHeight());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        measureItems(width);
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec)
                : resolveSize(itemHeight * visibleItems, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (viewAdapter == null || itemCount() == 0) {
            return;
        }
        measureItems(getWidth());
        int center = getHeight() / 2;
        int currentTop = (currentItem - firstItem) * itemHeight;
        canvas.save();
        canvas.translate(0, center - itemHeight / 2f - currentTop + scrollingOffset);
        itemsLayout.draw(canvas);
        canvas.restore();

        int top = center - itemHeight / 2;
        int bottom = center + itemHeight / 2;
        if (centerDrawable != null) {
            centerDrawable.setBounds(0, top, getWidth(), bottom);
            centerDrawable.draw(canvas);
        }
        if (dividerType == DividerType.LINE) {
            paint.setColor(lineColor);
            paint.setStrokeWidth(1f);
            canvas.drawLine(0, top, getWidth(), top, paint);
            canvas.drawLine(0, bottom, getWidth(), bottom, paint);
        }
        if (unitText != null && !unitText.isEmpty()) {
            paint.setColor(unitTextColor);
            paint.setTextSize(unitTextSize);
            float x = getWidth() / 2f + itemsLayout.getChildAt(0).getMeasuredWidth() / 4f + unitOffset;
            float y = center - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(unitText, Math.max(0, x), y, paint);
        }
    }
}
