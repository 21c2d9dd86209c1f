/*
 * Horizontal row of dialog buttons that draws thin vertical divider lines between its children.
 */
package com.normezo.kwatchmanager.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.normezo.kwatchmanager.R;

import unnamed.BlankCheckUtil;

public class DialogActionButtonLayout extends LinearLayout {
    private Paint paint;

    public DialogActionButtonLayout(Context context) {
        this(context, null);
    }

    public DialogActionButtonLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public DialogActionButtonLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        // ViewGroups skip onDraw by default; without this flag the dividers never appear.
        setWillNotDraw(false);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeWidth(BlankCheckUtil.dpToPx(context, 0.5f));
        paint.setColor(ContextCompat.getColor(context, R.color.hollywood_divide_color));
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        int childCount = getChildCount();
        // With no children there are no dividers, and this also avoids dividing by zero below.
        if (childCount == 0) {
            return;
        }
        // Dividers are placed as if every child had equal width, not at the children's real edges.
        // Width 300 with 3 children gives lines at x = 100 and 200, and integer division drops any
        // remainder.
        int childWidth = width / childCount;
        for (int j = 1; j < childCount; j++) {
            float left = childWidth * j;
            float top = 0;
            float right = left;

            float bottom = height;
            canvas.drawLine(left, top, right, bottom, paint);
        }
    }
}
