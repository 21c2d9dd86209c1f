/*
 * Draws the layer as a solid fillWidth by fillHeight rectangle in fillColor. Its alpha combines
 * the color's alpha, the transform opacity in percent and the parent alpha. A color filter can be
 * supplied through a COLOR_FILTER value callback. The rect, points and path fields are reused on
 * every call instead of being allocated per draw.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import androidx.annotation.Nullable;

public class ShapeFillLayer extends DrawableLayer {
    public final RectF rect = new RectF();
    public final Paint fillPaint = new LayerPaint();
    public final float[] points = new float[8];
    public final Path path = new Path();
    public final LayerModel shapeFill;

    @Nullable
    public AnimatedValue<ColorFilter, ColorFilter> colorFilterAnimation;

    public ShapeFillLayer(CompositionDrawable lottieDrawable, LayerModel shapeFill) {
        super(lottieDrawable, shapeFill);
        this.shapeFill = shapeFill;
        // Starts fully transparent, and drawLayer sets the real alpha before each draw.
        fillPaint.setAlpha(0);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(shapeFill.fillColor);
    }

    @Override
    public void getBounds(RectF outBounds, Matrix parentMatrix, boolean applyParents) {
        super.getBounds(outBounds, parentMatrix, applyParents);
        rect.set(0, 0, shapeFill.fillWidth, shapeFill.fillHeight);
        // Maps the local rectangle through the inherited boundsMatrix after super.getBounds, and
        // the result replaces outBounds.
        boundsMatrix.mapRect(rect);

        outBounds.set(rect);
    }

    @Override
    public <T> void addValueCallback(T property, @Nullable ValueCallback2<T> callback) {
        // Every property is first forwarded to the transform; only COLOR_FILTER is also handled
        // here, and a null callback removes the filter animation.
        transform.applyValueCallback(property, callback);
        if (property == AnimProperty.COLOR_FILTER) {
            if (callback == null) {
                colorFilterAnimation = null;
            } else {
                colorFilterAnimation = new CallbackValueAnimation<>(callback, null);
            }
        }
    }

    @Override
    public void drawLayer(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        // A fill color with zero alpha draws nothing, whatever the opacity.
        if (Color.alpha(shapeFill.fillColor) == 0) {
            return;
        }
        // A null opacity counts as 100. With color alpha 128, opacity 50 and parentAlpha 255, the
        // result is 128/255 × 0.5 × 1 × 255 = 64, truncated by the int cast.
        int alpha = (int) (Color.alpha(shapeFill.fillColor) / 255f * (transform.opacity == null ? 100 : transform.opacity.getValue())
                / 100f * (parentAlpha / 255f) * 255f);
        fillPaint.setAlpha(alpha);
        if (colorFilterAnimation != null) {
            fillPaint.setColorFilter(colorFilterAnimation.getValue());
        }
        if (alpha > 0) {
            // The four corners in layer space are mapped by parentMatrix to canvas space, then
            // traced as a closed path so rotation and skew are kept.
            points[0] = 0;
            points[1] = 0;
            points[2] = shapeFill.fillWidth;
            points[3] = 0;
            points[4] = shapeFill.fillWidth;
            points[5] = shapeFill.fillHeight;
            points[6] = 0;
            points[7] = shapeFill.fillHeight;
            parentMatrix.mapPoints(points);
            path.reset();
            path.moveTo(points[0], points[1]);
            path.lineTo(points[2], points[3]);
            path.lineTo(points[4], points[5]);
            path.lineTo(points[6], points[7]);
            path.lineTo(points[0], points[1]);
            path.close();
            canvas.drawPath(path, fillPaint);
        }
    }
}
