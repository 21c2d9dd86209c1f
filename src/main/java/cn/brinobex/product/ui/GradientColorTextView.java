package cn.brinobex.product.ui;

import android.graphics.Canvas;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 渐变色TextView
 */
public class GradientColorTextView extends AppCompatTextView {
    protected GradientColorTextView() {
        super(null);
    }

    /**
     * Skips the parent's drawing, so no text is painted.
     */
    @Override
    public void onDraw(Canvas canvas) {
    }
}
