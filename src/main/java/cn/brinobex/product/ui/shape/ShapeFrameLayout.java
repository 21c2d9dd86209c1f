/*
 * A frame layout whose shape-background settings live in a ShapeDrawer created in the constructor:
 * colors, gradient, corner radii, stroke and shape type. Getters read the drawer's public fields
 * and return 0 when the drawer is null. Most setters write one field, set the drawer's changed
 * flag and then call refresh(), so each change is pushed to the drawer at once. The four corner
 * setters also call updateCornerRadii() before refresh(), while setRadius hands the whole update
 * to the drawer. refresh() is also called when the view is attached to a window and on every size
 * change.
 */
package cn.brinobex.product.ui.shape;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import cn.brinobex.product.R;

import unnamed.ShapeDrawer;

public class ShapeFrameLayout extends FrameLayout {
    /**
     * Public and non-final, so outside code can replace or clear it; every getter and setter below
     * checks it for null, returning 0 or doing nothing when it is missing.
     */
    public ShapeDrawer shapeHelper = null;
    public ShapeFrameLayout(Context context, @Nullable AttributeSet attrs) {
        super( context, attrs );
        // When the view is built from XML, the drawer reads the values declared under the
        // ShapeFrameLayout styleable. A view created in code with null attrs uses the two-argument
        // drawer constructor instead.
        if (attrs != null) {
            shapeHelper = new ShapeDrawer( this, context, attrs, R.styleable.ShapeFrameLayout );
        } else {
            shapeHelper = new ShapeDrawer( this, context );
        }
    }
    /**
     * The getters mirror the drawer's fields directly and return 0 (0f for the center coordinates)
     * when no drawer is set, so a stored 0 cannot be told apart from a missing drawer.
     */
    public int getAngle() {
        return shapeHelper != null ? shapeHelper.angle : 0;
    }
    public int getCenterColor() {
        return shapeHelper != null ? shapeHelper.centerColor : 0;
    }
    public float getCenterX() {
        return shapeHelper != null ? shapeHelper.centerX : 0;
    }
    public float getCenterY() {
        return shapeHelper != null ? shapeHelper.centerY : 0;
    }
    public int getEndColor() {
        return shapeHelper != null ? shapeHelper.endColor : 0;
    }
    public int getGradientRadius() {
        return shapeHelper != null ? shapeHelper.gradientRadius : 0;
    }
    public int getGradientType() {
        return shapeHelper != null ? shapeHelper.gradientType : 0;
    }
    public int getLeftBottomRadius() {
        return shapeHelper != null ? shapeHelper.leftBottomRadius : 0;
    }
    public int getLeftTopRadius() {
        return shapeHelper != null ? shapeHelper.leftTopRadius : 0;
    }
    public int getRadius() {
        return shapeHelper != null ? shapeHelper.radius : 0;
    }
    public int getRightBottomRadius() {
        return shapeHelper != null ? shapeHelper.rightBottomRadius : 0;
    }
    public int getRightTopRadius() {
        return shapeHelper != null ? shapeHelper.rightTopRadius : 0;
    }
    public int getShapeBackgroundColor() {
        return shapeHelper != null ? shapeHelper.shapeBackgroundColor : 0;
    }
    public int getShapeType() {
        return shapeHelper != null ? shapeHelper.shapeType : 0;
    }
    public int getStartColor() {
        return shapeHelper != null ? shapeHelper.startColor : 0;
    }
    public int getStrokeColor() {
        return shapeHelper != null ? shapeHelper.strokeColor : 0;
    }
    public int getStrokeDashGap() {
        return shapeHelper != null ? shapeHelper.strokeDashGap : 0;
    }
    public int getStrokeDashWidth() {
        return shapeHelper != null ? shapeHelper.strokeDashWidth : 0;
    }
    public int getStrokeWidth() {
        return shapeHelper != null ? shapeHelper.strokeWidth : 0;
    }
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (shapeHelper != null) {
            shapeHelper.refresh();
        }
    }
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged( w, h, oldw, oldh );
        if (shapeHelper != null) {
            shapeHelper.refresh();
        }
    }
    /**
     * Each plain setter keeps the same order: store the value, set changed = true, then call
     * refresh(), so the flag is already set when refresh() runs.
     */
    public void setAngle(int angle) {
        if (shapeHelper != null) {
            shapeHelper.angle = angle;
            shapeHelper.changed = true;
            shapeHelper.refresh();
        }
    }
    public void setCenterColor(int centerColor) {
        if (shapeHelper != null) {
            shapeHelper.centerColor = centerColor;
            shapeHelper.changed = true;
            shapeHelper.refresh();
        }
    }
    public void setCenterX(float centerX) {
        if (shapeHelper != null) {
            shapeHelper.centerX = centerX;
            shapeHelper.changed = true;
            shapeHelper.refresh();
        }
    }
    public void setCenterY(float centerY) {
        if (shapeHelper != null) {
            shapeHelper.centerY = centerY;
            shapeHelper.changed = true;
            shapeHelper.refresh();
        }
    }
    public void setEndColor(int endColor) {
        if (shapeHelper != null) {
            shapeHelper.endColor = endColor;
            shapeHelper.changed = true;
            shapeHelper.refresh();
        }
    }
    public void setGradientRadius(int gradientRadius) {
        if (shapeHelper != null) {
            shapeHelper.gradientRadius = gradientRadius;
            shapeHelper.changed = true;
            shapeHelper.refresh();
        }
    }
    /**
     * Any int is accepted here; which gradient codes are meaningful is decided inside the drawer.
     */
    public void setGradientType(int gradientType) {
        if (shapeHelper != null) {
            shapeHelper.gradientType = gradientType;
            shapeHelper.changed = true;
            shapeHelper.refresh();
        }
    }
    /**
     * The corner setters call updateCornerRadii() between setting the flag and refresh(), so the
     * drawer rebuilds its corner data from the new value before refreshing.
     */
    public void setLeftBottomRadius(int leftBottomRadius) {
        if (shapeHelper != null) {
            shapeHelper.leftBottomRadius = leftBottomRadius;
            shapeHelper.changed = true;
            shapeHelper.updateCornerRadii();
            shapeHelper.refresh();
        }
    }
    public void setLeftTopRadius(int leftTopRadius) {
        if (shapeHelper != null) {
            shapeHelper.leftTopRadius = leftTopRadius;
            shapeHelper.changed = true;
            shapeHelper.updateCornerRadii();
            shapeHelper.refresh();
        }
    }
    /**
     * Unlike the corner setters, this neither sets changed nor calls refresh() here; it hands the
     * whole update to ShapeDrawer.setRadius.
     */
    public void setRadius(int radius) {
        if (shapeHelper != null) {
            shapeHelper.setRadius( radius );
        }
    }
    public void setRightBottomRadius(int rightBottomRadius) {
        if (shapeHelper != null) {
            shapeHelper.rightBottomRadius = rightBottomRadius;
            shapeHelper.changed = true;
            shapeHelper.updateCornerRadii();
            shapeHelper.refresh();
        }
    }
    public void setRightTopRadius(int rightTopRadius) {
        if (shapeHelper != null) {
            shapeHelper.rightTopRadius = rightTopRadius;
            shapeHelper.changed = true;
            shapeHelper.updateCornerRadii();
            shapeHelper.refresh();
        }
    }
    public void setShapeBackgroundColor(int shapeBackgroundColor) {
        if (shapeHelper != null) {
            shapeHelper.shapeBackgroundColor = shapeBackgroundColor;
            shapeHelper.changed = true;
            shapeHelper.refresh();
        }
    }
    /**
     * Like the gradient type, any int is stored as the shape type unchecked, and its meaning lies
     * with the drawer.
     */
    public void setShapeType(int shapeType) {
        if (shapeHelper != null) {
            shapeHelper.shapeType = shapeType;
            shapeHelper.changed = true;
            shapeHelper.refresh();
        }
    }
    public void setStartColor(int startColor) {
        if (shapeHelper != null) {
            shapeHelper.startColor = startColor;
            shapeHelper.changed = true;
            shapeHelper.refresh();
        }
    }
    public void setStrokeColor(int strokeColor) {
        if (shapeHelper != null) {
            shapeHelper.strokeColor = strokeColor;
            shapeHelper.changed = true;
            shapeHelper.refresh();
        }
    }
    public void setStrokeDashGap(int strokeDashGap) {
        if (shapeHelper != null) {
            shapeHelper.strokeDashGap = strokeDashGap;
            shapeHelper.changed = true;
            shapeHelper.refresh();
        }
    }
    public void setStrokeDashWidth(int strokeDashWidth) {
        if (shapeHelper != null) {
            shapeHelper.strokeDashWidth = strokeDashWidth;
            shapeHelper.changed = true;
            shapeHelper.refresh();
        }
    }
    public void setStrokeWidth(int strokeWidth) {
        if (shapeHelper != null) {
            shapeHelper.strokeWidth = strokeWidth;
            shapeHelper.changed = true;
            shapeHelper.refresh();
        }
    }
    /**
     * useLevel has no matching getter in this class; its value is held only in the drawer's field.
     */
    public void setUseLevel(boolean useLevel) {
        if (shapeHelper != null) {
            shapeHelper.useLevel = useLevel;
            shapeHelper.changed = true;
            shapeHelper.refresh();
        }
    }
}
