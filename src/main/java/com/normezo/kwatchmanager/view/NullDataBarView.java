/*
 * Draws a horizontal row of equal filled rounded bars centered in the view. init reads bar count,
 * size, gap, radius and color from XML attributes, falls back to dp defaults for sizes, and builds
 * the paint. onSizeChanged lays out one RectF per bar from the new view size, and onDraw paints
 * whatever that list holds. Nothing is drawn until the first size change, because drawRectf stays
 * null until then.
 */
package com.normezo.kwatchmanager.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.normezo.kwatchmanager.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.BlankCheckUtil;

public class NullDataBarView extends View {
    private int itemCount = 2;     //绘制rect item的数量
    private int itemWidth = -1;    //单个rect的宽度
    private int itemHeight = -1;   //单个rect的高度
    private int itemMargin = -1;   //单个rect的margin
    private int itemRadius = -1;   //圆角切割圆半径
    private int itemColor = 0xff000000;

    private int thisWidth = 0;
    private int thisHeight = 0;

    private RectF drawRectf = null;
    private Paint mPaint = null;

    private List<RectF> rectfList = new ArrayList<>();

    /**
     * Attributes are read by raw indices 0 to 5, so they depend on the attribute order inside the
     * NullDataBarView styleable.
     */
    private void init(android.content.Context context, @Nullable android.util.AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.NullDataBarView);
            if (typedArray != null) {
                itemCount = typedArray.getInt(1, itemCount);
                itemWidth = typedArray.getDimensionPixelOffset(5, itemWidth);
                itemHeight = typedArray.getDimensionPixelOffset(2, itemHeight);
                itemMargin = typedArray.getDimensionPixelOffset(3, itemMargin);
                itemRadius = typedArray.getDimensionPixelOffset(4, itemRadius);
                itemColor = typedArray.getColor(0, itemColor);

                typedArray.recycle();
            }
        }

        // A negative size means not set, so only negatives fall back to the dp defaults; an
        // explicit 0 from XML is kept.
        if (itemWidth < 0) itemWidth = BlankCheckUtil.dp2px(context, 14.0F);

        if (itemHeight < 0) itemHeight = BlankCheckUtil.dp2px(context, 4.0F);

        if (itemMargin < 0) itemMargin = BlankCheckUtil.dp2px(context, 6.0F);

        // Runs after itemHeight is resolved so the default radius of half the height gives
        // semicircular bar ends.
        if (itemRadius < 0) itemRadius = itemHeight / 2; //默认设置半圆

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(itemColor);
    }

    public NullDataBarView(Context context) {
        super(context);
        init(context, null);
    }

    public NullDataBarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public NullDataBarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // drawRectf is null only before onSizeChanged has built the bar list.
        if (itemCount > 0 && drawRectf != null) {
            for (RectF rectF : rectfList) {
                if (rectF != null) {
                    canvas.drawRoundRect(rectF, itemRadius, itemRadius, mPaint);
                }
            }
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        thisWidth = w;
        thisHeight = h;

        // Half the total row width. For example, 2 bars 28px wide with a 12px gap give (56 + 12) /
        // 2 = 34, so the row spans w/2 - 34 to w/2 + 34; integer division can drop a pixel.
        int rectfWidth = (itemWidth * itemCount + (itemCount - 1) * itemMargin) / 2;

        drawRectf = new RectF(w / 2 - rectfWidth,
                h / 2 - itemHeight / 2,
                w / 2 + rectfWidth,
                h / 2 + itemHeight / 2);

        if (rectfList == null) rectfList = new ArrayList<>();

        // Cleared so each resize rebuilds the bars instead of appending to the old ones.
        rectfList.clear();

        int tempL = 0;
        for (int i = 0; i < itemCount; i++) {
            // Bar i starts i steps of width plus gap from the row's left edge; with 28px bars and
            // a 12px gap, bar 1 starts 40px in.
            tempL = i > 0 ? (itemWidth + itemMargin) * i : 0;

            RectF reft = new RectF(drawRectf.left + tempL,
                    drawRectf.top, drawRectf.left + tempL + itemWidth,
                    drawRectf.bottom);

            rectfList.add(reft);
        }
    }
}
