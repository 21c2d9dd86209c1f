/*
 * Layer that draws a list of shapes by wrapping the layer model's shapes in one container group.
 * Bounds, drawing and key-path lookup all go to that single content group after the base layer
 * sets up its own state.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.List;

public class CompositionLayer extends BaseLayer {
        public final ContentGroup contentGroup;

        public CompositionLayer(LottieDrawable lottieDrawable, LayerModel layerModel) {
          super(lottieDrawable, layerModel);
          // The layer's shapes are wrapped in one group named "__container", so they are handled
          // as a single content group.
          ShapeGroup containerShapeGroup = new ShapeGroup("__container", layerModel.shapes, false);
          contentGroup = new ContentGroup(lottieDrawable, this, containerShapeGroup);
          // Setting empty lists for the contents before and after means no sibling content affects
          // this group.
          contentGroup.setContents(Collections.<Content>emptyList(), Collections.<Content>emptyList());
        }

        @Override public void getBounds(RectF outBounds, Matrix parentMatrix, boolean applyParent) {
          super.getBounds(outBounds, parentMatrix, applyParent);
          // The group adds its bounds using boundsMatrix, which the base call has just set up.
          contentGroup.getBounds(outBounds, boundsMatrix, applyParent);
        }

        @Override public void drawLayer(@NonNull Canvas canvas, Matrix parentMatrix, int parentAlpha) {
          // The base layer supplies the matrix and alpha it has computed; the group does all the
          // drawing.
          contentGroup.draw(canvas, parentMatrix, parentAlpha);
        }

        @Override public void resolveChildKeyPath(KeyPath keyPath, int depth, List<KeyPath> accumulator,
            KeyPath currentPartialKeyPath) {
          // Key-path lookups go on into the wrapped shapes.
          contentGroup.resolveKeyPath(keyPath, depth, accumulator, currentPartialKeyPath);
        }
}
