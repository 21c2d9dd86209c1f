/*
 * A shape style of type 9 holding corner, shadow, stroke, fill, border, offset, rotation and
 * background settings. Values come only from a Builder. The constructor copies every builder field
 * once, so later changes to the builder do not affect a built config.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;

import androidx.annotation.ColorInt;

public class StyleConfig extends BaseShapeConfig{
    public int cornerRadius;//圆角弧度
    public int shadowColor;//阴影颜色
    public float strokeWidth;//边宽
    public int fillColor;//填充颜色
    public float elevation;//阴影范围
    public int borderColor;//边框颜色
    public float dx;//水平方向阴影偏移
    public float dy;//竖直方向阴影偏移
    public boolean visible;//是否拥有阴影
    public boolean hasBorder;//是否拥有边框
    public float rotation;
    public @ColorInt
    int color;//背景颜色

    /**
     * Every instance reports the same constant type.
     */
    @Override public int getType() {
        return 9;
    }

    /**
     * The builder is read field by field; a null builder throws NullPointerException at the first
     * read.
     */
    public StyleConfig(Builder builder) {
        this.cornerRadius = builder.cornerRadius;
        this.shadowColor = builder.shadowColor;
        this.strokeWidth = builder.strokeWidth;
        this.fillColor = builder.fillColor;
        this.elevation = builder.elevation;
        this.borderColor = builder.borderColor;
        this.dx = builder.dx;
        this.dy = builder.dy;
        this.visible = builder.visible;
        this.hasBorder = builder.hasBorder;
        this.rotation = builder.rotation;
        this.color = builder.color;
    }

    /**
     * Builder fields are public, so callers set them directly before passing the builder to the
     * StyleConfig constructor.
     */
    public static class Builder {
        public int cornerRadius = 4;
        public int shadowColor = Color.BLACK;
        /**
         * strokeWidth has no initializer and is set only in the Builder constructor from the
         * context.
         */
        public float strokeWidth;
        public int fillColor = Color.BLACK;
        public float elevation = 0f;
        public int borderColor = Color.BLACK;
        public float dx, dy;
        public boolean visible = true;
        public boolean hasBorder = false;
        public float rotation = -1;
        public @ColorInt
        int color = Color.BLACK;//背景颜色

        /**
         * The stroke width is one dip converted to pixels for the given context; the other
         * assignments repeat the field initializers, so builders differ only in stroke width.
         */
        public Builder(Context context) {
            strokeWidth = AppUtils.dipToPx(context, 1.0F);
            fillColor=Color.BLACK;
            elevation=0f;
            borderColor=Color.BLACK;
            dx = 0;
            dy = 0;
            visible = true;
            hasBorder = false;
            rotation = -1;
            color=Color.BLACK;
        }
    }

}
