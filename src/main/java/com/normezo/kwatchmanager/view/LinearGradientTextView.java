/*
 * Paints SportShareTextView text with a two-colour gradient shader whose colours come from
 * resources and may be overridden by layout attributes. onSizeChanged builds the shader and a
 * matrix once the view first has a width. Each onDraw then shifts the shader matrix and schedules
 * another draw 100 ms later, so once sized the view keeps redrawing itself.
 */
package com.normezo.kwatchmanager.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.normezo.kwatchmanager.R;

public class LinearGradientTextView extends SportShareTextView {
    private int text_startColor, text_endColor;
    public LinearGradient linearGradient;
    public Matrix matrix;

    public int mViewWidth;
    public Paint paint;
    public int translate;

    public LinearGradientTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        text_startColor = ContextCompat.getColor(context,R.color.hollywood_text_startColor);
        text_endColor = ContextCompat.getColor(context, R.color.hollywood_text_endColor);
        init(attrs);
    }

    public LinearGradientTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Loads the default gradient colours, then any colours set in the layout.
        text_startColor = ContextCompat.getColor(context,R.color.hollywood_text_startColor);
        text_endColor = ContextCompat.getColor(context, R.color.hollywood_text_endColor);
        init(attrs);
    }

    /**
     * Without attributes the resource default colours are kept.
     */
    public LinearGradientTextView(Context context) {
        super(context);
        text_startColor = ContextCompat.getColor(context,R.color.hollywood_text_startColor);
        text_endColor = ContextCompat.getColor(context, R.color.hollywood_text_endColor);
    }

    private void init(AttributeSet attributeSet) {
        // Attribute colours fall back to the defaults already loaded; the array is recycled after
        // reading.
        TypedArray a = getContext().obtainStyledAttributes(attributeSet, R.styleable.LinearGradientTextView);
        if (a != null) {
            text_startColor = a.getColor(R.styleable.LinearGradientTextView_text_startColor, text_startColor);
            text_endColor = a.getColor(R.styleable.LinearGradientTextView_text_endColor, text_endColor);
            a.recycle();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // matrix stays null until a nonzero size is seen, so no redraw loop starts before then.
        if (matrix != null) {
            // Steps a fifth of the width per frame: with width 500, translate runs 100, 200 …
            // 1000, then 1100 exceeds 1000 and it wraps to -500.
            translate += mViewWidth / 5;
            if (translate > 2 * mViewWidth) {
                translate = -mViewWidth;
            }
            matrix.setTranslate(translate, 0);
            linearGradient.setLocalMatrix(matrix);
            this.postInvalidateDelayed(100);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Built only once; later size changes reuse the first width, and a first measure of 0
        // leaves it to be retried on the next change.
        if (mViewWidth == 0) {
            mViewWidth = getMeasuredWidth();
            int mViewHeight = getMeasuredHeight();

            if (mViewWidth > 0) {
                paint = getPaint();
                linearGradient = new LinearGradient(0, 0, 0, mViewHeight,
                        new int[]{text_startColor, text_endColor},
                        null,
                        Shader.TileMode.CLAMP);

                paint.setShader(linearGradient);
                matrix = new Matrix();
            }
        }
    }
}
