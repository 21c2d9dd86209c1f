/*
 * Wraps a text view around a ShapeDrawer delegate that holds all of its shape settings. When attrs
 * are given, the constructor builds the delegate from XML attributes under the ShapeTextView
 * styleable; otherwise it builds it from the context alone. Getters read the delegate's fields
 * directly, and setters write them, mark the delegate changed and call its refresh, so any new
 * setter should keep that order. The view also calls refresh when it is attached to a window and
 * whenever its size changes. No shape state lives in the view itself besides the delegate
 * reference.
 */
package cn.brinobex.product.ui.shape;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import cn.brinobex.product.R;

import unnamed.ShapeDrawer;

public class ShapeTextView extends AppCompatTextView {
    /**
     * Public and mutable, so outside code can replace it or set it to null; every accessor below
     * checks for null first, and with a null delegate getters return 0 and setters do nothing.
     */
    public ShapeDrawer shapeDelegate = null;

    /**
     * The two branches differ only in whether styled attributes are read; with null attrs no
     * styleable lookup happens and the delegate comes from its two-argument constructor alone.
     */
    public ShapeTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        if (attrs != null) {
            shapeDelegate = new ShapeDrawer(this, context, attrs, R.styleable.ShapeTextView);
        } else {
            shapeDelegate = new ShapeDrawer(this, context);
        }
    }

    /**
     * Like every getter here, this returns 0 when the delegate is null, which cannot be told apart
     * from a stored value of 0, such as an angle of 0 or a color int of 0.
     */
    public int getAngle() {
        if (null != shapeDelegate) {
            return shapeDelegate.angle;
        }

        return 0;
    }

    public int getCenterColor() {
        if (null != shapeDelegate) {
            return shapeDelegate.centerColor;
        }

        return 0;
    }

    /**
     * Center coordinates are the only float properties; their setters take floats too, and the
     * null fallback is the int 0 widened to 0.0f.
     */
    public float getCenterX() {
        if (null != shapeDelegate) {
            return shapeDelegate.centerX;
        }

        return 0;
    }

    public float getCenterY() {
        if (null != shapeDelegate) {
            return shapeDelegate.centerY;
        }

        return 0;
    }

    public int getEndColor() {
        if (null != shapeDelegate) {
            return shapeDelegate.endColor;
        }

        return 0;
    }

    public int getGradientRadius() {
        if (null != shapeDelegate) {
            return shapeDelegate.gradientRadius;
        }

        return 0;
    }

    public int getGradientType() {
        if (null != shapeDelegate) {
            return shapeDelegate.gradientType;
        }

        return 0;
    }

    public int getLeftBottomRadius() {
        if (null != shapeDelegate) {
            return shapeDelegate.leftBottomRadius;
        }

        return 0;
    }

    public int getLeftTopRadius() {
        if (null != shapeDelegate) {
            return shapeDelegate.leftTopRadius;
        }

        return 0;
    }

    /**
     * Reads the single radius field, which is separate from the four per-corner fields; this
     * view's code never writes the corner fields when the single radius is set.
     */
    public int getRadius() {
        if (null != shapeDelegate) {
            return shapeDelegate.radius;
        }

        return 0;
    }

    public int getRightBottomRadius() {
        if (null != shapeDelegate) {
            return shapeDelegate.rightBottomRadius;
        }

        return 0;
    }

    public int getRightTopRadius() {
        if (null != shapeDelegate) {
            return shapeDelegate.rightTopRadius;
        }

        return 0;
    }

    public int getShapeBackgroundColor() {
        if (null != shapeDelegate) {
            return shapeDelegate.shapeBackgroundColor;
        }

        return 0;
    }

    public int getShapeType() {
        if (null != shapeDelegate) {
            return shapeDelegate.shapeType;
        }

        return 0;
    }

    public int getStartColor() {
        if (null != shapeDelegate) {
            return shapeDelegate.startColor;
        }

        return 0;
    }

    public int getStrokeColor() {
        if (null != shapeDelegate) {
            return shapeDelegate.strokeColor;
        }

        return 0;
    }

    public int getStrokeDashGap() {
        if (null != shapeDelegate) {
            return shapeDelegate.strokeDashGap;
        }

        return 0;
    }

    public int getStrokeDashWidth() {
        if (null != shapeDelegate) {
            return shapeDelegate.strokeDashWidth;
        }

        return 0;
    }

    public int getStrokeWidth() {
        if (null != shapeDelegate) {
            return shapeDelegate.strokeWidth;
        }

        return 0;
    }

    /**
     * Refreshes after super has run, so refresh happens at least once for an attached view even if
     * no setter is ever called.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        if (null != shapeDelegate) {
            shapeDelegate.refresh();
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Size changes also refresh the shape, and they do so without setting changed, unlike the
        // setters.
        super.onSizeChanged(w, h, oldw, oldh);

        // Runs after super.onSizeChanged, so the parent class has already handled the new width
        // and height when refresh is called.
        if (null != shapeDelegate) {
            shapeDelegate.refresh();
        }
    }

    /**
     * Every plain setter follows the same order: write the field, flag the delegate changed, then
     * refresh. Changing a field directly skips both of the last two steps.
     */
    public void setAngle(int value) {
        if (null != shapeDelegate) {
            shapeDelegate.angle = value;
            // The flag is set before refresh, so refresh already sees it as true on this same
            // call.
            shapeDelegate.changed = true;
            shapeDelegate.refresh();
        }
    }

    public void setCenterColor(int value) {
        if (null != shapeDelegate) {
            shapeDelegate.centerColor = value;
            shapeDelegate.changed = true;
            shapeDelegate.refresh();
        }
    }

    public void setCenterX(float value) {
        if (null != shapeDelegate) {
            shapeDelegate.centerX = value;
            shapeDelegate.changed = true;
            shapeDelegate.refresh();
        }
    }

    public void setCenterY(float value) {
        if (null != shapeDelegate) {
            shapeDelegate.centerY = value;
            shapeDelegate.changed = true;
            shapeDelegate.refresh();
        }
    }

    public void setEndColor(int value) {
        if (null != shapeDelegate) {
            shapeDelegate.endColor = value;
            shapeDelegate.changed = true;
            shapeDelegate.refresh();
        }
    }

    public void setGradientRadius(int value) {
        if (null != shapeDelegate) {
            shapeDelegate.gradientRadius = value;
            shapeDelegate.changed = true;
            shapeDelegate.refresh();
        }
    }

    public void setGradientType(int value) {
        if (null != shapeDelegate) {
            shapeDelegate.gradientType = value;
            shapeDelegate.changed = true;
            shapeDelegate.refresh();
        }
    }

    public void setLeftBottomRadius(int value) {
        if (null != shapeDelegate) {
            shapeDelegate.leftBottomRadius = value;
            shapeDelegate.changed = true;
            // Only the four per-corner setters add this call, after the flag and before refresh; a
            // new corner setter must include it to match that sequence.
            shapeDelegate.updateCornerRadii();
            shapeDelegate.refresh();
        }
    }

    public void setLeftTopRadius(int value) {
        if (null != shapeDelegate) {
            shapeDelegate.leftTopRadius = value;
            shapeDelegate.changed = true;
            shapeDelegate.updateCornerRadii();
            shapeDelegate.refresh();
        }
    }

    /**
     * Unlike the other setters, this writes no field and sets no flag here; it hands the value to
     * ShapeDrawer.setRadius, so whether changed is set or refresh runs depends on that method.
     */
    public void setRadius(int value) {
        if (null != shapeDelegate) {
            shapeDelegate.setRadius(value);
        }
    }

    public void setRightBottomRadius(int value) {
        if (null != shapeDelegate) {
            shapeDelegate.rightBottomRadius = value;
            shapeDelegate.changed = true;
            shapeDelegate.updateCornerRadii();
            shapeDelegate.refresh();
        }
    }

    public void setRightTopRadius(int value) {
        if (null != shapeDelegate) {
            shapeDelegate.rightTopRadius = value;
            shapeDelegate.changed = true;
            shapeDelegate.updateCornerRadii();
            shapeDelegate.refresh();
        }
    }

    public void setShapeBackgroundColor(int value) {
        if (null != shapeDelegate) {
            shapeDelegate.shapeBackgroundColor = value;
            shapeDelegate.changed = true;
            shapeDelegate.refresh();
        }
    }

    /**
     * Any int is stored without a range check; this view does not interpret the value itself.
     */
    public void setShapeType(int value) {
        if (null != shapeDelegate) {
            shapeDelegate.shapeType = value;
            shapeDelegate.changed = true;
            shapeDelegate.refresh();
        }
    }

    public void setStartColor(int value) {
        if (null != shapeDelegate) {
            shapeDelegate.startColor = value;
            shapeDelegate.changed = true;
            shapeDelegate.refresh();
        }
    }

    public void setStrokeColor(int value) {
        if (null != shapeDelegate) {
            shapeDelegate.strokeColor = value;
            shapeDelegate.changed = true;
            shapeDelegate.refresh();
        }
    }

    public void setStrokeDashGap(int value) {
        if (null != shapeDelegate) {
            shapeDelegate.strokeDashGap = value;
            shapeDelegate.changed = true;
            shapeDelegate.refresh();
        }
    }

    public void setStrokeDashWidth(int value) {
        if (null != shapeDelegate) {
            shapeDelegate.strokeDashWidth = value;
            shapeDelegate.changed = true;
            shapeDelegate.refresh();
        }
    }

    public void setStrokeWidth(int value) {
        if (null != shapeDelegate) {
            shapeDelegate.strokeWidth = value;
            shapeDelegate.changed = true;
            shapeDelegate.refresh();
        }
    }

    /**
     * Sets the only boolean property; there is no matching getter in this view, so the current
     * value can be read only from shapeDelegate.useLevel.
     */
    public void setUseLevel(boolean useLevel) {
        if (null != shapeDelegate) {
            shapeDelegate.useLevel = useLevel;
            shapeDelegate.changed = true;
            shapeDelegate.refresh();
        }
    }
}
