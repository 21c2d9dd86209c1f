/*
 * Draws one dashed line from the view's top-left corner to its bottom-right corner. The
 * constructor builds the paint and a reusable path once. onSizeChanged stores the measured size,
 * and onDraw rebuilds the path from those stored values on every draw.
 */
package com.normezo.pai.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.normezo.kwatchmanager.component.R;

public final class PAIDottedLineView extends View {
    public Paint paint;
    public DashPathEffect dashEffect;
    public Path path;
    /**
     * Stays zero until the first size change, so a draw before then strokes a zero-length path.
     */
    public float width;
    public float height;

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Reset moves the pen back to (0,0), so lineTo starts at the corner instead of extending
        // the previous draw's line.
        path.reset();
        path.lineTo(width, height);
        canvas.drawPath(path, paint);
    }

    public PAIDottedLineView(Context context) {
        this(context, null);
    }

    public PAIDottedLineView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public PAIDottedLineView(Context context, AttributeSet attributeSet, int theme) {
        super(context, attributeSet, theme);

        this.paint = new Paint();
        this.paint.setAntiAlias(true);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setColor(ContextCompat.getColor(context, R.color.black10));
        this.paint.setStrokeWidth(4.0f);

        // Dashes are 8 px drawn and 11 px skipped, so the pattern repeats every 19 px; the second
        // pair only repeats the first.
        this.dashEffect = new DashPathEffect(new float[]{8.0f, 11.0f, 8.0f, 11.0f}, 0.0f);
        this.paint.setPathEffect(this.dashEffect);

        Path path = new Path();
        this.path = path;
    }

    @Override
    public void onSizeChanged(int i, int i2, int i3, int i4) {
        super.onSizeChanged(i, i2, i3, i4);
        // Uses the measured size rather than the new width and height passed in.
        this.width = getMeasuredWidth();
        this.height = getMeasuredHeight();
    }
}
