/*
 * Text view subclass with the context and attribute constructor used by layout inflation; its
 * onDraw override has an empty body and does not call the superclass.
 */
package cn.brinobex.product.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 渐变色TextView
 */
public class GradientColorTextView extends AppCompatTextView {
    protected GradientColorTextView() {
        super(null);
    }

    public GradientColorTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onDraw(Canvas canvas) {
    }
}
