package unnamed;

import android.view.View;
import kotlin.jvm.internal.Intrinsics;

/**
 * Slides a view (the heart-rate pages' value panel) sideways so that its centre follows a chart
 * position, kept inside leftBound..rightBound of its parent.
 */
public final class ViewSlideWrapper {
    public final View view;
    public final float leftBound;
    public final float rightBound;

    public ViewSlideWrapper(View view, float leftBound, float rightBound) {
        Intrinsics.checkNotNullParameter(view, "view");
        this.view = view;
        this.leftBound = leftBound;
        this.rightBound = rightBound;
    }

    /** Centres the view on x, clamped to the bounds; posted, so it runs after layout. */
    public final void moveTo(final float x) {
        view.post(() -> {
            float offset = x - (view.getLeft() + view.getRight()) / 2f;
            if (view.getLeft() + offset < leftBound) {
                offset = leftBound - view.getLeft();
            }
            if (view.getRight() + offset > rightBound) {
                offset = rightBound - view.getRight();
            }
            view.setTranslationX(offset);
        });
    }

    /** Puts the view back where the layout placed it, after any move posted before. */
    public final void reset() {
        view.post(() -> view.setTranslationX(0f));
    }
}
