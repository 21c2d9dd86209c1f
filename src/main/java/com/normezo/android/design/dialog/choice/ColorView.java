/*
 * Draws a filled, anti-aliased circle of one colour centred in the view. The starting colour comes
 * from the customColor attribute, with bg_color_blue as the default. onMeasure sets the radius to
 * half the shorter side, and setColor changes the paint and requests a redraw.
 */
package com.normezo.android.design.dialog.choice;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.core.content.ContextCompat;

import com.normezo.kwatchmanager.component.R;

public class ColorView extends View {

    public Paint paint;
    public int radius;

    public ColorView(Context context) {
        this(context, null);
    }

    public ColorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ColorView, 0, defStyleAttr);
        int color = a.getColor(R.styleable.ColorView_customColor, ContextCompat.getColor(context, R.color.bg_color_blue));
        a.recycle();
        setColor(color);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Uses the measured size for the centre, so the circle stays centred without reading the
        // layout bounds.
        canvas.drawCircle(getMeasuredWidth() / 2, getMeasuredHeight() / 2, radius, paint);
    }

    /**
     * With no size from the parent, resolveSize falls back to the padding alone, so the view gets
     * its size from the parent's spec. For a 24 by 24 px exact spec, the radius is 12.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthPadding = getPaddingLeft() + getPaddingRight();
        int heightPadding = getPaddingTop() + getPaddingBottom();

        int width = resolveSize(widthPadding, widthMeasureSpec);
        int height = resolveSize(heightPadding, heightMeasureSpec);
        radius = Math.min(width, height) / 2;
        setMeasuredDimension(width, height);
    }

    /**
     * postInvalidate lets the colour change from any thread; the new colour shows on the next
     * draw.
     */
    public void setColor(@ColorInt int color) {
        paint.setColor(color);
        postInvalidate();
    }
}
