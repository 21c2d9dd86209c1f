/*
 * Draws a horizontal bar split into coloured rectangles whose widths are proportional to each
 * section's value, with a fixed pixel gap between them. setColorList copies the sections and
 * recomputes the value total that onDraw divides by, so the list and the total always change
 * together. Both setters trigger a redraw. The gap defaults to 1 dp and can be overridden by the
 * cbv_gap_size attribute.
 */
package com.normezo.widget.colorbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.normezo.kwatchmanager.component.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.ColorSection;
import unnamed.TextHelpers;

public class ColorBarView extends View {

    public Paint paint;

    public int gapSize;
    public List<ColorSection> items = new ArrayList<>();
    /**
     * Sum of every section value as of the last setColorList call; onDraw divides each positive
     * value by it.
     */
    public float totalWeight = 0;

    public ColorBarView(Context context) {
        this(context, null);
    }

    public ColorBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Used as the gap when there are no attributes or cbv_gap_size is not set.
        int gap = dp2px(getContext(), 1);

        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs,
                    R.styleable.ColorBarView, defStyleAttr, 0);
            gap = typedArray.getDimensionPixelOffset(R.styleable.ColorBarView_cbv_gap_size, gap);
            // A TypedArray must be recycled once its values are read.
            typedArray.recycle();
        }
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        gapSize = gap;
    }

    public static int dp2px(Context context, float dpValue) {
        return (int) TextHelpers.applyDimension(context, 1, dpValue);
    }

    @Override
    public int getSuggestedMinimumHeight() {
        // The default measurement uses this when the layout gives no height, so the bar still
        // shows as 7 dp tall.
        return dp2px(getContext(), 7);
    }

    @Override
    public void onDraw(Canvas canvas) {
        int count = items.size();
        int currentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        // Gaps sit only between sections, and skipped sections are counted too: 4 sections with a
        // 2 px gap reserve 6 px.
        int totalGap = count <= 1 ? 0 : (count - 1) * gapSize;
        int allowedWidth = currentWidth - totalGap;

        int startOffset = getPaddingLeft();
        float currentLeft = 0;

        float width;
        float left;
        float top = getPaddingTop();
        float bottom = getHeight() - getPaddingBottom();
        for (ColorSection item : items) {
            if (item.value <= 0) {
                continue;
            }

            // With values 1 and 3, a total of 4 and an allowedWidth of 200, the widths are 50 and
            // 150.
            width = item.value / totalWeight * allowedWidth;

            left = startOffset + currentLeft;
            paint.setColor(item.color);
            canvas.drawRect(left, top, left + width, bottom, paint);

            // Move past this rectangle and one gap; sections with a value of zero or less do not
            // move the position.
            currentLeft += width + gapSize;
        }
    }

    public void setColorList(List<ColorSection> itemList) {
        this.items.clear();
        this.items.addAll(itemList);

        totalWeight = 0;
        for (int i = 0, size = items.size(); i < size; i++) {
            totalWeight += items.get(i).value;
        }

        invalidate();
    }

    public void setGapSize(int gapSize) {
        this.gapSize = gapSize;
        invalidate();
    }
}
