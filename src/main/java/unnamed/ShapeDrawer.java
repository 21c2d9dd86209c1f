package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

import cn.brinobex.product.R;

/**
 * The background shape of a view: a GradientDrawable (rectangle, oval, line or ring) with a fill
 * colour or a start/centre/end gradient, a (dashed) stroke and one radius or four corner radii.
 * The view writes a field, sets changed and calls refresh(), which sets the view's background.
 */
public class ShapeDrawer {
    public final View view;
    public int shapeType;
    public int shapeBackgroundColor;
    public int strokeColor;
    public int strokeWidth;
    public int strokeDashWidth;
    public int strokeDashGap;
    public int radius;
    public int leftTopRadius;
    public int rightTopRadius;
    public int leftBottomRadius;
    public int rightBottomRadius;
    public int startColor;
    public int centerColor;
    public int endColor;
    public int angle;
    public int gradientType;
    public float centerX = 0.5f;
    public float centerY = 0.5f;
    public int gradientRadius;
    public boolean useLevel;
    /** Set when a field has changed since the last refresh. */
    public boolean changed = true;
    private float[] cornerRadii;

    public ShapeDrawer(View view, Context context) {
        this.view = view;
    }

    /** Reads the shape attributes; the view's styleable lists them in the same order as ShapeFrameLayout's. */
    public ShapeDrawer(View view, Context context, AttributeSet attrs, int[] styleable) {
        this.view = view;
        TypedArray a = context.obtainStyledAttributes(attrs, styleable);
        shapeType = a.getInt(R.styleable.ShapeFrameLayout_shape_type, GradientDrawable.RECTANGLE);
        shapeBackgroundColor = a.getColor(R.styleable.ShapeFrameLayout_shape_background_color, 0);
        strokeColor = a.getColor(R.styleable.ShapeFrameLayout_shape_stroke_color, 0);
        strokeWidth = a.getDimensionPixelSize(R.styleable.ShapeFrameLayout_shape_stroke_width, 0);
        strokeDashWidth = a.getDimensionPixelSize(R.styleable.ShapeFrameLayout_shape_stroke_dash_width, 0);
        strokeDashGap = a.getDimensionPixelSize(R.styleable.ShapeFrameLayout_shape_stroke_dash_gap, 0);
        radius = a.getDimensionPixelSize(R.styleable.ShapeFrameLayout_shape_radius, 0);
        leftTopRadius = a.getDimensionPixelSize(R.styleable.ShapeFrameLayout_shape_left_top_radius, 0);
        rightTopRadius = a.getDimensionPixelSize(R.styleable.ShapeFrameLayout_shape_right_top_radius, 0);
        leftBottomRadius = a.getDimensionPixelSize(R.styleable.ShapeFrameLayout_shape_left_bottom_radius, 0);
        rightBottomRadius = a.getDimensionPixelSize(R.styleable.ShapeFrameLayout_shape_right_bottom_radius, 0);
        startColor = a.getColor(R.styleable.ShapeFrameLayout_shape_start_color, 0);
        centerColor = a.getColor(R.styleable.ShapeFrameLayout_shape_center_color, 0);
        endColor = a.getColor(R.styleable.ShapeFrameLayout_shape_end_color, 0);
        angle = a.getInt(R.styleable.ShapeFrameLayout_shape_angle, 0);
        gradientType = a.getInt(R.styleable.ShapeFrameLayout_shape_gradient_type, GradientDrawable.LINEAR_GRADIENT);
        centerX = a.getFloat(R.styleable.ShapeFrameLayout_shape_center_x, 0.5f);
        centerY = a.getFloat(R.styleable.ShapeFrameLayout_shape_center_y, 0.5f);
        gradientRadius = a.getDimensionPixelSize(R.styleable.ShapeFrameLayout_shape_gradient_radius, 0);
        useLevel = a.getBoolean(R.styleable.ShapeFrameLayout_shape_use_level, false);
        a.recycle();
        updateCornerRadii();
    }

    /** One radius for all four corners. */
    public void setRadius(int radius) {
        this.radius = radius;
        this.cornerRadii = null;
        this.changed = true;
        refresh();
    }

    /** Takes the four corner radii, which win over the single radius while any is set. */
    public void updateCornerRadii() {
        if (leftTopRadius == 0 && rightTopRadius == 0 && leftBottomRadius == 0 && rightBottomRadius == 0) {
            cornerRadii = null;
        } else {
            cornerRadii = new float[]{leftTopRadius, leftTopRadius, rightTopRadius, rightTopRadius,
                    rightBottomRadius, rightBottomRadius, leftBottomRadius, leftBottomRadius};
        }
    }

    /** Builds the shape from the fields and sets it as the view's background, when something changed. */
    public void refresh() {
        if (!changed && view.getBackground() instanceof GradientDrawable) {
            return;
        }
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(shapeType);
        if (startColor != 0 || endColor != 0) {
            drawable.setColors(centerColor != 0 ? new int[]{startColor, centerColor, endColor}
                    : new int[]{startColor, endColor});
            drawable.setGradientType(gradientType);
            drawable.setOrientation(orientation(angle));
            drawable.setGradientCenter(centerX, centerY);
            drawable.setGradientRadius(gradientRadius);
            drawable.setUseLevel(useLevel);
        } else {
            drawable.setColor(shapeBackgroundColor);
        }
        if (strokeWidth > 0) {
            drawable.setStroke(strokeWidth, strokeColor, strokeDashWidth, strokeDashGap);
        }
        if (cornerRadii != null) {
            drawable.setCornerRadii(cornerRadii);
        } else {
            drawable.setCornerRadius(radius);
        }
        view.setBackground(drawable);
        changed = false;
    }

    private static GradientDrawable.Orientation orientation(int angle) {
        switch (((angle % 360) + 360) % 360 / 45) {
            case 1:
                return GradientDrawable.Orientation.BL_TR;
            case 2:
                return GradientDrawable.Orientation.BOTTOM_TOP;
            case 3:
                return GradientDrawable.Orientation.BR_TL;
            case 4:
                return GradientDrawable.Orientation.RIGHT_LEFT;
            case 5:
                return GradientDrawable.Orientation.TR_BL;
            case 6:
                return GradientDrawable.Orientation.TOP_BOTTOM;
            case 7:
                return GradientDrawable.Orientation.TL_BR;
            default:
                return GradientDrawable.Orientation.LEFT_RIGHT;
        }
    }
}
