package cn.brinobex.product.ui.badge;

import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.View;

/**
 * The defaults of a badge, scaled to the screen: text and padding sizes, colours, whether it may
 * be dragged off, how far, and the drag style. A badge's xml attributes override them.
 */
public class BadgeConfig {
    private final int textSize;
    private final int touchMoveMax;
    private final int padding;

    private BadgeConfig(DisplayMetrics metrics) {
        textSize = Math.round(10 * metrics.scaledDensity);
        touchMoveMax = Math.round(60 * metrics.density);
        padding = Math.round(3 * metrics.density);
    }

    public static BadgeConfig getInstance(View view) {
        return new BadgeConfig(view.getResources().getDisplayMetrics());
    }

    public int getTextSize() {
        return textSize;
    }

    public int getTouchMoveMax() {
        return touchMoveMax;
    }

    public int getPadding() {
        return padding;
    }

    public int getTextColor() {
        return Color.WHITE;
    }

    public int getPanelColor() {
        return Color.RED;
    }

    public boolean isAllowDrag() {
        return true;
    }

    public int getTouchStyle() {
        return BadgeView.TOUCH_STYLE_ROUND;
    }
}
